/*
 * Wraps one shared Gson instance for turning objects into JSON text and back, either by class, by
 * generic Type, or element by element for a JSON array.
 */
package com.jallalor.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJsonStr(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Takes a Type so that generic targets, such as a list of some class, keep their element type.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * A JSON array as a list of clazz; null text gives null.
     */
    public static <T> List<T> fromListJson(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        // JSON that is not an array makes getAsJsonArray throw; each element is converted on its
        // own, so an array of two objects gives a list of two.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }
}
