package com.qd.jggl_app.model;

/**
 * A role application of the current user that is still under audit.
 */
public class AuditBean {
    private String id;
    /**
     * Role code applied for, e.g. "sczz".
     */
    private String userType;
    private String status;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
