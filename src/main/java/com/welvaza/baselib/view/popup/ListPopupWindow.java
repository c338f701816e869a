/*
 * Popup that fills the screen with a semi-transparent black backdrop and shows a single ListView
 * with the caller's adapter and item click listener.
 */
package com.welvaza.baselib.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.res3.DrawableIds;

public class ListPopupWindow extends PopupWindow {
    public ListPopupWindow(Context context, AdapterView.OnItemClickListener itemClickListener, BaseAdapter adapter) {
        // 0x80000000 is ARGB black at half alpha, dimming what lies behind the list.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        // Being focusable and outside-touchable with a background lets the back key and outside
        // touches dismiss the window.
        setFocusable(true);
        setOutsideTouchable(true);

        // 列表作为内容视图
        ListView contentView = new ListView(context);
        contentView.setLayoutParams(new ListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.setDivider(context.getResources().getDrawable(DrawableIds.line));
        // A transparent cache color hint keeps rows from flashing a solid color while scrolling
        // over the translucent backdrop.
        contentView.setCacheColorHint(Color.TRANSPARENT);
        contentView.setDividerHeight(1);

        // A null adapter or listener is skipped, leaving the list empty or without a tap handler.
        if (null != adapter)
            contentView.setAdapter(adapter);

        if (null != itemClickListener)
            contentView.setOnItemClickListener(itemClickListener);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
