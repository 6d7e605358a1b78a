package com.qd.jggl_app.event;

/**
 * Asks the main screen to show (1) or hide (any other value) its bottom navigation bar.
 */
public class TabShowEvent {
    private int show;

    public TabShowEvent(int show) {
        this.show = show;
    }

    public int getShow() {
        return show;
    }
}
