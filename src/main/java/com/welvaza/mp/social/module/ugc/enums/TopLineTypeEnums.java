/*
 * Maps integer codes 1 to 6 to constants with display labels, looked up by a linear scan of
 * values().
 */
package com.welvaza.mp.social.module.ugc.enums;

public enum TopLineTypeEnums {
	SMALL_BUS(1,"小生意"),
	SECOND_HAND(2,"二手"),
	GIFT(3, "赠送"),
	RENT(4, "租借"),
	/**
	 * CHAT is 5 and HELP is 6 here, the reverse of AddUGCTypeEnums, so a code from one enum does
	 * not carry over to the other.
	 */
	CHAT(5, "聊一聊"),
	HELP(6, "求助")
	;


	private final int value;
	private final String tagName;

	TopLineTypeEnums(int value, String tagName) {
		this.value = value;
		this.tagName = tagName;
	}

	public String tagName() {
		return this.tagName;
	}

	public int value() {
		return value;
	}

	public static TopLineTypeEnums toEnum(int code) {
		for (TopLineTypeEnums e : values()) {
			if (e.value() == code)
				return e;
		}
		return null;
	}

	/**
	 * 类型枚举名称
	 */
	public static String toTagName(int code) {
		TopLineTypeEnums typeEnums = toEnum(code);
		// An unmatched code such as 0 or 7 yields an empty string.
		return typeEnums == null ? "" : typeEnums.tagName();
	}

}
