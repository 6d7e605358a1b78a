/*
 * Serializable settings for push timing: a pushRate and a nested begin–end time range. The range
 * getters turn null into an empty string.
 */
package com.qd.jggl_app.model;

import java.io.Serializable;

/**
 * @描述: 工作时间管理
 **/
public class WorkTimeBean implements Serializable {

    /**
     * A boxed Integer, so it stays null when unset. Unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer pushRate;
    private PushTimeRangeBean pushTimeRange;

    public Integer getPushRate() {
        return pushRate;
    }

    public void setPushRate(Integer pushRate) {
        this.pushRate = pushRate;
    }

    public PushTimeRangeBean getPushTimeRange() {
        return pushTimeRange;
    }

    public void setPushTimeRange(PushTimeRangeBean pushTimeRange) {
        this.pushTimeRange = pushTimeRange;
    }

    public static class PushTimeRangeBean implements Serializable {

        private String beginTime;
        private String endTime;

        /**
         * Returns "" rather than null, so a missing bound can be tested with isEmpty without a
         * null check.
         */
        public String getBeginTime() {
            return beginTime == null ? "" : beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime == null ? "" : endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
