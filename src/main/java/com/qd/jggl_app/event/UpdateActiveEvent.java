/*
 * No fields, so an instance conveys nothing beyond being this type.
 */
package com.qd.jggl_app.event;

public class UpdateActiveEvent {
    public UpdateActiveEvent() {
    }
}
