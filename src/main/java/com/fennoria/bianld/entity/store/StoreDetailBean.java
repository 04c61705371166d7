/*
 * Carries a store's detail response: the outer bean holds one supplier record, and the nested
 * SupplierBean stores that record's 25 fields with plain getters and setters. SupplierBean is
 * Parcelable so it can be passed in an Intent or Bundle. Its Parcel constructor and writeToParcel
 * must read and write the fields in one identical sequence, and CREATOR is how Android rebuilds it
 * on the receiving side. The field names match the keys in the sample shown in the class comment.
 */
package com.fennoria.bianld.entity.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.fennoria.bianld.entity.BaseResult;

/**
 * @Description 商家详情
 */
public class StoreDetailBean extends BaseResult {

    /**
     * supplier : {"backUserId":0,"balanceMoney":0,"bussinessHoursEnd":"00:00:00","bussinessHoursStart":"00:00:00",
     * "city":"","createTime":"","defaultLimit":0,"detailAddress":"","discount":0,"district":"","freezeMoney":0,
     * "id":0,"isDelete":true,"isOpen":true,"isYeepayMerchant":true,"lastUpdateTime":"","picUrl":"","province":"",
     * "sortOrder":0,"stickDate":"","supplierAddress":"","supplierName":"","supplierTel":"","totalMoney":0,"userId":0}
     */

    private SupplierBean supplier;

    /**
     * Returns null until setSupplier, or whatever fills this bean from a response, assigns a
     * value, so check it before reading supplier fields.
     */
    public SupplierBean getSupplier() {
        return supplier;
    }

    public void setSupplier(SupplierBean supplier) {
        this.supplier = supplier;
    }

    /**
     * The only constructor is the protected Parcel one, so code outside this package and its
     * subclasses gets instances through CREATOR rather than new.
     */
    public static class SupplierBean implements Parcelable {


        /**
         * backUserId : 0
         * balanceMoney : 0
         * bussinessHoursEnd : 00:00:00
         * bussinessHoursStart : 00:00:00
         * city :
         * createTime :
         * defaultLimit : 0
         * detailAddress :
         * discount : 0
         * district :
         * freezeMoney : 0
         * id : 0
         * isDelete : true
         * isOpen : true
         * isYeepayMerchant : true
         * lastUpdateTime :
         * picUrl :
         * province :
         * sortOrder : 0
         * stickDate :
         * supplierAddress :
         * supplierName :
         * supplierTel :
         * totalMoney : 0
         * userId : 0
         */

        private int backUserId;
        /**
         * Money amounts (balance, frozen, total) and discount are held as double; the sample shows
         * 0 for each, and nothing here rounds or checks them.
         */
        private double balanceMoney;
        /**
         * Opening hours arrive as text, such as 00:00:00 in the sample, and are never parsed in
         * this class.
         */
        private String bussinessHoursEnd;
        private String bussinessHoursStart;
        private String city;
        private String createTime;
        private int defaultLimit;
        private String detailAddress;
        private double discount;
        private String district;
        private double freezeMoney;
        /**
         * id and userId are separate ints; the sample defaults are 0, which is also what an unset
         * int field holds.
         */
        private int id;
        /**
         * The three booleans have getters named isDelete(), isOpen() and isYeepayMerchant(), but
         * setters that drop the prefix, e.g. setDelete(true) sets isDelete.
         */
        private boolean isDelete;
        private boolean isOpen;
        private boolean isYeepayMerchant;
        private String lastUpdateTime;
        private String picUrl;
        private String province;
        private int sortOrder;
        private String stickDate;
        private String supplierAddress;
        private String supplierName;
        private String supplierTel;
        private double totalMoney;
        private int userId;

