/*
 * Holds one warning together with the data that drives its handling. That data is the project, the
 * related data record, the status and material text, the people involved (executor, assignee,
 * createBy), and the processInstanceId and currentTaskId handles. Every field is a String with a
 * plain getter and setter and no validation, so any field may be null. It is Serializable, so a
 * whole instance can be passed in an Intent extra or a Bundle.
 */
package com.qd.jggl_app.ui.work.model.mixstation;

import java.io.Serializable;

/**
 * One over-limit warning of a mixing station; mixStationDataId points at its batch.
 * processStatus is 警告消除 / 警告复核 / 复核审批 / 已关闭.
 */
public class MixWarningDetailInfo implements Serializable {

    private String id;
    private String projectCode;
    private String mixStationDataId;
    /**
     * Stored as free text. Nothing limits it to the listed steps, so an unknown value passes
     * through unchanged.
     */
    private String processStatus;
    private String exceedStateText;
    private String materialWhere;
    /**
     * executor and assignee are separate fields and may differ, or both be null.
     */
    private String executor;
    private String assignee;
    /**
     * processInstanceId and currentTaskId are independent strings, and nothing here checks that
     * the task belongs to the instance. Set them together from the same source.
     */
    private String processInstanceId;
    private String currentTaskId;
    private String createBy;
    /**
     * Kept as a string with no format enforced.
     */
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

    public String getMixStationDataId() {
        return mixStationDataId;
    }

    public void setMixStationDataId(String mixStationDataId) {
        this.mixStationDataId = mixStationDataId;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getExceedStateText() {
        return exceedStateText;
    }

    public void setExceedStateText(String exceedStateText) {
        this.exceedStateText = exceedStateText;
    }

    public String getMaterialWhere() {
        return materialWhere;
    }

    public void setMaterialWhere(String materialWhere) {
        this.materialWhere = materialWhere;
    }

    public String getExecutor() {
        return executor;
    }

    public void setExecutor(String executor) {
        this.executor = executor;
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
