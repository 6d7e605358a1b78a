/*
 * Holds the detail of one risk source for Gson, which fills each field from the JSON key of the
 * same name, except the three display-text keys that @SerializedName maps to camelCase fields. The
 * class only stores values: every field has a getter and setter with no validation. Its types
 * differ from the similar list models, with double mileages and String measurePoint and
 * sourceAttachment.
 */
package com.qd.jggl_app.ui.work.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so changing any field changes the computed version and
 * breaks reading previously serialized copies.
 */
public class RiskDetailInfo implements Serializable {

    private String id;
    /**
     * createBy, updateBy and updateTime are Object, so Gson picks the runtime type from the JSON:
     * a string stays String, a number becomes Double, an object becomes a map, and null stays
     * null.
     */
    private Object createBy;
    /**
     * createTime is a String while updateTime is Object, so the two timestamps must be read
     * differently.
     */
    private String createTime;
    private Object updateBy;
    private Object updateTime;
    private String projectCode;
    /**
     * Display texts arrive as jeecg's "*_dictText" keys, as in DangerItem and RiskSourceItemInfo.
     */
    @SerializedName("projectCode_dictText")
    private String projectCodeDictText;
    private String name;
    private String level;
    /**
     * The annotation string, not the field name, must match the incoming key; renaming the field
     * is harmless, but editing the string breaks the mapping.
     */
    @SerializedName("level_dictText")
    private String levelDictText;
    private String buildStatus;
    @SerializedName("buildStatus_dictText")
    private String buildStatusDictText;
    private String planStartTime;
    /**
     * Plan and actual times are strings, neither parsed nor checked for order.
     */
    private String planStartEndTime;
    private String actualStartTime;
    private String actualStartEndTime;
    private String buildCompany;
    private String monitorManageCompany;
    private String riskResponsible;
    private String tel;
    /**
     * Mileages are double here, so 1250.7 survives; the int mileages in DangerItem and
     * RiskSourceItemInfo would need a cast that cuts it to 1250.
     */
    private double startMileage;
    private double endMileage;
    private String description;
    private String controlMeasures;
    /**
     * measurePoint and sourceAttachment are String here but Object in RiskSourceItemInfo, so
     * values can't be copied between the two without a check or cast.
     */
    private String measurePoint;
    /**
     * isOpenWarn is textual, so callers compare strings rather than test a boolean.
     */
    private String isOpenWarn;
    /**
     * If the JSON has no distanceSetting or timeSetting key, these keep their default of 0.
     */
    private int distanceSetting;
    private int timeSetting;
    private String sourceAttachment;
    private String belongToLine;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Getters for the Object fields return whatever runtime type Gson produced, so callers need an
     * instanceof check before casting.
     */
    public Object getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectCodeDictText() {
        return projectCodeDictText;
    }

    public void setProjectCodeDictText(String projectCodeDictText) {
        this.projectCodeDictText = projectCodeDictText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelDictText() {
        return levelDictText;
    }

    public void setLevelDictText(String levelDictText) {
        this.levelDictText = levelDictText;
    }

    public String getBuildStatus() {
        return buildStatus;
    }

    public void setBuildStatus(String buildStatus) {
        this.buildStatus = buildStatus;
    }

    public String getBuildStatusDictText() {
        return buildStatusDictText;
    }

    public void setBuildStatusDictText(String buildStatusDictText) {
        this.buildStatusDictText = buildStatusDictText;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getPlanStartEndTime() {
        return planStartEndTime;
    }

    public void setPlanStartEndTime(String planStartEndTime) {
        this.planStartEndTime = planStartEndTime;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(String actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public String getActualStartEndTime() {
        return actualStartEndTime;
    }

    public void setActualStartEndTime(String actualStartEndTime) {
        this.actualStartEndTime = actualStartEndTime;
    }

    public String getBuildCompany() {
        return buildCompany;
    }

    public void setBuildCompany(String buildCompany) {
        this.buildCompany = buildCompany;
    }

    public String getMonitorManageCompany() {
        return monitorManageCompany;
    }

    public void setMonitorManageCompany(String monitorManageCompany) {
        this.monitorManageCompany = monitorManageCompany;
    }

    public String getRiskResponsible() {
        return riskResponsible;
    }

    public void setRiskResponsible(String riskResponsible) {
        this.riskResponsible = riskResponsible;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public double getStartMileage() {
        return startMileage;
    }

    public void setStartMileage(double startMileage) {
        this.startMileage = startMileage;
    }

    public double getEndMileage() {
        return endMileage;
    }

    public void setEndMileage(double endMileage) {
        this.endMileage = endMileage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getControlMeasures() {
        return controlMeasures;
    }

    public void setControlMeasures(String controlMeasures) {
        this.controlMeasures = controlMeasures;
    }

    public String getMeasurePoint() {
        return measurePoint;
    }

    public void setMeasurePoint(String measurePoint) {
        this.measurePoint = measurePoint;
    }

    public String getIsOpenWarn() {
        return isOpenWarn;
    }

    public void setIsOpenWarn(String isOpenWarn) {
        this.isOpenWarn = isOpenWarn;
    }

    public int getDistanceSetting() {
        return distanceSetting;
    }

    public void setDistanceSetting(int distanceSetting) {
        this.distanceSetting = distanceSetting;
    }

    public int getTimeSetting() {
        return timeSetting;
    }

    public void setTimeSetting(int timeSetting) {
        this.timeSetting = timeSetting;
    }

    public String getSourceAttachment() {
        return sourceAttachment;
    }

    public void setSourceAttachment(String sourceAttachment) {
        this.sourceAttachment = sourceAttachment;
    }

    public String getBelongToLine() {
        return belongToLine;
    }

    public void setBelongToLine(String belongToLine) {
        this.belongToLine = belongToLine;
    }
}
