/*
 * matches requires the whole string to fit the pattern, so spaces or a leading plus sign give
 * false, and so does null.
 */
package com.branoro.msmartsdk.access.validation;

/**
 * 账号格式判断
 */
public final class AccountValidator {

    private AccountValidator() {
    }

    /**
     * 11 位、以 1 开头的数字为手机号
     */
    public static boolean isMobile(String account) {
        return account != null && account.matches("1\\d{10}");
    }
}