        /**
         * Reads values back in exactly the order writeToParcel wrote them: int backUserId, then
         * double balanceMoney, then the two hour strings, and so on. Parcel data carries no names,
         * so inserting or moving one read here without the same change in writeToParcel shifts
         * every later value; for example, reading city before bussinessHoursStart would put the
         * start time into city.
         */
        protected SupplierBean(Parcel in) {
            backUserId = in.readInt();
            balanceMoney = in.readDouble();
            bussinessHoursEnd = in.readString();
            bussinessHoursStart = in.readString();
            city = in.readString();
            // createTime, lastUpdateTime and stickDate are kept as raw strings; the sample shows
            // them empty.
            createTime = in.readString();
            defaultLimit = in.readInt();
            detailAddress = in.readString();
            discount = in.readDouble();
            district = in.readString();
            freezeMoney = in.readDouble();
            id = in.readInt();
            // Booleans travel as one byte each: writeToParcel writes 1 or 0, and any non-zero byte
            // reads back as true.
            isDelete = in.readByte() != 0;
            isOpen = in.readByte() != 0;
            isYeepayMerchant = in.readByte() != 0;
            lastUpdateTime = in.readString();
            picUrl = in.readString();
            province = in.readString();
            sortOrder = in.readInt();
            stickDate = in.readString();
            supplierAddress = in.readString();
            supplierName = in.readString();
            supplierTel = in.readString();
            totalMoney = in.readDouble();
            userId = in.readInt();
        }

        /**
         * flags is ignored, and each field is written with the Parcel method for its type; strings
         * may be null, since writeString accepts null and readString returns it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(backUserId);
            dest.writeDouble(balanceMoney);
            dest.writeString(bussinessHoursEnd);
            dest.writeString(bussinessHoursStart);
            dest.writeString(city);
            dest.writeString(createTime);
            dest.writeInt(defaultLimit);
            dest.writeString(detailAddress);
            dest.writeDouble(discount);
            dest.writeString(district);
            dest.writeDouble(freezeMoney);
            dest.writeInt(id);
            dest.writeByte((byte) (isDelete ? 1 : 0));
            dest.writeByte((byte) (isOpen ? 1 : 0));
            dest.writeByte((byte) (isYeepayMerchant ? 1 : 0));
            dest.writeString(lastUpdateTime);
            dest.writeString(picUrl);
            dest.writeString(province);
            dest.writeInt(sortOrder);
            dest.writeString(stickDate);
            dest.writeString(supplierAddress);
            dest.writeString(supplierName);
            dest.writeString(supplierTel);
            dest.writeDouble(totalMoney);
            dest.writeInt(userId);
        }

        @Override
        public int describeContents() {
            // 0 means no file descriptors are among the written values, which holds because only
            // ints, doubles, bytes and strings are written.
            return 0;
        }

        /**
         * Android looks up this public static field by the name CREATOR when unmarshalling, so
         * renaming it breaks reading SupplierBean from any Parcel or Bundle.
         */
        public static final Creator<SupplierBean> CREATOR = new Creator<SupplierBean>() {
            @Override
            public SupplierBean createFromParcel(Parcel in) {
                return new SupplierBean(in);
            }

            @Override
            public SupplierBean[] newArray(int size) {
                // Returns an array of nulls of the requested length, used when a Parcel holds an
                // array of these beans.
                return new SupplierBean[size];
            }
        };

        public int getBackUserId() {
            return backUserId;
        }

        public void setBackUserId(int backUserId) {
            this.backUserId = backUserId;
        }

        public double getBalanceMoney() {
            return balanceMoney;
        }

        public void setBalanceMoney(double balanceMoney) {
            this.balanceMoney = balanceMoney;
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

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDefaultLimit() {
            return defaultLimit;
        }

        public void setDefaultLimit(int defaultLimit) {
            this.defaultLimit = defaultLimit;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public double getFreezeMoney() {
            return freezeMoney;
        }

        public void setFreezeMoney(double freezeMoney) {
            this.freezeMoney = freezeMoney;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isDelete() {
            return isDelete;
        }

        public void setDelete(boolean delete) {
            isDelete = delete;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public boolean isYeepayMerchant() {
            return isYeepayMerchant;
        }

        public void setYeepayMerchant(boolean yeepayMerchant) {
            isYeepayMerchant = yeepayMerchant;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public String getStickDate() {
            return stickDate;
        }

        public void setStickDate(String stickDate) {
            this.stickDate = stickDate;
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

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
