/*
 * Subclasses fill the error fields while parsing, and HttpDispatcher reads them right after parse
 * on the same instance. One parser instance should therefore serve one request at a time.
 */
package com.branoro.msmartsdk.common.network.http;

/**
 * 响应解析器：把服务端返回的文本解析为结果对象，并记录服务端错误码和错误信息。
 * 子类重写 {@link #parse(String)} 或 {@link #parseResponse(String)} 之一。
 */
public abstract class ResponseParser<Result> {

    protected final Class<Result> resultClass;
    protected int errorCode;
    protected int subErrorCode;
    protected String errorMsg;
    protected String errorMessage;

    public ResponseParser(Class<Result> resultClass) {
        this.resultClass = resultClass;
    }

    public Result parse(String response) throws Exception {
        return parseResponse(response);
    }

    public Result parseResponse(String response) throws Exception {
        // Reached only when neither method is overridden; the dispatcher then records this
        // exception as a failed call.
        throw new UnsupportedOperationException("no parser");
    }

    public abstract boolean isSuccess();

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode != 0 ? subErrorCode : errorCode;
    }

    public String getErrorMessage() {
        return errorMessage != null ? errorMessage : errorMsg;
    }
}
