/*
 * Builds ErrorInfo values from an MSmartErrorMessage or from a fixed table of known codes. The
 * table is filled once, when the class loads.
 */
package com.branoro.msmartsdk.b2blibs.common;

import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

import java.util.HashMap;

/** 处理各种错误码 */
public final class ErrorMessages {

    /**
     * Written only in the static block below, so it is a fixed table afterwards.
     */
    private static HashMap<Integer, String> messages = new HashMap<>();

    static {
        messages.put(-100, "request failed! please check network");
        messages.put(-101, "request timeout! please retry again");
        messages.put(1, "has no family");
        messages.put(2, "has no gateway");
        messages.put(3106, "session invalid");
        messages.put(3126, "account is relogin");
        messages.put(4608, "send data timeout");
    }

    public static ErrorInfo fromMSmartError(MSmartErrorMessage msrrCode) {
        return new ErrorInfo(msrrCode.getErrorCode(),msrrCode.getSubErrorCode(), msrrCode.getErrorMessage());
    }

    public static ErrorInfo forCode(int code) {
        // Unknown codes still get an ErrorInfo, with sub-code 0 and the message "No ErrorMessage
        // Found!". For example, forCode(3106) gives "session invalid".
        return new ErrorInfo(code,0, messages.containsKey(code) ? messages.get(code) : "No ErrorMessage Found!");
    }
}
