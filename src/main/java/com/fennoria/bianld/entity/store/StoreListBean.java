/*
 * Store list result nested as data.list. Each store has an id, a name, a province, city and
 * district plus a detail line, opening and closing times as strings, a picture URL and an open
 * flag.
 */
package com.fennoria.bianld.entity.store;

import com.fennoria.bianld.entity.BaseResult;

import java.util.List;

/**门店列表>>返回结果*/
public class StoreListBean extends BaseResult {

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
            /**
             * StoreFragment records this id when the store's transfer button is tapped. It then
             * hands the id back through getStoreId when the store's detail is requested.
             */
            private int id; // 门店id
            private String supplierName; // 门店名称
            private String province;
            private String city;
            private String district;
            private String detailAddress; // 详细地址
            /**
             * Opening and closing times are strings, so comparing them with the clock means
             * parsing them first.
             */
            private String bussinessHoursStart; // 营业开始时间
            private String bussinessHoursEnd; // 营业结束时间
            private String picUrl; // 门店图片
            /**
             * The field and its getter are both named isOpen. It reads false when the value is
             * absent.
             */
            private boolean isOpen; // 是否营业

            public int getId() {
                return id;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public String getBussinessHoursStart() {
                return bussinessHoursStart;
            }

            public String getBussinessHoursEnd() {
                return bussinessHoursEnd;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public boolean isOpen() {
                return isOpen;
            }
        }
    }
}
