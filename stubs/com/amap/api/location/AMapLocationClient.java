/*
 * Stand-in for AMap location (com.amap.api.location). Why: a vendor service not served on Maven
 * Central, and the served-elsewhere 5.5.0 never delivers a fix here.
 * What it does: hands on to Android's LocationManager. startLocation() checks the location
 * permission (error 12 without it), picks the enabled providers for the option's mode (error 13
 * when none), answers the newest last known fix first when the option allows the cache, and
 * requests updates on those providers at the option's interval. Each fix is answered as an
 * AMapLocation on the main thread (with the address from Android's Geocoder when needAddress).
 * A once location (setOnceLocation / setOnceLocationLatest) answers one fix and stops, or answers
 * error 4 after the option's http time-out. stopLocation() removes the updates; onDestroy() also
 * drops the listeners.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Turns Android LocationManager updates into AMapLocation answers posted to the main thread.
 * startLocation checks the permission and the enabled providers, may answer the newest last known
 * fix first, then requests updates at the option's interval. A once location stops after its first
 * fix, or answers error 4 when the time-out runs out first. The AMap SDK locates through its own
 * positioning service, but this stub relies only on Android's GPS and network providers, so a
 * device with neither enabled always gets error 13.
 */
public class AMapLocationClient {

    private static final String TAG = "AMapLocationClient";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private AMapLocation lastLocation;
    private long lastDeliveredAt;
    private float lastDeliveredAccuracy;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onSystemLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable onceTimeout = () -> {
        if (started) {
            stopLocation();
            deliverError(AMapLocation.ERROR_CODE_FAILURE_CONNECTION, "定位超时，未获得定位结果");
        }
    };

    public AMapLocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context参数不能为null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option == null) {
            throw new IllegalArgumentException("LocationManagerOption参数不能为null");
        }
        this.option = option.clone();
        if (started) {
            stopLocation();
            startLocation();
        }
    }

    /** Adds a listener (each one is told every fix). */
    public void setLocationListener(AMapLocationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener参数不能为null");
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /** The last fix answered, else the newest fix Android knows, else null. */
    public AMapLocation getLastKnownLocation() {
        if (lastLocation != null) {
            return lastLocation;
        }
        if (!hasPermission()) {
            return null;
        }
        Location known = newestKnown(providers(locationManager()));
        return known != null ? fromSystem(known, AMapLocation.LOCATION_TYPE_FIX_CACHE) : null;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        if (!hasPermission()) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
            return;
        }
        LocationManager manager = locationManager();
        List<String> providers = providers(manager);
        if (providers.isEmpty()) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位服务未开启");
            return;
        }
        started = true;
        lastDeliveredAt = 0;
        if (option.isLocationCacheEnable()) {
            Location known = newestKnown(providers);
            if (known != null) {
                if (isOnce()) {
                    stopLocation();
                }
                deliver(fromSystem(known, AMapLocation.LOCATION_TYPE_FIX_CACHE));
                if (isOnce()) {
                    return;
                }
            }
        }
        long minTime = isOnce() ? 0 : option.getInterval();
        for (String provider : providers) {
            try {
                manager.requestLocationUpdates(provider, minTime, 0f, systemListener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "requestLocationUpdates " + provider, e);
            }
        }
        if (isOnce()) {
            mainHandler.postDelayed(onceTimeout, Math.max(1000, option.getHttpTimeOut()));
        }
    }

    public void stopLocation() {
        mainHandler.removeCallbacks(onceTimeout);
        if (started) {
            started = false;
            LocationManager manager = locationManager();
            if (manager != null) {
                manager.removeUpdates(systemListener);
            }
        }
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private boolean isOnce() {
        return option.isOnceLocation() || option.isOnceLocationLatest();
    }

    private void onSystemLocation(Location location) {
        if (!started || location == null) {
            return;
        }
        if (!option.isMockEnable() && location.isFromMockProvider()) {
            return;
        }
        if (isOnce()) {
            stopLocation();
        } else {
            // Several providers report: keep to one fix per interval unless a more accurate one comes.
            long now = SystemClock.elapsedRealtime();
            boolean tooSoon = lastDeliveredAt != 0 && now - lastDeliveredAt < option.getInterval();
            if (tooSoon && location.getAccuracy() >= lastDeliveredAccuracy) {
                return;
            }
        }
        int type = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI;
        deliver(fromSystem(location, type));
    }

    private AMapLocation fromSystem(Location location, int type) {
        AMapLocation aMapLocation = new AMapLocation(location);
        aMapLocation.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        aMapLocation.setErrorInfo("success");
        aMapLocation.setLocationType(type);
        return aMapLocation;
    }

    /** Answers the fix, after looking up its address off the main thread when asked for. */
    private void deliver(final AMapLocation location) {
        lastDeliveredAt = SystemClock.elapsedRealtime();
        lastDeliveredAccuracy = location.getAccuracy();
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            new Thread(() -> {
                fillAddress(location);
                mainHandler.post(() -> answer(location));
            }, "AMapLocation-geocode").start();
        } else {
            mainHandler.post(() -> answer(location));
        }
    }

    private void answer(AMapLocation location) {
        lastLocation = location;
        for (AMapLocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }

    private void deliverError(int code, String info) {
        final AMapLocation error = new AMapLocation("");
        error.setErrorCode(code);
        error.setErrorInfo(info);
        mainHandler.post(() -> {
            for (AMapLocationListener listener : listeners) {
                listener.onLocationChanged(error);
            }
        });
    }

    private void fillAddress(AMapLocation location) {
        try {
            // The address parts here come from Android's Geocoder with Locale.CHINA, not from
            // AMap's own reverse geocoding. When the lookup finds nothing or throws, every address
            // field keeps its empty-string default.
            List<Address> found = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return;
            }
            Address address = found.get(0);
            StringBuilder line = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (address.getAddressLine(i) != null) {
                    line.append(address.getAddressLine(i));
                }
            }
            location.setAddress(line.toString());
            location.setCountry(nonNull(address.getCountryName()));
            location.setProvince(nonNull(address.getAdminArea()));
            location.setCity(nonNull(address.getLocality()));
            location.setDistrict(nonNull(address.getSubLocality()));
            location.setStreet(nonNull(address.getThoroughfare()));
            location.setStreetNum(nonNull(address.getSubThoroughfare()));
            location.setPoiName(nonNull(address.getFeatureName()));
            // adCode is filled with the postal code here, whereas the AMap SDK gives the
            // administrative division code, so code that matches on area codes sees different
            // values.
            location.setAdCode(nonNull(address.getPostalCode()));
        } catch (Exception e) {
            Log.w(TAG, "address lookup failed", e);
        }
    }

    private static String nonNull(String value) {
        return value != null ? value : "";
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The enabled Android providers for the option's mode. */
    private List<String> providers(LocationManager manager) {
        List<String> wanted = new ArrayList<>();
        if (manager == null) {
            return wanted;
        }
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        List<String> all = manager.getAllProviders();
        List<String> enabled = new ArrayList<>();
        for (String provider : wanted) {
            if (all.contains(provider) && manager.isProviderEnabled(provider)) {
                enabled.add(provider);
            }
        }
        return enabled;
    }

    private Location newestKnown(List<String> providers) {
        LocationManager manager = locationManager();
        Location newest = null;
        if (manager == null) {
            return null;
        }
        for (String provider : providers) {
            try {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                    newest = known;
                }
            } catch (SecurityException e) {
                Log.w(TAG, "getLastKnownLocation " + provider, e);
            }
        }
        return newest;
    }
}
