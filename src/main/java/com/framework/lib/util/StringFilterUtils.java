/*
 * Removes quotes, semicolons and paired dashes: "a'--b;" becomes "ab".
 */
package com.framework.lib.util;

public class StringFilterUtils {

	/**
	 * 去除单引号、分号和"--"字符
	 */
	public static String stripInjectionChars(String str) {   
		return str.replaceAll("([';])+|(--)+", "");
	}
	
}
