// Stand-in for the AMap location SDK (closed, not runnable here): location result callback.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
