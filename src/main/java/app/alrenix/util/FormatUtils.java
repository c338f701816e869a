/*
 * Turns raw numeric strings and integer codes into display text. checkNumberType sorts a string by
 * regex into a positive integer (1), a decimal with a point and some nonzero digit (2), or
 * anything else (3). formatPrice and isValidPrice both branch on that class, and formatDecimal
 * simply returns formatPrice. Each code-to-label lookup maps a short run of int keys starting at 1
 * to fixed labels. Any other key falls back to the same placeholder text that emptyToDefault
 * returns.
 */
package app.alrenix.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.regex.Pattern;

public class FormatUtils {

    /**
     * This calls checkNumberType up to twice on the same input, and a null price throws
     * NullPointerException from Pattern.matches. Integers come back unchanged, so "007" stays
     * "007". Zero, negatives, signs and blanks all return "0.00".
     */
    public static String formatPrice(String price) {
        if (1 == checkNumberType(price)) {
            //正整数
            return price;
        } else if (2 == checkNumberType(price)) {
            //浮点数
            String decimalPrice = String.format(Locale.US, "%.2f", Double.valueOf(price));
            // For example, "3.50" gives "3.5", and "3.004" rounds to "3.00", then "3.0", then "3".
            // Likewise "0.001" ends up as "0".
            if ('0' == decimalPrice.charAt(decimalPrice.length() - 1)) {
                //去除精确为2位时的末尾0
                decimalPrice = decimalPrice.substring(0, decimalPrice.length() - 1);
                if ('0' == decimalPrice.charAt(decimalPrice.length() - 1)) {
                    //去除精确为1位时的末尾的0及小数点
                    decimalPrice = decimalPrice.substring(0, decimalPrice.length() - 2);
                }
            }
            return decimalPrice;
        } else {
            return "0.00";
        }
    }

    /**
     * 判断数字类型：1 正整数，2 浮点数，3 其他
     */
    private static int checkNumberType(String price) {
        // "0" and "0.0" contain no nonzero digit, so they return 3. "5." also returns 3, because
        // the decimal pattern needs a digit after the point.
        String regex_integer = "^[0-9]*[1-9][0-9]*$";
        // The third alternative matches only plain integers, which regex_integer has already
        // caught, so class 2 strings always contain a point.
        String regex_decimal = "^(([0-9]+\\.[0-9]*[1-9][0-9]*)|([0-9]*[1-9][0-9]*\\.[0-9]+)|([0-9]*[1-9][0-9]*))$";

        if (Pattern.matches(regex_integer, price)) {
            //正整数
            return 1;
        } else if (Pattern.matches(regex_decimal, price)) {
            //浮点数
            return 2;
        } else {
            return 3;
        }
    }

    public static String formatDecimal(String value) { return formatPrice(value); }

    /**
     * Null or empty strings, as judged by TextUtils.isEmpty, get the placeholder. Strings of only
     * whitespace are returned as they are.
     */
    public static String emptyToDefault(String original) {
        if (TextUtils.isEmpty(original)) {
            return "暂无数据";
        } else {
            return original;
        }
    }

    /**
     * Only class 1 or 2 strings reach the BigDecimal, and those are digits with at most one point,
     * so the constructor can parse them. The value must then lie in (0, 999999.99]: "999999.99"
     * passes and "1000000" fails.
     */
    public static boolean isValidPrice(String price) {
        if (3 == checkNumberType(price)) {
            return false;
        }

        BigDecimal decimalPrice = new BigDecimal(price);
        if (0 < decimalPrice.doubleValue() && decimalPrice.doubleValue() <= 999999.99) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keys 1 to 4 have labels. Any other value, including 0 and negatives, gets the placeholder,
     * and so it is for every lookup below.
     */
    public static String decorationName(int decoration_key) {
        if (1 == decoration_key) {
            return "精装修";
        } else if (2 == decoration_key) {
            return "中等装修";
        } else if (3 == decoration_key) {
            return "一般装修";
        } else if (4 == decoration_key) {
            return "毛坯";
        } else {
            return "暂无数据";
        }
    }

    public static String moveInTermName(int move_in_key) {
        if (1 == move_in_key) {
            return "随时入住";
        } else if (2 == move_in_key) {
            return "一周内";
        } else if (3 == move_in_key) {
            return "一个月以内";
        } else if (4 == move_in_key) {
            return "一个月以上";
        } else {
            return "暂无数据";
        }
    }

    /**
     * Keys 1 to 5 have labels.
     */
    public static String paymentName(int payment_key) {
        if (1 == payment_key) {
            return "押一付一";
        } else if (2 == payment_key) {
            return "押二付一";
        } else if (3 == payment_key) {
            return "押三付一";
        } else if (4 == payment_key) {
            return "交半年";
        } else if (5 == payment_key) {
            return "交一年";
        } else {
            return "暂无数据";
        }
    }

    public static String parkingOptionName(int option_key) {
        if (1 == option_key) {
            return "有";
        } else if (2 == option_key) {
            return "无";
        } else {
            return "暂无数据";
        }
    }

    public static String parkingSpaceTypeName(int parkingSpaceType_key) {
        if (1 == parkingSpaceType_key) {
            return "露天车位";
        } else if (2 == parkingSpaceType_key) {
            return "地上车库";
        } else if (3 == parkingSpaceType_key) {
            return "地下车库";
        } else {
            return "暂无数据";
        }
    }

    /**
     * Keys 1 to 6 have labels: the first four are house rental or sale types and the last two are
     * parking ones.
     */
    public static String rentTypeName(int rentType_key) {
        if (1 == rentType_key) {
            return "整租";
        } else if (2 == rentType_key) {
            return "独立房间";
        } else if (3 == rentType_key) {
            return "合租床位";
        } else if (4 == rentType_key) {
            return "出售";
        } else if (5 == rentType_key) {
            return "车位出租";
        } else if (6 == rentType_key) {
            return "车位出售";
        } else {
            return "暂无数据";
        }
    }

    public static String floorLevelName(int level_key) {
        if (1 == level_key) {
            return "高";
        } else if (2 == level_key) {
            return "中";
        } else if (3 == level_key) {
            return "低";
        } else {
            return "暂无数据";
        }
    }

    public static String elevatorName(int elevator_key) {
        if (1 == elevator_key) {
            return "有电梯";
        } else if (2 == elevator_key) {
            return "无电梯";
        } else {
            return "暂无数据";
        }
    }
}
