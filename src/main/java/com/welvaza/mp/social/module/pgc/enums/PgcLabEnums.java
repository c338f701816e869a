package com.welvaza.mp.social.module.pgc.enums;

/**
 * Label of a PGC item ("lab" from the server, compared as the text of value()).
 */
public enum PgcLabEnums {
	ORIGINAL(1, "原创"),
	PICTORIAL(2, "画报"),
	POPULARIZE(3, "推广"),
	ADVERT(4, "广告")
	;

	private final int value;
	private final String tagName;

	PgcLabEnums(int value, String tagName) {
		this.value = value;
		this.tagName = tagName;
	}

	public int value() {
		return value;
	}

	public String tagName() {
		return tagName;
	}
}
