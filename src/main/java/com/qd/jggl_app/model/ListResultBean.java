/*
 * Generic Gson target for a paged list response. Items arrive under pageList or records, alongside
 * size and typeId.
 */
package com.qd.jggl_app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListResultBean<T> {
    @SerializedName("pageList")
    public ArrayList<T> pageList;

    @SerializedName("records")
    public ArrayList<T> records;
    @SerializedName("size")
    public int size;
    @SerializedName("typeId")
    public int typeId;
}
