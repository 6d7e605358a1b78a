/*
 * Holds a task state, five status counts and a page of VideoWarningItemInfo records; unlike the
 * other model classes here, it isn't Serializable.
 */
package com.qd.jggl_app.ui.work.model;

import java.util.List;

public class VideoWarningInfo {

    private String taskState;//任务状态
    /**
     * The counts are separate ints, none derived from another; nothing checks that allCount
     * matches the others, and an unset count reads 0.
     */
    private int dealingCount;//待处理
    private int allCount;//全部
    private int closedCount;//已闭合
    private int notClearCount;//未整改
    private int overdueCount;//已逾期

    /**
     * records stays null until set, so an empty page and an unset one look different to callers.
     */
    private List<VideoWarningItemInfo> records;

    public String getTaskState() {
        return taskState;
    }

    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    public int getDealingCount() {
        return dealingCount;
    }

    public void setDealingCount(int dealingCount) {
        this.dealingCount = dealingCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getClosedCount() {
        return closedCount;
    }

    public void setClosedCount(int closedCount) {
        this.closedCount = closedCount;
    }

    public int getNotClearCount() {
        return notClearCount;
    }

    public void setNotClearCount(int notClearCount) {
        this.notClearCount = notClearCount;
    }

    public int getOverdueCount() {
        return overdueCount;
    }

    public void setOverdueCount(int overdueCount) {
        this.overdueCount = overdueCount;
    }

    public List<VideoWarningItemInfo> getRecords() {
        return records;
    }

    public void setRecords(List<VideoWarningItemInfo> records) {
        this.records = records;
    }
}
