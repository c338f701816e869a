/*
 * Two-column grid service widget built on GridServiceView that draws a white title and description
 * over the item image. Its binder picks a different placeholder image for each of the first two
 * positions.
 */
package com.welvaza.baselib.mp.dynamicui.menuwidget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.res3.ColorRes2;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.GridServiceView;
import com.welvaza.baselib.mp.dynamicui.base.MenuWidget;

public class OneRowTwoServiceView extends GridServiceView {

    public OneRowTwoServiceView(Context context) {
        super(context);
    }

    public OneRowTwoServiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OneRowTwoServiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OneRowTwoServiceView(Context context, MenuSection layout, WidgetViewPadding padding, Bundle param) {
        super(context, layout, padding, param);
        // Only the four-argument constructor sets this tag.
        setTag("20007");
    }

    @Override
    protected int getItemLayout(String stylePics) {
        return LayoutRes.row_two_service;
    }

    @Override
    protected int getColumnCount(String stylePics) {
        // Always two columns, whatever stylePics says.
        return 2;
    }

    @Override
    public void bindItem(ViewHolder holder, NewMenuInfo item, int position) {
        TextView title = (TextView) holder.findView(ViewIds.row_two_pic_title);
        TextView desc = (TextView) holder.findView(ViewIds.row_two_pic_desc);
        ImageView icon = (ImageView) holder.findView(ViewIds.menu_icon);
        View redPointView = holder.findView(ViewIds.iv_red_point);
        redPointView.setTag(item.settingsId);
        // Only the exact string "1" shows the dot; anything else, including null, hides it while
        // keeping its space.
        if ("1".equals(item.isShowRedPoint)) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            redPointView.setVisibility(View.INVISIBLE);
        }
        title.setText(item.serviceName);
        desc.setText(item.serviceDesc);
        // Text colour is forced to white on every bind, overriding whatever the cell layout sets.
        title.setTextColor(getResources().getColor(ColorRes2.white));
        desc.setTextColor(getResources().getColor(ColorRes2.white));
        // bringToFront moves each text view to the top of its parent's drawing order, so the title
        // and description render above the icon where they overlap.
        title.bringToFront();
        desc.bringToFront();
        // 前两项使用各自的默认图
        if (position == 0) {
            // The placeholder follows the grid position, not the item. Positions 0 and 1 each have
            // their own image, and position 2 or any later one gets the generic two-column
            // default.
            ImageLoaderFacade.loadWithPlaceholderSized(getContext(), icon, "https://pic.service.example" + item.androidIcon, DrawableIds.pic_shuzishequ);
        } else if (position == 1) {
            ImageLoaderFacade.loadWithPlaceholderSized(getContext(), icon, "https://pic.service.example" + item.androidIcon, DrawableIds.pic_zhoubianfuwu);
        } else {
            ImageLoaderFacade.loadWithPlaceholderSized(getContext(), icon, "https://pic.service.example" + item.androidIcon, DrawableIds.pic_default_1_row_2_col);
        }
        // The whole cell root is clickable for this item.
        holder.getRootView().setOnClickListener(new MenuWidget.MenuItemClickHandler(getContext(), item));
    }

}
