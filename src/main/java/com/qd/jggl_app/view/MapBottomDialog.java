/*
 * Turns a web page's destination into a bottom sheet of navigation choices. show parses the param
 * map with Destination.from, buildOptions turns the result into labelled intents, one per
 * installed map app plus the web map, and each intent becomes a tappable row. A tap closes the
 * sheet before starting the intent, and open adds the new-task flag when the context is not an
 * Activity. The dialog field holds the sheet from the latest show call, and dismiss and isShowing
 * act only on that one.
 */
package com.qd.jggl_app.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qd.jggl_app.R;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Bottom dialog that starts turn-by-turn navigation to a place sent by a web page
 * (JS prompt "mapNavigation"). It lists the map apps installed on the phone (高德, 百度, 腾讯)
 * and always offers the web map (AMap's navigation page in the browser) last.
 * <p>
 * The page's param map gives the destination: latitude under "lat" or "latitude", longitude
 * under "lng", "lon" or "longitude" (numbers or numeric strings, GCJ-02 as AMap uses), and an
 * optional label under "name", "address" or "title". Without coordinates the label alone is
 * searched for; with neither, a toast says there is no destination.
 */
public class MapBottomDialog {

    /**
     * Each package name serves twice: isInstalled checks it, and appIntent sets it as the intent's
     * target so the map URI goes to that app.
     */
    static final String PKG_AMAP = "com.autonavi.minimap";
    static final String PKG_BAIDU = "com.baidu.BaiduMap";
    static final String PKG_TENCENT = "com.tencent.map";

    /**
     * Each show call creates a new Dialog and stores it here, replacing the reference from an
     * earlier call.
     */
    private Dialog dialog;

    public MapBottomDialog() {
    }

    public void show(Context context, Map<String, Object> param) {
        if (context == null) {
            return;
        }
        // Null when the map is null, or when it has neither both coordinates nor a non-blank
        // label.
        Destination dest = Destination.from(param);
        if (dest == null) {
            ToastUtil.showMessage(context, context.getString(R.string.map_nav_no_target));
            return;
        }
        // The list always ends with the web option, so the sheet never has zero rows.
        List<Option> options = buildOptions(context, dest);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(context).inflate(R.layout.map_bottom_dialog, null);
        LinearLayout list = root.findViewById(R.id.ll_map_list);
        for (Option option : options) {
            TextView row = new TextView(context);
            row.setText(option.label);
            row.setTextSize(16);
            row.setTextColor(Color.parseColor("#333333"));
            row.setGravity(Gravity.CENTER);
            // Rows are 50dp high; at density 2.0, dip2px gives 50 * 2.0 + 0.5 = 100.5, truncated
            // to 100 px.
            row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dip2px(context, 50)));
            // The sheet is dismissed before the other app or browser is launched.
            row.setOnClickListener(v -> {
                dismiss();
                open(context, option.intent);
            });
            list.addView(row);
        }
        root.findViewById(R.id.tv_map_cancel).setOnClickListener(v -> dismiss());
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Replaces the window's default background, so only the background drawn by the layout
            // itself shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full screen width, height wrapped to the rows, anchored to the bottom by the gravity
            // set above.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private static void open(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showMessage(context, context.getString(R.string.map_nav_open_failed));
        }
    }

    static List<Option> buildOptions(Context context, Destination dest) {
        List<Option> options = new ArrayList<>();
        // The label is percent-encoded once and reused in every URI; a missing label becomes an
        // empty string, so an address like "A B" is sent as "A%20B".
        String name = Uri.encode(dest.name == null ? "" : dest.name);
        if (isInstalled(context, PKG_AMAP)) {
            // Coordinates are appended as Double.toString, so a latitude of 39.9 is sent as
            // "39.9".
            String uri = dest.hasCoordinates()
                    ? "amapuri://route/plan/?sourceApplication=jggl&dlat=" + dest.lat + "&dlon=" + dest.lng
                    + "&dname=" + name + "&dev=0&t=0"
                    : "androidamap://poi?sourceApplication=jggl&keywords=" + name + "&dev=0";
            options.add(new Option(context.getString(R.string.map_nav_amap), appIntent(uri, PKG_AMAP)));
        }
        if (isInstalled(context, PKG_BAIDU)) {
            // Only the label part is encoded; the "latlng:", "|name:" and comma separators go into
            // the URI as written.
            String destination = dest.hasCoordinates()
                    ? "latlng:" + dest.lat + "," + dest.lng + "|name:" + name
                    : name;
            String uri = "baidumap://map/direction?destination=" + destination
                    + "&coord_type=gcj02&mode=driving&src=com.qd.jggl_app";
            options.add(new Option(context.getString(R.string.map_nav_baidu), appIntent(uri, PKG_BAIDU)));
        }
        if (isInstalled(context, PKG_TENCENT)) {
            // Tencent takes latitude first in tocoord, so lat 39.9 and lng 116.4 are sent as
            // "39.9,116.4".
            String uri = dest.hasCoordinates()
                    ? "qqmap://map/routeplan?type=drive&to=" + name + "&tocoord=" + dest.lat + "," + dest.lng + "&referer=jggl"
                    : "qqmap://map/search?keyword=" + name + "&referer=jggl";
            options.add(new Option(context.getString(R.string.map_nav_tencent), appIntent(uri, PKG_TENCENT)));
        }
        // The web map takes longitude first: lng 116.4, lat 39.9 and label X give to=116.4,39.9,X.
        String web = dest.hasCoordinates()
                ? "https://uri.amap.com/navigation?to=" + dest.lng + "," + dest.lat + "," + name
                + "&mode=car&coordinate=gaode&callnative=0"
                : "https://uri.amap.com/search?keyword=" + name;
        options.add(new Option(context.getString(R.string.map_nav_web), new Intent(Intent.ACTION_VIEW, Uri.parse(web))));
        return options;
    }

    private static Intent appIntent(String uri, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(pkg);
        return intent;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is turned into false.
     */
    static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static class Option {
        final String label;
        final Intent intent;

        Option(String label, Intent intent) {
            this.label = label;
            this.intent = intent;
        }
    }

    /**
     * Each field may be null, and coordinates count only when both lat and lng are present.
     */
    static class Destination {
        Double lat;
        Double lng;
        String name;

        boolean hasCoordinates() {
            return lat != null && lng != null;
        }

        static Destination from(Map<String, Object> param) {
            if (param == null) {
                return null;
            }
            Destination d = new Destination();
            // Latitude and longitude are parsed independently; if either one is missing or not
            // numeric, only the label is searched for.
            d.lat = number(first(param, "lat", "latitude"));
            d.lng = number(first(param, "lng", "lon", "longitude"));
            Object label = first(param, "name", "address", "title");
            d.name = label == null ? null : String.valueOf(label);
            // For example {"lat": "39.9"} alone leaves lng and name null, so no Destination is
            // returned.
            if (!d.hasCoordinates() && (d.name == null || d.name.trim().length() == 0)) {
                return null;
            }
            return d;
        }

        /**
         * Keys are tried in order and blank values are skipped: {"lat": "", "latitude": 31.2}
         * yields 31.2.
         */
        private static Object first(Map<String, Object> map, String... keys) {
            for (String key : keys) {
                Object v = map.get(key);
                if (v != null && String.valueOf(v).trim().length() > 0) {
                    return v;
                }
            }
            return null;
        }

        /**
         * Numbers are used as they are and any other value is trimmed and parsed; " 39.9 " becomes
         * 39.9 and "abc" becomes null. Because first already picked the value, {"lat": "x",
         * "latitude": "31"} gives null without trying "latitude".
         */
        private static Double number(Object v) {
            if (v instanceof Number) {
                return ((Number) v).doubleValue();
            }
            if (v != null) {
                try {
                    return Double.parseDouble(String.valueOf(v).trim());
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            return null;
        }
    }
}
