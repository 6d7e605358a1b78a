package com.qd.jggl_app.model;

/**
 * The part of WeChat's authorization answer (originData JSON) that login needs.
 */
public class WxAuthRtBean {
    private String openid;
    private String unionid;
    private String nickname;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }
}
