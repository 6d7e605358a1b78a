/*
 * Stand-in for the Hikvision open video player (com.hikvision.open.hikvideoplayer). Why: a vendor
 * SDK not served on Maven Central (native decoder). What it does: told the play status (on the
 * player's calling thread): SUCCESS when playing, FAILED when a start failed, EXCEPTION when a
 * playing stream broke, FINISH when a playback reached its end; errorCode as in getLastError().
 */
package com.hikvision.open.hikvideoplayer;

public interface HikVideoPlayerCallback {

    enum Status {
        SUCCESS, FAILED, EXCEPTION, FINISH
    }

    void onPlayerStatus(Status status, int errorCode);
}
