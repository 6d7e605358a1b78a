/*
 * One lazily created instance looks up the private SharedPreferences file again on each call;
 * putObject and putList turn values into JSON strings that getObject and getList parse back.
 * Writes use apply, so they return before the data reaches disk.
 */
package com.qd.jggl_app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qd.jggl_app.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Key-value store of the app over SharedPreferences. Objects and lists are kept as Gson JSON text,
 * so a key written with putObject can be read with getString and the other way round.
 */
public class MMKVUtils {
    private static final String NAME = "mmkv";
    private static MMKVUtils instance;
    private final Gson gson = new Gson();

    public static synchronized MMKVUtils getInstance() {
        if (instance == null) {
            instance = new MMKVUtils();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putObject(String key, Object object) {
        // A null object is stored as "", which getObject then reads back as null.
        putString(key, object == null ? "" : gson.toJson(object));
    }

    public <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key, "");
        // A key never written, or holding "", gives null instead of a parse.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, clazz);
    }

    public void putList(String key, List<?> list) {
        putObject(key, list);
    }

    /**
     * clazz is the array type, e.g. Item[].class; a missing or empty key gives a new empty list,
     * and any result is a mutable ArrayList.
     */
    public <T> List<T> getList(String key, Class<T[]> clazz) {
        T[] array = getObject(key, clazz);
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
