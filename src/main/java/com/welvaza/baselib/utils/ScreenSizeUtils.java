package com.welvaza.baselib.utils;

/**
 * Same screen-size holder as ScreenUtils2 (initScreenSize, screenWidth), under the name some callers use.
 */
public class ScreenSizeUtils extends ScreenUtils2 {
}
