/*
 * Holds a set of warning and device counters as primitive ints, each read and written through its
 * own getter and setter with no cross-checks. Because the fields are int, an unset counter reads
 * as 0, so a zero cannot be told apart from a value never assigned.
 */
package com.qd.jggl_app.ui.work.model;

// 统计数据
public class VideoWarningStatisticCountInfo {

    private int allCount;         //全部数量
    private int errorCount;        //异常数量
    private int runningCount;      //运行中数量
    /**
     * Independent of the per-status counters below. No method sums them or checks that they add up
     * to this total.
     */
    private int allWarningCount;
    private int dealingCount;       // 处置中
    private int closedCount;        //已关闭
    private int overdueCount;       // 逾期
    private int tobeReviewedCount;    //待审核数量
    /**
     * Unlike its neighbours this name lacks the Count suffix, so its accessors are
     * getTobeEliminated and setTobeEliminated.
     */
    private int tobeEliminated;

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getRunningCount() {
        return runningCount;
    }

    public void setRunningCount(int runningCount) {
        this.runningCount = runningCount;
    }

    public int getAllWarningCount() {
        return allWarningCount;
    }

    public void setAllWarningCount(int allWarningCount) {
        this.allWarningCount = allWarningCount;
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

    public int getTobeReviewedCount() {
        return tobeReviewedCount;
    }

    public void setTobeReviewedCount(int tobeReviewedCount) {
        this.tobeReviewedCount = tobeReviewedCount;
    }

    public int getTobeEliminated() {
        return tobeEliminated;
    }

    public void setTobeEliminated(int tobeEliminated) {
        this.tobeEliminated = tobeEliminated;
    }
}
