/*
 * Holds one mixing device's identifiers, project fields and status as Strings, plus a select flag.
 * It is Serializable with no serialVersionUID, so Java derives one from its members, and changing
 * the fields changes that id.
 */
package com.qd.jggl_app.ui.work.model.mixstation;

import java.io.Serializable;

/**
 * One mixing device. statusText is 生产中 while it produces. select is kept on the client only
 * (which device the list shows).
 */
public class MixStationEquipmentInfo implements Serializable {

    private String id;
    private String code;
    private String name;
    private String projectId;
    private String projectId_dictText;
    private String status;
    /**
     * statusText is text, so a check for the producing value must use equals.
     */
    private String statusText;
    /**
     * Defaults to false. It is not transient, so it is written with the other fields whenever the
     * object is serialized. The class does nothing to keep only one device selected.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId_dictText() {
        return projectId_dictText;
    }

    public void setProjectId_dictText(String projectId_dictText) {
        this.projectId_dictText = projectId_dictText;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
