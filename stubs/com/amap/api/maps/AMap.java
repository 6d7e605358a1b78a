/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps). Why: a vendor SDK not served on Maven
 * Central whose map needs native libraries. What it does: the controller of a MapView, without
 * tiles: it keeps the camera (moveCamera / animateCamera, telling OnCameraChangeListener) and the
 * "my location" layer: setMyLocationEnabled(true) locates through the AMapLocationClient
 * stand-in (Android's LocationManager) as the MyLocationStyle says (once or at its interval),
 * answers OnMyLocationChangeListener with each fix and moves the camera to it for the centring
 * types (LOCATE, FOLLOW, MAP_ROTATE, LOCATION_ROTATE).
 */
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;

/**
 * Keeps the camera and a my-location layer in memory without drawing a map. Camera changes go
 * straight to MapView's centre text. The layer runs an AMapLocationClient built from
 * MyLocationStyle's type and interval, forwards every answer to the listener, errors included, and
 * recentres on successful fixes for the centring types.
 */
public class AMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    /** AMap's own start view: Beijing, zoom 10. */
    private static final CameraPosition DEFAULT_CAMERA =
            CameraPosition.fromLatLngZoom(new LatLng(39.90923, 116.397428), 10f);

    private final Context context;
    private final MapView mapView;
    private CameraPosition cameraPosition = DEFAULT_CAMERA;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private Location myLocation;
    private AMapLocationClient locationClient;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;

    AMap(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update.applyTo(cameraPosition));
    }

    /**
     * The AMap SDK animates the camera, but this stub jumps at once, and the change listener hears
     * onCameraChange a single time, followed immediately by onCameraChangeFinish.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style != null ? style : new MyLocationStyle();
        if (myLocationEnabled) {
            stopLocating();
            startLocating();
        }
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            startLocating();
        } else {
            stopLocating();
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
    }

    /** The last fix of the my-location layer, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    void restoreCamera(CameraPosition position) {
        cameraPosition = position;
        mapView.showCamera(position);
    }

    void destroy() {
        stopLocating();
        myLocationEnabled = false;
    }

    private void applyCamera(CameraPosition position) {
        cameraPosition = position;
        mapView.showCamera(position);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(position);
            onCameraChangeListener.onCameraChangeFinish(position);
        }
    }

    private boolean locatesOnce() {
        int type = myLocationStyle.getMyLocationType();
        return type == MyLocationStyle.LOCATION_TYPE_SHOW || type == MyLocationStyle.LOCATION_TYPE_LOCATE;
    }

    private boolean centresOnFix() {
        int type = myLocationStyle.getMyLocationType();
        return type >= MyLocationStyle.LOCATION_TYPE_LOCATE && type <= MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE;
    }

    private void startLocating() {
        locationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(false);
        option.setOnceLocation(locatesOnce());
        option.setInterval(myLocationStyle.getInterval());
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this::onFix);
        locationClient.startLocation();
    }

    private void stopLocating() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private void onFix(AMapLocation location) {
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            myLocation = location;
            if (centresOnFix()) {
                moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
        }
        if (onMyLocationChangeListener != null) {
            onMyLocationChangeListener.onMyLocationChange(location);
        }
    }
}
