/*
 * Carries one danger record's fields as private strings, ints and a boolean. Each field is read
 * and written through a matching getter and setter, with no checks or conversion. Fields with a
 * _dictText suffix sit beside their plain counterparts (level, projectCode, buildStatus) as
 * separate strings, and nothing here keeps each pair in step.
 */
package com.qd.jggl_app.ui.work.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, adding, removing or retyping a field changes the computed
 * one, so previously serialized instances no longer deserialize.
 */
public class DangerItem implements Serializable {

    /**
     * level_dictText, projectCode_dictText and buildStatus_dictText keep underscores in their
     * names, so a mapper that matches JSON keys to field names reads those keys as written,
     * without annotations.
     */
    private String level_dictText;
    private String actualStartTime;
    private String description;
    /**
     * Mileages are int here but double in RiskDetailInfo, so copying one over needs a cast that
     * drops the fraction, e.g. 1250.7 becomes 1250.
     */
    private int endMileage;
    private String buildStatus;
    /**
     * timeSetting and distanceSetting are plain ints with no unit or range checks; an instance
     * that never had them set reports 0.
     */
    private int timeSetting;
    private String controlMeasures;
    private String updateBy;
    private String projectCode;
    /**
     * Start and end times are kept as unparsed strings, so nothing checks their format or that an
     * end follows its start.
     */
    private String actualStartEndTime;
    private int startMileage;
    private String tel;
    /**
     * id is a plain String and the class has no equals or hashCode override, so two items with the
     * same id are still distinct objects in sets and maps.
     */
    private String id;
    /**
     * isOpenWarn is a String rather than a boolean, so callers must compare its text and handle
     * null.
     */
    private String isOpenWarn;
    private String planStartTime;
    private String level;
    private String updateTime;
    private String monitorManageCompany;
    /**
     * isPushed defaults to false; its getter is named isIsPushed, which together with setIsPushed
     * forms a bean property named isPushed.
     */
    private boolean isPushed;
    private String createBy;
    private String projectCode_dictText;
    private String riskResponsible;
    private String createTime;
    private String buildCompany;
    private String name;
    private int distanceSetting;
    private String buildStatus_dictText;
    private String planStartEndTime;

    /**
     * Getters return the stored value or reference as is, and setters accept null for every String
     * field.
     */
    public String getLevel_dictText() {
        return level_dictText;
    }

    public void setLevel_dictText(String level_dictText) {
        this.level_dictText = level_dictText;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(String actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getEndMileage() {
        return endMileage;
    }

    public void setEndMileage(int endMileage) {
        this.endMileage = endMileage;
    }

    public String getBuildStatus() {
        return buildStatus;
    }

    public void setBuildStatus(String buildStatus) {
        this.buildStatus = buildStatus;
    }

    public int getTimeSetting() {
        return timeSetting;
    }

    public void setTimeSetting(int timeSetting) {
        this.timeSetting = timeSetting;
    }

    public String getControlMeasures() {
        return controlMeasures;
    }

    public void setControlMeasures(String controlMeasures) {
        this.controlMeasures = controlMeasures;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getActualStartEndTime() {
        return actualStartEndTime;
    }

    public void setActualStartEndTime(String actualStartEndTime) {
        this.actualStartEndTime = actualStartEndTime;
    }

    public int getStartMileage() {
        return startMileage;
    }

    public void setStartMileage(int startMileage) {
        this.startMileage = startMileage;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsOpenWarn() {
        return isOpenWarn;
    }

    public void setIsOpenWarn(String isOpenWarn) {
        this.isOpenWarn = isOpenWarn;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getMonitorManageCompany() {
        return monitorManageCompany;
    }

    public void setMonitorManageCompany(String monitorManageCompany) {
        this.monitorManageCompany = monitorManageCompany;
    }

    public boolean isIsPushed() {
        return isPushed;
    }

    public void setIsPushed(boolean isPushed) {
        this.isPushed = isPushed;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getProjectCode_dictText() {
        return projectCode_dictText;
    }

    public void setProjectCode_dictText(String projectCode_dictText) {
        this.projectCode_dictText = projectCode_dictText;
    }

    public String getRiskResponsible() {
        return riskResponsible;
    }

    public void setRiskResponsible(String riskResponsible) {
        this.riskResponsible = riskResponsible;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBuildCompany() {
        return buildCompany;
    }

    public void setBuildCompany(String buildCompany) {
        this.buildCompany = buildCompany;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDistanceSetting() {
        return distanceSetting;
    }

    public void setDistanceSetting(int distanceSetting) {
        this.distanceSetting = distanceSetting;
    }

    public String getBuildStatus_dictText() {
        return buildStatus_dictText;
    }

    public void setBuildStatus_dictText(String buildStatus_dictText) {
        this.buildStatus_dictText = buildStatus_dictText;
    }

    public String getPlanStartEndTime() {
        return planStartEndTime;
    }

    public void setPlanStartEndTime(String planStartEndTime) {
        this.planStartEndTime = planStartEndTime;
    }
}
