/*
 * Checked exception that always takes a message, with no cause.
 */
package com.framework.lib.net.exception;

/**
 * 网络请求失败（4xx）
 */
public class HttpRequestFailException extends Exception {

    public HttpRequestFailException(String message) {
        super(message);
    }
}
