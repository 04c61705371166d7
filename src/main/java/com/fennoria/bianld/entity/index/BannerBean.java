/*
 * Result for the home-page carousel, nested as data.list. Each entry pairs an image URL with the
 * H5 page address to open when that image is tapped.
 */
package com.fennoria.bianld.entity.index;

import com.fennoria.bianld.entity.BaseResult;

import java.util.List;

/**首页轮播图>>返回结果*/
public class BannerBean extends BaseResult {

    /**
     * data and its inner list are both object references that read null when absent. Callers reach
     * the items through two levels that can each be null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String picUrl; // 图片地址
            private String jumpUrl; // 跳转h5地址

            public String getPicUrl() {
                return picUrl;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }
        }
    }
}
