/*
 * Maps numeric type codes, stored as strings, to constants with display labels; lookups take an
 * int and compare its decimal text against each stored code.
 */
package com.welvaza.mp.social.module.ugc.enums;

public enum NeiHelpQuizTypeEnums {
    HOTTEST("10000", "最热"),
    NEWEST("10001", "广场"),
    REWARD("10002", "求助"),
    ME("10003", "我的"),
    ZAN("10010", "赞赞"),
    CHAT("14", "其他"),
    ;

	private final String value;
	private final String tagName;

	NeiHelpQuizTypeEnums(String value, String tagName) {
		this.value = value;
		this.tagName = tagName;
	}

	public String tagName() {
		return this.tagName;
	}

	public String value() {
		return value;
	}

	public static NeiHelpQuizTypeEnums toEnum(int code) {
		for (NeiHelpQuizTypeEnums e : values()) {
			// The int is turned into its decimal string first, so toEnum(10002) builds "10002" and
			// matches REWARD, and toEnum(14) matches CHAT.
			if (e.value().equals(String.valueOf(code)))
				return e;
		}
		return null;
	}

	/**
	 * 类型枚举名称
	 */
	public static String toTagName(int code) {
		NeiHelpQuizTypeEnums typeEnums = toEnum(code);
		// Unknown codes give an empty label instead of null.
		return typeEnums == null ? "" : typeEnums.tagName();
	}

}
