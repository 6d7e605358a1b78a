package com.qd.jggl_app.model;

/**
 * Device totals of the current user; only the total count is shown.
 */
public class DeviceRtBean {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
