package com.qd.jggl_app.ui.work.model.risk;

import java.io.Serializable;

/**
 * One document type of the dictionary (方案类型): title is shown, value is sent. canSelect is
 * true unless the screen marks a type as not to be picked; the field's initial value is kept when
 * the JSON has no canSelect.
 */
public class RiskDocumentInfo implements Serializable {

    private String title;
    private String value;
    private String text;
    private boolean canSelect = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }
}
