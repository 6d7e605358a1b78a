/*
 * Holds a list of AreaBean in a public field named areaBean, stored by reference from the
 * constructor.
 */
package com.qd.jggl_app.event;

import com.qd.jggl_app.ui.user.model.AreaBean;

import java.util.List;

public class ZFAreaSelectEvent {
    public List<AreaBean> areaBean;

    public ZFAreaSelectEvent(List<AreaBean> areaBean) {
        this.areaBean = areaBean;
    }

}
