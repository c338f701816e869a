/*
 * PopupWindow that shows the given content view directly below an anchor, at the width and height
 * the caller passes.
 */
package com.welvaza.baselib.view.expandtab;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 筛选标签栏的下拉层：内容 View 铺在标签栏下方（宽、高由调用方按屏幕尺寸给出），show(anchor) 贴着标签栏弹出
 */
public class ExpandTabPopup extends PopupWindow {

    public ExpandTabPopup(View contentView, int width, int height) {
        super(contentView, width, height);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void show(View anchor) {
        // Showing only when hidden makes repeated calls harmless.
        if (!isShowing()) {
            showAsDropDown(anchor, 0, 0);
        }
    }
}
