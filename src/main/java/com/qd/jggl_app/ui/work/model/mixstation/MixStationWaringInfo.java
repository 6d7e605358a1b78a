/*
 * Holds one over-limit warning row for a mixing station as a plain mutable bean. Every field is a
 * String with a matching getter and setter, and nothing is checked, parsed or defaulted, so any
 * field may be null. It implements Serializable, so a whole row can be put into an Intent extra or
 * a Bundle.
 */
package com.qd.jggl_app.ui.work.model.mixstation;

import java.io.Serializable;

/**
 * One over-limit warning row; exceedStateText is 材料高超标 / 材料中超标 / 材料低超标.
 */
public class MixStationWaringInfo implements Serializable {

    /**
     * equals and hashCode are not overridden, so two rows with the same id are still different
     * objects.
     */
    private String id;
    private String projectCode;
    /**
     * Stored separately from projectCode and never derived from it here.
     */
    private String projectCode_dictText;
    private String mixStationDataId;
    /**
     * mixTime and dischargeTime are plain strings with no format enforced, so any parsing or
     * ordering is up to the caller.
     */
    private String mixTime;
    private String location;
    private String dischargeTime;
    private String materialWhere;
    private String processStatus;
    /**
     * exceedState and exceedStateText are set independently, and nothing here keeps the code and
     * its text in agreement. A caller that changes one must change the other.
     */
    private String exceedState;
    private String exceedStateText;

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

    public String getMixStationDataId() {
        return mixStationDataId;
    }

    public void setMixStationDataId(String mixStationDataId) {
        this.mixStationDataId = mixStationDataId;
    }

    public String getMixTime() {
        return mixTime;
    }

    public void setMixTime(String mixTime) {
        this.mixTime = mixTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDischargeTime() {
        return dischargeTime;
    }

    public void setDischargeTime(String dischargeTime) {
        this.dischargeTime = dischargeTime;
    }

    public String getMaterialWhere() {
        return materialWhere;
    }

    public void setMaterialWhere(String materialWhere) {
        this.materialWhere = materialWhere;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getExceedState() {
        return exceedState;
    }

    public void setExceedState(String exceedState) {
        this.exceedState = exceedState;
    }

    public String getExceedStateText() {
        return exceedStateText;
    }

    public void setExceedStateText(String exceedStateText) {
        this.exceedStateText = exceedStateText;
    }
}
