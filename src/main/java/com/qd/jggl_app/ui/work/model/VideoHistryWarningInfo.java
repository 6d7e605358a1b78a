/*
 * Wraps one page of a camera's past warnings as a records list plus total, size, current and
 * pages, all stored as given with nothing derived. Each record is a Serializable
 * VideoHistryWarningItemInfo holding only Strings, so a single warning can go through Java
 * serialization while the page wrapper, which is not Serializable, cannot. Dates, level and status
 * stay raw strings; nothing here parses or checks them.
 */
package com.qd.jggl_app.ui.work.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of one camera's past warnings.
 */
public class VideoHistryWarningInfo {

    /**
     * Null until set; the list's length is not tied to size or total, and unset paging ints read
     * as 0.
     */
    private List<VideoHistryWarningItemInfo> records;
    private int total;
    private int size;
    private int current;
    private int pages;

    public List<VideoHistryWarningItemInfo> getRecords() {
        return records;
    }

    public void setRecords(List<VideoHistryWarningItemInfo> records) {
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
     * One past warning; liveSituation is its picture URL.
     */
    public static class VideoHistryWarningItemInfo implements Serializable {

        private String id;
        private String description;
        /**
         * The level code and its text are stored separately; neither setter updates the other.
         */
        private String level;
        private String levelText;
        /**
         * processStatus is a free string; this class gives its values no meaning.
         */
        private String processStatus;
        private String avatar;
        private String createBy;
        /**
         * createTime and solveTime are unparsed strings. Sorting them as text matches time order
         * only when both use the same fixed-width pattern, so otherwise they must be parsed first.
         */
        private String createTime;
        private String solveTime;
        /**
         * A single string that nothing here splits or checks; a null value means no picture was
         * set.
         */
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

        public String getLevelText() {
            return levelText;
        }

        public void setLevelText(String levelText) {
            this.levelText = levelText;
        }

        public String getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(String processStatus) {
            this.processStatus = processStatus;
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
