/*
 * Converts between JSON text and maps, lists or objects, building a fresh default Gson for each
 * call. mapToJson, fromJson2 and fromJsonToMap return null when Gson throws, while fromJsonToList
 * lets the exception reach the caller.
 */
package com.drarotro.videostudio.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonUtils {
    public static String mapToJson(Map<?, ?> map) {
        String json = null;

        try {
            Gson gson = new Gson();
            json = gson.toJson(map);

        } catch (Exception e) {

        }

        return json;
    }
    public static <T> T fromJson2(String json, Class<T> clazz) {
        Gson gson = new Gson();
        T src = null;

        try {
            src = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return src;
    }
    public static HashMap<String,String> fromJsonToMap(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic String-to-String type, so Gson builds
        // a HashMap with string values.
        Type mapType = new TypeToken<HashMap<String,String>>(){}.getType();
        HashMap<String,String> map = null;

        try {
            map = gson.fromJson(json, mapType);

        } catch (Exception e) {

        }

        return map;
    }

    /**
     * type must describe the full list type, for example one taken from a TypeToken of a List of
     * the element class; otherwise the elements are not built as T.
     */
    public static <T> List<T> fromJsonToList(String json, Type type) {
        Gson gson = new Gson();
        List<T> map = null;
        map = gson.fromJson(json, type);

        return map;
    }

    public static String listToJson(List<?> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    public static String toJson(Object bean) {
        return new Gson().toJson(bean);
    }

    public static String toJson4(Object bean) {
        Gson gson = new Gson();
        return gson.toJson(bean);
    }

}
