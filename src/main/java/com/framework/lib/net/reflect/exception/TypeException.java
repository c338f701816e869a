/*
 * Unchecked exception with a message, so callers need not declare it.
 */
package com.framework.lib.net.reflect.exception;

/**
 * 构造泛型类型时的用法错误
 */
public class TypeException extends RuntimeException {

    public TypeException(String message) {
        super(message);
    }
}
