/*
 * Wraps a JsonParser and records the outcome of the latest parse call, so isSuccess and
 * getErrorCode describe only that call. A null result or any exception counts as a failure with
 * PARSE_ERROR, and this includes the exception thrown for null input.
 */
package com.branoro.msmartsdk.b2blibs.common.e;

import com.branoro.msmartsdk.b2blibs.common.json.JsonParser;

/**
 * 网关应答解析（交给 {@link JsonParser}）：parse(json) 解析，isSuccess() 是否成功，getErrorCode() 失败时的错误码
 */
public class GatewayResponseParser {

    /** 解析失败的错误码 */
    public static final int PARSE_ERROR = -102;

    private final JsonParser<?> parser;
    /**
     * Before the first parse, isSuccess is false and the code is 0.
     */
    private boolean success;
    private int errorCode;

    public GatewayResponseParser(Class<?> clazz) {
        this.parser = new JsonParser<>(clazz);
    }

    public Object parse(String json) {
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

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
