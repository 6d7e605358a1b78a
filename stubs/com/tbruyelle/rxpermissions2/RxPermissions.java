/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, RxJava 2 flavour).
 * Why: the library is not served on Maven Central (JitPack only), so it cannot be a dependency here.
 * What it does: request(String...) answers an RxJava 2 Observable<Boolean> that emits true when every
 * permission is granted. Already granted permissions (ContextCompat.checkSelfPermission) answer at
 * once; the others are asked through Android's runtime permission API from a headless Fragment
 * (RxPermissionsFragment) added to the activity, which answers from onRequestPermissionsResult.
 * The request starts when the Observable is subscribed, on the main thread.
 */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {

    static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * Emits one value: true when all the given permissions are granted, false otherwise.
     */
    public Observable<Boolean> request(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request requires at least one input permission");
        }
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            RxPermissionsFragment headless = getHeadlessFragment();
            headless.request(missing.toArray(new String[0]), granted -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(granted);
                    emitter.onComplete();
                }
            });
        });
    }

    /**
     * Answers whether the permission is granted now (always true below Android 6, where install
     * time grants apply).
     */
    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        return !isGranted(permission);
    }

    private Context getContext() {
        return activity != null ? activity : fragment.requireContext();
    }

    private FragmentManager getFragmentManager() {
        return activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
    }

    private RxPermissionsFragment getHeadlessFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment existing = fragmentManager.findFragmentByTag(TAG);
        if (existing instanceof RxPermissionsFragment) {
            return (RxPermissionsFragment) existing;
        }
        RxPermissionsFragment headless = new RxPermissionsFragment();
        fragmentManager.beginTransaction().add(headless, TAG).commitNowAllowingStateLoss();
        return headless;
    }
}
