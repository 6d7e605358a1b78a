/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps). Why: a vendor SDK not served on Maven
 * Central whose map needs native libraries. What it does: how the map's "my location" layer
 * locates: the interval between fixes and the type (once or continuous, moving the camera or
 * not), read by AMap.setMyLocationEnabled.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {

    /** Locate once, do not move the camera. */
    public static final int LOCATION_TYPE_SHOW = 0;
    /** Locate once and move the camera there. */
    public static final int LOCATION_TYPE_LOCATE = 1;
    /** Locate continuously and keep the camera on the fix. */
    public static final int LOCATION_TYPE_FOLLOW = 2;
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;
    /** Default: continuous, camera on the fix. */
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;
    public static final int LOCATION_TYPE_FOLLOW_NO_CENTER = 6;
    public static final int LOCATION_TYPE_MAP_ROTATE_NO_CENTER = 7;

    private long interval = 1000;
    private int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;
    private boolean showMyLocation = true;

    /** Milliseconds between fixes of a continuous type. */
    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }

    public boolean isMyLocationShowing() {
        return showMyLocation;
    }
}
