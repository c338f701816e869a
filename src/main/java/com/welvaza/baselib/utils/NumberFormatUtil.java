/*
 * Turns ints and numeric strings into display text (thousands grouping, fen-to-yuan amounts with
 * two decimals, decimal sums and yyyyMM as year and month), returning a fallback instead of
 * throwing on bad input.
 */
package com.welvaza.baselib.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * 数据格式转化
 *
 */
public final class NumberFormatUtil {

    static {
        new SimpleDateFormat("MM.dd");
        new SimpleDateFormat("yyyyMMdd");
    }

    /**
     * Example: 1234567 becomes "1,234,567" using the default locale's grouping symbol; the plain
     * String.valueOf text is kept if formatting throws.
     */
    public static String formatThousands(int number) {
        String formatNumber = String.valueOf(number);
        try {
            DecimalFormat decimalFormat = new DecimalFormat(",###");
            formatNumber = decimalFormat.format(number);
        } catch (Exception e) {
        }
        return formatNumber;
    }


    /**
     * 单位换算成元 实际金额保留两位小数
     *
     * @param money 金额，单位分
     * @return 元
     */
    public static String formatYuan(String money) {

        String moneyNew = "0";
        if (TextUtils.isEmpty(money)) {
            money = "0";
        }
        try {
            BigDecimal price = new BigDecimal(100);
            // Dividing by 100 always terminates, but setScale(2) without a rounding mode throws
            // when more than two decimals remain, so "12345" gives "123.45" while "1.5" falls back
            // to "0".
            moneyNew = new BigDecimal(money).divide(price).setScale(2).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return moneyNew;
    }


    public static String formatThousandsString(String number) {
        String formatNumber = "0";
        if (!TextUtils.isEmpty(number)) {
            formatNumber = number;
        }
        try {
            // Empty input becomes "0"; non-integer or out-of-int-range text such as "12.5" is
            // returned unchanged.
            formatNumber = formatThousands(Integer.parseInt(formatNumber));
        } catch (Exception e) {
        }

        return formatNumber;
    }


    /**
     * 相加两个String 数字
     */
    public static String addDecimal(String num1, String num2) {
        String num = "";
        try {
            if (num1 == null || TextUtils.isEmpty(num1)) {
                num1 = "0";
            }
            if (num2 == null || TextUtils.isEmpty(num2)) {
                num2 = "0";
            }
            BigDecimal number1 = new BigDecimal(num1);
            BigDecimal number2 = new BigDecimal(num2);
            // Null or empty operands count as zero, e.g. "1.10" plus "" gives "1.10"; a
            // non-numeric operand makes the result "".
            num = String.valueOf(number1.add(number2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * format:yyyyMM
     */
    public static String formatYearMonth(String yyyyMMdate) {
        if (TextUtils.isEmpty(yyyyMMdate) || yyyyMMdate.length() < 6) {
            return "";
        }
        // The first four characters become the year and the next two the month; anything after the
        // sixth character is dropped.
        return yyyyMMdate.substring(0, 4) + "年" + yyyyMMdate.substring(4, 6) + "月";
    }
}
