package com.welvaza.baselib.utils;

/**
 * Same date helpers as DateUtils2 (formatShortDate ...), under the name some callers use.
 */
public class DateFormatUtils extends DateUtils2 {
}
