package com.welvaza.baselib.utils;

/**
 * Same date helpers as DateUtils2 (firstTenChars ...), under the name some callers use.
 */
public class DateStringUtils extends DateUtils2 {
}
