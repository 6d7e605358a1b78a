/*
 * Tracks one document upload in five fields, two of them ints. A new instance reads status 0 and
 * progress 0 until set, which matches the uploading state at 0 percent.
 */
package com.qd.jggl_app.ui.work.model.gas;

import java.io.Serializable;

/**
 * A document being uploaded: its name, local path, upload progress (0-100), status
 * (0 uploading, 1 done, 2 failed) and, once done, the URL the server gave.
 */
public class UpLoadDocnmentInfo implements Serializable {

    private String documentName;
    private String filePath;
    private String url;
    /**
     * The setter stores any int without clamping, so the caller must keep the value within 0 to
     * 100.
     */
    private int currentProgress;
    /**
     * Compared as an int, so checks are plain ==; for example, status == 2 means the upload
     * failed.
     */
    private int status;

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
