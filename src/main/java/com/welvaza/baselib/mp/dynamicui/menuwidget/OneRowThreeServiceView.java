/*
 * Three-column grid service widget built on GridServiceView. Besides fixing the layout and column
 * count, its binder fills an optional description and blanks out cells that have neither a name
 * nor an icon.
 */
package com.welvaza.baselib.mp.dynamicui.menuwidget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

public class OneRowThreeServiceView extends GridServiceView {

    public OneRowThreeServiceView(Context context) {
        super(context);
    }

    public OneRowThreeServiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OneRowThreeServiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OneRowThreeServiceView(Context context, MenuSection widgetCfg, WidgetViewPadding padding, Bundle param) {
        super(context, widgetCfg, padding, param);
        // Only the four-argument constructor sets this tag.
        setTag("20099");
    }

    @Override
    protected int getItemLayout(String stylePics) {
        return LayoutRes.row_three_service;
    }

    @Override
    protected int getColumnCount(String stylePics) {
        // stylePics is ignored, so the grid is always three columns wide.
        return 3;
    }

    @Override
    public void bindItem(ViewHolder holder, NewMenuInfo item, int position) {
        TextView title = (TextView) holder.findView(ViewIds.row_two_pic_title);
        TextView desc = (TextView) holder.findView(ViewIds.row_three_desc);
        ImageView icon = (ImageView) holder.findView(ViewIds.menu_icon);
        View redPointView = holder.findView(ViewIds.iv_red_point);
        redPointView.setTag(item.settingsId);
        if ("1".equals(item.isShowRedPoint)) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            redPointView.setVisibility(View.INVISIBLE);
        }
        // The description view may be absent from the cell layout, so it is filled only when
        // found.
        if (desc != null) {
            desc.setText(item.serviceDesc);
        }
        // A cell stays visible if either the name or the icon path is non-empty. With both empty,
        // the title and icon turn INVISIBLE, so the grid slot is kept but blank.
        if (!TextUtils.isEmpty(item.serviceName) || !TextUtils.isEmpty(item.androidIcon)) {
            title.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            title.setText(item.serviceName);
            // The default service icon is passed twice, filling both drawable arguments of this
            // loader call.
            ImageLoaderFacade.loadWithPlaceholder(getContext(), icon, "https://pic.service.example" + item.androidIcon, DrawableIds.service_icon_default, DrawableIds.service_icon_default);
        } else {
            title.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.INVISIBLE);
        }
        // The handler is attached even to blanked cells, so an empty slot still reacts to taps.
        holder.getRootView().setOnClickListener(new MenuWidget.MenuItemClickHandler(getContext(), item));
    }
}
