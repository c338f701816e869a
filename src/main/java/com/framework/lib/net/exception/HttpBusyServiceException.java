/*
 * Checked exception carrying a message and no cause.
 */
package com.framework.lib.net.exception;

/**
 * 服务忙（5xx）
 */
public class HttpBusyServiceException extends Exception {

    public HttpBusyServiceException(String message) {
        super(message);
    }
}
