/*
 * Models one mixing batch as a flat set of twenty-five String fields covering project, order, mix
 * ratio, amounts, times, place, device and exceed state. Getters return exactly what setters
 * stored, or null when never set, and nothing is parsed, so every numeric or time value reaches
 * callers as text. Java serialization writes all of these fields. With no serialVersionUID
 * declared, the id is derived from the members, so changing the set of fields changes it.
 */
package com.qd.jggl_app.ui.work.model.mixstation;

import java.io.Serializable;

/**
 * One mixing batch (生产记录) in detail. All values are text, as the screens show them as they
 * are; exceedStatusText lists the exceed tags joined by ",". Serializable as it travels in fragment
 * arguments.
 */
public class MixStationProdectInfo implements Serializable {

    private String id;
    /**
     * projectCode, projectName and lineProjectName are set independently; nothing here checks that
     * they describe the same project.
     */
    private String projectCode;
    private String projectCode_dictText;
    private String projectName;
    private String lineProjectName;
    private String orderNum;    // 工单编号
    private String strength;    // 强度等级
    private String executor;
    /**
     * quantity and squareAmount are separate text values, and the class does not derive one from
     * the other.
     */
    private String quantity;    // 本盘数量
    private String squareAmount;    // 方量
    private String mixRatioCode;    // 配比编号
    /**
     * Plate number and mix time are text too, so sorting batches by plateNum in String order puts
     * "10" before "9". Parse them to ints first for numeric order.
     */
    private String plateNum;    // 盘序
    private String mixTime;    // 搅拌时长
    /**
     * collectionTime, dischargeTime and createTime are stored as text with no format enforced
     * here, so any comparison needs a parse that matches the format the values arrive in.
     */
    private String collectionTime;
    private String cementType;
    private String dischargeTime;
    private String pourPart;    // 浇筑部位
    private String admixtureType;
    private String location;
    /**
     * deviceName and mixDeviceInfoCode both describe the device and are set independently.
     */
    private String deviceName;
    private String mixDeviceInfoCode;
    /**
     * exceedStatus is the raw value and exceedStatusText the joined display tags; they are not
     * kept in step here.
     */
    private String exceedStatus;
    /**
     * Splitting on "," gives the tags; for example, "A,B" yields two entries. String.split on an
     * empty string returns one empty entry rather than none, and calling it on null throws
     * NullPointerException, so both cases need a check first.
     */
    private String exceedStatusText;
    private String createBy;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getLineProjectName() {
        return lineProjectName;
    }

    public void setLineProjectName(String lineProjectName) {
        this.lineProjectName = lineProjectName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getStrength() {
        return strength;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public String getExecutor() {
        return executor;
    }

    public void setExecutor(String executor) {
        this.executor = executor;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSquareAmount() {
        return squareAmount;
    }

    public void setSquareAmount(String squareAmount) {
        this.squareAmount = squareAmount;
    }

    public String getMixRatioCode() {
        return mixRatioCode;
    }

    public void setMixRatioCode(String mixRatioCode) {
        this.mixRatioCode = mixRatioCode;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getMixTime() {
        return mixTime;
    }

    public void setMixTime(String mixTime) {
        this.mixTime = mixTime;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getCementType() {
        return cementType;
    }

    public void setCementType(String cementType) {
        this.cementType = cementType;
    }

    public String getDischargeTime() {
        return dischargeTime;
    }

    public void setDischargeTime(String dischargeTime) {
        this.dischargeTime = dischargeTime;
    }

    public String getPourPart() {
        return pourPart;
    }

    public void setPourPart(String pourPart) {
        this.pourPart = pourPart;
    }

    public String getAdmixtureType() {
        return admixtureType;
    }

    public void setAdmixtureType(String admixtureType) {
        this.admixtureType = admixtureType;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMixDeviceInfoCode() {
        return mixDeviceInfoCode;
    }

    public void setMixDeviceInfoCode(String mixDeviceInfoCode) {
        this.mixDeviceInfoCode = mixDeviceInfoCode;
    }

    public String getExceedStatus() {
        return exceedStatus;
    }

    public void setExceedStatus(String exceedStatus) {
        this.exceedStatus = exceedStatus;
    }

    public String getExceedStatusText() {
        return exceedStatusText;
    }

    public void setExceedStatusText(String exceedStatusText) {
        this.exceedStatusText = exceedStatusText;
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
