/*
 * Lets the user pick a place: it asks for location permission, takes one high-accuracy fix through
 * AMapLocationClient, moves the map camera there, then asks the platform Geocoder for nearby
 * addresses on a background thread and shows them in the sliding list. The places list is the one
 * piece of shared state: only showPlaces on the UI thread fills it, and the adapter and the item
 * click listener read it. Each lifecycle callback is forwarded to the MapView, and onDestroy
 * releases the location client before the map.
 */
package com.qd.jggl_app.ui.work;

import android.Manifest;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.event.SelectLocationEvent;
import com.qd.jggl_app.ui.work.model.LoactionInfo;
import com.qd.jggl_app.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择隐患位置: locates the device once, centres the map on the fix and lists the places around it,
 * the current location first. Picking a place posts SelectLocationEvent (not sticky: the upload
 * screen that opened this one is still registered) and closes the screen.
 */
public class TroubleLoactionActivity extends BaseActivity {

    /**
     * How many nearby addresses are asked of the geocoder.
     */
    static final int MAX_PLACES = 10;

    /**
     * These views are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.list_view)
    ContentListView listView;
    @BindView(R.id.text_foot)
    TextView textFoot;
    @BindView(R.id.scroll_down_layout)
    ScrollLayout scrollDownLayout;
    @BindView(R.id.root)
    ConstraintLayout root;

    RxPermissions rxPermissions;
    /**
     * Built lazily on the first startLocation, reused by every retry, and released and set to null
     * in onDestroy.
     */
    AMapLocationClient locationClient;
    PlaceAdapter adapter;
    /**
     * The same list instance backs the adapter for the screen's whole life; it is refilled in
     * place, so the adapter never needs a new reference.
     */
    final List<LoactionInfo> places = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trouble_loaction);
        // Binding must come before mapView.onCreate, because mapView is null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        // The map keeps its own state across recreation.
        mapView.onCreate(savedInstanceState);

        CommonTitleBar toolbar = findViewById(R.id.toolbar);
        toolbar.getCenterTextView().setText(getString(R.string.txt_location_title));
        // Only the left button is handled; every other title-bar action is ignored.
        toolbar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });

        adapter = new PlaceAdapter();
        listView.setAdapter(adapter);
        // The clicked position indexes places directly, the same list the adapter draws, so row
        // and entry match.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            LoactionInfo info = places.get(position);
            EventBus.getDefault().post(new SelectLocationEvent(info));
            finish();
        });

        rxPermissions = new RxPermissions(this);
        // RxPermissions emits one boolean for the request, true only when every permission asked
        // for is granted.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        startLocation();
                    } else {
                        textFoot.setText(getString(R.string.txt_location_no_permission));
                        ToastUtil.showMessage(this, getString(R.string.txt_location_no_permission));
                    }
                });
    }

    private void startLocation() {
        // The status line is reset on every start, including a retry from the failure tap.
        textFoot.setText(getString(R.string.txt_location_locating));
        // The client and its options are set up once; a retry only calls startLocation again.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // The addresses come from the geocoder below, for all places at once.
            option.setNeedAddress(false);
            // Network timeout for the fix, in milliseconds: 15000 ms is 15 s.
            option.setHttpTimeOut(15000);
            // One-shot mode: each startLocation call yields a single result to onLocation instead
            // of a stream of updates.
            option.setOnceLocation(true);
            option.setOnceLocationLatest(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this::onLocation);
        }
        locationClient.startLocation();
    }

    private void onLocation(AMapLocation location) {
        // The fix can arrive after the user has left the screen; a closing activity or a null
        // result is ignored.
        if (isFinishing() || location == null) {
            return;
        }
        // On failure the status line becomes a one-time retry button.
        if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            textFoot.setText(getString(R.string.txt_location_failed));
            // Tapping the status line tries again.
            textFoot.setOnClickListener(v -> {
                // The listener clears itself before retrying, so the line is not clickable while
                // locating, and a later success leaves it inert.
                textFoot.setOnClickListener(null);
                startLocation();
            });
            return;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // Zoom level 17 is a street-level view around the fix.
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17f));
        // The geocoder blocks, so the places are looked up off the main thread.
        new Thread(() -> {
            List<LoactionInfo> found = nearbyPlaces(lat, lng);
            // The places list and the adapter are only touched on the UI thread.
            runOnUiThread(() -> showPlaces(found));
        }).start();
    }

    private void showPlaces(List<LoactionInfo> found) {
        // The geocoder thread may finish after the screen has been closed; its result is then
        // dropped.
        if (isFinishing()) {
            return;
        }
        places.clear();
        places.addAll(found);
        adapter.notifyDataSetChanged();
        // The footer shows how many places were listed, which is at least one after any successful
        // fix.
        textFoot.setText(getString(R.string.txt_location_count, places.size()));
    }

    /**
     * The current location first, then the other addresses the geocoder knows around it (without
     * repeats). Without a geocoder, or when it fails, only the current location is listed, named
     * by its coordinates.
     */
    List<LoactionInfo> nearbyPlaces(double lat, double lng) {
        // Runs on the worker thread. Trace: results A0 "X", A1 "X", A2 "", A3 "Y" give A0 with the
        // fix's coordinates (A1 is a repeat, A2 is empty), then A3: two entries.
        List<LoactionInfo> list = new ArrayList<>();
        // Locale.US keeps a dot as the decimal sign: 36.066, 120.38 gives "36.066000, 120.380000".
        String coordinates = String.format(Locale.US, "%.6f, %.6f", lat, lng);
        List<Address> addresses = null;
        // Without a geocoder service on the device, addresses stays null and the single-entry
        // fallback is used.
        if (Geocoder.isPresent()) {
            try {
                // Locale.CHINA asks for Chinese address text; at most MAX_PLACES results come
                // back. Any exception is only printed, leaving addresses null.
                addresses = new Geocoder(this, Locale.CHINA).getFromLocation(lat, lng, MAX_PLACES);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (addresses == null || addresses.isEmpty()) {
            list.add(new LoactionInfo(getString(R.string.txt_location_current), coordinates, lat, lng));
            return list;
        }
        // Holds the address lines already listed, for dropping repeats.
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < addresses.size(); i++) {
            Address address = addresses.get(i);
            String line = addressLine(address);
            // seen.add returns false for a line already present, so one call both tests and
            // records it. The first result is never skipped, even with an empty line.
            if (i > 0 && (TextUtils.isEmpty(line) || !seen.add(line))) {
                continue;
            }
            // Only the first result needs this; for later ones the line was already added in the
            // test above.
            seen.add(line);
            if (i == 0) {
                // The first result describes the fix itself; it keeps the fix's coordinates.
                String name = placeName(address);
                list.add(new LoactionInfo(TextUtils.isEmpty(name) ? getString(R.string.txt_location_current) : name,
                        TextUtils.isEmpty(line) ? coordinates : line, lat, lng));
            } else {
                // A nearby place without a name of its own is titled by its address line.
                String name = placeName(address);
                // Coordinates the geocoder leaves out fall back to the fix's, so every entry has a
                // position.
                list.add(new LoactionInfo(TextUtils.isEmpty(name) ? line : name, line,
                        address.hasLatitude() ? address.getLatitude() : lat,
                        address.hasLongitude() ? address.getLongitude() : lng));
            }
        }
        return list;
    }

    /**
     * All address lines joined, e.g. "山东省青岛市市南区香港中路10号".
     */
    static String addressLine(Address address) {
        // getMaxAddressLineIndex is -1 when the address has no lines, so the loop does not run and
        // the result is "". Lines are joined with no separator, and null lines are skipped.
        StringBuilder line = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (address.getAddressLine(i) != null) {
                line.append(address.getAddressLine(i));
            }
        }
        return line.toString();
    }

    /**
     * The most specific name the address has: its feature (a building or POI), else its street
     * with number, else its district.
     */
    static String placeName(Address address) {
        // The result can be null or empty when none of the three parts is set; callers check with
        // TextUtils.isEmpty.
        if (!TextUtils.isEmpty(address.getFeatureName())) {
            return address.getFeatureName();
        }
        if (!TextUtils.isEmpty(address.getThoroughfare())) {
            // Street and number are joined directly: "香港中路" and "10号" give "香港中路10号"; a missing
            // number leaves the street alone.
            return address.getThoroughfare() + (TextUtils.isEmpty(address.getSubThoroughfare()) ? "" : address.getSubThoroughfare());
        }
        return address.getSubLocality();
    }

    /**
     * The MapView has to receive each lifecycle call of its activity, so every callback below
     * passes it on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and destroyed before the map, and nulled so that no later start
        // can reuse it.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Rows of adapter_location_item: the place's name over its address.
     */
    class PlaceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return places.size();
        }

        @Override
        public LoactionInfo getItem(int position) {
            return places.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply its position; places holds no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; its two texts are looked up and overwritten on every
            // call.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_location_item, parent, false);
            LoactionInfo info = getItem(position);
            ((TextView) view.findViewById(R.id.tv_location_name)).setText(info.getName());
            ((TextView) view.findViewById(R.id.tv_location_address)).setText(info.getAddress());
            return view;
        }
    }
}
