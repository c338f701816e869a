package com.branoro.msmartsdk.b2blibs.common.e;

import com.branoro.msmartsdk.b2blibs.common.json.JsonParser;

/**
 * 网关应答解析（交给 {@link JsonParser}）：a(json) 解析，b() 是否成功，a() 失败时的错误码
 */
public class c_2 {

    /** 解析失败的错误码 */
    public static final int PARSE_ERROR = -102;

    private final JsonParser<?> parser;
    private boolean success;
    private int errorCode;

    public c_2(Class<?> clazz) {
        this.parser = new JsonParser<>(clazz);
    }

    public Object a(String json) {
        try {
            Object result = parser.parse(json);
            success = result != null;
            errorCode = success ? 0 : PARSE_ERROR;
            return result;
        } catch (Exception e) {
            success = false;
            errorCode = PARSE_ERROR;
            return null;
        }
    }

    public boolean b() {
        return success;
    }

    public int a() {
        return errorCode;
    }
}
