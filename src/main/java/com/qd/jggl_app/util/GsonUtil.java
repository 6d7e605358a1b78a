package com.qd.jggl_app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonUtil {
    private static final Gson gson = new Gson();
    private static final Gson nullsGson = new GsonBuilder().serializeNulls().create();

    /**
     * Parses json into type; an empty text gives null.
     */
    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, type);
    }

    /**
     * Object to JSON, keeping null fields.
     */
    public static String toSerializeNullsJson(Object object) {
        return nullsGson.toJson(object);
    }
}
