/*
 * One holder shared by three different answers of the trouble module. Nothing here records which
 * answer filled it, so fields an answer leaves out keep their default of null, or 0 for the
 * counts. The home counts are five ints, the type-detail page is the records list of TroubleItem,
 * and the single-trouble detail is taskState together with a HiddenTroubleInfoBean and a
 * TaskNodesAndStatus. Within TaskNodesAndStatus, both lists hold ListFlowElementVoBean, which adds
 * taskName to the fields it inherits. No member computes anything; every getter returns exactly
 * what its setter stored.
 */
package com.qd.jggl_app.ui.work.model;

import java.io.Serializable;
import java.util.List;

/**
 * One bean for three answers of the trouble module: the home counts (allCount ...), a page of
 * trouble type details (records) and one trouble's detail (taskState, hiddenTroubleInfo,
 * taskNodesAndStatus). Serializable with all nested types, as the detail travels in fragment
 * arguments.
 */
public class TroubleInfo implements Serializable {

    /**
     * The five counts are stored independently: nothing sums the other four into allCount, so they
     * need not add up. A count left unset reads as 0, which cannot be told apart from a real zero.
     */
    private int allCount;    // 全部
    private int notClearCount;    // 待消除
    private int dealingCount;    // 处理中
    private int closedCount;    // 已关闭
    private int overdueCount;    // 已逾期
    /**
     * Elements are TroubleItem, which is itself Serializable. Serializing this field also needs
     * the runtime List implementation to be serializable.
     */
    private List<TroubleItem> records;
    private String taskState;    // 当前环节, e.g. 待消除 / 待复核 / 待审批 / 已关闭
    /**
     * The trouble and its workflow come as two separate objects; either may be null regardless of
     * what taskState holds.
     */
    private HiddenTroubleInfoBean hiddenTroubleInfo;
    private TaskNodesAndStatus taskNodesAndStatus;

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getNotClearCount() {
        return notClearCount;
    }

    public void setNotClearCount(int notClearCount) {
        this.notClearCount = notClearCount;
    }

    public int getDealingCount() {
        return dealingCount;
    }

    public void setDealingCount(int dealingCount) {
        this.dealingCount = dealingCount;
    }

    public int getClosedCount() {
        return closedCount;
    }

    public void setClosedCount(int closedCount) {
        this.closedCount = closedCount;
    }

    public int getOverdueCount() {
        return overdueCount;
    }

    public void setOverdueCount(int overdueCount) {
        this.overdueCount = overdueCount;
    }

    public List<TroubleItem> getRecords() {
        return records;
    }

    public void setRecords(List<TroubleItem> records) {
        this.records = records;
    }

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

    public TaskNodesAndStatus getTaskNodesAndStatus() {
        return taskNodesAndStatus;
    }

    public void setTaskNodesAndStatus(TaskNodesAndStatus taskNodesAndStatus) {
        this.taskNodesAndStatus = taskNodesAndStatus;
    }

    /**
     * The trouble itself. liveSituation holds the photo URLs joined by "
     */
    public static class HiddenTroubleInfoBean implements Serializable {

        /**
         * Every field of the nested bean is a String and none is checked or converted; the bean
         * declares no serialVersionUID.
         */
        private String id;
        private String code;
        /**
         * Both the project's code and its id are held, but nothing here checks that they refer to
         * the same project.
         */
        private String projectCode;
        private String projectId;
        private String projectName;
        private String cityName;
        private String address;
        private String typeName;
        private String troubleShoot;
        private String liveSituation;
        /**
         * The level code and its display text are set separately, and neither setter updates the
         * other.
         */
        private String level;
        private String levelText;
        private String status;
        private String avatar;
        private String createBy;
        private String createTime;
        /**
         * solveTime is a plain string; no date is parsed or checked here, so its format is
         * whatever was set.
         */
        private String solveTime;
        private String assignee;
        /**
         * The workflow instance id and current task id are independent strings, each null until
         * set.
         */
        private String processInstanceId;
        private String currentTaskId;
        /**
         * One string; any list of departments inside it is not split here.
         */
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

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTroubleShoot() {
            return troubleShoot;
        }

        public void setTroubleShoot(String troubleShoot) {
            this.troubleShoot = troubleShoot;
        }

        public String getLiveSituation() {
            return liveSituation;
        }

        public void setLiveSituation(String liveSituation) {
            this.liveSituation = liveSituation;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

    /**
     * The workflow: its nodes (listFlowElementVo) and the steps already done
     * (listHistoricTaskInstanceVo). The lists are public fields because the screens read them directly.
     */
    public static class TaskNodesAndStatus implements Serializable {

        /**
         * Because these fields are public, a caller can assign them directly and bypass the
         * setters. The getters and direct reads see the same reference either way.
         */
        public List<ListFlowElementVoBean> listFlowElementVo;
        /**
         * Typed as ListFlowElementVoBean rather than its parent, so each finished step also has a
         * taskName slot, which stays null unless set.
         */
        public List<ListFlowElementVoBean> listHistoricTaskInstanceVo;

        public List<ListFlowElementVoBean> getListFlowElementVo() {
            return listFlowElementVo;
        }

        public void setListFlowElementVo(List<ListFlowElementVoBean> listFlowElementVo) {
            this.listFlowElementVo = listFlowElementVo;
        }

        public List<ListFlowElementVoBean> getListHistoricTaskInstanceVo() {
            return listHistoricTaskInstanceVo;
        }

        public void setListHistoricTaskInstanceVo(List<ListFlowElementVoBean> listHistoricTaskInstanceVo) {
            this.listHistoricTaskInstanceVo = listHistoricTaskInstanceVo;
        }
    }

    /**
     * A workflow node or a finished step: the finished step's fields plus the node's taskName.
     */
    public static class ListFlowElementVoBean extends ListHistoricTaskInstanceVoBean {

        /**
         * The only field this subclass adds. Every other field comes from
         * ListHistoricTaskInstanceVoBean, and so does whether the type is Serializable at all,
         * since it declares no interface of its own.
         */
        private String taskName;

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }
    }
}
