/*
 * Holds one report record with contact, type, area and count fields, exposed through getters and
 * setters. Like CarApplyBean it implements MultiItemEntity, and the public isEdit flag alone
 * chooses between item types 0 and 1 for a multi-type list adapter. Only getAreaCodeName alters
 * its value, returning an empty string instead of null; every other getter returns the stored
 * value as is.
 */
package com.qd.jggl_app.ui.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PlantReportBean implements MultiItemEntity {
    private String userCustomerId;
    private String userType;
    private String id;
    private String tel;
    /**
     * Object-typed fields are stored and returned without conversion, so callers must check the
     * actual type before use.
     */
    private Object sysOrgCode;
    private String name;
    private String yearType;
    private String yearType_dictText;
    private Object updateBy;
    private String createTime;
    private String jgTypes_dictText;
    private String areaCode;
    private String areaCodeName;
    private Object createBy;
    /**
     * A primitive int, so it reads as 0 when never set rather than null.
     */
    private int totalSize;
    private String jgTypes;
    private String userType_dictText;
    private Object updateTime;
    /**
     * Public and false by default; flipping it changes getItemType, and the list must be redrawn
     * for the row's layout to follow.
     */
    public boolean isEdit = false;

    @Override
    public int getItemType() {
        // Type 1 is returned when isEdit is set and type 0 otherwise, so the adapter needs a
        // layout registered for both values.
        return true == isEdit ? 1 : 0;
    }


    public String getUserType_dictText() {
        return userType_dictText;
    }

    public void setUserType_dictText(String userType_dictText) {
        this.userType_dictText = userType_dictText;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public String getJgTypes() {
        return jgTypes;
    }

    public void setJgTypes(String jgTypes) {
        this.jgTypes = jgTypes;
    }

    public String getYearType() {
        return yearType;
    }

    public void setYearType(String yearType) {
        this.yearType = yearType;
    }

    /**
     * Null is turned into an empty string so callers can show or concatenate the name without a
     * null check; areaCode itself has no such default.
     */
    public String getAreaCodeName() {
        if(areaCodeName == null)
            return "";
        return areaCodeName;
    }

    public void setAreaCodeName(String areaCodeName) {
        this.areaCodeName = areaCodeName;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public String getJgTypes_dictText() {
        return jgTypes_dictText;
    }

    public void setJgTypes_dictText(String jgTypes_dictText) {
        this.jgTypes_dictText = jgTypes_dictText;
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

    public String getYearType_dictText() {
        return yearType_dictText;
    }

    public void setYearType_dictText(String yearType_dictText) {
        this.yearType_dictText = yearType_dictText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getSysOrgCode() {
        return sysOrgCode;
    }

    public void setSysOrgCode(Object sysOrgCode) {
        this.sysOrgCode = sysOrgCode;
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

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserCustomerId() {
        return userCustomerId;
    }

    public void setUserCustomerId(String userCustomerId) {
        this.userCustomerId = userCustomerId;
    }
}
