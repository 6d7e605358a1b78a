/*
 * Holds one LoactionInfo privately: the constructor sets it, the setter may replace it, and the
 * getter reads it.
 */
package com.qd.jggl_app.event;

import com.qd.jggl_app.ui.work.model.LoactionInfo;

public class SelectLocationEvent {

    private LoactionInfo loactionInfo;

    public SelectLocationEvent(LoactionInfo loactionInfo) {
        this.loactionInfo = loactionInfo;
    }

    public LoactionInfo getLoactionInfo() {
        return loactionInfo;
    }

    /**
     * Overwrites the stored reference, so later getter calls return this value, null included.
     */
    public void setLoactionInfo(LoactionInfo loactionInfo) {
        this.loactionInfo = loactionInfo;
    }
}
