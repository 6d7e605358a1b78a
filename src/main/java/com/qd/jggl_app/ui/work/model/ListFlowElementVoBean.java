/*
 * Mirrors one node of the flow list sent for a record's workflow, so a screen can show every
 * planned step with its result when there is one. The task instance shares its comment type with
 * ListHistoricTaskInstanceVoBean, so both views of a workflow read comments the same way. All
 * getters and setters are plain, and everything is Serializable so a node can be passed in a
 * Bundle.
 */
package com.qd.jggl_app.ui.work.model;

import java.io.Serializable;
import java.util.List;

/**
 * One node of a workflow definition (step name and its assignee) with, once the step has run, its
 * task instance (department, time, photos and comments).
 */
public class ListFlowElementVoBean implements Serializable {

    private String id;
    private String taskName;
    private String assignee;
    /**
     * Null until the step has a task instance; callers must check it before reading details.
     */
    private TaskInstanceVoBean taskInstanceVo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public TaskInstanceVoBean getTaskInstanceVo() {
        return taskInstanceVo;
    }

    public void setTaskInstanceVo(TaskInstanceVoBean taskInstanceVo) {
        this.taskInstanceVo = taskInstanceVo;
    }

    /**
     * Here departNames is one String and attachments one String, unlike the List of department
     * names in ListHistoricTaskInstanceVoBean; code shared between the two must convert.
     */
    public static class TaskInstanceVoBean implements Serializable {

        private String name;
        private String assignee;
        private String departNames;
        /**
         * Times are kept as the server's text and are never parsed here.
         */
        private String startTime;
        private String endTime;
        private String attachments;
        /**
         * Can be null or empty when the step has no comments.
         */
        private List<ListHistoricTaskInstanceVoBean.CommentVoBean> commentVo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAssignee() {
            return assignee;
        }

        public void setAssignee(String assignee) {
            this.assignee = assignee;
        }

        public String getDepartNames() {
            return departNames;
        }

        public void setDepartNames(String departNames) {
            this.departNames = departNames;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getAttachments() {
            return attachments;
        }

        public void setAttachments(String attachments) {
            this.attachments = attachments;
        }

        public List<ListHistoricTaskInstanceVoBean.CommentVoBean> getCommentVo() {
            return commentVo;
        }

        public void setCommentVo(List<ListHistoricTaskInstanceVoBean.CommentVoBean> commentVo) {
            this.commentVo = commentVo;
        }
    }
}
