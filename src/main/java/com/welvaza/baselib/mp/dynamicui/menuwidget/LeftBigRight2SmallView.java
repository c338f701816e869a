/*
 * Lays out one large block and two smaller ones, filling each from one menu item with an image and
 * a name and wiring its click. initViews, run only from the section constructor, looks up the
 * three block containers. replaceItems copies the list into items and hides the blocks. It then
 * fills block i from item i for the first three items and ignores the rest. The first block's
 * image falls back to service_icon_default, while the second and third use pic_default_720x360. No
 * description is set on any block.
 */
package com.welvaza.baselib.mp.dynamicui.menuwidget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
 * 一张大图+2张小图的布局
 */

public class LeftBigRight2SmallView extends MenuWidget {
    /**
     * Block containers for the large block and the two small ones, filled by initViews.
     */
    private View blockOne;
    private View blockTwo;
    private View blockThree;

    public LeftBigRight2SmallView(Context context) {
        super(context);
    }

    public LeftBigRight2SmallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Finds the three block containers; it is called only from the four-argument constructor.
     */
    private void initViews() {
        blockOne = findViewById(ViewIds.color_menu_one);
        blockTwo = findViewById(ViewIds.color_menu_two);
        blockThree = findViewById(ViewIds.color_menu_three);
    }

    @Override
    protected View createContentView(Context context, Bundle mPageParam) {
        View rootView = LayoutInflater.from(context).inflate(LayoutRes.widget_left_big_right_2_small, null);

        return rootView;
    }

    @Override
    public void updateItems(List<NewMenuInfo> items) {
        replaceItems(items);
    }

    @Override
    public void replaceItems(List<NewMenuInfo> menuItems) {
        // Shared by all three image URLs, each formed by appending the item's androidIcon to this
        // prefix.
        final String imgPrfix = "https://pic.estate.example";
        // The inherited items list is reset, then copies the argument only when it is non-null and
        // non-empty.
        items.clear();
        if (null != menuItems && menuItems.size() > 0) {
            items.addAll(menuItems);
        }

        // The three fields are set together, so a non-null blockOne means all three were looked
        // up.
        if (null != blockOne) {
            blockOne.setVisibility(GONE);
            blockTwo.setVisibility(GONE);
            blockThree.setVisibility(GONE);
        }

        if (null != menuItems && menuItems.size() > 0) {
            // Item index picks the block. With two items, blocks one and two become visible and
            // block three stays GONE; items past the third are ignored.
            for (int i = 0; i < menuItems.size(); i++) {
                NewMenuInfo menuInfo = menuItems.get(i);
                if (i == 0) {
                    blockOne.setVisibility(VISIBLE);
                    ImageView blockOneIcon = (ImageView)findViewById(ViewIds.color_menu_one_image);
                    ImageLoaderFacade.loadWithPlaceholderSized(getContext(), blockOneIcon, imgPrfix + menuInfo.androidIcon, DrawableIds.service_icon_default);
                    // The name view is found through the inherited contentView, while the image
                    // view above is found through the widget's own findViewById.
                    TextView blockOneName = (TextView) contentView.findViewById(ViewIds.color_menu_one_name);
                    blockOneName.setText(menuInfo.serviceName);
                    setItemClickListener(blockOne, menuInfo);
                } else if (i == 1) {
                    blockTwo.setVisibility(VISIBLE);
                    ImageView blockTwoIcon = (ImageView)findViewById(ViewIds.color_menu_two_image);
                    // The two smaller blocks share pic_default_720x360 as their default image,
                    // unlike the large block.
                    ImageLoaderFacade.loadWithPlaceholderSized(getContext(), blockTwoIcon, imgPrfix + menuInfo.androidIcon, DrawableIds.pic_default_720x360);
                    TextView blockTwoName = (TextView) contentView.findViewById(ViewIds.color_menu_two_name);
                    blockTwoName.setText(menuInfo.serviceName);
                    setItemClickListener(blockTwo, menuInfo);
                } else if (i == 2) {
                    blockThree.setVisibility(VISIBLE);
                    ImageView blockThreeIcon = (ImageView)findViewById(ViewIds.color_menu_three_image);
                    ImageLoaderFacade.loadWithPlaceholderSized(getContext(), blockThreeIcon, imgPrfix + menuInfo.androidIcon, DrawableIds.pic_default_720x360);
                    TextView blockThreeName = (TextView) contentView.findViewById(ViewIds.color_menu_three_name);
                    blockThreeName.setText(menuInfo.serviceName);

                    setItemClickListener(blockThree, menuInfo);
                }
            }
        }

    }

    public LeftBigRight2SmallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets a fixed string tag, then caches the blocks through initViews.
     */
    public LeftBigRight2SmallView(Context context, MenuSection menuSection, WidgetViewPadding viewPadding, Bundle mPageParam) {
        super(context, menuSection, viewPadding, mPageParam);
        setTag("80005");

        initViews();
    }

    /**
     * Replaces any previous listener so the block opens the item it currently shows.
     */
    private void setItemClickListener(View blockView, NewMenuInfo menuInfo) {
        blockView.setOnClickListener(new MenuItemClickHandler(getContext(), menuInfo));
    }
}
