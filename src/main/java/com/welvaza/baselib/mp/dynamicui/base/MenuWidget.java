/*
 * Base for widgets driven by a MenuSection. The model constructor passes menuConfig.icon as the
 * display group and menuConfig.title as widgetType, then keeps the section. Items flow from
 * loadMenuItems to replaceItems to setMenuData to the base list replacement, so subclasses can
 * hook in at either overridable step. During construction, the base constructor's initView call
 * finds menuConfig still null and loads nothing; the container's later call loads the items.
 */
package com.welvaza.baselib.mp.dynamicui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.localstore.RedPointCache;

import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.MenuNavigator;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;

import java.util.List;

/**
 * 模型中的-菜单控件基类
 */
public abstract class MenuWidget extends ServiceView<NewMenuInfo> {

    /**
     * Null for views made with the AttributeSet constructors; in that case loadMenuItems passes
     * null on.
     */
    protected MenuSection menuConfig;

    public MenuWidget(Context context) {
        super(context);
    }

    public MenuWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MenuWidget(Context context, @NonNull MenuSection menuConfig, WidgetViewPadding padding, Bundle extras) {
        super(context, menuConfig.icon, menuConfig.title, padding, extras);
        this.menuConfig = menuConfig;
    }

    /**
     * Called again by the container once the widget is built and menuConfig is set: loads the
     * configured menu items.
     */
    @Override
    public void initView() {
        super.initView();
        // When the base constructor calls this, the field is not yet assigned, so only the
        // container's later call reaches loadMenuItems.
        if (menuConfig != null) {
            loadMenuItems();
        }
    }

    @Override
    protected void replaceItems(@Nullable List<NewMenuInfo> items) {
        // Every list is sent through setMenuData, so a subclass that overrides it sees menu loads
        // as well as direct replacements.
        setMenuData(items);
    }

    /**
     * Menu items arrive here; widgets that show them override it.
     */
    protected void setMenuData(List<NewMenuInfo> data) {
        super.replaceItems(data);
    }

    /**
     * 菜单更新
     */
    public final void loadMenuItems() {
        if (menuConfig == null) {
            // The cast selects the List overload. The base replaceItems, given null, clears
            // selectedItem and keeps the current items.
            replaceItems((List<NewMenuInfo>) null);
        } else {
            replaceItems(menuConfig.items);
        }
    }

    /**
     * 菜单点击事件
     */
    public static class MenuItemClickHandler extends ItemClickHolder<NewMenuInfo> {

        public MenuItemClickHandler(Context context, NewMenuInfo item) {
            super(context, item);
        }

        @Override
        public void onClick(View v) {
            if (item != null) {
                // The red point for the item's settingsId is updated before navigation, so it
                // changes even if navigation then fails.
                RedPointCache.getInstance().updateRedPoint(item.settingsId);

                try {
                    // Any exception from navigation is printed and dropped, so a bad menu entry
                    // does not crash the click.
                    MenuNavigator.navigateToMenu(context, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
