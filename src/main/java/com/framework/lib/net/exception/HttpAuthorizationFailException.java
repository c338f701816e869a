/*
 * Checked exception whose message is passed straight to Exception.
 */
package com.framework.lib.net.exception;

/**
 * 授权失败（401/403）
 */
public class HttpAuthorizationFailException extends Exception {

    public HttpAuthorizationFailException(String message) {
        super(message);
    }
}
