/*
 * Holds the fields of a push payload about a message or a video call: channel, business type,
 * receiver, the sender's id, nickname and avatar, and a call instance id. Every field is a String
 * behind a plain getter and setter. Only the business type getter and the boolean video-call check
 * add logic. Because it implements Serializable, it can be put into an Intent or Bundle extra as
 * it is.
 */
package com.qd.jggl_app.jpush;

import java.io.Serializable;

public class PushBean implements Serializable {

    private String channel_id;

    private String businessType;//消息类别

    private String isVideoCall;
    private String receiverType;
    private String revieveUserId;//接收用户id
    private String sendUserAvartar;//发送消息人的头像
    private String sendUserId;//发送消息人id
    private String sendUserNickName;//发送消息人昵称
    private String videoCallInstanceId;//视频 - 取消建立会话的呼叫对象

    public String getBusinessType() {
        // Returns an empty string instead of null, so callers can compare or switch on it without
        // a null check. Every other getter here returns null when its field is unset.
        return businessType == null ? "" : businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getIsVideoCall() {
        return isVideoCall;
    }

    /**
     * Turns the string flag into a boolean. Only the exact lowercase "true" gives true; null,
     * "TRUE" or "1" all give false. getIsVideoCall above still returns the raw string.
     */
    public boolean isVideoCall() {
        return "true".equals(isVideoCall);
    }

    public void setIsVideoCall(String isVideoCall) {
        this.isVideoCall = isVideoCall;
    }

    public String getReceiverType() {
        return receiverType;
    }

    public void setReceiverType(String receiverType) {
        this.receiverType = receiverType;
    }

    public String getRevieveUserId() {
        return revieveUserId;
    }

    public void setRevieveUserId(String revieveUserId) {
        this.revieveUserId = revieveUserId;
    }

    public String getSendUserAvartar() {
        return sendUserAvartar;
    }

    public void setSendUserAvartar(String sendUserAvartar) {
        this.sendUserAvartar = sendUserAvartar;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserNickName() {
        return sendUserNickName;
    }

    public void setSendUserNickName(String sendUserNickName) {
        this.sendUserNickName = sendUserNickName;
    }

    public String getVideoCallInstanceId() {
        return videoCallInstanceId;
    }

    public void setVideoCallInstanceId(String videoCallInstanceId) {
        this.videoCallInstanceId = videoCallInstanceId;
    }
}
