/*
 * Holds one page of a paged list. records carries the items of the page, while total, size,
 * current and pages describe the paging as plain ints. The outer class is not Serializable but the
 * nested item class is. Single items can therefore go into an Intent extra, but the page wrapper
 * cannot. Nothing here computes or cross-checks the paging numbers.
 */
package com.qd.jggl_app.ui.work.model.risk;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the hidden troubles caused by one risk source.
 */
public class RiskRelateDangersInfo {

    /**
     * getRecords returns whatever was set, null included, so iterate only after a null check. A
     * null list and an empty list are different states.
     */
    private List<RiskRelateDangersItem> records;
    /**
     * The int fields default to 0 when never set, so an unfilled page reads as total 0 and current
     * 0.
     */
    private int total;
    private int size;
    private int current;
    /**
     * Stored, not computed. With total 25 and size 10 it reads 3 only if it was set to 3.
     */
    private int pages;

    public List<RiskRelateDangersItem> getRecords() {
        return records;
    }

    public void setRecords(List<RiskRelateDangersItem> records) {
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
     * Static nested, so items are created without an outer page. It is Serializable, so a single
     * item can be passed on its own.
     */
    public static class RiskRelateDangersItem implements Serializable {

        private String id;
        private String description;
        /**
         * level and level_dictText are independent strings, and nothing keeps them consistent.
         */
        private String level;
        private String level_dictText;
        private String status;
        private String avatar;
        private String createBy;
        /**
         * createTime and solveTime stay plain strings with no format enforced.
         */
        private String createTime;
        private String solveTime;
        private String liveSituation;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevel_dictText() {
            return level_dictText;
        }

        public void setLevel_dictText(String level_dictText) {
            this.level_dictText = level_dictText;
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
