// Stand-in for the AMap location SDK (closed, not runnable here): a location fix with its address,
// or an error code (LOCATION_SUCCESS = 0 when it holds a fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** No location permission. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** No provider has a fix. */
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;

    int errorCode = LOCATION_SUCCESS;
    String errorInfo = "success";
    // Empty, not null, when the fix has no address (callers show the city as it is).
    String province = "";
    String city = "";
    String district = "";
    String address = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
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

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", errorInfo=" + errorInfo + ", lat=" + getLatitude()
                + ", lng=" + getLongitude() + ", province=" + province + ", city=" + city
                + ", district=" + district + ", address=" + address + "}";
    }
}
