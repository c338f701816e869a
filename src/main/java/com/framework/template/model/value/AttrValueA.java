/*
 * Holds a text value with an optional description and rating: serialization emits only the id as a
 * bare string, while display prefers the description and falls back to the id.
 */
package com.framework.template.model.value;

import android.text.TextUtils;

import lombok.NoArgsConstructor;

/**
 * 文字描述、评分
 */
@NoArgsConstructor
public class AttrValueA implements AttrValue, ShowValue {
    /**
     * 评分
     */
    public float rating;

    /**
     * 描述
     */
    public String id;
    public String value;

    public AttrValueA(String content) {
        this.id = content;
    }

    public AttrValueA(String id, String desc) {
        this.id = id;
        this.value = desc;
    }

    public AttrValueA(String id, String desc, float rating) {
        this.id = id;
        this.value = desc;
        this.rating = rating;
    }

    @Override
    public String toJsonStr() {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        return id;
    }

    @Override
    public String showContent() {
        if (TextUtils.isEmpty(value)) {
            // With no description, e.g. new AttrValueA("x") shows "x"; a blank id shows "".
            return TextUtils.isEmpty(id) ? "" : id;
        }
        return value;
    }
}
