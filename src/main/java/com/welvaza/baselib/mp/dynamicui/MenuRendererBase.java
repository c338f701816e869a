/*
 * Supplies the lookups that menu loading calls: widget classes come from WidgetRegistry by key,
 * paddings and bundles come from UiConfigLoader per page and widget key, and a fixed set of nine
 * keys counts as main widgets. After a load, onGroupsReady scans the sections for either of two
 * keys to set hasCommonEntries. The public accessors expose the main widget and its flag, and the
 * alias methods forward render and setMenus to loadMenu.
 */
package com.welvaza.baselib.mp.dynamicui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.welvaza.baselib.bean.menu.MenuCategory;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.mp.dynamicui.base.MenuWidget;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.baselib.mp.dynamicui.base.SimpleServiceView;

import java.util.ArrayList;

public class MenuRendererBase extends DynamicUiContainer {

    /**
     * Written only by onGroupsReady, which resets it first, so it reflects the most recent groups
     * passed there.
     */
    private boolean hasCommonEntries = false;

    public MenuRendererBase(Context context, ViewGroup parent, String pageKey) {
        super(context, parent, pageKey);
    }


    /**
     * Does nothing here; MenuListRenderer calls it before clearing the previous load's state.
     */
    @Override
    protected void onBeforeLoad(ArrayList<MenuCategory> groups) {

    }

    @Override
    protected Bundle getWidgetBundle(String pageKey, String widgetKey) {
        return UiConfigLoader.getInstance().getWidgetBundle(pageKey, widgetKey);
    }

    @Override
    protected void onGroupsReady(ArrayList<MenuCategory> groups) {

        // Resetting first makes a reload without those keys clear an earlier true; the scan
        // returns at the first match, because one is enough.
        hasCommonEntries = false;
        for (MenuCategory group : groups) {
            for (MenuSection item : group.sections) {
                if ("20100".equals(item.title)) {
                    hasCommonEntries = true;
                    return;
                }
                if ("20014".equals(item.title)) {
                    hasCommonEntries = true;
                    return;
                }
            }
        }

    }

    @Override
    protected boolean isMainWidgetType(String widgetKey) {

        // Exactly nine keys count as main widgets; any other key, including null, gives false,
        // since equals(null) is false.
        if ("99003".equals(widgetKey) || "99004".equals(widgetKey)
                || "99002".equals(widgetKey)
                || "99001".equals(widgetKey)
                || "70002".equals(widgetKey) || "99005".equals(widgetKey) || "70001".equals(widgetKey)
                || "99006".equals(widgetKey) || "99007".equals(widgetKey)) {
            return true;
        }
        return false;
    }

    /**
     * Null until a load meets a main-type widget.
     */
    public MenuWidget getFocusWidget() {
        return mainWidget;
    }

    /**
     * 判断能否设置焦点
     */
    public boolean hasFocusWidget() {
        return hasMainWidget;
    }

    /**
     * 当前页面是否包含常用分类
     */
    public boolean hasCommonEntries() {
        return hasCommonEntries;
    }

    @Override
    protected Class<? extends SimpleServiceView> getBlockClass(String widgetKey) {
        return WidgetRegistry.getInstance().findRendererClass(widgetKey);
    }

    @Override
    protected WidgetViewPadding getWidgetPadding(String pageKey, String widgetKey) {
        WidgetViewPadding widgetPadding;
        // The config gives four dimen resource names in left, top, right, bottom order, and no
        // config gives zero padding on all sides.
        String[] padding = UiConfigLoader.getInstance().getWidgetPadding(pageKey, widgetKey);
        if (padding == null) {
            widgetPadding = new WidgetViewPadding(0, 0, 0, 0);
        } else {
            int dimenLeft = 0;
            int dimenTop = 0;
            int dimenRight = 0;
            int dimenBottom = 0;
            int resLeft = 0;
            int resTop = 0;
            int resRight = 0;
            int resBottom = 0;

            // Each side's name is resolved to a dimen id in the app package; an empty name, or an
            // unknown one for which getIdentifier returns 0, leaves that side at 0. For example,
            // {"x20", "", "", ""} gives only a left padding, equal to the x20 dimension.
            if (!TextUtils.isEmpty(padding[0])) {
                resLeft = context.getResources().getIdentifier(padding[0], "dimen", context.getPackageName());
                if (resLeft != 0) {
                    dimenLeft = context.getResources().getDimensionPixelOffset(resLeft);
                }
            }

            if (!TextUtils.isEmpty(padding[1])) {
                resTop = context.getResources().getIdentifier(padding[1], "dimen", context.getPackageName());
                if (resTop != 0) {
                    dimenTop = context.getResources().getDimensionPixelOffset(resTop);
                }
            }

            if (!TextUtils.isEmpty(padding[2])) {
                resRight = context.getResources().getIdentifier(padding[2], "dimen", context.getPackageName());
                if (resRight != 0) {
                    dimenRight = context.getResources().getDimensionPixelOffset(resRight);
                }
            }

            if (!TextUtils.isEmpty(padding[3])) {
                resBottom = context.getResources().getIdentifier(padding[3], "dimen", context.getPackageName());
                if (resBottom != 0) {
                    dimenBottom = context.getResources().getDimensionPixelOffset(resBottom);
                }
            }

            // The values are pixel offsets from getDimensionPixelOffset, which truncates the
            // scaled dimension to an int.
            widgetPadding = new WidgetViewPadding(dimenLeft, dimenTop, dimenRight, dimenBottom);
        }
        return widgetPadding;
    }


    @Override
    protected Class<? extends MenuWidget> getMenuWidgetClass(String serviceKey) {
        return WidgetRegistry.getInstance().findMenuWidgetClass(serviceKey);
    }

    @Override
    protected Class<? extends RequestWidget> getRequestWidgetClass(String serviceKey) {
        return WidgetRegistry.getInstance().findRequestWidgetClass(serviceKey);
    }

    /** 同 loadMenu */
    public void render(ArrayList<MenuCategory> groups) { loadMenu(groups); }

    /** 同 loadMenu */
    public void setMenus(ArrayList<MenuCategory> groups) { loadMenu(groups); }

    /** 标题栏组件：同 getFocusWidget */
    public MenuWidget getTitleView() { return getFocusWidget(); }

    /** 是否有标题栏组件：同 hasFocusWidget */
    public boolean isShowTitle() { return hasFocusWidget(); }
}
