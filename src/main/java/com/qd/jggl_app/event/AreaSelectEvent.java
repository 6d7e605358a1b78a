/*
 * Wraps one AreaBean in a public field, stored as passed to the constructor.
 */
package com.qd.jggl_app.event;

import com.qd.jggl_app.ui.user.model.AreaBean;

public class AreaSelectEvent {
    public AreaBean areaBean;

    public AreaSelectEvent(AreaBean areaBean) {
        this.areaBean = areaBean;
    }

}
