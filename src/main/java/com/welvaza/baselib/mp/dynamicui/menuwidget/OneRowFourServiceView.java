/*
 * Four-column variant of the grid service widget. GridServiceView supplies the grid; this subclass
 * fixes the cell layout and column count and binds each cell's title, icon, red point and click
 * handler.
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

public class OneRowFourServiceView extends GridServiceView {

    public OneRowFourServiceView(Context context) {
        super(context);
    }

    public OneRowFourServiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OneRowFourServiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OneRowFourServiceView(Context context, MenuSection widgetCfg, WidgetViewPadding padding, Bundle param) {
        super(context, widgetCfg, padding, param);
        // Only the four-argument constructor sets this tag.
        setTag("20011");
    }

    @Override
    protected int getItemLayout(String stylePics) {
        // stylePics is ignored here and in getColumnCount, so every style gets the same
        // four-column grid.
        return LayoutRes.row_four_service;
    }

    @Override
    protected int getColumnCount(String stylePics) {
        return 4;
    }

    @Override
    public void bindItem(ViewHolder holder, NewMenuInfo item, int position) {
        TextView title = (TextView) holder.findView(ViewIds.row_two_pic_title);
        ImageView icon = (ImageView) holder.findView(ViewIds.menu_icon);
        View redPointView = holder.findView(ViewIds.iv_red_point);
        // The settingsId tag stays on the dot even when it is hidden. Only the exact string "1"
        // makes the dot visible, and INVISIBLE keeps its space in the cell.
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
        // The listener sits on the cell root, so the whole cell handles taps for this item.
        holder.getRootView().setOnClickListener(new MenuWidget.MenuItemClickHandler(getContext(), item));
    }
}
