/*
 * Maps the integer event type codes to a page event (1) or an operation event (2), each with a
 * Chinese label.
 */
package com.raltero.analysis.event;

public enum EventTypeEnum {
    PAGE_EVENT(1, "页面事件"),
    OPT_EVENT(2, "操作事件");

    private final int value;
    private final String tagName;

    private EventTypeEnum(int value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }

    /**
     * Any code other than 1 or 2 returns null, which toTagName turns into an empty string.
     */
    public static EventTypeEnum toEnum(int code) {
        for (EventTypeEnum e1 : EventTypeEnum.values()) {
            if (e1.value() == code) {
                return e1;
            }
        }
        return null;
    }

    public static String toTagName(int code) {
        EventTypeEnum e1 = toEnum(code);
        return e1 == null ? "" : e1.tagName();
    }

    /** 中文描述 */
    public String tagName() {
        return tagName;
    }

    public int value() {
        return value;
    }
}
