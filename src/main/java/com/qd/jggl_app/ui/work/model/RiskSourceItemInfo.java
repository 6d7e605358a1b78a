/*
 * Describes one risk source in a list. It pairs the same descriptive fields as DangerItem with
 * counts of hidden troubles and risk reports and a status string. Values are only stored and
 * returned: getters and setters do no checks, and none of the counts is derived from another here.
 * Seven fields are typed Object, so their runtime type depends on whatever filled them.
 */
package com.qd.jggl_app.ui.work.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any field change alters the computed one and older
 * serialized copies stop deserializing.
 */
public class RiskSourceItemInfo implements Serializable {

    /**
     * hexiaoCount, noBuildCount and buildingCount are held as Object, so arithmetic needs a type
     * check and cast first, and an unset value is null rather than 0.
     */
    private Object hexiaoCount;
    /**
     * hiddenTroubleTotal and noSolveHiddenTroubleTotal are independent ints; nothing keeps the
     * unsolved figure at or below the total, and if neither is set both are 0, so an integer ratio
     * of them throws ArithmeticException.
     */
    private int hiddenTroubleTotal;//隐患总数
    private int noSolveHiddenTroubleTotal;//隐患整改中未消项
    private Object noBuildCount;
    /**
     * measurePoint and sourceAttachment are Object here but String in RiskDetailInfo, so they
     * can't be assigned across without a cast.
     */
    private Object measurePoint;
    private Object sourceAttachment;
    /**
     * isOpenWarn is a String, so callers compare its text and handle null.
     */
    private String isOpenWarn;
    private int distanceSetting;
    private int timeSetting;
    private Object buildingCount;
    /**
     * There is no equals or hashCode override, so two items with the same id remain distinct
     * objects in sets and maps.
     */
    private String id;
    private String level;
    private String level_dictText;
    private String name;
    private String buildStatus_dictText;
    /**
     * Only actualStartTime and planStartTime are kept here, without the end times that DangerItem
     * and RiskDetailInfo carry.
     */
    private String actualStartTime;
    private String buildStatus;
    private String planStartTime;
    private String monitorManageCompany;
    private String riskResponsible;
    private String tel;
    private String description;
    /**
     * Mileages are int, unlike the double ones in RiskDetailInfo; a value such as 1250.7 can only
     * be held here as 1250.
     */
    private int startMileage;
    private int endMileage;
    private String buildCompany;
    private String projectCode;
    private String projectCode_dictText;
    private String controlMeasures;
    private String createTime;
    private Object createBy;
    /**
     * updateTime is a String here although RiskDetailInfo types it Object.
     */
    private String updateTime;
    private Object updateBy;

    /**
     * statusStr is stored separately from buildStatus and buildStatus_dictText; nothing here
     * derives one from the others.
     */
    private String statusStr;//风险状态
    /**
     * The same holds for the report counts: noSolveRiskSubmitCount isn't checked against
     * totalRiskSubmitCount, and both start at 0.
     */
    private int totalRiskSubmitCount;//风险报告总数
    private int noSolveRiskSubmitCount;//风险报告未处理数

    /**
     * Accessors appear in a different order from the fields, but each reads or writes only its own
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

    public int getTotalRiskSubmitCount() {
        return totalRiskSubmitCount;
    }

    public void setTotalRiskSubmitCount(int totalRiskSubmitCount) {
        this.totalRiskSubmitCount = totalRiskSubmitCount;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public int getNoSolveRiskSubmitCount() {
        return noSolveRiskSubmitCount;
    }

    public void setNoSolveRiskSubmitCount(int noSolveRiskSubmitCount) {
        this.noSolveRiskSubmitCount = noSolveRiskSubmitCount;
    }

    public Object getMeasurePoint() {
        return measurePoint;
    }

    public void setMeasurePoint(Object measurePoint) {
        this.measurePoint = measurePoint;
    }

    public Object getSourceAttachment() {
        return sourceAttachment;
    }

    public void setSourceAttachment(Object sourceAttachment) {
        this.sourceAttachment = sourceAttachment;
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

    /**
     * Returns the raw Object; callers test its type before treating it as a number.
     */
    public Object getHexiaoCount() {
        return hexiaoCount;
    }

    public void setHexiaoCount(Object hexiaoCount) {
        this.hexiaoCount = hexiaoCount;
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

    public Object getNoBuildCount() {
        return noBuildCount;
    }

    public void setNoBuildCount(Object noBuildCount) {
        this.noBuildCount = noBuildCount;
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

    public Object getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Object createBy) {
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

    public Object getBuildingCount() {
        return buildingCount;
    }

    public void setBuildingCount(Object buildingCount) {
        this.buildingCount = buildingCount;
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

    public int getHiddenTroubleTotal() {
        return hiddenTroubleTotal;
    }

    public void setHiddenTroubleTotal(int hiddenTroubleTotal) {
        this.hiddenTroubleTotal = hiddenTroubleTotal;
    }

    public String getBuildStatus_dictText() {
        return buildStatus_dictText;
    }

    public void setBuildStatus_dictText(String buildStatus_dictText) {
        this.buildStatus_dictText = buildStatus_dictText;
    }

    public int getNoSolveHiddenTroubleTotal() {
        return noSolveHiddenTroubleTotal;
    }

    public void setNoSolveHiddenTroubleTotal(int noSolveHiddenTroubleTotal) {
        this.noSolveHiddenTroubleTotal = noSolveHiddenTroubleTotal;
    }
}
