/*
 * Wraps a list of DangerItem under records; records stays null until set, so read it null-safely.
 */
package com.qd.jggl_app.ui.work.model;

import java.io.Serializable;
import java.util.List;

public class DangerInfo implements Serializable {

    List<DangerItem> records;

    public List<DangerItem> getRecords() {
        return records;
    }

    public void setRecords(List<DangerItem> records) {
        this.records = records;
    }
}
