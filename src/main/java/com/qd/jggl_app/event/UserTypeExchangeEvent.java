/*
 * Wraps one DictBean in a public field, stored unchanged by the constructor.
 */
package com.qd.jggl_app.event;

import com.qd.jggl_app.model.DictBean;

public class UserTypeExchangeEvent {

    public DictBean bean;

    public UserTypeExchangeEvent(DictBean bean) {
        this.bean = bean;
    }

}
