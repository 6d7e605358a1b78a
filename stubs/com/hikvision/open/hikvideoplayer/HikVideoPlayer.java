/*
 * Stand-in for the Hikvision open video player (com.hikvision.open.hikvideoplayer). Why: a vendor
 * SDK not served on Maven Central (native decoder). What it does: the player API the app calls;
 * made by HikVideoPlayerFactory.provideHikVideoPlayer().
 */
package com.hikvision.open.hikvideoplayer;

import android.graphics.SurfaceTexture;

public interface HikVideoPlayer {

    /** Error codes kept for getLastError(). */
    int ERROR_NONE = 0;
    int ERROR_INVALID_URL = 0x0010_0001;
    int ERROR_NO_SURFACE = 0x0010_0002;
    int ERROR_NOT_PLAYING = 0x0010_0003;
    int ERROR_INVALID_REGION = 0x0010_0004;
    int ERROR_CAPTURE_FAILED = 0x0010_0005;

    void setHardDecodePlay(boolean hardDecode);

    void setSmartDetect(boolean smartDetect);

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    /**
     * Starts live play of the stream; answers true (and the callback SUCCESS) when it plays, or
     * false with the reason in getLastError().
     */
    boolean startRealPlay(String url, HikVideoPlayerCallback callback);

    boolean stopPlay();

    int getLastError();

    boolean openDigitalZoom(CustomRect original, CustomRect current);

    boolean closeDigitalZoom();

    /** Saves the current frame as a JPEG file at the path. */
    boolean capturePicture(String path);
}
