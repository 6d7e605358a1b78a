package com.qd.jggl_app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Takes a photo with the camera app or picks one from the album (Android intents), then crops it
 * to the output size (centre crop, scaled to outputX x outputY; set with setOutputX/setOutputY,
 * 0 keeps the picture's own size) and hands the result to a PictureLoadCallBack as a Bitmap and a
 * JPEG file in the app's cache.
 * <p>
 * The screen must forward its onActivityResult to {@link #onActivityResult}. One pick runs at a
 * time: a new choosePicture replaces the pending callback.
 * <p>
 * The camera writes to a file shared through androidx FileProvider with the authority
 * "&lt;package&gt;.fileprovider" (manifest provider with res/xml/file_provider_paths.xml).
 */
public class PictureUtil {

    public static final int REQUEST_CODE_CAMERA = 0x5101;
    public static final int REQUEST_CODE_ALBUM = 0x5102;

    private static int outputX = 0;
    private static int outputY = 0;

    private static WeakReference<Activity> activityRef;
    private static PictureLoadCallBack pendingCallBack;
    private static File cameraFile;

    private PictureUtil() {
    }

    public static void setOutputX(int x) {
        outputX = x;
    }

    public static void setOutputY(int y) {
        outputY = y;
    }

    public static String fileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * Starts the camera (REQUEST_CODE_CAMERA) or the album (REQUEST_CODE_ALBUM). When no app can
     * do it, or the code is neither, callBack.bitmapLoadFailure is called at once.
     */
    public static void choosePicture(Activity activity, int requestCode, PictureLoadCallBack callBack) {
        activityRef = new WeakReference<>(activity);
        pendingCallBack = callBack;
        try {
            if (requestCode == REQUEST_CODE_CAMERA) {
                File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (dir == null) {
                    dir = new File(activity.getCacheDir(), "Pictures");
                }
                if (!dir.exists() && !dir.mkdirs()) {
                    fail("无法创建图片文件");
                    return;
                }
                cameraFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
                Uri output = FileProvider.getUriForFile(activity, fileProviderAuthority(activity), cameraFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
            } else if (requestCode == REQUEST_CODE_ALBUM) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
            } else {
                fail("不支持的图片来源");
            }
        } catch (ActivityNotFoundException e) {
            fail(requestCode == REQUEST_CODE_CAMERA ? "没有可用的相机" : "没有可用的相册");
        } catch (IllegalArgumentException e) {
            // FileProvider not declared for the camera folder.
            fail("无法创建图片文件");
        }
    }

    /**
     * Handles the camera/album answer for the pending pick; other request codes are ignored.
     * A cancelled pick reports bitmapLoadFailure("已取消").
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_CAMERA && requestCode != REQUEST_CODE_ALBUM) {
            return;
        }
        if (pendingCallBack == null) {
            return;
        }
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null) {
            pendingCallBack = null;
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            fail("已取消");
            return;
        }
        Bitmap source;
        if (requestCode == REQUEST_CODE_CAMERA) {
            source = cameraFile == null ? null : decode(activity, Uri.fromFile(cameraFile));
        } else {
            Uri uri = data == null ? null : data.getData();
            source = uri == null ? null : decode(activity, uri);
        }
        if (source == null) {
            fail("图片读取失败");
            return;
        }
        Bitmap result = crop(source, outputX, outputY);
        File out = new File(activity.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            if (!result.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                throw new IOException("compress failed");
            }
        } catch (IOException e) {
            fail("图片保存失败");
            return;
        }
        PictureLoadCallBack callBack = pendingCallBack;
        pendingCallBack = null;
        callBack.bitmapLoadSuccess(result, out);
    }

    private static void fail(String message) {
        PictureLoadCallBack callBack = pendingCallBack;
        pendingCallBack = null;
        if (callBack != null) {
            callBack.bitmapLoadFailure(message);
        }
    }

    /**
     * Decodes the image at uri, sampled down so that it is not much larger than the output size
     * (a large camera photo would not fit in memory otherwise).
     */
    private static Bitmap decode(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                if (in == null) {
                    return null;
                }
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, outputX, outputY);
            try (InputStream in = resolver.openInputStream(uri)) {
                if (in == null) {
                    return null;
                }
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int maxSide = Math.max(Math.max(reqWidth, reqHeight), 1080);
        int sample = 1;
        while (width / (sample * 2) >= maxSide && height / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * Centre crop of source to the aspect ratio width:height, scaled to exactly width x height.
     * A size of 0 or less keeps the source as it is.
     */
    static Bitmap crop(Bitmap source, int width, int height) {
        if (width <= 0 || height <= 0) {
            return source;
        }
        int sw = source.getWidth();
        int sh = source.getHeight();
        Rect src;
        if ((long) sw * height > (long) sh * width) {
            int cw = (int) ((long) sh * width / height);
            int left = (sw - cw) / 2;
            src = new Rect(left, 0, left + cw, sh);
        } else {
            int ch = (int) ((long) sw * height / width);
            int top = (sh - ch) / 2;
            src = new Rect(0, top, sw, top + ch);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(source, src, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    public interface PictureLoadCallBack {
        void bitmapLoadSuccess(Bitmap bitmap, File file);

        void bitmapLoadFailure(String message);
    }
}
