/*
 * Checked exception that carries only a message, with no cause or code.
 */
package com.branoro.msmartsdk.access.security.secsmarts.exception;

/**
 * 局域网安全（密钥保存、认证）操作失败
 */
public class SstException extends Exception {

    public SstException(String message) {
        super(message);
    }
}
