package com.qd.jggl_app.model;

/**
 * The newest published version of the app (VERSION reply, first record).
 */
public class UpdateBean {
    /**
     * Compared with the installed versionCode by UpdateApp.needUpdate.
     */
    private long versionCode;
    private String versionName;
    private String downUrl;
    private String content;
    /**
     * 1 = forced update (the dialog cannot be closed), anything else = optional.
     */
    private int status;

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
