package com.welvaza.baselib.mp.dynamicui;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Same dynamic menu container as MenuRendererBase, under the name some callers use.
 */
public class DynamicUiManager extends MenuRendererBase {

    public DynamicUiManager(Context context, ViewGroup container, String pageKey) {
        super(context, container, pageKey);
    }
}
