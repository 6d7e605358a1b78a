/*
 * Holds one camera-list response for a site: three camera counts at the top level and a PageList
 * whose records are the cameras of the current page. The class only stores values, and nothing
 * here computes the counts or the page numbers. Each getter returns exactly what its setter
 * stored: an int reads 0 and a reference reads null when never set.
 */
package com.qd.jggl_app.ui.work.model;

import java.util.List;

/**
 * The camera list of a work site: the cameras page (pageList) and the site's counts.
 */
public class VideoRemoteSurveillanceInfo {

    private int allCount;
    private int onlineCount;
    private int offlineCount;
    /**
     * Records are reached only through this field, so calling getPageList().getRecords() throws
     * NullPointerException while it is still null.
     */
    private PageList pageList;

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getOfflineCount() {
        return offlineCount;
    }

    public void setOfflineCount(int offlineCount) {
        this.offlineCount = offlineCount;
    }

    public PageList getPageList() {
        return pageList;
    }

    public void setPageList(PageList pageList) {
        this.pageList = pageList;
    }

    /**
     * Unlike its records, PageList is not Serializable. Its total, size, current and pages are
     * stored independently, and nothing here checks that they agree with each other or with the
     * size of records.
     */
    public static class PageList {

        private List<VideoRemoteSurveillanceItemInfo> records;
        private int total;
        private int size;
        private int current;
        private int pages;

        public List<VideoRemoteSurveillanceItemInfo> getRecords() {
            return records;
        }

        public void setRecords(List<VideoRemoteSurveillanceItemInfo> records) {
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
    }
}
