package com.welvaza.baselib.utils;

/**
 * Same screen helpers as ScreenUtils (getStatusBarHeight ...), under the name some callers use.
 */
public class StatusBarUtils extends ScreenUtils {
}
