package com.qd.jggl_app.ui.work.video;

/**
 * State of the live player of a camera row: IDLE before anything was started, LOADING while the
 * stream opens, SUCCESS while it plays, FAILED when it could not open, EXCEPTION when it broke off
 * while playing, and STOPPING when playback was stopped because its surface went away (it restarts
 * when the surface comes back).
 */
public enum PlayerStatus {
    IDLE,
    LOADING,
    SUCCESS,
    FAILED,
    EXCEPTION,
    STOPPING
}
