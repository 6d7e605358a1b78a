/*
 * Stand-in for the Hikvision open video player (com.hikvision.open.hikvideoplayer). Why: a vendor
 * SDK not served on Maven Central (native decoder that cannot run here).
 * What it does: a renderer that decodes and draws nothing but keeps the player's state from its
 * input. startRealPlay needs a surface texture and a stream URL with a host and one of the
 * schemes rtsp, rtsps, rtmp, http, https: then it plays (returns true and tells the callback
 * SUCCESS); otherwise it returns false with the error kept for getLastError() (the caller reports
 * FAILED, as the app does). stopPlay stops; digital zoom needs a playing stream and non-empty
 * regions; capturePicture writes a black frame (nothing is drawn) as a JPEG.
 */
package com.hikvision.open.hikvideoplayer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

class StandInHikVideoPlayer implements HikVideoPlayer {

    private static final String TAG = "HikVideoPlayer";
    private static final List<String> SCHEMES = Arrays.asList("rtsp", "rtsps", "rtmp", "http", "https");
    private static final int CAPTURE_WIDTH = 640;
    private static final int CAPTURE_HEIGHT = 360;

    private boolean hardDecode;
    private boolean smartDetect;
    private SurfaceTexture surfaceTexture;
    private volatile boolean playing;
    private volatile int lastError = ERROR_NONE;
    private CustomRect zoomOriginal;
    private CustomRect zoomCurrent;

    @Override
    public void setHardDecodePlay(boolean hardDecode) {
        this.hardDecode = hardDecode;
    }

    @Override
    public void setSmartDetect(boolean smartDetect) {
        this.smartDetect = smartDetect;
    }

    @Override
    public synchronized void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public boolean startRealPlay(String url, HikVideoPlayerCallback callback) {
        synchronized (this) {
            if (!isStreamUrl(url)) {
                lastError = ERROR_INVALID_URL;
                return false;
            }
            if (surfaceTexture == null) {
                lastError = ERROR_NO_SURFACE;
                return false;
            }
            playing = true;
            lastError = ERROR_NONE;
            Log.i(TAG, "play " + url + " (hardDecode=" + hardDecode + ", smartDetect=" + smartDetect + ")");
        }
        if (callback != null) {
            callback.onPlayerStatus(HikVideoPlayerCallback.Status.SUCCESS, ERROR_NONE);
        }
        return true;
    }

    @Override
    public synchronized boolean stopPlay() {
        boolean wasPlaying = playing;
        playing = false;
        zoomOriginal = null;
        zoomCurrent = null;
        return wasPlaying;
    }

    @Override
    public int getLastError() {
        return lastError;
    }

    @Override
    public synchronized boolean openDigitalZoom(CustomRect original, CustomRect current) {
        if (!playing) {
            lastError = ERROR_NOT_PLAYING;
            return false;
        }
        if (original == null || current == null || original.getWidth() <= 0 || original.getHeight() <= 0
                || current.getWidth() <= 0 || current.getHeight() <= 0) {
            lastError = ERROR_INVALID_REGION;
            return false;
        }
        zoomOriginal = original;
        zoomCurrent = current;
        return true;
    }

    @Override
    public synchronized boolean closeDigitalZoom() {
        boolean wasZoomed = zoomCurrent != null;
        zoomOriginal = null;
        zoomCurrent = null;
        return wasZoomed;
    }

    @Override
    public boolean capturePicture(String path) {
        if (!playing) {
            lastError = ERROR_NOT_PLAYING;
            return false;
        }
        if (TextUtils.isEmpty(path)) {
            lastError = ERROR_CAPTURE_FAILED;
            return false;
        }
        Bitmap frame = Bitmap.createBitmap(CAPTURE_WIDTH, CAPTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            lastError = ERROR_CAPTURE_FAILED;
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (!frame.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                lastError = ERROR_CAPTURE_FAILED;
                return false;
            }
            return true;
        } catch (IOException e) {
            lastError = ERROR_CAPTURE_FAILED;
            return false;
        } finally {
            frame.recycle();
        }
    }

    private static boolean isStreamUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        return scheme != null && SCHEMES.contains(scheme.toLowerCase()) && !TextUtils.isEmpty(uri.getHost());
    }
}
