/*
 * Detail result for one published item. It wraps a publishInfo holding the contact phone, province
 * and city, description, price, and two comma-joined strings: one for trade modes and one for
 * photo URLs.
 */
package com.fennoria.bianld.entity.found;

import com.fennoria.bianld.entity.BaseResult;

/**宝贝详情>>返回结果*/
public class PublishGoodsDetailBean extends BaseResult {

    private PublishInfoBean publishInfo;

    public PublishInfoBean getPublishInfo() {
        return publishInfo;
    }

    public static class PublishInfoBean {
        private String contactPhone; // 联系电话
        private String province; // 省
        private String city; // 市
        private String description; // 描述
        /**
         * An absent price reads as 0.0, not null, because the field is a primitive double.
         */
        private double price; // 价格
        /**
         * Several trade modes are packed into one comma-separated string, the same way as
         * photoUrl. Split it to list the modes one by one.
         */
        private String exchangeMode; // 交易方式，逗号分隔
        private String photoUrl; // 图片地址，逗号分隔

        public String getContactPhone() {
            return contactPhone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDescription() {
            return description;
        }

        public double getPrice() {
            return price;
        }

        public String getExchangeMode() {
            return exchangeMode;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }
}
