/*
 * Adapts ViewRightV2 to an older calling style: setItems forwards the labels and values to
 * setData, and the listener is wrapped into the parent's listener type.
 */
package com.welvaza.baselib.view.expandtab;

import android.content.Context;
import android.util.AttributeSet;

import com.welvaza.baselib.view.expandtab2.ViewRightV2;

import java.util.ArrayList;

/**
 * 单列选择列表（筛选标签的下拉内容）：选中一行时回调 onSelect(值, 显示文字)
 */
public class ViewRight extends ViewRightV2 {

    public interface OnSelectListener {
        void onSelect(String value, String item);
    }

    public ViewRight(Context context) {
        super(context);
    }

    public ViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(Context context, ArrayList<String> items, ArrayList<String> values) {
        // The context argument is not used; only the two lists are passed on.
        setData(items, values);
    }

    public void setOnSelectListener(final OnSelectListener listener) {
        super.setOnSelectListener((value, item) -> listener.onSelect(value, item));
    }
}
