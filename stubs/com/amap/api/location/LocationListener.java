// Stand-in for AMap location's AMapLocationListener (named as the callers use it): receives each result.
package com.amap.api.location;

public interface LocationListener {
    void onLocationChanged(AMapLocation location);
}
