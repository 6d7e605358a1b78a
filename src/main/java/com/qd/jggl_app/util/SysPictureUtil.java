package com.qd.jggl_app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

/**
 * Lets a web page's file input pick pictures through the system picker (ACTION_GET_CONTENT,
 * image/*, several allowed) and hands the chosen Uris back as they are, uncropped.
 * The screen must forward its onActivityResult to {@link #onActivityResult}.
 * A cancelled pick answers loadSuccess(null), which is what WebView's file chooser callback
 * expects so that the page can open the chooser again.
 */
public class SysPictureUtil {

    public static final int REQUEST_CODE_SYS_PICTURE = 0x5201;

    private static PictureLoadCallBack pendingCallBack;

    private SysPictureUtil() {
    }

    public static void choosePicture(Activity activity, PictureLoadCallBack callBack) {
        // An earlier pick that never got an answer is closed first.
        if (pendingCallBack != null) {
            pendingCallBack.loadSuccess(null);
        }
        pendingCallBack = callBack;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE_SYS_PICTURE);
        } catch (ActivityNotFoundException e) {
            deliver(null);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SYS_PICTURE || pendingCallBack == null) {
            return;
        }
        Uri[] uris = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null && clip.getItemCount() > 0) {
                uris = new Uri[clip.getItemCount()];
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris[i] = clip.getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                uris = new Uri[]{data.getData()};
            }
        }
        deliver(uris);
    }

    private static void deliver(Uri[] uris) {
        PictureLoadCallBack callBack = pendingCallBack;
        pendingCallBack = null;
        if (callBack != null) {
            callBack.loadSuccess(uris);
        }
    }

    public interface PictureLoadCallBack {
        void loadSuccess(Uri[] uris);
    }
}
