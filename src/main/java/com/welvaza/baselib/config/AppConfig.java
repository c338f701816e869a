/*
 * Holds process-wide static settings: service base URLs, a survey path, and flags for debug
 * logging, adverts and whether the main page has resumed. The non-final public fields can be
 * changed at runtime from anywhere.
 */
package com.welvaza.baselib.config;

import android.text.TextUtils;

public class AppConfig {

    /**
     * Returns a constant false, independent of debugEnabled.
     */
    public static boolean isDebug() {
        return false;
    }

    // 问卷调查详情页面
    public static final String surveyPath = "h5/questionnaire-survey/?#/survey/surveyDetail?isHideHeader=1&wjId=";

    // 接口地址
    public static String baseUrl = "https://www.service.example/";
    // h5 地址
    public static String h5BaseUrl = "https://www.service.example/";

    public static final boolean textCheckPassed = !TextUtils.isEmpty("");

    /**
     * Switch for debug log.
     */
    public static boolean debugEnabled = false;

    public static String wxLoginStateKey = "wx_login_state";

    /**
     * 是否请求、展示广告（广告 SDK 为不展示任何内容的替身）
     */
    public static boolean advertEnabled = true;

    /**
     * 主页面是否已经显示过（MainActivity.onResume 置为 true）
     */
    public static boolean isMainResumed = false;
}
