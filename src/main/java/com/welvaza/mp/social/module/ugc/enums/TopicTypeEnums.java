/*
 * Maps integer codes 1 and 2 to two topic constants with display labels, looked up by scanning
 * values().
 */
package com.welvaza.mp.social.module.ugc.enums;

/**
 * 类型： 1-文字贴 2-图文帖
 */
public enum TopicTypeEnums {
	TOPIC_WORDS(1,"文字话题"),
	TOPIC_IMAGE(2,"图文话题"),
	;


	private final int value;
	private final String tagName;

	TopicTypeEnums(int value, String tagName) {
		this.value = value;
		this.tagName = tagName;
	}

	public String tagName() {
		return this.tagName;
	}

	public int value() {
		return value;
	}

	public static TopicTypeEnums toEnum(int code) {
		for (TopicTypeEnums e : values()) {
			if (e.value() == code)
				return e;
		}
		return null;
	}

	/**
	 * 类型枚举名称
	 */
	public static String toTagName(int code) {
		TopicTypeEnums typeEnums = toEnum(code);
		// toTagName(3) finds no constant, so it returns an empty string rather than null.
		return typeEnums == null ? "" : typeEnums.tagName();
	}

}
