/*
 * Stand-in for AMap location (com.amap.api.location). Why: a vendor service not served on Maven
 * Central. What it does: the settings AMapLocationClient follows: mode (which Android providers:
 * Hight_Accuracy = GPS + network, Device_Sensors = GPS, Battery_Saving = network), update interval,
 * once or continuous, address lookup, time-out of a once location, use of the last known fix.
 */
package com.amap.api.location;

public class AMapLocationClientOption implements Cloneable {

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;
    private boolean needAddress = true;
    private boolean onceLocation = false;
    private boolean onceLocationLatest = false;
    private long httpTimeOut = 30000;
    private boolean locationCacheEnable = true;
    private boolean mockEnable = true;

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    /** Milliseconds between fixes of a continuous location (at least 1000). */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(1000, interval);
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocationLatest() {
        return onceLocationLatest;
    }

    /**
     * Locate once and answer the latest fix; like setOnceLocation(true) (the stand-in answers the
     * first fix it gets, the last known one included).
     */
    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    public long getHttpTimeOut() {
        return httpTimeOut;
    }

    /** Milliseconds a once location waits for a fix before answering an error. */
    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    public boolean isLocationCacheEnable() {
        return locationCacheEnable;
    }

    /** Whether the last known fix is answered at start. */
    public AMapLocationClientOption setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
        return this;
    }

    public boolean isMockEnable() {
        return mockEnable;
    }

    /** Whether fixes from mock providers are accepted. */
    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    @Override
    public AMapLocationClientOption clone() {
        try {
            return (AMapLocationClientOption) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
