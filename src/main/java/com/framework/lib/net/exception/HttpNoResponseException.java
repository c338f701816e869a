/*
 * Checked exception; its constructor only takes a message.
 */
package com.framework.lib.net.exception;

/**
 * 服务器无数据返回
 */
public class HttpNoResponseException extends Exception {

    public HttpNoResponseException(String message) {
        super(message);
    }
}
