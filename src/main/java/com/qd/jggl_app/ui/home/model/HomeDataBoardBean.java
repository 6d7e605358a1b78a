/*
 * Carries the figures of a summary board as plain strings, with one getter and setter per figure.
 * Nothing is parsed or defaulted, so a field that was never set comes back as null and callers
 * must handle that before displaying or computing with it.
 */
package com.qd.jggl_app.ui.home.model;

public class HomeDataBoardBean {
    /**
     * Stored as text, not a number, so adding or comparing it needs parsing first.
     */
    private String jgTotalWeight;
    private String sczdNum;
    private String sjdzNum;
    private String ltdyNum;
    private String wlczNum;
    private String deviceNum;
    private String cglyNum;

    public String getJgTotalWeight() {
        return jgTotalWeight;
    }

    public void setJgTotalWeight(String jgTotalWeight) {
        this.jgTotalWeight = jgTotalWeight;
    }

    public String getSczdNum() {
        return sczdNum;
    }

    public void setSczdNum(String sczdNum) {
        this.sczdNum = sczdNum;
    }

    public String getSjdzNum() {
        return sjdzNum;
    }

    public void setSjdzNum(String sjdzNum) {
        this.sjdzNum = sjdzNum;
    }

    public String getLtdyNum() {
        return ltdyNum;
    }

    public void setLtdyNum(String ltdyNum) {
        this.ltdyNum = ltdyNum;
    }

    public String getWlczNum() {
        return wlczNum;
    }

    public void setWlczNum(String wlczNum) {
        this.wlczNum = wlczNum;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public String getCglyNum() {
        return cglyNum;
    }

    public void setCglyNum(String cglyNum) {
        this.cglyNum = cglyNum;
    }
}
