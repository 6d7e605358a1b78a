/*
 * Holds batch output totals and rates as Strings, each set and read through its own accessor pair
 * with no checks. Nothing here derives one value from another: exceedRate is not recomputed from
 * warnDisks and totalDisks, nor doneRate from doneDisks, and each stays whatever was last set.
 */
package com.qd.jggl_app.ui.work.model.mixstation;

public class MixStatisticCountInfo {

    private String totalOutput;
    private String totalDisks;
    private String warnDisks;
    /**
     * Kept as text, so its format, such as whether a percent sign is included, is whatever the
     * setter was given.
     */
    private String exceedRate;
    private String doneDisks;
    private String doneRate;

    public String getTotalOutput() {
        return totalOutput;
    }

    public void setTotalOutput(String totalOutput) {
        this.totalOutput = totalOutput;
    }

    public String getTotalDisks() {
        return totalDisks;
    }

    public void setTotalDisks(String totalDisks) {
        this.totalDisks = totalDisks;
    }

    public String getWarnDisks() {
        return warnDisks;
    }

    public void setWarnDisks(String warnDisks) {
        this.warnDisks = warnDisks;
    }

    public String getExceedRate() {
        return exceedRate;
    }

    public void setExceedRate(String exceedRate) {
        this.exceedRate = exceedRate;
    }

    public String getDoneDisks() {
        return doneDisks;
    }

    public void setDoneDisks(String doneDisks) {
        this.doneDisks = doneDisks;
    }

    public String getDoneRate() {
        return doneRate;
    }

    public void setDoneRate(String doneRate) {
        this.doneRate = doneRate;
    }
}
