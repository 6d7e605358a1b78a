package com.qd.jggl_app.ui.work.model;

/**
 * A dictionary entry (system view or level): title is shown, value is sent to the server.
 */
public class ProcessSysView {

    private String title;
    private String value;
    private String text;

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
}
