/*
 * Empty marker type with only a no-argument constructor and no fields.
 */
package com.qd.jggl_app.event;

public class RefresVideoDoEvent {

    public RefresVideoDoEvent() {

    }
}
