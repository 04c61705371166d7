/*
 * Carries the result of a transfer application, covering store, card, product, recharge and
 * payment details. It can be packed into an Android Parcel so it can pass between components. The
 * Parcel constructor and writeToParcel form a matched pair that read and write all 22 fields in
 * one fixed order, and CREATOR uses that constructor to rebuild instances. Only this class's own
 * fields go into the parcel; nothing declared in BaseResult is written or read back.
 */
package com.fennoria.bianld.entity.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.fennoria.bianld.entity.BaseResult;

/**
 * 申请转让返回参数
 */
public class ApplyTransferResultBean extends BaseResult implements Parcelable {

    private String bankName; // 	银行名称
    private String bindPhone; // 	门店方预留手机号
    private String bussinessHoursEnd; // 	门店营业时间结束时间
    private String bussinessHoursStart; // 	门店营业时间开始时间
    private String buyBackRecordNo; // 	回购记录编号
    private String cardCode; // 	卡卡号
    private String createTime; // 	创建时间（回购创建）
    private String firstProductUrl; // 	货品首张图片
    private String payMoney; // 	已支付金额
    private String payee; // 	收款人姓名
    private String pickUpCode; // 	自提码
    private String productIntroduction; // 	商品详情介绍
    private String productName; // 	商品名称
    /**
     * productNum is the only numeric field; an unset value is 0 and is parcelled as 0.
     */
    private int productNum; // 	回购数量
    private String rechargeCreateTime; // 	充值创建时间
    private String rechargeMoney; // 	充值金额
    private String rechargeSerialNumber; // 	充值流水号
    private String supplierAddress; // 	门店地址
    private String supplierName; // 	门店名称
    private String supplierTel; // 	门店电话
    private String transferMoney; // 	转让金额
    private String verifyCodeReceivePhoneNum; // 	门店方验证码通讯手机号

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a read without the matching write shifts every
     * later value. For example, moving productNum would make readInt consume string data.
     */
    protected ApplyTransferResultBean(Parcel in) {
        bankName = in.readString();
        bindPhone = in.readString();
        bussinessHoursEnd = in.readString();
        bussinessHoursStart = in.readString();
        buyBackRecordNo = in.readString();
        cardCode = in.readString();
        createTime = in.readString();
        firstProductUrl = in.readString();
        payMoney = in.readString();
        payee = in.readString();
        pickUpCode = in.readString();
        productIntroduction = in.readString();
        productName = in.readString();
        // productNum is 14th in both sequences, between productName and rechargeCreateTime, and is
        // the one value read with readInt.
        productNum = in.readInt();
        rechargeCreateTime = in.readString();
        rechargeMoney = in.readString();
        rechargeSerialNumber = in.readString();
        supplierAddress = in.readString();
        supplierName = in.readString();
        supplierTel = in.readString();
        transferMoney = in.readString();
        verifyCodeReceivePhoneNum = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString accept null, so an unset string field comes back as null
        // after the round trip.
        dest.writeString(bankName);
        dest.writeString(bindPhone);
        dest.writeString(bussinessHoursEnd);
        dest.writeString(bussinessHoursStart);
        dest.writeString(buyBackRecordNo);
        dest.writeString(cardCode);
        dest.writeString(createTime);
        dest.writeString(firstProductUrl);
        dest.writeString(payMoney);
        dest.writeString(payee);
        dest.writeString(pickUpCode);
        dest.writeString(productIntroduction);
        dest.writeString(productName);
        dest.writeInt(productNum);
        dest.writeString(rechargeCreateTime);
        dest.writeString(rechargeMoney);
        dest.writeString(rechargeSerialNumber);
        dest.writeString(supplierAddress);
        dest.writeString(supplierName);
        dest.writeString(supplierTel);
        dest.writeString(transferMoney);
        dest.writeString(verifyCodeReceivePhoneNum);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is reported.
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances from a Parcel, for
     * example when the bean travels as an Intent extra, so it has to stay public static final.
     */
    public static final Creator<ApplyTransferResultBean> CREATOR = new Creator<ApplyTransferResultBean>() {
        @Override
        public ApplyTransferResultBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, so code outside this package and its
            // subclasses gets instances from a Parcel only through CREATOR.
            return new ApplyTransferResultBean(in);
        }

        @Override
        public ApplyTransferResultBean[] newArray(int size) {
            // newArray only allocates an array of the requested size with every slot null.
            return new ApplyTransferResultBean[size];
        }
    };

    /**
     * Getters and setters are plain pass-throughs; amounts and times here are strings, unlike the
     * double and long fields of BillsDetailBean.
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFirstProductUrl() {
        return firstProductUrl;
    }

    public void setFirstProductUrl(String firstProductUrl) {
        this.firstProductUrl = firstProductUrl;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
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

    public String getRechargeCreateTime() {
        return rechargeCreateTime;
    }

    public void setRechargeCreateTime(String rechargeCreateTime) {
        this.rechargeCreateTime = rechargeCreateTime;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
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

    public String getTransferMoney() {
        return transferMoney;
    }

    public void setTransferMoney(String transferMoney) {
        this.transferMoney = transferMoney;
    }

    public String getVerifyCodeReceivePhoneNum() {
        return verifyCodeReceivePhoneNum;
    }

    public void setVerifyCodeReceivePhoneNum(String verifyCodeReceivePhoneNum) {
        this.verifyCodeReceivePhoneNum = verifyCodeReceivePhoneNum;
    }
}
