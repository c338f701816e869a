/*
 * Lays out a horizontal row of big-picture menu cards, one card inflated per item, each sized from
 * the screen width and filled with a title, a description and a remote image. createContentView
 * inflates the root and keeps the row container in menuLayout. replaceItems later clears and
 * refills that container, so createContentView has to run before any update. updateItems just
 * forwards to replaceItems, which also copies the incoming list into the inherited items list.
 * Each card gets its own MenuItemClickHandler and also holds its item as its tag.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.social.res.DimenRes;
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
 * 宫格横向滚动
 */

public class BigPicHorizontalScrollView extends MenuWidget {
    /**
     * Row container found in createContentView; replaceItems removes every card from it and
     * re-adds new ones on each call.
     */
    private LinearLayout menuLayout;

    public BigPicHorizontalScrollView(Context context) {
        super(context);
    }

    public BigPicHorizontalScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BigPicHorizontalScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createContentView(Context context, Bundle mPageParam) {
        View rootView = LayoutInflater.from(context).inflate(LayoutRes.big_pic_horizontal_scroll_view, null);
        menuLayout = (LinearLayout)rootView.findViewById(ViewIds.horizontal_menu_layout);
        return rootView;
    }

    @Override
    public void updateItems(@NonNull List<NewMenuInfo> items) {
        replaceItems(items);
    }

    /**
     * 替换宫格数据源
     */
    @Override
    public void replaceItems(List<NewMenuInfo> menuItems) {
        // The inherited items list is emptied first so it only holds the latest call's items; a
        // null or empty argument leaves it empty.
        items.clear();
        if (null != menuItems && menuItems.size() > 0) {
            items.addAll(menuItems);
        }
        //将宫格布置到ui
        menuLayout.removeAllViews();
        // The old cards were already removed, so a null list leaves an empty row; an empty list
        // falls through to the loop, which adds nothing, and then to the same invalidate.
        if (null == menuItems) {
            menuLayout.invalidate();
            return;
        }

        for (final NewMenuInfo menuInfo : menuItems) {
            View menuItemView = LayoutInflater.from(getContext()).inflate(LayoutRes.horizontal_scroll_item, null);
            // The same margin is applied to both left and right of every card, so the gap between
            // neighbouring cards is twice this value.
            int itemHorizontalMargin = getResources().getDimensionPixelOffset(DimenRes.x10);

            // Width is 0.248 of the screen width and height is that width divided by 0.5636..., so
            // the card is taller than it is wide. For a 1080 px wide screen the width is 267.84,
            // cast to 267 px, and the height is (int)(267.84 / 0.5636...) = 475 px.
            double itemWidth = getContext().getResources().getDisplayMetrics().widthPixels * 0.248;
            int itemHeight = (int) (itemWidth / 0.5636363636363636);
            LinearLayout.LayoutParams itemLP = new LinearLayout.LayoutParams((int) itemWidth, itemHeight);
            itemLP.setMargins(itemHorizontalMargin, 0, itemHorizontalMargin, 0);
            menuItemView.setLayoutParams(itemLP);
            ImageView bgIV = (ImageView)menuItemView.findViewById(ViewIds.bg_iv);
            TextView title = (TextView)menuItemView.findViewById(ViewIds.title);
            TextView desc = (TextView)menuItemView.findViewById(ViewIds.desc);

            title.setText(menuInfo.serviceName);
            desc.setText(menuInfo.serviceDesc);
            // The image URL is this fixed host prefix followed by the item's androidIcon path;
            // pic_default_260x390 is the placeholder.
            final String imgPrfix = "https://pic.estate.example";
            ImageLoaderFacade.loadWithPlaceholderSized(getContext(), bgIV, imgPrfix + menuInfo.androidIcon, DrawableIds.pic_default_260x390);

            // Cards are appended in list order, so the row shows items left to right as given.
            menuLayout.addView(menuItemView);
            //点击处理
            menuItemView.setTag(menuInfo);
            // The item is stored both as the card's tag and inside the click handler, with one
            // handler per card.
            menuItemView.setOnClickListener(new MenuItemClickHandler(getContext(), menuInfo));
        }

        menuLayout.invalidate();
    }

    /**
     * Section-driven constructor; after the base setup it tags the widget with a fixed string
     * code.
     */
    public BigPicHorizontalScrollView(Context context, MenuSection menuSection, WidgetViewPadding viewPadding, Bundle mPageParam) {
        super(context, menuSection, viewPadding, mPageParam);
        setTag("110001");
    }
}
