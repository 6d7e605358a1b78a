/*
 * Holds one request record with its type, time, place, weight, contact and handling fields,
 * exposed through plain getters and setters. It implements MultiItemEntity, so a multi-type
 * BaseQuickAdapter list picks each row's layout from getItemType, which depends only on the public
 * isEdit flag. Several fields are typed Object and are stored and returned untouched, so callers
 * must check their actual type before using them. getJgTotalweight is the only getter that alters
 * its value, replacing null with "0".
 */
package com.qd.jggl_app.ui.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CarApplyBean implements MultiItemEntity {
    private String id;
    private String userName;

    private String createBy;
    private String updateBy;
    private String createTime;
    private String updateTime;
    /**
     * Object-typed fields such as this one hold whatever value was set, with no conversion, so
     * readers must cast or call toString themselves.
     */
    private Object sysOrgCode;
    private Object areaCode;
    private String jgType;
    private String carType;
    private String useCarTime;
    private String useCarLocation;
    private Object areaCodeName;
    private Object areaDetail;
    /**
     * Kept as a string; getJgTotalweight supplies "0" when it is unset.
     */
    private String jgTotalweight;

    private String handingResult;
    private String mobile;
    private String handerImg;
    private String handingResult_dictText;
    private String handerFeedback;
    private Object userCustomerId;
    private String remark;
    private String jgType_dictText;

    /**
     * Public and false by default; it decides getItemType, so after changing it the list must be
     * redrawn for the row to switch layout.
     */
    public boolean isEdit = false;

    public String getUseCarTime() {
        return useCarTime;
    }

    public void setUseCarTime(String useCarTime) {
        this.useCarTime = useCarTime;
    }

    public String getJgType() {
        return jgType;
    }

    public void setJgType(String jgType) {
        this.jgType = jgType;
    }

    public String getUseCarLocation() {
        return useCarLocation;
    }

    public void setUseCarLocation(String useCarLocation) {
        this.useCarLocation = useCarLocation;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHanderFeedback() {
        return handerFeedback;
    }

    public void setHanderFeedback(String handerFeedback) {
        this.handerFeedback = handerFeedback;
    }

    public String getHandingResult_dictText() {
        return handingResult_dictText;
    }

    public void setHandingResult_dictText(String handingResult_dictText) {
        this.handingResult_dictText = handingResult_dictText;
    }

    public Object getAreaCodeName() {
        return areaCodeName;
    }

    public void setAreaCodeName(Object areaCodeName) {
        this.areaCodeName = areaCodeName;
    }

    public Object getAreaDetail() {
        return areaDetail;
    }

    public void setAreaDetail(Object areaDetail) {
        this.areaDetail = areaDetail;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getHanderImg() {
        return handerImg;
    }

    public void setHanderImg(String handerImg) {
        this.handerImg = handerImg;
    }

    public Object getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(Object areaCode) {
        this.areaCode = areaCode;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getHandingResult() {
        return handingResult;
    }

    public void setHandingResult(String handingResult) {
        this.handingResult = handingResult;
    }

    public Object getSysOrgCode() {
        return sysOrgCode;
    }

    public void setSysOrgCode(Object sysOrgCode) {
        this.sysOrgCode = sysOrgCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returning "0" instead of null lets callers show or parse the weight without a null check;
     * any other value, even an empty string, is passed through unchanged.
     */
    public String getJgTotalweight() {
        if(jgTotalweight == null)
            return "0";
        return jgTotalweight;
    }

    public void setJgTotalweight(String jgTotalweight) {
        this.jgTotalweight = jgTotalweight;
    }

    public Object getUserCustomerId() {
        return userCustomerId;
    }

    public void setUserCustomerId(Object userCustomerId) {
        this.userCustomerId = userCustomerId;
    }

    public String getJgType_dictText() {
        return jgType_dictText;
    }

    public void setJgType_dictText(String jgType_dictText) {
        this.jgType_dictText = jgType_dictText;
    }

    @Override
    public int getItemType() {
        // Type 1 is returned when isEdit is set and type 0 otherwise, so the adapter needs a
        // layout registered for both values.
        return true == isEdit ? 1 : 0;
    }
}
