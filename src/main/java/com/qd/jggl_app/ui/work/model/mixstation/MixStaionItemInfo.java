/*
 * Carries one mixing-station batch record made of String, Object, boolean and int fields, each
 * behind a getter and setter that store and return the value as given. No method validates or
 * derives anything. Related fields therefore stay consistent only if whoever fills the object sets
 * them together. Unset reference fields read as null, the two booleans read as false and mixTime
 * reads as 0.
 */
package com.qd.jggl_app.ui.work.model.mixstation;

/**
 * Declares no constructor, so Java supplies a public no-argument one and every field starts at its
 * default.
 */
public class MixStaionItemInfo {

    private Object cementType;                  //水泥类型
    /**
     * Kept as text with no parsing, so comparing it with dischargeTime requires the caller to
     * parse both.
     */
    private String collectionTime;              //收料时间
    private String strength;                    //强度等级
    private String pourPart;                    //作业面
    private String orderNum;                    //工单编号
    private String mixRatioCode;                //配比编号
    private String mixDeviceInfoCode;           //搅拌设备Code
    private Object deviceName;                  //设备名称
    
    private Object updateBy;
    private String projectCode;                 //项目Code
    private String executor;                    //负责人
    private String id;                          //唯一ID
    private String dischargeTime;               //出料时间
    /**
     * Numeric-looking values such as this one and squareAmount are Strings. Arithmetic needs
     * parsing first, and parsing a null or non-numeric string throws.
     */
    private String quantity;                    //本盘数量
    /**
     * A primitive boolean, so false means either not exceeded or never set. The flag is stored as
     * given and is not computed from collectionTime here.
     */
    private boolean collectTimeIsExceed;        //收料时间是否超时
    /**
     * Typed Object, unlike createTime, so its runtime type depends on what was assigned and must
     * be checked before using it as a string.
     */
    private Object updateTime;                  //更新时间
    private String squareAmount;                //方量
    private String plateNum;                    //盘序
    private String exceedStatus;                //异常状态
    private Object checkCode;

    private String exceedStatusText;            //状态
    private Object createBy;                    //录入人员信息
    /**
     * Set independently of mixTime, and no method compares the time against any limit.
     */
    private boolean mixTimeIsExceed;            //搅拌时间是否超时
    private String  projectCode_dictText;
    private String createTime;                  //创建时间
    private Object admixtureType;               //外加剂类型
    private String location;                    //位置


    /**
     * Typed Object, so display code must convert it. For example, String.valueOf on a null value
     * yields the four-letter text "null" rather than an empty string.
     */
    private Object projectName;                 //项目名称
    private Object lineProjectName;
    /**
     * Held as an int while the other amounts are Strings, so it can be compared or summed directly
     * without parsing.
     */
    private int mixTime;                        //本盘搅拌时间

    public Object getCementType() {
        return cementType;
    }

    public void setCementType(Object cementType) {
        this.cementType = cementType;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getStrength() {
        return strength;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public String getPourPart() {
        return pourPart;
    }

    public void setPourPart(String pourPart) {
        this.pourPart = pourPart;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getMixRatioCode() {
        return mixRatioCode;
    }

    public void setMixRatioCode(String mixRatioCode) {
        this.mixRatioCode = mixRatioCode;
    }

    public String getMixDeviceInfoCode() {
        return mixDeviceInfoCode;
    }

    public void setMixDeviceInfoCode(String mixDeviceInfoCode) {
        this.mixDeviceInfoCode = mixDeviceInfoCode;
    }

    public Object getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(Object deviceName) {
        this.deviceName = deviceName;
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

    public String getExecutor() {
        return executor;
    }

    public void setExecutor(String executor) {
        this.executor = executor;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDischargeTime() {
        return dischargeTime;
    }

    public void setDischargeTime(String dischargeTime) {
        this.dischargeTime = dischargeTime;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * The boolean accessor uses the is prefix, which gives the doubled name isCollectTimeIsExceed,
     * while the setter keeps the set prefix.
     */
    public boolean isCollectTimeIsExceed() {
        return collectTimeIsExceed;
    }

    public void setCollectTimeIsExceed(boolean collectTimeIsExceed) {
        this.collectTimeIsExceed = collectTimeIsExceed;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public String getSquareAmount() {
        return squareAmount;
    }

    public void setSquareAmount(String squareAmount) {
        this.squareAmount = squareAmount;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getExceedStatus() {
        return exceedStatus;
    }

    /**
     * Does not touch exceedStatusText, so a caller changing the status must also set the text if
     * that should change.
     */
    public void setExceedStatus(String exceedStatus) {
        this.exceedStatus = exceedStatus;
    }

    public Object getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(Object checkCode) {
        this.checkCode = checkCode;
    }

    public String getExceedStatusText() {
        return exceedStatusText;
    }

    public void setExceedStatusText(String exceedStatusText) {
        this.exceedStatusText = exceedStatusText;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public boolean isMixTimeIsExceed() {
        return mixTimeIsExceed;
    }

    public void setMixTimeIsExceed(boolean mixTimeIsExceed) {
        this.mixTimeIsExceed = mixTimeIsExceed;
    }

    public String getProjectCode_dictText() {
        return projectCode_dictText;
    }

    public void setProjectCode_dictText(String projectCode_dictText) {
        this.projectCode_dictText = projectCode_dictText;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getAdmixtureType() {
        return admixtureType;
    }

    public void setAdmixtureType(Object admixtureType) {
        this.admixtureType = admixtureType;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Object getProjectName() {
        return projectName;
    }

    /**
     * Accepts any object, and a later getProjectName returns the same reference, not a copy.
     */
    public void setProjectName(Object projectName) {
        this.projectName = projectName;
    }

    public Object getLineProjectName() {
        return lineProjectName;
    }

    public void setLineProjectName(Object lineProjectName) {
        this.lineProjectName = lineProjectName;
    }

    public int getMixTime() {
        return mixTime;
    }

    /**
     * No range check is made, so a negative value is stored as given.
     */
    public void setMixTime(int mixTime) {
        this.mixTime = mixTime;
    }
}
