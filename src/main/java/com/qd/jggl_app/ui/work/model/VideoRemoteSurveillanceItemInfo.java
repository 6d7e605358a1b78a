/*
 * Carries one camera's identifiers and name plus three coded text values (status, type and level),
 * all as Strings. It is Serializable but declares no serialVersionUID, so Java derives one from
 * the class members, and adding or removing a field changes that id.
 */
package com.qd.jggl_app.ui.work.model;

import java.io.Serializable;

/**
 * One camera. status "1" = online; type "DomeCamera" (球机) or another kind (枪机); level red /
 * orange / "0" (normal) is the camera's current warning level.
 */
public class VideoRemoteSurveillanceItemInfo implements Serializable {

    private String id;
    private String indexCode;
    private String cameraName;
    private String type;
    /**
     * Stored as text, so a check for the online value "1" must compare with equals; == compares
     * references and can miss an equal string.
     */
    private String status;
    /**
     * Also text, so "0" here is a String, not the int 0, and it is compared with equals like
     * status.
     */
    private String level;
    private String projectCode;
    private String projectId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndexCode() {
        return indexCode;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
