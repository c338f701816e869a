/*
 * A lazily created singleton holds one ICU transliterator, built once in the private constructor,
 * and toPinyin runs each input through it.
 */
package com.welvaza.baselib.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * 汉字转拼音（不带声调、小写，其余字符原样保留），用于按首字母排序与分组。
 * 用平台的 ICU 转写（Han-Latin），不需另外的拼音库。
 */
public class PinyinUtil {

    private static PinyinUtil instance;
    private final Transliterator transliterator;

    private PinyinUtil() {
        // The compound ID runs three steps in order: Han characters to Latin with tone marks,
        // Latin-ASCII to drop the marks, then Lower to fold the case.
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
    }

    /**
     * The method is synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized PinyinUtil getInstance() {
        if (instance == null) {
            instance = new PinyinUtil();
        }
        return instance;
    }

    /**
     * 例如 "张三" -> "zhang san"；空串或 null 返回 ""
     */
    public String toPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return transliterator.transliterate(text);
    }
}
