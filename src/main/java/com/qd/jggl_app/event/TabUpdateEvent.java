/*
 * Marker class with no fields, where only its type carries meaning.
 */
package com.qd.jggl_app.event;

public class TabUpdateEvent {

    public TabUpdateEvent() {
    }
}
