package com.branoro.msmartsdk.b2blibs.common;

/**
 * 错误码转错误信息（交给 {@link ErrorMessages#forCode(int)}）
 */
public final class b_2 {

    private b_2() {
    }

    public static ErrorInfo a(int code) {
        return ErrorMessages.forCode(code);
    }
}
