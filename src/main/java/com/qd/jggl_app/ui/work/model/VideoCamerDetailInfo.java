/*
 * Holds the details of a single camera: its two identifiers, name, type, status, level, the
 * project it belongs to, its install address and coordinates, and who created it and when. Every
 * field is a String read and written through a plain getter and setter, with no validation or
 * conversion. Because it is Serializable and all its fields are Strings, Java serialization covers
 * the whole object. No serialVersionUID is declared, so changing the fields changes the derived
 * one.
 */
package com.qd.jggl_app.ui.work.model;

import java.io.Serializable;

/**
 * One camera's detail, as shown on the camera detail screen.
 */
public class VideoCamerDetailInfo implements Serializable {

    private String id;
    /**
     * indexCode is kept next to id as a second identifier; nothing here ties the two together.
     */
    private String indexCode;
    private String cameraName;
    private String type;
    private String status;
    private String level;
    /**
     * The level code and its text are set separately; neither setter touches the other.
     */
    private String levelText;
    private String projectId;
    private String projectCode;
    /**
     * Display text for projectCode, set separately; changing one does not change the other.
     */
    private String projectCode_dictText;
    private String projectName;
    private String installAddress;
    /**
     * lat and lng are strings, so they must be parsed, for example with Double.parseDouble, before
     * any map or distance use. A null value makes that call throw NullPointerException, and a
     * non-numeric one NumberFormatException.
     */
    private String lat;
    private String lng;
    private String createBy;
    private String createTime;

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

    public String getLevelText() {
        return levelText;
    }

    public void setLevelText(String levelText) {
        this.levelText = levelText;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectCode_dictText() {
        return projectCode_dictText;
    }

    public void setProjectCode_dictText(String projectCode_dictText) {
        this.projectCode_dictText = projectCode_dictText;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getInstallAddress() {
        return installAddress;
    }

    public void setInstallAddress(String installAddress) {
        this.installAddress = installAddress;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
