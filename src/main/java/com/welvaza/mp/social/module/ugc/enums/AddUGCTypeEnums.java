/*
 * Maps integer type codes 1 to 7 to constants that carry display labels, and looks up a constant
 * or its label from a code.
 */
package com.welvaza.mp.social.module.ugc.enums;

public enum AddUGCTypeEnums {
	SMALLBUS(1, "小生意"),
	SECONDE_HAND(2, "二手"),
	GIFT(3, "赠送"),
	LEND(4, "租借"),
	HELP(5, "互助"),

	CHAT(6, "随意聊"),
	JOIN_TOPIC(7, "参与话题"),
;

	private final int value;
	private final String tagName;

	AddUGCTypeEnums(int value, String tagName) {
		this.value = value;
		this.tagName = tagName;
	}

	public String tagName() {
		return this.tagName;
	}

	public int value() {
		return value;
	}

	public static AddUGCTypeEnums toEnum(int code) {
		for (AddUGCTypeEnums e : values()) {
			if (e.value() == code)
				return e;
		}
		return null;
	}

	/**
	 * 类型枚举名称
	 */
	public static String toTagName(int code) {
		AddUGCTypeEnums typeEnums = toEnum(code);
		// An unknown code such as 8 makes toEnum return null, so the label comes back empty rather
		// than null.
		return typeEnums == null ? "" : typeEnums.tagName();
	}
}
