package com.welvaza.mp.social.module.pgc.enums;

/**
 * Display style of a PGC item (pictorialStyle / styleType from the server). 0 from the server
 * means no style, which the lists show as BIG_ONE_PIC.
 */
public enum PgcModeEnums {
	BIG_ONE_PIC(1, "大图"),
	SMALL_ONE_PIC(2, "单张小图"),
	SMALL_THREE_PIC(3, "三张小图"),
	WORD(4, "纯文字"),
	DUBLE_PIC(5, "双图"),
	MIDDLE_REFRESH(6, "上次看到这里"),
	THRID_AD(7, "第三方广告"),
	PIC_SHUOSHUO(8, "说说有图"),
	TEXT_SHUOSHUO(9, "说说无图"),
	RECOMMEND(10, "活动推荐")
	;

	private final int value;
	private final String tagName;

	PgcModeEnums(int value, String tagName) {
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
