/*
 * Models one page of warning contents: a records list of the nested item type plus the paging
 * numbers total, size, current and pages. Only the nested item class implements Serializable; the
 * outer page class does not, and that nested class is why Serializable is imported. Nothing is
 * computed: each getter returns what its setter stored.
 */
package com.qd.jggl_app.ui.work.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of warning contents (警告内容) a video warning can be reported under.
 */
public class VideoWaringContextInfo {

    /**
     * Null until set. A null list and an empty list are different cases, so code that iterates it
     * has to handle both.
     */
    private List<VideoWaringContextItemInfo> records;
    /**
     * The four paging ints default to 0 and are not checked against each other or against the
     * length of records.
     */
    private int total;
    private int size;
    private int current;
    private int pages;

    public List<VideoWaringContextItemInfo> getRecords() {
        return records;
    }

    public void setRecords(List<VideoWaringContextItemInfo> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * One warning content; posted as a sticky event when picked.
     */
    public static class VideoWaringContextItemInfo implements Serializable {

        private String id;
        private String code;
        /**
         * level and levelText hold a raw value and its display text side by side, each set on its
         * own.
         */
        private String level;
        private String levelText;
        private String warningShoot;
        /**
         * The only numeric field of the item. It is paired with solveTimeUnit and
         * solveTimeUnitText, so the number alone does not give a duration: 2 means nothing until
         * it is read together with its unit.
         */
        private int solveTimeValue;
        /**
         * The unit code and its display text are separate fields set independently, and the class
         * does not keep them consistent.
         */
        private String solveTimeUnit;
        private String solveTimeUnitText;
        private String videoWarningTypeCode;
        private String allVideoWarningType;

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

        public String getWarningShoot() {
            return warningShoot;
        }

        public void setWarningShoot(String warningShoot) {
            this.warningShoot = warningShoot;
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

        public String getVideoWarningTypeCode() {
            return videoWarningTypeCode;
        }

        public void setVideoWarningTypeCode(String videoWarningTypeCode) {
            this.videoWarningTypeCode = videoWarningTypeCode;
        }

        public String getAllVideoWarningType() {
            return allVideoWarningType;
        }

        public void setAllVideoWarningType(String allVideoWarningType) {
            this.allVideoWarningType = allVideoWarningType;
        }
    }
}
