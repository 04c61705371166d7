/*
 * Holds the fields read from an ID card and can be written to a Parcel. Only its nine own fields
 * are written, not the base response status, so a copy rebuilt from a Parcel has a null
 * getResponseStatus.
 */
package com.fennoria.bianld.entity.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.fennoria.bianld.entity.BaseResult;

/**身份证认证>>识别结果*/
public class IdCardAuthResultBean extends BaseResult implements Parcelable {

    private String name; // 姓名
    private String gender; // 性别
    private String nation; // 民族
    private long birthday; // 出生日期(毫秒)
    private String idNumber; // 身份证号
    private String address; // 住址
    private String agency; // 签发机关
    private String validDateBegin; // 有效期开始
    private String validDateEnd; // 有效期结束

    /**
     * The only constructor takes a Parcel, so code outside this package and its subclasses builds
     * instances through CREATOR. Fields are read in exactly the order writeToParcel writes them;
     * reordering one side alone shifts every later value.
     */
    protected IdCardAuthResultBean(Parcel in) {
        name = in.readString();
        gender = in.readString();
        nation = in.readString();
        // birthday is the single long; it must stay paired with writeLong at the same position, or
        // every field after it is misread.
        birthday = in.readLong();
        idNumber = in.readString();
        address = in.readString();
        agency = in.readString();
        validDateBegin = in.readString();
        validDateEnd = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(nation);
        dest.writeLong(birthday);
        dest.writeString(idNumber);
        dest.writeString(address);
        dest.writeString(agency);
        dest.writeString(validDateBegin);
        dest.writeString(validDateEnd);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<IdCardAuthResultBean> CREATOR = new Creator<IdCardAuthResultBean>() {
        @Override
        public IdCardAuthResultBean createFromParcel(Parcel in) {
            return new IdCardAuthResultBean(in);
        }

        @Override
        public IdCardAuthResultBean[] newArray(int size) {
            // Only allocates the array; every element stays null.
            return new IdCardAuthResultBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getNation() {
        return nation;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getAgency() {
        return agency;
    }

    public String getValidDateBegin() {
        return validDateBegin;
    }

    public String getValidDateEnd() {
        return validDateEnd;
    }
}
