/*
 * Wraps one page of documents for a risk source: the records list plus four paging ints. Each int
 * is stored as given, and none is derived from another or from the list. Each record is a
 * RiskRelevantItemInfo, a holder of strings for one document and its review workflow. Only the
 * nested record type implements Serializable, so a single record can go through Java serialization
 * while the page wrapper cannot. Neither class checks or copies anything; unset fields read as
 * null, or 0 for the ints.
 */
package com.qd.jggl_app.ui.work.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of documents submitted for one risk source.
 */
public class RiskRelevantInfo {

    /**
     * Null until set, so an unset page has no list at all while an empty one has size() 0. Its
     * length is independent of the paging ints; a list of 10 items may carry a total of 45.
     */
    private List<RiskRelevantItemInfo> records;
    /**
     * Total, size, current and pages are four separate ints; nothing keeps them consistent with
     * one another, and an unset one reads as 0.
     */
    private int total;
    private int size;
    private int current;
    private int pages;

    public List<RiskRelevantItemInfo> getRecords() {
        return records;
    }

    public void setRecords(List<RiskRelevantItemInfo> records) {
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
     * One submitted document; attachment holds the file URLs joined by "
     */
    public static class RiskRelevantItemInfo implements Serializable {

        /**
         * The nested type declares no serialVersionUID, so the derived one changes whenever a
         * field is added, removed or renamed.
         */
        private String id;
        private String sourceId;
        private String type;
        /**
         * The display text for type, set separately; changing type does not change it.
         */
        private String type_dictText;
        private String documentName;
        /**
         * One string for all attachments; nothing in this class splits or joins it, so a reader
         * must split it on the separator itself, and a null value means no split is possible.
         */
        private String attachment;
        private String checkStatus;
        /**
         * Paired with checkStatus only by name; the two setters are independent.
         */
        private String checkStatus_dictText;
        /**
         * The workflow ids of the document's review are kept as plain strings; each is null until
         * set, and nothing checks that the task belongs to the instance.
         */
        private String processInstanceId;
        private String taskId;
        private String createBy;
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType_dictText() {
            return type_dictText;
        }

        public void setType_dictText(String type_dictText) {
            this.type_dictText = type_dictText;
        }

        public String getDocumentName() {
            return documentName;
        }

        public void setDocumentName(String documentName) {
            this.documentName = documentName;
        }

        public String getAttachment() {
            return attachment;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getCheckStatus_dictText() {
            return checkStatus_dictText;
        }

        public void setCheckStatus_dictText(String checkStatus_dictText) {
            this.checkStatus_dictText = checkStatus_dictText;
        }

        public String getProcessInstanceId() {
            return processInstanceId;
        }

        public void setProcessInstanceId(String processInstanceId) {
            this.processInstanceId = processInstanceId;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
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
    }
}
