/*
 * Carries the result of a transfer confirmation: whether it succeeded, the finish time, product
 * name and store address. It is Parcelable, with writeToParcel and the Parcel constructor sharing
 * one fixed field order, and CREATOR rebuilds instances through that constructor.
 */
package com.fennoria.bianld.entity.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.fennoria.bianld.entity.BaseResult;

/**
 * 确认转让返回参数
 */
public class ConfirmTransferResultBean extends BaseResult implements Parcelable {

    private boolean confirmResult; // 	确认结果
    private String finishTime; // 	完成时间
    private String productName; // 	商品名称
    private String supplierAddress; // 	兑付门店地址

    protected ConfirmTransferResultBean(Parcel in) {
        // The flag travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        confirmResult = in.readByte() != 0;
        finishTime = in.readString();
        productName = in.readString();
        supplierAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This byte must stay first, because the constructor reads it before the three strings.
        dest.writeByte((byte) (confirmResult ? 1 : 0));
        dest.writeString(finishTime);
        dest.writeString(productName);
        dest.writeString(supplierAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is looked up by name when unparcelling, so it must stay public static final.
     */
    public static final Creator<ConfirmTransferResultBean> CREATOR = new Creator<ConfirmTransferResultBean>() {
        @Override
        public ConfirmTransferResultBean createFromParcel(Parcel in) {
            return new ConfirmTransferResultBean(in);
        }

        @Override
        public ConfirmTransferResultBean[] newArray(int size) {
            return new ConfirmTransferResultBean[size];
        }
    };

    public boolean isConfirmResult() {
        return confirmResult;
    }

    public void setConfirmResult(boolean confirmResult) {
        this.confirmResult = confirmResult;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }
}
