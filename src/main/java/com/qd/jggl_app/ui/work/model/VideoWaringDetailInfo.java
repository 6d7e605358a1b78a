/*
 * Models the detail of one video warning in three parts: a taskState string, a
 * HiddenTroubleInfoBean holding the warning's own fields, and a TaskNodesAndStatusBean. The outer
 * class only stores and returns these references. Because it and the nested bean are Serializable,
 * Java serialization writes the whole object graph. Every non-null object reached from it must
 * therefore also be Serializable, or writing fails with NotSerializableException.
 */
package com.qd.jggl_app.ui.work.model;

import java.io.Serializable;

/**
 * One video warning's detail: its current step (taskState), the warning (hiddenTroubleInfo, the
 * name the server uses) and its workflow. Serializable as it travels in fragment arguments.
 */
public class VideoWaringDetailInfo implements Serializable {

    /**
     * Kept as a String, so comparisons against step values must use equals.
     */
    private String taskState;
    private HiddenTroubleInfoBean hiddenTroubleInfo;
    /**
     * TaskNodesAndStatusBean is named without an import, so it resolves to a type in this same
     * package. When this field is non-null, that type must also be Serializable for the enclosing
     * object to serialize.
     */
    private TaskNodesAndStatusBean taskNodesAndStatus;

    public String getTaskState() {
        return taskState;
    }

    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    public HiddenTroubleInfoBean getHiddenTroubleInfo() {
        return hiddenTroubleInfo;
    }

    public void setHiddenTroubleInfo(HiddenTroubleInfoBean hiddenTroubleInfo) {
        this.hiddenTroubleInfo = hiddenTroubleInfo;
    }

    public TaskNodesAndStatusBean getTaskNodesAndStatus() {
        return taskNodesAndStatus;
    }

    public void setTaskNodesAndStatus(TaskNodesAndStatusBean taskNodesAndStatus) {
        this.taskNodesAndStatus = taskNodesAndStatus;
    }

    /**
     * level is red / orange / yellow; liveSituation holds the photo URLs joined by "
     */
    public static class HiddenTroubleInfoBean implements Serializable {

        /**
         * Every field of this bean is a String, including times and status codes, so nothing is
         * parsed or validated here.
         */
        private String id;
        private String code;
        private String projectId;
        private String projectCode;
        private String projectName;
        /**
         * cameraInfoId and cameraName both refer to the camera; they are set separately and not
         * checked against each other.
         */
        private String cameraInfoId;
        private String cameraName;
        private String typeName;
        private String warningShoot;
        private String description;
        /**
         * level holds the raw value and levelText its display text; the two are independent
         * fields.
         */
        private String level;
        private String levelText;
        /**
         * processStatus is a separate string from currentTaskId and from the outer taskState;
         * updating one does not update the others.
         */
        private String processStatus;
        private String avatar;
        private String createBy;
        /**
         * createTime and solveTime are kept as text, so any time arithmetic has to parse them
         * first. A null or differently formatted value fails at that parse, not here.
         */
        private String createTime;
        private String solveTime;
        /**
         * One String carries several photo URLs, so a reader must split it before loading them. A
         * null value has to be handled before splitting, and String.split on an empty string
         * yields one empty element, not zero.
         */
        private String liveSituation;
        private String assignee;
        /**
         * processInstanceId, currentTaskId and assignee are stored as given and are not derived
         * from any other field here.
         */
        private String processInstanceId;
        private String currentTaskId;
        private String departNames;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getCameraInfoId() {
            return cameraInfoId;
        }

        public void setCameraInfoId(String cameraInfoId) {
            this.cameraInfoId = cameraInfoId;
        }

        public String getCameraName() {
            return cameraName;
        }

        public void setCameraName(String cameraName) {
            this.cameraName = cameraName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getWarningShoot() {
            return warningShoot;
        }

        public void setWarningShoot(String warningShoot) {
            this.warningShoot = warningShoot;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevelText() {
            return levelText;
        }

        public void setLevelText(String levelText) {
            this.levelText = levelText;
        }

        public String getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(String processStatus) {
            this.processStatus = processStatus;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public String getSolveTime() {
            return solveTime;
        }

        public void setSolveTime(String solveTime) {
            this.solveTime = solveTime;
        }

        public String getLiveSituation() {
            return liveSituation;
        }

        public void setLiveSituation(String liveSituation) {
            this.liveSituation = liveSituation;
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

        public String getDepartNames() {
            return departNames;
        }

        public void setDepartNames(String departNames) {
            this.departNames = departNames;
        }
    }
}
