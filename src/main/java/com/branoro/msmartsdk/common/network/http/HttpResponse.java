/*
 * Plain result holder whose fields HttpCall.fill sets. getErrorCode and getErrorMessage are
 * aliases for resultCode and message, and isSuccessful matches isSuccess.
 */
package com.branoro.msmartsdk.common.network.http;

/**
 * 一次请求的结果：HTTP 状态码、服务端结果码、错误信息和解析后的数据。
 */
public class HttpResponse<T> {

    /** HTTP 状态码，网络失败时为 -1 */
    protected int code = -1;
    /** 服务端返回的 errorCode，未解析时等于 HTTP 状态码 */
    protected int resultCode;
    /**
     * After fill, this is -1 on a network failure, the HTTP status for a non-2xx reply, 0 without
     * a parser, and otherwise the parser's getSubErrorCode.
     */
    protected int subErrorCode;
    protected String message;
    /**
     * Raw response text; it is null after a network failure.
     */
    protected String body;
    protected T data;
    protected boolean success;

    public boolean isSuccess() {
        return success;
    }

    public boolean isSuccessful() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getBody() {
        return body;
    }

    public HttpResponse<T> getResult() {
        return this;
    }

    public int getCode() {
        return code;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return resultCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public String getErrorMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "HttpResponse{code=" + code + ", resultCode=" + resultCode + ", message=" + message + ", success=" + success + "}";
    }
}
