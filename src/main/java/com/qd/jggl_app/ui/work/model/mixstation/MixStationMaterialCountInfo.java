/*
 * Holds five material totals (cement, powder, fine aggregate, crude aggregate and additive), each
 * as a String behind a plain getter and setter. The totals are stored as text, so adding or
 * comparing them needs parsing first, and a total never set reads as null.
 */
package com.qd.jggl_app.ui.work.model.mixstation;

public class MixStationMaterialCountInfo {

    private String cementSum;
    private String powderSum;
    private String fineAggregateSum;
    private String crudeAggregateSum;
    private String additiveSum;

    public String getCementSum() {
        return cementSum;
    }

    public void setCementSum(String cementSum) {
        this.cementSum = cementSum;
    }

    public String getPowderSum() {
        return powderSum;
    }

    public void setPowderSum(String powderSum) {
        this.powderSum = powderSum;
    }

    public String getFineAggregateSum() {
        return fineAggregateSum;
    }

    public void setFineAggregateSum(String fineAggregateSum) {
        this.fineAggregateSum = fineAggregateSum;
    }

    public String getCrudeAggregateSum() {
        return crudeAggregateSum;
    }

    public void setCrudeAggregateSum(String crudeAggregateSum) {
        this.crudeAggregateSum = crudeAggregateSum;
    }

    public String getAdditiveSum() {
        return additiveSum;
    }

    public void setAdditiveSum(String additiveSum) {
        this.additiveSum = additiveSum;
    }
}
