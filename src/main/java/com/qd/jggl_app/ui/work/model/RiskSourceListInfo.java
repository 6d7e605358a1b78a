/*
 * Carries one page of risk sources as a records list plus total, size, current and pages. Each is
 * stored and returned as given, with nothing derived between them. The class is not Serializable,
 * and unset fields read as null, or 0 for the ints.
 */
package com.qd.jggl_app.ui.work.model;

import java.util.List;

/**
 * A page of risk sources.
 */
public class RiskSourceListInfo {

    /**
     * The list reference is kept as given, so its length need not match size.
     */
    private List<RiskSourceItemInfo> records;
    private int total;
    private int size;
    private int current;
    private int pages;

    public List<RiskSourceItemInfo> getRecords() {
        return records;
    }

    public void setRecords(List<RiskSourceItemInfo> records) {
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
