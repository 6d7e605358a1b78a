/*
 * Carries no data; an instance signals only by its type.
 */
package com.qd.jggl_app.event;

public class AppNoticeJumpEvent {

    public AppNoticeJumpEvent() {

    }
}
