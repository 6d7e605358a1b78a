package com.qd.jggl_app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer envelope: {success, message, code, result}.
 * isSuccess() follows the success flag alone (a WeChat login answers success with code 400).
 */
public class BaseResultBean<T> {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("code")
    private int code;
    @SerializedName("result")
    private T result;

    public BaseResultBean() {
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Success with the ordinary code 200.
     */
    public boolean isOK() {
        return success && code == 200;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getResult() {
        return result;
    }
}
