package com.qd.jggl_app.event;

import com.qd.jggl_app.ui.work.model.FilterItemInfo;

/**
 * Posted when a project was picked in the project tree. type is the value the opener passed to the
 * tree, so only the screen that opened it reacts (type 1 goes to production dynamics,
 * type 2 to the over-limit list).
 */
public class RefreshMixFilterTreeEvent {

    private FilterItemInfo filterItemInfo;
    private int type;

    public RefreshMixFilterTreeEvent(FilterItemInfo filterItemInfo, int type) {
        this.filterItemInfo = filterItemInfo;
        this.type = type;
    }

    public FilterItemInfo getFilterItemInfo() {
        return filterItemInfo;
    }

    public int getType() {
        return type;
    }
}
