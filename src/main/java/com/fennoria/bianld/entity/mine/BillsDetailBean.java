/*
 * Holds a bill detail response on top of BaseResult: store, bank card, product, recharge and
 * payment details for one record. It declares the same 22 field names as ApplyTransferResultBean,
 * but stores times as long and amounts as double rather than as strings. It is a plain bean with
 * getters and setters only and no Parcelable support.
 */
package com.fennoria.bianld.entity.mine;

import com.fennoria.bianld.entity.BaseResult;

/**账单详情>>返回结果*/
public class BillsDetailBean extends BaseResult {
    private String bankName; // 银行名称
    private String cardCode; // 卡卡号
    /**
     * createTime is a long, unlike the String createTime in ApplyTransferResultBean, and it stays
     * 0 if never set.
     */
    private long createTime; // 创建时间（回购创建）
    /**
     * Amounts are doubles, so an unset amount reads as 0.0, which cannot be told apart from a real
     * zero payment.
     */
    private double payMoney; // 已支付金额
    /**
     * Opening hours are two separate strings, with no parsing or start-before-end check in this
     * class.
     */
    private String bussinessHoursStart; // 门店营业时间开始时间
    private String bussinessHoursEnd; // 门店营业时间结束时间
    private String bindPhone; // 门店方预留手机号
    private String firstProductUrl; // 	货品首张图片
    private String buyBackRecordNo; // 回购记录编号
    private String pickUpCode; // 自提码
    private double rechargeMoney; // 充值金额
    private String rechargeSerialNumber; // 充值流水号
    /**
     * rechargeCreateTime is a long with default 0, like createTime.
     */
    private long rechargeCreateTime; // 充值创建时间
    private String supplierAddress; // 门店地址
    /**
     * productNum is an int and defaults to 0 when never set.
     */
    private int productNum; // 回购数量
    private String payee; // 收款人姓名
    private String productIntroduction; // 商品详情介绍
    private String supplierName; // 门店名称
    private String supplierTel; // 门店电话
    /**
     * transferMoney is a double, while the matching field in ApplyTransferResultBean is a String.
     */
    private double transferMoney; // 门店转让金额
    private String productName; // 	商品名称
    private String verifyCodeReceivePhoneNum; // 门店方验证码通讯手机号

    /**
     * The accessors below are plain pass-throughs with no validation, so null strings and any
     * numeric values are stored and returned unchanged.
     */
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getBussinessHoursEnd() {
        return bussinessHoursEnd;
    }

    public void setBussinessHoursEnd(String bussinessHoursEnd) {
        this.bussinessHoursEnd = bussinessHoursEnd;
    }

    public String getBussinessHoursStart() {
        return bussinessHoursStart;
    }

    public void setBussinessHoursStart(String bussinessHoursStart) {
        this.bussinessHoursStart = bussinessHoursStart;
    }

    public String getBuyBackRecordNo() {
        return buyBackRecordNo;
    }

    public void setBuyBackRecordNo(String buyBackRecordNo) {
        this.buyBackRecordNo = buyBackRecordNo;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFirstProductUrl() {
        return firstProductUrl;
    }

    public void setFirstProductUrl(String firstProductUrl) {
        this.firstProductUrl = firstProductUrl;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getPickUpCode() {
        return pickUpCode;
    }

    public void setPickUpCode(String pickUpCode) {
        this.pickUpCode = pickUpCode;
    }

    public String getProductIntroduction() {
        return productIntroduction;
    }

    public void setProductIntroduction(String productIntroduction) {
        this.productIntroduction = productIntroduction;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public long getRechargeCreateTime() {
        return rechargeCreateTime;
    }

    public void setRechargeCreateTime(long rechargeCreateTime) {
        this.rechargeCreateTime = rechargeCreateTime;
    }

    public double getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(double rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getRechargeSerialNumber() {
        return rechargeSerialNumber;
    }

    public void setRechargeSerialNumber(String rechargeSerialNumber) {
        this.rechargeSerialNumber = rechargeSerialNumber;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierTel() {
        return supplierTel;
    }

    public void setSupplierTel(String supplierTel) {
        this.supplierTel = supplierTel;
    }

    public double getTransferMoney() {
        return transferMoney;
    }

    public void setTransferMoney(double transferMoney) {
        this.transferMoney = transferMoney;
    }

    public String getVerifyCodeReceivePhoneNum() {
        return verifyCodeReceivePhoneNum;
    }

    public void setVerifyCodeReceivePhoneNum(String verifyCodeReceivePhoneNum) {
        this.verifyCodeReceivePhoneNum = verifyCodeReceivePhoneNum;
    }
}
