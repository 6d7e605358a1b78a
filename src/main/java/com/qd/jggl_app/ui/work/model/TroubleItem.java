/*
 * Describes one trouble type detail: its ids and codes, a level code with its text, and a
 * rectification period given as an int amount plus a unit code and unit text. All fields are
 * String or int, so Java serialization of the object needs nothing beyond this class. It declares
 * no serialVersionUID, so the JVM derives one from the class shape. Adding, removing or renaming a
 * field changes that value, and objects serialized before the change can then no longer be read
 * back.
 */
package com.qd.jggl_app.ui.work.model;

import java.io.Serializable;

/**
 * One trouble type detail (隐患条目) that a report can be filed under. Posted as a sticky event when
 * picked, so it must stay Serializable.
 */
public class TroubleItem implements Serializable {

    private String id;
    private String code;
    private String level;
    private String levelText;
    private String troubleShoot;
    /**
     * The type code and the full type string are stored separately; nothing here derives one from
     * the other.
     */
    private String hiddenTroubleTypeCode;
    private String allHiddenTroubleType;
    /**
     * The amount has meaning only together with solveTimeUnit: a value of 3 counts three of
     * whatever unit solveTimeUnit names. An unset value reads as 0.
     */
    private int solveTimeValue;    // 整改期限数值
    /**
     * solveTimeUnit holds the code and solveTimeUnitText its display text; neither setter updates
     * the other.
     */
    private String solveTimeUnit;
    private String solveTimeUnitText;
    private String projectCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelText() {
        return levelText;
    }

    public void setLevelText(String levelText) {
        this.levelText = levelText;
    }

    public String getTroubleShoot() {
        return troubleShoot;
    }

    public void setTroubleShoot(String troubleShoot) {
        this.troubleShoot = troubleShoot;
    }

    public String getHiddenTroubleTypeCode() {
        return hiddenTroubleTypeCode;
    }

    public void setHiddenTroubleTypeCode(String hiddenTroubleTypeCode) {
        this.hiddenTroubleTypeCode = hiddenTroubleTypeCode;
    }

    public String getAllHiddenTroubleType() {
        return allHiddenTroubleType;
    }

    public void setAllHiddenTroubleType(String allHiddenTroubleType) {
        this.allHiddenTroubleType = allHiddenTroubleType;
    }

    public int getSolveTimeValue() {
        return solveTimeValue;
    }

    public void setSolveTimeValue(int solveTimeValue) {
        this.solveTimeValue = solveTimeValue;
    }

    public String getSolveTimeUnit() {
        return solveTimeUnit;
    }

    public void setSolveTimeUnit(String solveTimeUnit) {
        this.solveTimeUnit = solveTimeUnit;
    }

    public String getSolveTimeUnitText() {
        return solveTimeUnitText;
    }

    public void setSolveTimeUnitText(String solveTimeUnitText) {
        this.solveTimeUnitText = solveTimeUnitText;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
