/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps). Why: a vendor SDK not served on Maven
 * Central whose map needs native libraries. What it does: a camera change made by
 * CameraUpdateFactory, applied by AMap.moveCamera / animateCamera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    /** New centre, or null to keep it. */
    final LatLng target;
    /** New zoom, or null to keep it. */
    final Float zoom;
    /** Zoom change (added), 0 for none. */
    final float zoomBy;

    CameraUpdate(LatLng target, Float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    CameraPosition applyTo(CameraPosition current) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = (zoom != null ? zoom : current.zoom) + zoomBy;
        return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
    }
}
