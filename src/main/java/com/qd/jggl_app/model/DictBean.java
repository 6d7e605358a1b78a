package com.qd.jggl_app.model;

/**
 * One item of a server dictionary (e.g. c_user_type): itemValue is the code, itemText the label.
 * isSelect and isAudit are local marks set by the role screens.
 */
public class DictBean {
    private String itemValue;
    private String itemText;
    private String description;

    /**
     * The user already holds this role (or it is otherwise marked as chosen).
     */
    public transient boolean isSelect = false;
    /**
     * An application for this role is under audit.
     */
    public transient boolean isAudit = false;

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
