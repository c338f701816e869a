/*
 * Hands the int code to ErrorMessages.forCode and returns its ErrorInfo as it is.
 */
package com.branoro.msmartsdk.b2blibs.common;

/**
 * 错误码转错误信息（交给 {@link ErrorMessages#forCode(int)}）
 */
public final class ErrorCodes {

    private ErrorCodes() {
    }

    public static ErrorInfo toErrorInfo(int code) {
        return ErrorMessages.forCode(code);
    }
}
