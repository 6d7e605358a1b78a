package com.qd.jggl_app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saves a picture (e.g. a QR code from a web page) into the phone's gallery and tells the user
 * how it went.
 */
public class SaveImgUtil {

    private SaveImgUtil() {
    }

    /**
     * Writes bitmap as a PNG named by the current time into Pictures (MediaStore on Android 10
     * and later, the public Pictures folder plus a media scan before), then toasts "图片已保存到相册"
     * or "图片保存失败". Returns the saved image's Uri, or null on failure.
     */
    public static Uri save(Activity activity, Bitmap bitmap) {
        if (activity == null) {
            return null;
        }
        if (bitmap == null) {
            ToastUtil.showMessage(activity, "图片保存失败");
            return null;
        }
        String fileName = "IMG_" + System.currentTimeMillis() + ".png";
        Uri uri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                ContentResolver resolver = activity.getContentResolver();
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream out = resolver.openOutputStream(uri)) {
                        if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                            resolver.delete(uri, null, null);
                            uri = null;
                        }
                    }
                }
            }
            if (uri == null) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (dir == null || (!dir.exists() && !dir.mkdirs())) {
                    dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                }
                if (dir == null) {
                    dir = activity.getFilesDir();
                }
                File file = new File(dir, fileName);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        throw new java.io.IOException("compress failed");
                    }
                }
                uri = Uri.fromFile(file);
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
        } catch (Exception e) {
            e.printStackTrace();
            uri = null;
        }
        ToastUtil.showMessage(activity, uri != null ? "图片已保存到相册" : "图片保存失败");
        return uri;
    }
}
