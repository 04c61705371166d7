/*
 * Loan-market product list nested as data.list. Its entries also act as rows of a multi-type list:
 * MultiItemEntity lets the adapter choose a layout for each row from getItemType. A row is either
 * a category title, which uses title, or a product, which uses the product fields. Only itemType
 * tells the two apart.
 */
package com.fennoria.bianld.entity.index;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennoria.bianld.entity.BaseResult;

import java.util.List;

/**超市产品列表>>返回结果*/
public class MarketListBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements MultiItemEntity {
            private int id; // 产品id
            private String title; // 分类标题
            private String icon; // 产品图标
            private String productName; // 产品名
            private String businessIntroduction; // 产品介绍
            private int minLoanLimit; // 最低额度
            private int maxLoanLimit; // 最高额度
            /**
             * itemType defaults to 0, the title type, until setItemType changes it. Every product
             * row has to be set to 1 on the client before it is shown, or it is treated as a
             * title.
             */
            private int itemType; // 列表类型(本地设置) 0标题 1产品

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public String getProductName() {
                return productName;
            }

            public String getBusinessIntroduction() {
                return businessIntroduction;
            }

            public int getMinLoanLimit() {
                return minLoanLimit;
            }

            public int getMaxLoanLimit() {
                return maxLoanLimit;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            /**
             * This is the class's only setter, because itemType is assigned locally rather than
             * read with the rest of the data.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
