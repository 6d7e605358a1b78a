/*
 * Stand-in for the Hikvision open video player (com.hikvision.open.hikvideoplayer). Why: a vendor
 * SDK not served on Maven Central (native decoder). What it does: makes a new player.
 */
package com.hikvision.open.hikvideoplayer;

public final class HikVideoPlayerFactory {

    private HikVideoPlayerFactory() {
    }

    public static HikVideoPlayer provideHikVideoPlayer() {
        return new StandInHikVideoPlayer();
    }
}
