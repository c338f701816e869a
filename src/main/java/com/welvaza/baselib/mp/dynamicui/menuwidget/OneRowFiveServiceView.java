/*
 * Five-column variant of the grid service widget. The GridServiceView base supplies the grid; this
 * subclass only picks the cell layout and column count and binds each cell's title, icon, red
 * point and click handler.
 */
package com.welvaza.baselib.mp.dynamicui.menuwidget;

import android.content.Context;
import android.os.Bundle;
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

public class OneRowFiveServiceView extends GridServiceView {

    public OneRowFiveServiceView(Context context) {
        super(context);
    }

    public OneRowFiveServiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OneRowFiveServiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OneRowFiveServiceView(Context context, MenuSection widgetCfg, WidgetViewPadding padding, Bundle param) {
        super(context, widgetCfg, padding, param);
        // Only the four-argument constructor sets this tag.
        setTag("30004");
    }

    @Override
    protected int getItemLayout(String stylePics) {
        // Shares its cell layout with OneRowFourServiceView. stylePics is ignored here and in
        // getColumnCount, so every style gets the same five-column grid.
        return LayoutRes.row_four_service;
    }

    @Override
    protected int getColumnCount(String stylePics) {
        return 5;
    }

    @Override
    public void bindItem(ViewHolder holder, NewMenuInfo item, int position) {
        TextView title = (TextView) holder.findView(ViewIds.row_two_pic_title);
        ImageView icon = (ImageView) holder.findView(ViewIds.menu_icon);
        View redPointView = holder.findView(ViewIds.iv_red_point);
        // The dot keeps the item's settingsId as its tag. Only the exact string "1" shows it; null
        // or any other value makes it INVISIBLE, which keeps its space in the cell.
        redPointView.setTag(item.settingsId);
        if ("1".equals(item.isShowRedPoint)) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            redPointView.setVisibility(View.INVISIBLE);
        }
        title.setText(item.serviceName);
        // The icon path is appended to a fixed image-host prefix, with the default service icon as
        // the placeholder.
        ImageLoaderFacade.loadWithPlaceholderSized(getContext(), icon, "https://pic.service.example" + item.androidIcon, DrawableIds.service_icon_default);
        // The listener sits on the cell root, so a tap anywhere in the cell reaches the handler
        // for this item.
        holder.getRootView().setOnClickListener(new MenuWidget.MenuItemClickHandler(getContext(), item));
    }
}
