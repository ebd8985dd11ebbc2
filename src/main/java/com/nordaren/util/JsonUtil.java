/*
 * Parses the whole JSON text again on each call and reads one top-level key. Malformed or null
 * text, a missing key, or a value of the wrong type for the array and object getters all give
 * null.
 */
package com.nordaren.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从 JSON 串里取字段，取不到返回 null
 */
public class JsonUtil {
    public static JSONArray getJsonArray(String json, String key) {
        try {
            return new JSONObject(json).optJSONArray(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getJsonObject(String json, String key) {
        try {
            return new JSONObject(json).optJSONObject(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(String json, String key) {
        try {
            JSONObject jo = new JSONObject(json);
            // has() makes a missing key give null instead of an exception.
            return jo.has(key) ? jo.getString(key) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
