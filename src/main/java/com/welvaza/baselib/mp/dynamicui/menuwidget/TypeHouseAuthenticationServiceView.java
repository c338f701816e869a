/*
 * Menu widget that copies the menu entries it receives and shows the first entry's service name in
 * a title view. The title view is looked up in the menu-section constructor after the base
 * constructor returns, so it relies on the content view being in place by then. updateItems
 * forwards to replaceItems.
 */
package com.welvaza.baselib.mp.dynamicui.menuwidget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.MenuWidget;

import java.util.List;

/**
 * description: 认证服务中心模块
 */
public class TypeHouseAuthenticationServiceView extends MenuWidget {
    private TextView titleView;

    public TypeHouseAuthenticationServiceView(Context context) {
        super(context);
    }

    public TypeHouseAuthenticationServiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeHouseAuthenticationServiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TypeHouseAuthenticationServiceView(Context context, MenuSection menuSection, WidgetViewPadding padding, Bundle initParams) {
        super(context, menuSection, padding, initParams);
        setTag("40001");

        // titleView is assigned only here, so replaceItems needs a widget built through this
        // constructor.
        titleView = (TextView) findViewById(ViewIds.title);

    }

    @Override
    protected View createContentView(Context context, Bundle initParams) {
        // Passing this as the parent with attachToRoot false lets the inflater apply the root's
        // XML layout parameters without attaching the view.
        return LayoutInflater.from(context).inflate(LayoutRes.pgc_bottom_view, this, false);
    }

    /**
     * 和replaceItems一致
     */
    @Override
    public void updateItems(List<NewMenuInfo> items) {
        replaceItems(items);
    }

    @Override
    public void replaceItems(@NonNull List<NewMenuInfo> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        if(this.items.size() > 0){
            // Reads the argument list, whose first element is the same entry just copied into
            // items.
            titleView.setText(items.get(0).serviceName);
        }
    }
}
