/*
 * Carries one int id in a public field, set by the constructor.
 */
package com.qd.jggl_app.event;

public class TabSelectEvent {

    public int id;

    public TabSelectEvent(int id) {
        this.id = id;
    }
}
