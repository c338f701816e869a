/*
 * Another one-plus-four block layout, built from its own layout resource. initViews is called only
 * from the section constructor and looks up the five block references. replaceItems copies the
 * list into items, hides the blocks if they were found, then walks the list and fills block i from
 * item i. The first four blocks get a name, a description and an image. The fifth gets only an
 * image and a click handler, and the method returns right after it. Image URLs are a fixed host
 * prefix plus each item's icon path.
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
 * 首页的单图+4图布局
 */

public class ColorBlockViewSYWY extends MenuWidget {
    /**
     * Block containers in display order, filled by initViews.
     */
    private View blockOne;
    private View blockTwo;
    private View blockThree;
    private View blockFour;
    private View blockFive;

    public ColorBlockViewSYWY(Context context) {
        super(context);
    }

    public ColorBlockViewSYWY(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks up the five block containers from the widget; it is called once, from the section
     * constructor.
     */
    private void initViews(){
        blockOne = findViewById(ViewIds.color_menu_one);
        blockTwo = findViewById(ViewIds.color_menu_two);
        blockThree = findViewById(ViewIds.color_menu_three);
        blockFour = findViewById(ViewIds.color_menu_four);
        blockFive = findViewById(ViewIds.color_menu_five);
    }

    @Override
    protected View createContentView(Context context, Bundle mPageParam) {
        View rootView = LayoutInflater.from(context).inflate(LayoutRes.color_block_menu_view_sywy, null);

        return rootView;
    }

    @Override
    public void updateItems(List<NewMenuInfo> items) {
        replaceItems(items);
    }

    @Override
    public void replaceItems(List<NewMenuInfo> menuItems) {
        // The inherited items list is reset and then holds the argument's entries only when it is
        // non-null and non-empty.
        items.clear();
        if (null != menuItems && menuItems.size() > 0) {
            items.addAll(menuItems);
        }

        // All five fields are assigned together in initViews, so checking blockOne covers the
        // whole set.
        if (null != blockOne) {
            blockOne.setVisibility(GONE);
            blockTwo.setVisibility(GONE);
            blockThree.setVisibility(GONE);
            blockFour.setVisibility(GONE);
            blockFive.setVisibility(GONE);
        }

        // items is non-empty only when menuItems was non-null and non-empty, so menuItems is
        // non-null inside this branch; a null or empty argument skips the loop.
        if (items.size() > 0) {
            for (int i = 0; i < menuItems.size(); i++) {
                NewMenuInfo menuInfo = menuItems.get(i);
                if (i == 0) {
                    blockOne.setVisibility(VISIBLE);
                    TextView blockOneName = (TextView) findViewById(ViewIds.color_menu_one_name);
                    blockOneName.setText(menuInfo.serviceName);
                    TextView blockOneDesc = (TextView) findViewById(ViewIds.color_menu_one_desc);
                    blockOneDesc.setText(menuInfo.serviceDesc);
                    ImageView blockOneIcon = (ImageView) findViewById(ViewIds.color_menu_one_image);
                    final String imgPrfix = "https://pic.estate.example";
                    // Only the first block cross-fades its image in; it still uses
                    // service_icon_default as its default drawable.
                    ImageLoaderFacade.loadWithCrossFadeSized(getContext(), blockOneIcon, imgPrfix + menuInfo.androidIcon, DrawableIds.service_icon_default);
                    setItemClickListener(blockOne, menuInfo);
                } else if (i == 1) {
                    blockTwo.setVisibility(VISIBLE);
                    TextView blockTwoName = (TextView) findViewById(ViewIds.color_menu_two_name);
                    blockTwoName.setText(menuInfo.serviceName);
                    TextView blockTwoDesc = (TextView) findViewById(ViewIds.color_menu_two_desc);
                    blockTwoDesc.setText(menuInfo.serviceDesc);
                    ImageView blockTwoIcon = (ImageView)findViewById(ViewIds.color_menu_two_image);
                    final String imgPrfix = "https://pic.estate.example";
                    ImageLoaderFacade.loadWithPlaceholderSized(getContext(), blockTwoIcon, imgPrfix + menuInfo.androidIcon, DrawableIds.service_icon_default);
                    setItemClickListener(blockTwo, menuInfo);
                } else if (i == 2) {
                    blockThree.setVisibility(VISIBLE);
                    TextView blockThreeName = (TextView) findViewById(ViewIds.color_menu_three_name);
                    blockThreeName.setText(menuInfo.serviceName);
                    TextView blockThreeDesc = (TextView) findViewById(ViewIds.color_menu_three_desc);
                    blockThreeDesc.setText(menuInfo.serviceDesc);
                    ImageView blockThreeIcon = (ImageView)findViewById(ViewIds.color_menu_three_image);
                    final String imgPrfix = "https://pic.estate.example";
                    ImageLoaderFacade.loadWithPlaceholderSized(getContext(), blockThreeIcon, imgPrfix + menuInfo.androidIcon, DrawableIds.service_icon_default);
                    setItemClickListener(blockThree, menuInfo);
                } else if (i == 3) {
                    blockFour.setVisibility(VISIBLE);
                    TextView blockFourName = (TextView) findViewById(ViewIds.color_menu_four_name);
                    blockFourName.setText(menuInfo.serviceName);
                    TextView blockFourDesc = (TextView) findViewById(ViewIds.color_menu_four_desc);
                    blockFourDesc.setText(menuInfo.serviceDesc);
                    ImageView blockFourIcon = (ImageView)findViewById(ViewIds.color_menu_four_image);
                    final String imgPrfix = "https://pic.estate.example";
                    ImageLoaderFacade.loadWithPlaceholderSized(getContext(), blockFourIcon, imgPrfix + menuInfo.androidIcon, DrawableIds.service_icon_default);
                    setItemClickListener(blockFour, menuInfo);
                } else if (i == 4) {
                    // The fifth block gets no name or description, only its image and click
                    // handler.
                    blockFive.setVisibility(VISIBLE);
                    ImageView blockFiveIcon = (ImageView)findViewById(ViewIds.color_menu_five_image);
                    final String imgPrfix = "https://pic.estate.example";
                    ImageLoaderFacade.loadWithPlaceholderSized(getContext(), blockFiveIcon, imgPrfix + menuInfo.androidIcon, DrawableIds.service_icon_default);
                    setItemClickListener(blockFive, menuInfo);
                    // Returning ends the method after the fifth item. With seven items, items 5
                    // and 6 are never visited, though the items list still holds all seven.
                    return;
                }
            }
        }

    }

    public ColorBlockViewSYWY(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets a fixed string tag, then runs initViews; the other constructors never look up the
     * blocks.
     */
    public ColorBlockViewSYWY(Context context, MenuSection menuSection, WidgetViewPadding viewPadding, Bundle mPageParam) {
        super(context, menuSection, viewPadding, mPageParam);
        setTag("80003");

        initViews();
    }

    /**
     * Each call replaces the block's listener, binding it to the item currently displayed.
     */
    private void setItemClickListener(View blockView, NewMenuInfo menuInfo) {
        blockView.setOnClickListener(new MenuItemClickHandler(getContext(), menuInfo));
    }
}
