/*
 * Checked exception with an optional message; the no-argument form leaves the message null.
 */
package com.framework.lib.net.exception;

/**
 * 业务请求失败：HTTP 成功但返回的业务码不是成功
 */
public class BusinessRequestFailException extends Exception {

    public BusinessRequestFailException() {
        super();
    }

    public BusinessRequestFailException(String message) {
        super(message);
    }
}
