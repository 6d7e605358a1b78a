/*
 * Holds one video-monitoring warning record as plain mutable state. Every field is private and
 * reached only through a matching getter and setter. Each accessor stores or returns the value
 * unchanged, with no validation, conversion or copying. No accessor depends on another, so fields
 * can be filled in any order. Every field is a String or an Object, so any field never assigned
 * reads as null. No constructor is declared, so Java supplies a public no-argument one.
 */
package com.qd.jggl_app.ui.work.model;

//视频监控告警返回信息
public class VideoWarningItemInfo {

    private String projectCode;   //项目Code

    private String levelText;
    private String id;        //唯一ID
    private String cameraName;        //相机名称
    /**
     * Typed Object rather than a number, as is lng below, so it holds whatever value was assigned.
     * Code that reads it must check the runtime type before any cast or arithmetic.
     */
    private Object lat;             //纬度
    /**
     * Kept as Object, unlike the String id above. A lookup by this value must compare with equals
     * on a matching type, because a String and a number with the same digits are not equal.
     */
    private Object cameraInfoId;
    private Object videoWarningTypeDetailId;
    private Object processInstanceId;
    /**
     * Paired by name with videoWarningTypeDetailId, but the two are stored independently and
     * nothing here keeps them consistent.
     */
    private Object videoWarningTypeDetailId_dictText;
    private Object lng;             //经度
    /**
     * Stored apart from levelText, and setting one never updates the other.
     */
    private String level;
    private String liveSituation;  //在线状态
    /**
     * Times in this record are plain strings, and no format is checked or parsed. Ordering or
     * subtracting them needs parsing by the caller.
     */
    private String updateTime;
    private String avatar;
    private Object detailCode;
    private Object typeCode;
    private String createBy;
    private Object cameraInfoId_dictText;
    private String createTime;
    private Object departNames;
    /**
     * Null until assigned, so callers cannot tell an absent value from one explicitly set to null.
     */
    private String solveTime;
    private String assignee;
    /**
     * Stored as free text, and the setter enforces no set of allowed values.
     */
    private String processStatus;

    private String projectName;   //项目名称
    private String projectId;

    /**
     * Accepts any string, including an empty one, without checks.
     */
    private String warningShoot;

    private Object currentTaskId;
    private Object typeName;
    private String description;
    private Object updateBy;

    public String getProcessStatus() {
        return processStatus;
    }

    /**
     * Overwrites the previous value with no validation, and passing null clears it.
     */
    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getWarningShoot() {
        return warningShoot;
    }

    public void setWarningShoot(String warningShoot) {
        this.warningShoot = warningShoot;
    }

    /**
     * Returns the stored reference itself, not a copy, so any mutable object stored here is shared
     * with the caller.
     */
    public Object getCurrentTaskId() {
        return currentTaskId;
    }

    public void setCurrentTaskId(Object currentTaskId) {
        this.currentTaskId = currentTaskId;
    }

    public Object getTypeName() {
        return typeName;
    }

    public void setTypeName(Object typeName) {
        this.typeName = typeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getLevelText() {
        return levelText;
    }

    public void setLevelText(String levelText) {
        this.levelText = levelText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public Object getLat() {
        return lat;
    }

    public void setLat(Object lat) {
        this.lat = lat;
    }

    public Object getCameraInfoId() {
        return cameraInfoId;
    }

    public void setCameraInfoId(Object cameraInfoId) {
        this.cameraInfoId = cameraInfoId;
    }

    public Object getVideoWarningTypeDetailId() {
        return videoWarningTypeDetailId;
    }

    public void setVideoWarningTypeDetailId(Object videoWarningTypeDetailId) {
        this.videoWarningTypeDetailId = videoWarningTypeDetailId;
    }

    public Object getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(Object processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public Object getVideoWarningTypeDetailId_dictText() {
        return videoWarningTypeDetailId_dictText;
    }

    public void setVideoWarningTypeDetailId_dictText(Object videoWarningTypeDetailId_dictText) {
        this.videoWarningTypeDetailId_dictText = videoWarningTypeDetailId_dictText;
    }

    public Object getLng() {
        return lng;
    }

    public void setLng(Object lng) {
        this.lng = lng;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLiveSituation() {
        return liveSituation;
    }

    public void setLiveSituation(String liveSituation) {
        this.liveSituation = liveSituation;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Object getDetailCode() {
        return detailCode;
    }

    public void setDetailCode(Object detailCode) {
        this.detailCode = detailCode;
    }

    public Object getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(Object typeCode) {
        this.typeCode = typeCode;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public Object getCameraInfoId_dictText() {
        return cameraInfoId_dictText;
    }

    public void setCameraInfoId_dictText(Object cameraInfoId_dictText) {
        this.cameraInfoId_dictText = cameraInfoId_dictText;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Declared Object, so whatever type was stored comes back unchanged, and the caller decides
     * how to read it.
     */
    public Object getDepartNames() {
        return departNames;
    }

    public void setDepartNames(Object departNames) {
        this.departNames = departNames;
    }

    public String getSolveTime() {
        return solveTime;
    }

    public void setSolveTime(String solveTime) {
        this.solveTime = solveTime;
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * projectId, projectCode and projectName are separate fields with nothing linking them, so
     * updating one leaves the others as they were.
     */
    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
