/*
 * Lenient number parsing and formatting. The parse methods return 0 on null or malformed input
 * instead of throwing. The "###.##" formats keep at most two decimals and drop trailing zeros, for
 * example 3.456 becomes "3.46" and 2.50 becomes "2.5". multiplyPrecise multiplies through
 * BigDecimal.
 */
package com.framework.lib.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils {
	/**
	 * 字符串转换成Double（不四舍五入）
	 */
	public static double parseDouble(String sDouble) {
		try {
			if (sDouble == null) {
				return 0;
			}
			return Double.valueOf(sDouble);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	
	/**
	 * 字符串转换成long
	 */
	public static long parseLong(String sLong){
		try {
			// A null string also throws NumberFormatException here, so it returns 0 as well.
			return Long.valueOf(sLong);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	
	/**
	 * 格式化Float类型数值，格式为："###.##"
	 */
	public static String formatFloat(float fDouble) {
		if (fDouble != 0){
			DecimalFormat fFloat = new DecimalFormat("###.##");
			return fFloat.format(fDouble);
		} else {
			return "0";
		}
	}
	
	/**
	 * 格式化Float类型数值
	 */
	public static String formatFloatWithPattern(Float fDouble, String pattern) {
		// Both null and zero give an empty string, unlike formatFloat's "0".
		if (fDouble != null  &&  fDouble != 0){
			DecimalFormat fFloat = new DecimalFormat(pattern);
			return fFloat.format(fDouble.doubleValue());
		} else {
			return "";
		}
	}

	/**
	 * 格式化Double类型数值（保留至小数点后2位）
	 */
	public static String formatDouble(double fDouble) {
		if (fDouble != 0){
			DecimalFormat fDoubble = new DecimalFormat("###.##");
			return fDoubble.format(fDouble);
		} else {
			return "0";
		}
	}

	/**
	 * 两浮点数的乘法运算,精度误差修正
	 */
	public static double multiplyPrecise(double a, double b) {
		// Double.toString gives the shortest decimal form, so 0.1 times 3 yields 0.3 rather than
		// 0.30000000000000004.
		BigDecimal c = new BigDecimal(Double.toString(a));
		BigDecimal d = new BigDecimal(Double.toString(b));
		return c.multiply(d).doubleValue();
	}
}
