/*
 * Shows a group title as one bold, vertically centred TextView inside the inherited service view.
 * createContentView builds the text view and styles it from the extras bundle. initView reads
 * titleView, so createContentView must have run first; it then sets the text from the inherited
 * route field and, when the inherited name field parses as a colour, uses that as the text colour.
 */
package com.welvaza.baselib.mp.dynamicui.grouptitle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res3.DimenRes2;

import com.welvaza.baselib.bean.menu.MenuCategory;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.SimpleServiceView;

public class DisGroupTitleServiceView extends SimpleServiceView {
    private TextView titleView;

    public DisGroupTitleServiceView(Context context, MenuCategory category, WidgetViewPadding padding, Bundle extras) {
        super(context, category, padding, extras);
        setTag("10001");
    }

    @Override
    protected View createContentView(Context context, Bundle extras) {
        titleView = new TextView(getContext());
        titleView.setTextColor(getResources().getColor(ColorRes2.gray1));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // With a null bundle none of these run, so the title keeps gray1 bold text at the
        // TextView's default size and gets no layout params here.
        if(extras != null) {
            setBackgroundColor(getColor(extras, "background", Color.WHITE));
            titleView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,getDimen(extras,"height", FrameLayout.LayoutParams.WRAP_CONTENT)));
            titleView.setBackgroundColor(getColor(extras, "textBackground", Color.TRANSPARENT));
            titleView.setPadding(getDimen(extras,"textPaddingLeft", 0),0,0,0);
            // The size is in pixels and defaults to the x36 dimension.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getDimen(extras,"textSize", getResources().getDimensionPixelSize(DimenRes2.x36)));
        }
        return titleView;
    }
    @Override
    public void initView() {
        super.initView();
        titleView.setText(route);
        // Any parse failure, including a null name, is swallowed and leaves the gray1 colour set
        // in createContentView.
        try {
            int color = Color.parseColor(name);
            titleView.setTextColor(color);
        } catch (Exception e){

        }
    }
}
