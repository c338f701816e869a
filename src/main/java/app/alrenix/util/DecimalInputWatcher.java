/*
 * Cuts back what is typed into a field so it fits a decimal shape: at most integerLimit digits
 * without a point, and at most decimalLimit digits after one. Only afterTextChanged acts. Each
 * step deletes from the Editable, and the steps that return stop later checks from running on the
 * stale etContent snapshot.
 */
package app.alrenix.util;

import android.text.Editable;
import android.text.TextWatcher;

public class DecimalInputWatcher implements TextWatcher {
    private int integerLimit = 6;
    private int decimalLimit = 2;

    //只处理小数输入
    public DecimalInputWatcher(int integer, int decimal){
        integerLimit = integer;
        decimalLimit = decimal;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String etContent = s.toString().trim();

        // For example, ".5" is cleared completely.
        if (etContent.startsWith(".")){
            s.delete(0, etContent.length());//不允许以.开头
            return;
        }

        // After a leading zero, only a point may follow, so "05" is cut back to "0".
        if (etContent.startsWith("0")) {
            if (etContent.length() > 1) {
                if (etContent.charAt(1) != '.') {
                    s.delete(1, etContent.length());
                    return;
                } else if(etContent.startsWith("0.0")){
                    // With decimalLimit 2, typing "0.00" puts '0' at index 3, so the text is cut
                    // back to "0.0".
                    if(etContent.length() > decimalLimit + 1 && etContent.charAt(decimalLimit + 1) == '0'){
                        s.delete(decimalLimit + 1, etContent.length());// 以0.0开头时，最后一位小数不允许为0
                        return;
                    }
                }
            }
        }

        // With integerLimit 6 and no point, "1234567" becomes "123456".
        if (!etContent.startsWith("0")) {
            if(etContent.length() > integerLimit && !etContent.contains(".")){
                s.delete(integerLimit, etContent.length());//不包含.的时候，最多只允许输入integerLimit位整数
            }
        }

        int index = etContent.indexOf(".");
        // index > 0 skips text with no point (-1) or a leading point. With decimalLimit 2,
        // "12.345" has its point at 2 and is cut at 5 to "12.34".
        if(index > 0) {
            if (etContent.length() > index + 1 + decimalLimit) {
                s.delete(index + 1 + decimalLimit, etContent.length());
            }
        }
    }
}
