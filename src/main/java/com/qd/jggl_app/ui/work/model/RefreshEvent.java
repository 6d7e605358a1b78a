package com.qd.jggl_app.ui.work.model;

/**
 * Has no fields; receivers react to the event type alone, not to any payload.
 */
public class RefreshEvent {
    //Fragment 刷新数据的事件类
}
