package com.qd.jggl_app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One entry of the activity (information) board. The JSON fields come from the list and detail
 * replies; eventTypeName and isEdit are local only and are filled by the screens.
 */
public class ActiveBean implements MultiItemEntity {
    private String id;
    private String eventName;
    /**
     * Category code, or several codes joined by commas (ActiveAddActivity sends
     * CategoryBean.getSelectCodes).
     */
    private String eventType;
    private String eventDetail;
    /**
     * Image URLs joined by commas, or empty.
     */
    private String eventImg;
    /**
     * 10 and 20 are open states, 30 is completed.
     */
    private int status;
    private String reportTime;
    private String reportUserId;
    private String reportUserName;
    private String reportUserTel;
    private String replyText;
    private String createTime;

    /**
     * Category titles for eventType, set by the screens from the loaded category list.
     */
    private transient String eventTypeName;

    /**
     * True for rows of the user's own list, which use the editable row layout.
     */
    public transient boolean isEdit = false;

    @Override
    public int getItemType() {
        return isEdit ? 1 : 0;
    }

    /**
     * Maps eventType to category titles. Each comma-separated code is looked up in all (a
     * flattened category list, see CategoryBean.getAllCate); the titles found are joined with
     * commas in the order of the codes. Codes that are not in the list are left out, so an
     * unknown type gives "".
     */
    public String getTypeName(List<CategoryBean> all) {
        if (eventType == null || eventType.length() == 0 || all == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String code : eventType.split(",")) {
            String c = code.trim();
            if (c.length() == 0) {
                continue;
            }
            for (CategoryBean bean : all) {
                if (c.equals(bean.getCode())) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(bean.getTitle());
                    break;
                }
            }
        }
        return sb.toString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventDetail() {
        return eventDetail;
    }

    public void setEventDetail(String eventDetail) {
        this.eventDetail = eventDetail;
    }

    public String getEventImg() {
        return eventImg;
    }

    public void setEventImg(String eventImg) {
        this.eventImg = eventImg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getReportUserId() {
        return reportUserId;
    }

    public void setReportUserId(String reportUserId) {
        this.reportUserId = reportUserId;
    }

    public String getReportUserName() {
        return reportUserName;
    }

    public void setReportUserName(String reportUserName) {
        this.reportUserName = reportUserName;
    }

    public String getReportUserTel() {
        return reportUserTel;
    }

    public void setReportUserTel(String reportUserTel) {
        this.reportUserTel = reportUserTel;
    }

    public String getReplyText() {
        return replyText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public void setEventTypeName(String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }
}
