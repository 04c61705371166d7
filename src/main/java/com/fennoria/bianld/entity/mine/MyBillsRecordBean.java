/*
 * Result for store bills. supplierFunds holds the balance, total recharged and total transferred.
 * data.list holds the individual bill lines, each with a time, a type, an amount and a serial
 * number.
 */
package com.fennoria.bianld.entity.mine;

import com.fennoria.bianld.entity.BaseResult;

import java.util.List;

/**我的账单>>返回结果*/
public class MyBillsRecordBean extends BaseResult {

    private SupplierFundsBean supplierFunds; // 门店资金
    private DataBean data;

    public SupplierFundsBean getSupplierFunds() {
        return supplierFunds;
    }

    public DataBean getData() {
        return data;
    }

    public static class SupplierFundsBean {
        /**
         * These totals stay strings as received, unlike each line's double billMoney. Parse them
         * before comparing them with lines or doing arithmetic.
         */
        private String supplierBalance; // 账户余额
        private String totalRechargeMoney; // 充值总额
        private String totalTransferMoney; // 转让总额

        public String getSupplierBalance() {
            return supplierBalance;
        }

        public String getTotalRechargeMoney() {
            return totalRechargeMoney;
        }

        public String getTotalTransferMoney() {
            return totalTransferMoney;
        }
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private long createTime; // 时间
            /**
             * Only 0 and 1 have meanings. A missing billType reads as 0, which counts as a
             * transfer.
             */
            private int billType; // 0转让 1充值
            private double billMoney; // 金额
            private String billSerialNumber; // 流水号

            public long getCreateTime() {
                return createTime;
            }

            public int getBillType() {
                return billType;
            }

            public double getBillMoney() {
                return billMoney;
            }

            public String getBillSerialNumber() {
                return billSerialNumber;
            }
        }
    }
}
