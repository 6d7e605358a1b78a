package com.qd.jggl_app.ui.home.model;

/**
 * Totals of the straw-transport settlement list. Kept as text: the screen puts them straight into
 * TextViews (an int there would be read as a resource id).
 */
public class TransportSelttleStateBean {
    /**
     * Number of settlements.
     */
    private String total;
    /**
     * Total weight settled.
     */
    private String totalWeight;
    /**
     * Total amount settled (shown in the price field).
     */
    private String totalPiece;

    public String getTotal() {
        return total == null ? "0" : total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalWeight() {
        return totalWeight == null ? "0" : totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getTotalPiece() {
        return totalPiece == null ? "0" : totalPiece;
    }

    public void setTotalPiece(String totalPiece) {
        this.totalPiece = totalPiece;
    }
}
