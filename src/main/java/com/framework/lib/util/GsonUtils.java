package com.framework.lib.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * One shared Gson for turning response bodies into objects.
 */
public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    /**
     * Reads the JSON from reader as an object of the given type; null when the text is not valid
     * JSON for it.
     */
    public static Object fromJson(Reader reader, Type type) {
        try {
            return GSON.fromJson(reader, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
