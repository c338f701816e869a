// Stand-in for ChinaUMS quick pay's Common (com.chinaums.pppay.util).
package com.chinaums.pppay.util;

import android.content.Context;
import android.widget.Toast;

public class Common {

    /** Masks the middle of a mobile number: 13812345678 -> 138****5678. */
    public static String changePhoneNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** True when code has exactly length characters; otherwise tells the user and returns false. */
    public static boolean checkSmsCodeLength(Context context, String code, int length) {
        if (code != null && code.length() == length) {
            return true;
        }
        Toast.makeText(context, "请输入" + length + "位验证码", Toast.LENGTH_SHORT).show();
        return false;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
