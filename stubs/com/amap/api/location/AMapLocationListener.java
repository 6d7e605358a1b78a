/*
 * Stand-in for AMap location (com.amap.api.location). Why: a vendor service not served on Maven
 * Central (and its 5.5.0 never delivers a fix here). What it does: receives each fix or error
 * from AMapLocationClient, on the main thread.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
