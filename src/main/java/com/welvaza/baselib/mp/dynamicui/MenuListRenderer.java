/*
 * Turns a list of menu groups into views for a page. For each group it builds a padded vertical
 * LinearLayout and, when the group's spanCount is 1, a block view. It then tries each section as a
 * MenuWidget first and as a RequestWidget second, registers each widget it creates, and records
 * main-type widgets instead of placing them. Widgets go into the group layout when the group's
 * first section title is "20011", and straight to addView otherwise. The onBeforeLoad and
 * onGroupsReady hooks run before and after the loop, and widgetsByKey, mainWidget and
 * hasMainWidget are reset at the start of each load.
 */
package com.welvaza.baselib.mp.dynamicui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvaza.baselib.bean.menu.MenuCategory;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.mp.dynamicui.base.MenuWidget;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.baselib.mp.dynamicui.base.SimpleServiceView;
import app.res3.DimenRes2;
import app.res3.DrawableIds;

import java.util.ArrayList;

public class MenuListRenderer extends MenuRendererBase {
    public MenuListRenderer(Context context, ViewGroup parent, String pageKey) {
        super(context, parent, pageKey);
    }

    /**
     * 加载菜单
     *
     * @param groups 菜单分组数据
     */
    @Override
    public void loadMenu(ArrayList<MenuCategory> groups) {
        // A null or empty list returns before onBeforeLoad and leaves the widgets, main widget and
        // widgetsByKey from the previous load untouched.
        if (groups == null || groups.size() <= 0) {
            return;
        }

        onBeforeLoad(groups);

        // Clears the state of any earlier load so a repeated call keeps no stale entries; the old
        // main widget is detached before it is dropped.
        widgetsByKey.clear();
        hasMainWidget = false;
        if (mainWidget != null) {
            mainWidget.detach();
            mainWidget = null;
        }

        for (int i = 0; i < groups.size(); i++) {
            // A new layout is made for every group, but it is attached only at the end, and only
            // when the group's first section is "20011".
            final LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setBackgroundResource(DrawableIds.more_group_bg);
            int padding = context.getResources().getDimensionPixelOffset(DimenRes2.x20);    //布局内边距
            ll.setPadding(padding, padding, padding, padding);

            MenuCategory group = groups.get(i);
            // The block view is built only for groups with spanCount 1, takes its padding and
            // bundle from group.url rather than a section title, and is skipped when the first
            // section is a main-widget type. It is never passed to addWidget or stored in
            // widgetsByKey.
            if (group.sections.size() > 0) {
                if (group.spanCount == 1) {
                    SimpleServiceView block = createBlockWidget(group, getWidgetPadding(pageKey, group.url),
                            getWidgetBundle(pageKey, group.url));
                    if (block != null) {
                        if (!isMainWidgetType(group.sections.get(0).title)) {
                            if(group.sections.get(0).title.equalsIgnoreCase("20011")) {
                                ll.addView(block);
                            } else {
                                addView(block);
                            }
                        }
                    }
                }
            }

            // 加载分组内的所有菜单项的动态渲染UI
            for (int j = 0; j < group.sections.size(); j++) {
                String serviceKey = group.sections.get(j).title;
                // A section is tried as a MenuWidget first; the continue below means each section
                // yields at most one widget, and the RequestWidget path runs only when
                // createMenuWidget returns null.
                MenuWidget menuWidget = createMenuWidget(group.sections.get(j),
                        getWidgetPadding(pageKey, serviceKey), getWidgetBundle(pageKey, serviceKey));
                if (menuWidget != null) {
                    if (isMainWidgetType(group.sections.get(j).title)) {
                        hasMainWidget = true;
                        // Only the first main-type widget across all groups becomes mainWidget.
                        // Later ones still set hasMainWidget and are registered, but this method
                        // places none of them in a layout.
                        if (mainWidget == null) {
                            mainWidget = menuWidget;
                        }
                    } else {
                        // Placement checks the group's first section, not the current one, so
                        // every widget of a "20011" group goes into that group's layout.
                        if(group.sections.get(0).title.equalsIgnoreCase("20011")) {
                            ll.addView(menuWidget);
                        } else {
                            addView(menuWidget);
                        }
                    }

                    addWidget(menuWidget);

                    // 按widgetKey存储到集合中
                    if (widgetsByKey.containsKey(serviceKey)) {
                        widgetsByKey.get(serviceKey).add(menuWidget);
                    } else {
                        ArrayList<MenuWidget> widgetList = new ArrayList<>();
                        widgetList.add(menuWidget);
                        widgetsByKey.put(serviceKey, widgetList);
                    }
                    continue;
                }

                // Request widgets are registered but not stored in widgetsByKey, and load() starts
                // their data fetch right after addWidget.
                RequestWidget requestWidget = createRequestWidget(group.sections.get(j),
                        getWidgetPadding(pageKey, serviceKey), getWidgetBundle(pageKey, serviceKey));
                if (requestWidget != null) {
                    if (isMainWidgetType(group.sections.get(j).title)) {
                        hasMainWidget = true;
                        if (mainWidget == null) {
                            mainWidget = requestWidget;
                        }
                    } else {
                        if(group.sections.get(0).title.equalsIgnoreCase("20011")) {
                            ll.addView(requestWidget);
                        } else {
                            addView(requestWidget);
                        }
                    }

                    addWidget(requestWidget);

                    // 请求组件加载数据
                    requestWidget.load();
                }
            }

            // The size check guards get(0) for groups that have no sections.
            if(group.sections.size() > 0 && group.sections.get(0).title.equalsIgnoreCase("20011")) {
                addView(ll);
            }

            // A divider follows a group only when its position is 1, it is not the last group, and
            // it holds at least one non-main section; with three groups, the third never gets one.
            if (group.position == 1 && i != groups.size() - 1) {
                // 分组内存在非主组件时添加分隔线
                boolean hasNormalItem = false;

                for (MenuSection item : group.sections) {
                    if (!isMainWidgetType(item.title)) {
                        hasNormalItem = true;
                        break;
                    }
                }

                if (hasNormalItem) {
                    addView(createDividerView());
                }
            }
        }
        // Runs after every group is built, so the hook sees the whole list.
        onGroupsReady(groups);
    }
}
