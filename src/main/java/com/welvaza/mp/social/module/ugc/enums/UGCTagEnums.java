/*
 * Maps codes 1 and 2 to two tag constants with display labels; toEnum returns null and toTagName
 * an empty string for any other code.
 */
package com.welvaza.mp.social.module.ugc.enums;

public enum UGCTagEnums {
	COMMUNITY(1,"本社区"),
	CITY(2, "同城")
	;

	private final int value;
	private final String tagName;

	UGCTagEnums(int value, String tagName) {
		this.value = value;
		this.tagName = tagName;
	}

	public String tagName() {
		return this.tagName;
	}

	public int value() {
		return value;
	}

	public static UGCTagEnums toEnum(int code) {
		for (UGCTagEnums e : values()) {
			if (e.value() == code)
				return e;
		}
		// Reached for any code other than 1 or 2, such as 0.
		return null;
	}

	/**
	 * 类型枚举名称
	 */
	public static String toTagName(int code) {
		UGCTagEnums typeEnums = toEnum(code);
		return typeEnums == null ? "" : typeEnums.tagName();
	}

}
