/*
 * Uses one shared Gson instance, which is thread-safe. Null input throws IllegalArgumentException
 * instead of reaching Gson.
 */
package com.branoro.msmartsdk.b2blibs.common.json;

import com.google.gson.Gson;

/**
 * 把网关返回的 JSON 文本解析为指定类
 */
public class JsonParser<T> {

    private static final Gson GSON = new Gson();
    private final Class<T> clazz;

    public JsonParser(Class<T> clazz) {
        this.clazz = clazz;
    }

    public T parse(String json) throws Exception {
        if (json == null) {
            throw new IllegalArgumentException("json is null");
        }
        // Gson returns null for empty text, and GatewayResponseParser counts that as a failure.
        return GSON.fromJson(json, clazz);
    }
}
