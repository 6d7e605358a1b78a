/*
 * Carries a single DictBean reference in a public field, set by the constructor.
 */
package com.qd.jggl_app.event;

import com.qd.jggl_app.model.DictBean;

public class UserTypeSelectEvent {

    public DictBean bean;

    public UserTypeSelectEvent(DictBean bean) {
        this.bean = bean;
    }

}
