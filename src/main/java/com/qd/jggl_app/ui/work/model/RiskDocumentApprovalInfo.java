/*
 * Holds the approval record of one risk document in plain fields, with no logic of its own. Each
 * getter returns the stored reference and each setter stores its argument unchecked, so any field
 * stays null until set. The workflow nodes come as a list of ListFlowElementVoBean, the same node
 * type the trouble detail uses for its flow. The class implements Serializable but declares no
 * serialVersionUID, so Java derives one from the class shape, and adding or removing a field
 * changes it.
 */
package com.qd.jggl_app.ui.work.model;

import java.io.Serializable;
import java.util.List;

/**
 * The approval opinions of one submitted risk document: the workflow nodes with their comments,
 * the running process and its current task (what an approve/reject needs), and its state.
 */
public class RiskDocumentApprovalInfo implements Serializable {

    private String id;
    private String documentName;
    private String checkStatus;
    /**
     * Set independently of checkStatus: neither setter updates the other, so the code and its
     * display text can differ if only one is changed.
     */
    private String checkStatus_dictText;
    /**
     * Both ids are plain strings with no check that they belong together; each is null until set.
     */
    private String processInstanceId;
    private String taskId;
    private String assignee;
    private String createBy;
    private String createTime;
    /**
     * Stored and returned by reference, so a caller's changes to the list are seen through this
     * object. For Java serialization, the runtime List implementation and its elements must be
     * serializable too.
     */
    private List<ListFlowElementVoBean> listFlowElementVo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCheckStatus_dictText() {
        return checkStatus_dictText;
    }

    public void setCheckStatus_dictText(String checkStatus_dictText) {
        this.checkStatus_dictText = checkStatus_dictText;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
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

    public List<ListFlowElementVoBean> getListFlowElementVo() {
        return listFlowElementVo;
    }

    public void setListFlowElementVo(List<ListFlowElementVoBean> listFlowElementVo) {
        this.listFlowElementVo = listFlowElementVo;
    }
}
