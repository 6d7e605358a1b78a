/*
 * Holds four int counts with getters and setters, all 0 until set. allCount is stored, not
 * computed. It need not equal the sum of the other three unless whoever fills the object makes it
 * so.
 */
package com.qd.jggl_app.ui.work.model.risk;

/**
 * Risk source counts of a project by build status.
 */
public class RiskStatisticCountInfo {

    private int allCount;
    private int buildingCount;    // 施工中
    private int hexiaoCount;    // 已核销
    private int noBuildCount;    // 未施工

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getBuildingCount() {
        return buildingCount;
    }

    public void setBuildingCount(int buildingCount) {
        this.buildingCount = buildingCount;
    }

    public int getHexiaoCount() {
        return hexiaoCount;
    }

    public void setHexiaoCount(int hexiaoCount) {
        this.hexiaoCount = hexiaoCount;
    }

    public int getNoBuildCount() {
        return noBuildCount;
    }

    public void setNoBuildCount(int noBuildCount) {
        this.noBuildCount = noBuildCount;
    }
}
