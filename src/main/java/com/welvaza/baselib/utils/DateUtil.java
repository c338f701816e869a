package com.welvaza.baselib.utils;

/**
 * Same date helpers as DateUtils2 (getRelativeTime ...), under the name some callers use.
 */
public class DateUtil extends DateUtils2 {
}
