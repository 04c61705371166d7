// Stand-in for AMap location's AMapLocation: a result, error code 0 with province and city, or non-zero.
package com.amap.api.location;

public class AMapLocation {
    private final int mErrorCode;
    private final String mProvince, mCity;

    AMapLocation(int errorCode, String province, String city) {
        mErrorCode = errorCode;
        mProvince = province;
        mCity = city;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }
}
