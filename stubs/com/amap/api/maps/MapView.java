/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps). Why: a vendor SDK not served on Maven
 * Central whose map needs native libraries (.so files).
 * What it does: a plain FrameLayout that draws no tiles: a light background with the camera
 * centre and zoom written in the middle. getMap() gives its AMap. The lifecycle calls the
 * activity forwards keep the state: onCreate restores the camera saved by onSaveInstanceState,
 * onResume/onPause mark it resumed, onDestroy stops the my-location layer.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

import java.util.Locale;

public class MapView extends FrameLayout {

    private static final String KEY_LAT = "amap_camera_lat";
    private static final String KEY_LNG = "amap_camera_lng";
    private static final String KEY_ZOOM = "amap_camera_zoom";

    private AMap map;
    private TextView centreText;
    private boolean resumed;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        centreText = new TextView(getContext());
        centreText.setTextColor(Color.DKGRAY);
        centreText.setGravity(Gravity.CENTER);
        addView(centreText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showCamera(getMap().getCameraPosition());
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(getContext(), this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LAT)) {
            LatLng target = new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG));
            getMap().restoreCamera(CameraPosition.fromLatLngZoom(target, savedInstanceState.getFloat(KEY_ZOOM)));
        }
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        destroyed = true;
        if (map != null) {
            map.destroy();
        }
    }

    public void onLowMemory() {
        // No tiles are cached, so there is nothing to free.
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }
        CameraPosition position = getMap().getCameraPosition();
        outState.putDouble(KEY_LAT, position.target.latitude);
        outState.putDouble(KEY_LNG, position.target.longitude);
        outState.putFloat(KEY_ZOOM, position.zoom);
    }

    public boolean isResumed() {
        return resumed;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    void showCamera(CameraPosition position) {
        if (centreText != null) {
            centreText.setText(String.format(Locale.US, "%.6f, %.6f  (zoom %.1f)",
                    position.target.latitude, position.target.longitude, position.zoom));
        }
    }
}
