/*
 * Fieldless marker class whose only meaning is its type.
 */
package com.qd.jggl_app.event;

public class RefreshUserInfoEvent {

    public RefreshUserInfoEvent() {
    }

}
