/*
 * Wraps one page of hidden troubles as a records list of TroubleListInfo rows plus total, size,
 * current and pages. The paging ints are stored as given, and none is computed from another or
 * from the list length. Each row keeps its dates and photos as raw strings, so parsing the
 * solveTime deadline or splitting liveSituation is left to whoever reads the row. Neither the page
 * nor the row type is Serializable.
 */
package com.qd.jggl_app.ui.work.model;

import java.util.List;

/**
 * A page of hidden troubles (jeecg page: records plus paging numbers).
 */
public class TroubleItemInfo {

    /**
     * Null until set, so an empty page and an unset one differ: the first has size() 0, the second
     * has no list.
     */
    private List<TroubleListInfo> records;
    /**
     * The four paging ints are separate and unchecked; any left unset reads as 0, so a page with
     * pages 0 cannot be told apart from one never filled.
     */
    private int total;
    private int size;
    private int current;
    private int pages;

    public List<TroubleListInfo> getRecords() {
        return records;
    }

    public void setRecords(List<TroubleListInfo> records) {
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
     * One hidden trouble row; solveTime is the rectification deadline, "yyyy-MM-dd HH:mm:ss".
     */
    public static class TroubleListInfo {

        /**
         * Every field of a row is a String with a plain getter and setter; no value is parsed,
         * trimmed or validated.
         */
        private String id;
        private String code;
        private String projectCode;
        private String projectName;
        private String createBy;
        private String createTime;
        /**
         * The level code and its display text are set independently, so they can disagree if only
         * one is changed.
         */
        private String level;
        private String levelText;
        /**
         * status is a free string; nothing here restricts which values it may hold.
         */
        private String status;
        private String avatar;
        private String troubleShoot;
        /**
         * description and troubleShoot are two separate texts; neither is filled from the other.
         */
        private String description;
        /**
         * Nothing here parses or validates the deadline. A string in that pattern is 19
         * characters: 10 for the date, 1 space and 8 for the time. Comparing it with the current
         * time means parsing it with that same pattern first.
         */
        private String solveTime;
        private String liveSituation;    // 现场照片, "|" 分隔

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

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTroubleShoot() {
            return troubleShoot;
        }

        public void setTroubleShoot(String troubleShoot) {
            this.troubleShoot = troubleShoot;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSolveTime() {
            return solveTime;
        }

        public void setSolveTime(String solveTime) {
            this.solveTime = solveTime;
        }

        public String getLiveSituation() {
            return liveSituation;
        }

        public void setLiveSituation(String liveSituation) {
            this.liveSituation = liveSituation;
        }
    }
}
