/*
 * Carries one page of a project's cameras as a records list of VideoCameraItemInfo plus paging
 * ints, each stored as given. Only the item type is Serializable, so one picked camera can be
 * passed on alone while the page wrapper cannot.
 */
package com.qd.jggl_app.ui.work.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the cameras of one project, for picking a camera.
 */
public class VideoCameraInfo {

    /**
     * Null until set; its length is not tied to size or total.
     */
    private List<VideoCameraItemInfo> records;
    private int total;
    private int size;
    private int current;
    private int pages;

    public List<VideoCameraItemInfo> getRecords() {
        return records;
    }

    public void setRecords(List<VideoCameraItemInfo> records) {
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
     * Each item keeps only id, cameraName and indexCode, fewer fields than the full camera detail.
     * All three are Strings, so an item serializes completely.
     */
    public static class VideoCameraItemInfo implements Serializable {

        private String id;
        private String cameraName;
        private String indexCode;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCameraName() {
            return cameraName;
        }

        public void setCameraName(String cameraName) {
            this.cameraName = cameraName;
        }

        public String getIndexCode() {
            return indexCode;
        }

        public void setIndexCode(String indexCode) {
            this.indexCode = indexCode;
        }
    }
}
