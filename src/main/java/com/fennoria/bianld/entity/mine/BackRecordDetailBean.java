/*
 * Detail of one transfer (buy-back) record, wrapped in buyBack. It gathers the product and its
 * amounts, the store it went to, the payee's bank account and identity data, and the payout
 * result. transferType selects the store path or the mail path. The store path comes with a
 * pick-up code, and the mail path with a delivery status and courier details.
 */
package com.fennoria.bianld.entity.mine;

import com.fennoria.bianld.entity.BaseResult;

/**转让记录详情>>返回结果*/
public class BackRecordDetailBean extends BaseResult {

    private BuyBackBean buyBack;

    public BuyBackBean getBuyBack() {
        return buyBack;
    }

    public static class BuyBackBean {
        private String productName; // 商品名称
        /**
         * Money values are doubles, so they cannot hold decimal amounts such as 0.1 exactly.
         * Format them before showing them.
         */
        private double productMoney; // 商品金额
        private int productNum; // 回购数量
        private String supplierName; // 门店名称
        private String supplierAddress; // 门店地址
        private String supplierTel; // 门店电话
        private String buyBackRecordNo; // 回购记录编号
        /**
         * transferMoney is stored separately from productMoney and productNum. Nothing here
         * derives it from them, so the three can differ.
         */
        private double transferMoney; // 转让金额
        private String pickUpCode; // 自提码
        /**
         * The finish time is a raw long that is formatted wherever it is shown.
         */
        private long finishTime; // 转让时间
        private String payee; // 收款人
        private String bankName; // 开户行
        private String bindPhone; // 预留手机号
        private String identityCard; // 身份证号
        /**
         * An absent transferType reads as 0, the store path, because int fields default to zero.
         */
        private int transferType; // 0门店 1邮寄
        /**
         * transferStatus tracks the payout and deliveryStatus tracks the goods, so a record
         * carries both at once. For example, deliveryStatus 3 can sit alongside transferStatus 1.
         */
        private int transferStatus; // 0处理中 1已到账 2转让失败
        private int deliveryStatus; // 0待发货 1待店铺确认 2已确认 3已到账
        private String logisticsCompany; // 快递公司
        private String trackingNumber; // 快递单号

        public String getProductName() {
            return productName;
        }

        public double getProductMoney() {
            return productMoney;
        }

        public int getProductNum() {
            return productNum;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getSupplierAddress() {
            return supplierAddress;
        }

        public String getSupplierTel() {
            return supplierTel;
        }

        public String getBuyBackRecordNo() {
            return buyBackRecordNo;
        }

        public double getTransferMoney() {
            return transferMoney;
        }

        public String getPickUpCode() {
            return pickUpCode;
        }

        public long getFinishTime() {
            return finishTime;
        }

        public String getPayee() {
            return payee;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBindPhone() {
            return bindPhone;
        }

        public String getIdentityCard() {
            return identityCard;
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

        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public String getTrackingNumber() {
            return trackingNumber;
        }
    }
}
