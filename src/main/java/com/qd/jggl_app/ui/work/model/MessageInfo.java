/*
 * Maps one page of the notice list: the records plus the paging counters that tell whether another
 * page exists. Unlike UserTransportSupplyBean, getRecords returns the field as is, so a page
 * without records gives null and callers must check it. Every field has a plain setter, so a page
 * can also be built or edited on the client; the class is not Serializable and cannot go into a
 * Bundle as is.
 */
package com.qd.jggl_app.ui.work.model;

import java.util.List;

/**
 * A page of notices for the current user.
 */
public class MessageInfo {

    private List<MessageListBean> records;
    /**
     * Count of all notices across all pages, not the length of records.
     */
    private int total;
    /**
     * Page size asked for; the last page can hold fewer records.
     */
    private int size;
    /**
     * Page number of this page; with pages it tells whether to load more, for instance current 2
     * of pages 3 leaves one more page.
     */
    private int current;
    /**
     * Zero when there are no notices at all.
     */
    private int pages;

    public List<MessageListBean> getRecords() {
        return records;
    }

    public void setRecords(List<MessageListBean> records) {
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
     * One notice. readFlag "0" = unread, "1" = read. source tells which module busId belongs to
     * (A01A01A01 hidden trouble, A01A01A03 video warning, A01A01A06 risk source).
     */
    public static class MessageListBean {

        private String id;
        private String anntId;
        /**
         * Spelled as the key in the server's JSON; renaming it would leave titles null.
         */
        private String titile;
        private String msgContent;
        private String sender;
        private String sendTime;
        private String priority;
        private String msgCategory;
        private String source;
        /**
         * Only meaningful together with source, which tells which module's record it names.
         */
        private String busId;
        /**
         * A string compared by value, "0" or "1", not a boolean; a missing flag reads as null.
         */
        private String readFlag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAnntId() {
            return anntId;
        }

        public void setAnntId(String anntId) {
            this.anntId = anntId;
        }

        public String getTitile() {
            return titile;
        }

        public void setTitile(String titile) {
            this.titile = titile;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public String getMsgCategory() {
            return msgCategory;
        }

        public void setMsgCategory(String msgCategory) {
            this.msgCategory = msgCategory;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getBusId() {
            return busId;
        }

        public void setBusId(String busId) {
            this.busId = busId;
        }

        public String getReadFlag() {
            return readFlag;
        }

        public void setReadFlag(String readFlag) {
            this.readFlag = readFlag;
        }
    }
}
