/*
 * Fieldless signal class, built with its explicit no-argument constructor.
 */
package com.qd.jggl_app.event;

public class RefreshVideoWaringEvent {

    public RefreshVideoWaringEvent() {

    }
}
