/*
 * Carries a server reply whose result is a plain list; Gson fills the fields by their serialized
 * names, and callers read the success flag, the message and the list.
 */
package com.qd.jggl_app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The server's answer envelope when result is a plain list.
 */
public class BaseResultListBean<T> {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("code")
    private int code;
    @SerializedName("result")
    private ArrayList<T> result;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the reply carries no result.
     */
    public ArrayList<T> getResult() {
        return result;
    }
}
