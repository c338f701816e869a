/*
 * Shows up to five fixed colour blocks from one inflated layout, filling block i with item i's
 * name and description and wiring its click. createContentView inflates the layout and caches the
 * five block containers. replaceItems then finds the text views through the inherited contentView,
 * so the content must exist before any update. Each replace hides all five blocks and reveals only
 * as many as there are items. A shorter list therefore leaves the trailing blocks hidden, and
 * items past the fifth are ignored. updateItems forwards to replaceItems.
 */
package com.welvaza.baselib.mp.dynamicui.menuwidget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.MenuWidget;

import java.util.List;

public class ColorBlockView extends MenuWidget {
    /**
     * Block containers in display order, assigned once in createContentView from the inflated
     * root.
     */
    private LinearLayout blockOne;
    private LinearLayout blockTwo;
    private LinearLayout blockThree;
    private LinearLayout blockFour;
    private LinearLayout blockFive;

    public ColorBlockView(Context context) {
        super(context);
    }

    public ColorBlockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorBlockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createContentView(Context context, Bundle mPageParam) {
        View rootView = LayoutInflater.from(context).inflate(LayoutRes.color_block_menu_view, null);
        blockOne = (LinearLayout) rootView.findViewById(ViewIds.color_menu_one);
        blockTwo = (LinearLayout) rootView.findViewById(ViewIds.color_menu_two);
        blockThree = (LinearLayout) rootView.findViewById(ViewIds.color_menu_three);
        blockFour = (LinearLayout) rootView.findViewById(ViewIds.color_menu_four);
        blockFive = (LinearLayout) rootView.findViewById(ViewIds.color_menu_five);
        // This fixed string tag goes on the inflated root view, not on the widget itself.
        rootView.setTag("80001");
        return rootView;
    }

    @Override
    public void updateItems(List<NewMenuInfo> items) {
        replaceItems(items);
    }

    @Override
    public void replaceItems(List<NewMenuInfo> menuItems) {
        // The inherited items list is reset and then holds a copy of the non-empty argument; a
        // null or empty argument leaves it empty.
        items.clear();
        if (null != menuItems && menuItems.size() > 0) {
            items.addAll(menuItems);
        }

        // Hiding all five first clears the previous call's state; going from five items to two
        // leaves blocks three to five GONE.
        blockOne.setVisibility(GONE);
        blockTwo.setVisibility(GONE);
        blockThree.setVisibility(GONE);
        blockFour.setVisibility(GONE);
        blockFive.setVisibility(GONE);
        if (null != menuItems && menuItems.size() > 0) {
            // The index picks the block: item 0 goes to blockOne and so on up to item 4 in
            // blockFive. With seven items, items 5 and 6 match no branch and are not shown.
            for (int i = 0; i < menuItems.size(); i++) {
                NewMenuInfo menuInfo = menuItems.get(i);
                if (i == 0) {
                    blockOne.setVisibility(VISIBLE);
                    // Name and description views are looked up in contentView on every call rather
                    // than cached in fields.
                    TextView blockOneName = (TextView) contentView.findViewById(ViewIds.color_menu_one_name);
                    blockOneName.setText(menuInfo.serviceName);
                    TextView blockOneDesc = (TextView) contentView.findViewById(ViewIds.color_menu_one_desc);
                    blockOneDesc.setText(menuInfo.serviceDesc);
                    setItemClickListener(blockOne, menuInfo);
                } else if (i == 1) {
                    blockTwo.setVisibility(VISIBLE);
                    TextView blockTwoName = (TextView) contentView.findViewById(ViewIds.color_menu_two_name);
                    blockTwoName.setText(menuInfo.serviceName);
                    TextView blockTwoDesc = (TextView) contentView.findViewById(ViewIds.color_menu_two_desc);
                    blockTwoDesc.setText(menuInfo.serviceDesc);
                    setItemClickListener(blockTwo, menuInfo);
                } else if (i == 2) {
                    blockThree.setVisibility(VISIBLE);
                    TextView blockThreeName = (TextView) contentView.findViewById(ViewIds.color_menu_three_name);
                    blockThreeName.setText(menuInfo.serviceName);
                    TextView blockThreeDesc = (TextView) contentView.findViewById(ViewIds.color_menu_three_desc);
                    blockThreeDesc.setText(menuInfo.serviceDesc);
                    setItemClickListener(blockThree, menuInfo);
                } else if (i == 3) {
                    blockFour.setVisibility(VISIBLE);
                    TextView blockFourName = (TextView) contentView.findViewById(ViewIds.color_menu_four_name);
                    blockFourName.setText(menuInfo.serviceName);
                    TextView blockFourDesc = (TextView) contentView.findViewById(ViewIds.color_menu_four_desc);
                    blockFourDesc.setText(menuInfo.serviceDesc);
                    setItemClickListener(blockFour, menuInfo);
                } else if (i == 4) {
                    blockFive.setVisibility(VISIBLE);
                    TextView blockFiveName = (TextView) contentView.findViewById(ViewIds.color_menu_five_name);
                    blockFiveName.setText(menuInfo.serviceName);
                    TextView blockFiveDesc = (TextView) contentView.findViewById(ViewIds.color_menu_five_desc);
                    blockFiveDesc.setText(menuInfo.serviceDesc);
                    setItemClickListener(blockFive, menuInfo);
                }
            }
        }
    }

    /**
     * Section-driven constructor; unlike the other widgets, it sets no tag on the widget itself.
     */
    public ColorBlockView(Context context, MenuSection menuSection, WidgetViewPadding viewPadding, Bundle mPageParam) {
        super(context, menuSection, viewPadding, mPageParam);
    }

    /**
     * Setting a new listener replaces the block's earlier one, so a reused block opens the item it
     * currently shows.
     */
    private void setItemClickListener(View blockView, NewMenuInfo menuInfo) {
        blockView.setOnClickListener(new MenuItemClickHandler(getContext(), menuInfo));
    }
}
