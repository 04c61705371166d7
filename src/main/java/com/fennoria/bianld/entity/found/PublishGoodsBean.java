/*
 * Result listing the goods the user has published, nested as data.list. Each item carries the
 * title, description, price, contact phone, province and city, photo URLs, a creation time and a
 * numeric status covering review, publishing, cancellation and sale.
 */
package com.fennoria.bianld.entity.found;

import com.fennoria.bianld.entity.BaseResult;

import java.util.List;

/**发布的宝贝列表>>返回结果*/
public class PublishGoodsBean extends BaseResult {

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
            private int id; // 宝贝id
            private String title; // 标题
            private String description; // 描述
            /**
             * The price is a double, so values such as 0.1 are not held exactly. Format it before
             * display rather than comparing it for equality.
             */
            private double price; // 价格
            private String contactPhone; // 联系电话
            private String province; // 省
            private String city; // 市
            /**
             * Several URLs are joined by commas into one string. Splitting on the comma gives one
             * URL per image, so "a.jpg,b.jpg" gives two.
             */
            private String photoUrl; // 图片地址，逗号分隔
            /**
             * The creation time is kept as a raw long. Any formatting into a readable date happens
             * where it is shown.
             */
            private long createDate; // 发布时间
            /**
             * Only 1 to 5 have meanings listed. An absent status reads as 0, which matches none of
             * them.
             */
            private int status; // 1审核中 2已发布 3审核失败 4已取消发布 5已售出

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public double getPrice() {
                return price;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public long getCreateDate() {
                return createDate;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
