package com.qd.jggl_app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.qd.jggl_app.model.WorkTimeBean;

import java.util.Calendar;

/**
 * Periodic location of the worker during working hours, for the location report.
 * <p>
 * After {@link #startLocation} the device is located once every pushRate seconds (WorkTimeBean;
 * 60 s when missing or not positive), but only while the time of day is inside pushTimeRange
 * ("HH:mm" or "HH:mm:ss" begin and end; a range whose end is before its begin runs over
 * midnight; no range means all day). Each fix goes to the LocationRt given. Outside the range
 * nothing is located and the check is repeated at the same rate.
 * One schedule runs at a time: a new startLocation replaces the previous one.
 */
public class LocationUtils {

    static final int DEFAULT_RATE_SECONDS = 60;

    private static LocationUtils instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClient client;
    private LocationRt locationRt;
    private long rateMillis = DEFAULT_RATE_SECONDS * 1000L;
    private int beginMinute = -1;
    private int endMinute = -1;
    private boolean running = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (isInRange(nowMinute())) {
                locateOnce();
            }
            handler.postDelayed(this, rateMillis);
        }
    };

    private LocationUtils() {
    }

    public static synchronized LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    /**
     * Starts the schedule. Returns false, and starts nothing, when the app has no location
     * permission yet (the caller tries again later) or when an argument is missing.
     */
    public boolean startLocation(Activity activity, WorkTimeBean workTimeBean, LocationRt rt) {
        if (activity == null || workTimeBean == null || rt == null) {
            return false;
        }
        Context context = activity.getApplicationContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        stopLocation();

        Integer rate = workTimeBean.getPushRate();
        rateMillis = (rate == null || rate <= 0 ? DEFAULT_RATE_SECONDS : rate) * 1000L;
        WorkTimeBean.PushTimeRangeBean range = workTimeBean.getPushTimeRange();
        beginMinute = range == null ? -1 : parseMinute(range.getBeginTime());
        endMinute = range == null ? -1 : parseMinute(range.getEndTime());
        locationRt = rt;

        client = new AMapLocationClient(context);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LocationRt current = locationRt;
                if (running && current != null) {
                    current.onLocationChanged(aMapLocation);
                }
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(false);
        option.setHttpTimeOut(20000);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        client.setLocationOption(option);

        running = true;
        handler.post(tick);
        return true;
    }

    /**
     * Stops the schedule and releases the location client.
     */
    public void stopLocation() {
        running = false;
        handler.removeCallbacks(tick);
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
        locationRt = null;
    }

    public boolean isRunning() {
        return running;
    }

    private void locateOnce() {
        if (client != null) {
            client.stopLocation();
            client.startLocation();
        }
    }

    private boolean isInRange(int minute) {
        if (beginMinute < 0 || endMinute < 0 || beginMinute == endMinute) {
            return true;
        }
        if (beginMinute < endMinute) {
            return minute >= beginMinute && minute <= endMinute;
        }
        // Over midnight, e.g. 22:00 - 06:00.
        return minute >= beginMinute || minute <= endMinute;
    }

    private static int nowMinute() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    /**
     * Minute of the day of "HH:mm" or "HH:mm:ss" (a date before the time is skipped), or -1
     * when the text is empty or not a time.
     */
    static int parseMinute(String time) {
        if (time == null) {
            return -1;
        }
        String t = time.trim();
        int space = t.lastIndexOf(' ');
        if (space >= 0) {
            t = t.substring(space + 1);
        }
        String[] parts = t.split(":");
        if (parts.length < 2) {
            return -1;
        }
        try {
            int h = Integer.parseInt(parts[0].trim());
            int m = Integer.parseInt(parts[1].trim());
            if (h < 0 || h > 24 || m < 0 || m > 59) {
                return -1;
            }
            return Math.min(h * 60 + m, 24 * 60);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public interface LocationRt {
        void onLocationChanged(AMapLocation aMapLocation);
    }
}
