/*
 * Models one toxic-gas warning as a flat set of String fields: device and gas identifiers, the
 * reading and its unit, warning level and status, time strings, and workflow identifiers. Nothing
 * is parsed or computed. Each getter returns what its setter stored, or null when never set. It
 * declares no serialVersionUID, so Java derives one from its members.
 */
package com.qd.jggl_app.ui.work.model.gas;

import java.io.Serializable;

/**
 * One toxic-gas warning. warnLevelText is 红色预警 / 橙色预警 / 黄色预警, warnStatus the current step
 * (待消除 / 待复核 / 待审批 / 已关闭); recordTime and untilTime are "yyyy-MM-dd HH:mm:ss".
 * Serializable as it travels in fragment arguments.
 */
public class GasDetailBean implements Serializable {

    private String id;
    private String projectId;
    private String projectCode;
    private String deviceCode;
    private String deviceName;
    /**
     * gasType and gasTypeName are stored separately, and the class does not derive one from the
     * other.
     */
    private String gasType;
    private String gasTypeName;
    /**
     * The reading is text, not a number, so a numeric comparison has to parse it, and a null or
     * non-numeric value fails at that parse. The unit is kept in its own field, so showing a value
     * needs both fields.
     */
    private String reading;    // 读数
    private String unit;
    /**
     * warnLevel is the raw level value and warnLevelText its display form. Both are set
     * independently and are not checked for agreement.
     */
    private String warnLevel;
    private String warnLevelText;
    /**
     * A String, so matching one of the step texts needs equals, not ==.
     */
    private String warnStatus;
    private String dealPlan;    // 建议处置方案
    /**
     * With this fixed-width, zero-padded pattern, plain String comparison of two times orders them
     * chronologically, as long as both follow the pattern exactly. Computing a time span still
     * needs parsing.
     */
    private String recordTime;
    private String untilTime;
    private String assignee;
    /**
     * processInstanceId and currentTaskId are held as plain strings; nothing here ties them to
     * warnStatus.
     */
    private String processInstanceId;
    private String currentTaskId;
    private String createBy;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getGasType() {
        return gasType;
    }

    public void setGasType(String gasType) {
        this.gasType = gasType;
    }

    public String getGasTypeName() {
        return gasTypeName;
    }

    public void setGasTypeName(String gasTypeName) {
        this.gasTypeName = gasTypeName;
    }

    public String getReading() {
        return reading;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getWarnLevel() {
        return warnLevel;
    }

    public void setWarnLevel(String warnLevel) {
        this.warnLevel = warnLevel;
    }

    public String getWarnLevelText() {
        return warnLevelText;
    }

    public void setWarnLevelText(String warnLevelText) {
        this.warnLevelText = warnLevelText;
    }

    public String getWarnStatus() {
        return warnStatus;
    }

    public void setWarnStatus(String warnStatus) {
        this.warnStatus = warnStatus;
    }

    public String getDealPlan() {
        return dealPlan;
    }

    public void setDealPlan(String dealPlan) {
        this.dealPlan = dealPlan;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getUntilTime() {
        return untilTime;
    }

    public void setUntilTime(String untilTime) {
        this.untilTime = untilTime;
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getCurrentTaskId() {
        return currentTaskId;
    }

    public void setCurrentTaskId(String currentTaskId) {
        this.currentTaskId = currentTaskId;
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
