/*
 * Fieldless class whose instances carry no information beyond their type.
 */
package com.qd.jggl_app.event;

public class StickyEvent {

    public StickyEvent() {
    }

}
