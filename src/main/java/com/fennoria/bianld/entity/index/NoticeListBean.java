/*
 * Result for the notice list: a flag saying whether there are new notices, plus data.list with one
 * title per notice.
 */
package com.fennoria.bianld.entity.index;

import com.fennoria.bianld.entity.BaseResult;

import java.util.List;

/**公告列表>>返回结果*/
public class NoticeListBean extends BaseResult {

    /**
     * The field and its getter are both named isHaveNew. As a boolean, it reads false when the
     * value is absent.
     */
    private boolean isHaveNew; // 是否有新公告
    private DataBean data;

    public boolean isHaveNew() {
        return isHaveNew;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title; // 公告标题

            public String getTitle() {
                return title;
            }
        }
    }
}
