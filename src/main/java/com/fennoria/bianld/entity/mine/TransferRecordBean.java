/*
 * Transfer-record list nested as data.list. Each row carries a creation time, a store-or-mail
 * transfer type, a payout status and a delivery status, a buy-back type and the record number that
 * identifies it.
 */
package com.fennoria.bianld.entity.mine;

import com.fennoria.bianld.entity.BaseResult;

import java.util.List;

/**转让记录>>返回结果*/
public class TransferRecordBean extends BaseResult {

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
            private long createTime; // 时间
            /**
             * An absent value reads as 0, which means the store path.
             */
            private int transferType; // 0门店 1邮寄
            private int transferStatus; // 0处理中 1已到账 2转让失败
            private int deliveryStatus; // 0待填写快递单 1待店铺确认 2已确认 3已到账
            private int buyBackType; // 回购类型
            /**
             * This is the same field name as in BackRecordDetailBean.BuyBackBean, where it appears
             * alongside the record's full detail.
             */
            private String buyBackRecordNo; // 回购记录编号

            public long getCreateTime() {
                return createTime;
            }

            public int getTransferType() {
                return transferType;
            }

            public int getTransferStatus() {
                return transferStatus;
            }

            public int getDeliveryStatus() {
                return deliveryStatus;
            }

            public int getBuyBackType() {
                return buyBackType;
            }

            public String getBuyBackRecordNo() {
                return buyBackRecordNo;
            }
        }
    }
}
