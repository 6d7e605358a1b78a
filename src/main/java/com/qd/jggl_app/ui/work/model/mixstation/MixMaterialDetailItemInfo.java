/*
 * Holds one material row as five Strings. Nothing here calculates the deviation or the percentage
 * from the actual and theoretical amounts; all are stored as given.
 */
package com.qd.jggl_app.ui.work.model.mixstation;

/**
 * One material of a batch: actual and theoretical amounts, their deviation and its percentage.
 */
public class MixMaterialDetailItemInfo {

    private String name;
    /**
     * All amounts are text, so arithmetic on them has to parse first, and a null or non-numeric
     * value fails at that parse rather than here.
     */
    private String actualValue;
    private String theoryValue;
    private String deviation;
    private String percentage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActualValue() {
        return actualValue;
    }

    public void setActualValue(String actualValue) {
        this.actualValue = actualValue;
    }

    public String getTheoryValue() {
        return theoryValue;
    }

    public void setTheoryValue(String theoryValue) {
        this.theoryValue = theoryValue;
    }

    public String getDeviation() {
        return deviation;
    }

    public void setDeviation(String deviation) {
        this.deviation = deviation;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
