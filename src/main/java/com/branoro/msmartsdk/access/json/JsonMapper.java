package com.branoro.msmartsdk.access.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * 把服务端返回的 JSON 对象映射为结果类（按字段名）。
 */
public final class JsonMapper {

    private static final Gson GSON = new GsonBuilder().create();

    private JsonMapper() {
    }

    /**
     * @param json        JSON 对象
     * @param resultClass 结果类
     * @param type        泛型结果的完整类型，可为 null（此时按 resultClass 映射）
     */
    public static <T> T fromJson(JSONObject json, Class<T> resultClass, Type type) {
        if (json == null) {
            return null;
        }
        if (type != null) {
            return GSON.fromJson(json.toString(), TypeToken.get(type).getType());
        }
        return GSON.fromJson(json.toString(), resultClass);
    }
}
