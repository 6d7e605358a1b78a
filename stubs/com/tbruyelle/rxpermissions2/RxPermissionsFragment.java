/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): the headless Fragment that asks Android
 * for runtime permissions. Why: the library is not served on Maven Central. What it does: each
 * request gets its own request code; onRequestPermissionsResult answers the waiting callback with
 * true only when every asked permission came back PERMISSION_GRANTED.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class RxPermissionsFragment extends Fragment {

    interface ResultCallback {
        void onResult(boolean allGranted);
    }

    /** Request codes must fit in the lower 16 bits for fragment permission requests. */
    private static final int FIRST_REQUEST_CODE = 42;

    private final SparseArray<ResultCallback> pending = new SparseArray<>();
    private int nextRequestCode = FIRST_REQUEST_CODE;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void request(String[] permissions, ResultCallback callback) {
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode >= 0xff ? FIRST_REQUEST_CODE : nextRequestCode + 1;
        pending.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultCallback callback = pending.get(requestCode);
        if (callback == null) {
            return;
        }
        pending.remove(requestCode);
        // An empty result means the request was interrupted: nothing was granted.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        callback.onResult(allGranted);
    }
}
