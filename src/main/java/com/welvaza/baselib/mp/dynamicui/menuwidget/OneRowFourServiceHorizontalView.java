/*
 * Lays out menu items in one horizontal LinearLayout, each sized to a quarter of the padded screen
 * width. createContentView inflates the container and sets its side padding. replaceItems, also
 * reached via updateItems, copies the items, drops every old child and inflates a new one per
 * item. Each new child gets its title, icon, red point and click handler.
 */
package com.welvaza.baselib.mp.dynamicui.menuwidget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.MenuWidget;

import java.util.List;

/**
 * 一排四个服务，水平排列
 */
public class OneRowFourServiceHorizontalView extends MenuWidget {


    /**
     * Assigned in createContentView. replaceItems depends on it and reads the paddings set at that
     * step.
     */
    private LinearLayout menuLayout;

    public OneRowFourServiceHorizontalView(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(Context context, Bundle param) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.one_row_horizontal_view, null);
        menuLayout = (LinearLayout) view.findViewById(ViewIds.horizontal_menu_layout);
        int paddingX = context.getResources().getDimensionPixelSize(DimenRes2.x20);
        // Only left and right get the dimension; vertical padding is zeroed. The same side values
        // are subtracted when each item's width is computed.
        menuLayout.setPadding(paddingX,0,paddingX,0);
        return view;
    }

    @Override
    public void updateItems(List<NewMenuInfo> items) {
        replaceItems(items);
    }

    public OneRowFourServiceHorizontalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OneRowFourServiceHorizontalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OneRowFourServiceHorizontalView(Context context, MenuSection layout, WidgetViewPadding padding, Bundle param) {
        super(context, layout, padding, param);
        setTag("20010");
    }

    @Override
    public void replaceItems(List<NewMenuInfo> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }

        menuLayout.removeAllViews();
        // A null list stops right after clearing, leaving the container with no children. An empty
        // list reaches the loop and adds none.
        if (null == items) {
            return;
        }
        View menuItem;
        ImageView icon;
        TextView title;
        ImageView redIcon;
        for (NewMenuInfo menuInfo : items) {
            // Each item is inflated fresh; nothing is reused across calls, because removeAllViews
            // dropped the old children.
            menuItem = LayoutInflater.from(getContext()).inflate(LayoutRes.one_row_horizontal_item, null);
            // 每项占可用宽度的四分之一
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels
                    - menuLayout.getPaddingLeft() - menuLayout.getPaddingRight()) / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Width example: on a 1080-pixel-wide screen with 40 pixels of padding per side, each
            // item gets (1080 - 40 - 40) / 4 = 250 pixels. Integer division drops any remainder.
            menuItem.setLayoutParams(layoutParams);
            icon = (ImageView) menuItem.findViewById(ViewIds.menu_icon);
            title = (TextView) menuItem.findViewById(ViewIds.menu_desc);
            redIcon = (ImageView) menuItem.findViewById(ViewIds.iv_red_point);
            title.setText(menuInfo.serviceName);
            ImageLoaderFacade.loadWithPlaceholderSized(getContext(), icon, "https://pic.service.example" + menuInfo.androidIcon, DrawableIds.service_icon_default);
            redIcon.setTag(menuInfo.settingsId);
            // A hidden dot here is GONE, unlike in the grid widgets, so it takes no space.
            redIcon.setVisibility("1".equals(menuInfo.isShowRedPoint) ? View.VISIBLE : View.GONE);
            menuLayout.addView(menuItem);
            menuItem.setTag(menuInfo);
            menuItem.setOnClickListener(new MenuWidget.MenuItemClickHandler(getContext(), menuInfo));
        }
        // Asks the container to remeasure once all children have been replaced.
        menuLayout.requestLayout();
    }


}
