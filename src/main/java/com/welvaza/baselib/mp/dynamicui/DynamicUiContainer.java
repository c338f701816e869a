/*
 * Builds a page of dynamic widgets from menu categories and forwards lifecycle calls to them.
 * loadMenu walks each category: a category with spanCount 1 may get a block widget, then each
 * section becomes a MenuWidget or, failing that, a RequestWidget that requests its data at once.
 * Widgets are created by reflection from classes that the subclass maps to titles and urls.
 * Main-type widgets go to mainWidget instead of the container, and each created section widget is
 * kept in widgets for lifecycle calls and in widgetsByKey, grouped by title, for bindGroupItems.
 * Subclasses supply the class lookups, paddings, bundles and load hooks.
 */
package com.welvaza.baselib.mp.dynamicui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.common.callback.WidgetCallback;
import app.core.services.view.ColorRes;

import com.welvaza.baselib.bean.menu.MenuCategory;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.mp.dynamicui.base.MenuWidget;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.baselib.mp.dynamicui.base.ServiceView;
import com.welvaza.baselib.mp.dynamicui.base.SimpleServiceView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DynamicUiContainer implements WidgetCallback {
    /**
     * Set when a section in the last loadMenu produced a main-type widget; cleared at the start of
     * loadMenu, and by reset when a main widget exists.
     */
    protected boolean hasMainWidget = false;
    /**
     * First main-type widget from loadMenu, kept out of the container. reset detaches it but keeps
     * the reference; loadMenu detaches it and drops it before rebuilding.
     */
    protected MenuWidget mainWidget = null;

    /**
     * Widgets grouped by section title in creation order; sections sharing a title share one list.
     * Rebuilt by loadMenu and read by bindGroupItems.
     */
    protected Map<String, ArrayList<MenuWidget>> widgetsByKey = new LinkedHashMap<>();

    /**
     * Widgets that receive lifecycle calls, in registration order and without duplicates.
     */
    protected ArrayList<ServiceView<?>> widgets = new ArrayList<>();
    /**
     * Section titles whose items bindGroupItems collects and hands to matching widgets.
     */
    private String[] specialWidgetTypes = {"70001", "20010", "20007", "20008", "20011", "30004", "20099", "100001", "70002", "99001", "99003", "99002", "99004", "110001", "99006"};

    protected Context context;
    protected ViewGroup container;
    protected String pageKey;

    public DynamicUiContainer(Context context, ViewGroup container, String pageKey) {
        this.context = context;
        this.container = container;
        this.pageKey = pageKey;
    }

    /**
     * contains uses equals, so adding the same widget again is ignored.
     */
    public void addWidget(ServiceView<?> widget) {
        if (!widgets.contains(widget)) {
            widgets.add(widget);
        }
    }

    /**
     * Lifecycle calls reach mainWidget as well, because loadMenu registers main-type widgets in
     * widgets too.
     */
    public void onStart() {
        startWidgets();
    }

    final protected void startWidgets() {
        for (ServiceView<?> w : widgets) {
            w.onStart();
        }
    }

    public void onResume() {
        resumeWidgets();
    }


    final protected void resumeWidgets() {
        for (ServiceView<?> w : widgets) {
            w.onResume();
        }
    }

    public void onStop() {
        stopWidgets();
    }

    /**
     * The page was hidden or paused (its fragment is hidden or paused, not stopped): widgets pause.
     */
    public void onHidden() {
        for (ServiceView<?> w : widgets) {
            w.onPause();
        }
    }


    final protected void stopWidgets() {
        for (ServiceView<?> w : widgets) {
            w.onStop();
        }
    }

    /**
     * Clears the container and the lifecycle list; widgetsByKey and the mainWidget reference stay
     * until the next loadMenu.
     */
    public void reset() {
        if (container != null) {
            container.removeAllViews();
        }

        if (mainWidget != null) {
            mainWidget.detach();
            hasMainWidget = false;
        }

        widgets.clear();
    }

    /**
     * Instantiates the RequestWidget class mapped to the section title through its (Context,
     * MenuSection, WidgetViewPadding, Bundle) constructor, then calls initView. Returns null when
     * no class is mapped; reflection errors are printed and also give null. The cast to T is
     * unchecked, so the caller's expected type must match.
     */
    protected <T extends RequestWidget> T createRequestWidget(MenuSection section, WidgetViewPadding padding, Bundle params) {
        try {
            Class<? extends RequestWidget> clz = getRequestWidgetClass(section.title);
            if (clz == null) {
                return null;
            }

            RequestWidget view = clz.getConstructor(Context.class, MenuSection.class, WidgetViewPadding.class, Bundle.class).newInstance(context, section, padding, params);
            view.initView();
            return (T) view;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 分配组件的资源配置
     */
    public void bindGroupItems(ArrayList<MenuCategory> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        // Keys are the first item's disGroup followed by the section title; for example, a
        // disGroup that prints as 2 with title 20010 gives 220010. Only special-type sections with
        // at least one item are included, and a later section with the same key replaces an
        // earlier one.
        Map<String, ArrayList> map = new LinkedHashMap<>();
        for (int i = 0; i < datas.size(); i++) {
            for (int j = 0; j < datas.get(i).sections.size(); j++) {
                if (isSpecialWidgetType(datas.get(i).sections.get(j).title)) {
                    if (datas.get(i).sections.get(j).items.size() > 0) {
                        map.put(datas.get(i).sections.get(j).items.get(0).disGroup + datas.get(i).sections.get(j).title, datas.get(i).sections.get(j).items);
                    }
                }
            }
        }

        // Each built widget looks up the same key from its own getDisGroup and getWidgetType;
        // bindItems is not called for widgets with no match.
        for (Map.Entry<String, ArrayList<MenuWidget>> entry : widgetsByKey.entrySet()) {
            ArrayList<MenuWidget> list = entry.getValue();
            for (int j = 0; j < list.size(); j++) {
                ArrayList services = map.get(list.get(j).getDisGroup() + list.get(j).getWidgetType());
                if (services != null) {
                    list.get(j).bindItems(services);
                }
            }
        }
    }

    /**
     * Linear scan calling equals on the list entries, so a null type returns false.
     */
    private boolean isSpecialWidgetType(String type) {
        String[] types = this.specialWidgetTypes;
        int count = types.length;

        for (int k = 0; k < count; ++k) {
            String t = types[k];
            if (t.equals(type)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A null view or a missing container is ignored.
     */
    public void addView(View view) {
        if (container != null && view != null) {
            container.addView(view);
        }
    }

    /**
     * A null or empty list changes nothing and calls neither onBeforeLoad nor onGroupsReady.
     */
    public void loadMenu(ArrayList<MenuCategory> datas) {
        if (datas != null && datas.size() > 0) {
            onBeforeLoad(datas);
            // Only widgetsByKey and the main widget are reset here; the widgets list and the
            // container are only appended to.
            widgetsByKey.clear();
            hasMainWidget = false;
            if (mainWidget != null) {
                mainWidget.detach();
                mainWidget = null;
            }

            MenuWidget refreshView;
            for (int i = 0; i < datas.size(); ++i) {
                MenuCategory category = datas.get(i);
                int j;
                // A category with spanCount 1 and at least one section asks getBlockClass for a
                // block widget keyed by its url.
                if (category.sections.size() > 0 && category.spanCount == 1) {
                    SimpleServiceView blockView = createBlockWidget(category, getWidgetPadding(pageKey, category.url), getWidgetBundle(pageKey, category.url));
                    // The block widget is only registered for lifecycle calls, not added to the
                    // container here, and it is skipped when the first section is a main type.
                    if (blockView != null && !isMainWidgetType(category.sections.get(0).title)) {
                        addWidget(blockView);
                    }
                }

                for (j = 0; j < category.sections.size(); ++j) {
                    String title = category.sections.get(j).title;
                    // A MenuWidget is tried first; a RequestWidget is tried for the same section
                    // only when this returns null.
                    refreshView = createMenuWidget(category.sections.get(j), getWidgetPadding(pageKey, title), getWidgetBundle(pageKey, title));
                    if (refreshView != null) {
                        if (isMainWidgetType(category.sections.get(j).title)) {
                            hasMainWidget = true;
                            // Only the first main-type widget is kept; later ones are still
                            // registered and grouped, but never added to the container.
                            if (mainWidget == null) {
                                mainWidget = refreshView;
                            }
                        } else {
                            addView(refreshView);
                        }

                        this.addWidget(refreshView);
                        if (widgetsByKey.containsKey(title)) {
                            widgetsByKey.get(title).add(refreshView);
                        } else {
                            ArrayList<MenuWidget> list = new ArrayList<>();
                            list.add(refreshView);
                            widgetsByKey.put(title, list);
                        }
                    } else {
                        RequestWidget requestWidget = this.createRequestWidget(category.sections.get(j), this.getWidgetPadding(pageKey, title), this.getWidgetBundle(pageKey, title));
                        if (requestWidget != null) {
                            if (isMainWidgetType(category.sections.get(j).title)) {
                                hasMainWidget = true;
                                if (mainWidget == null) {
                                    mainWidget = requestWidget;
                                }
                            } else {
                                addView(requestWidget);
                            }

                            this.addWidget(requestWidget);
                            if (widgetsByKey.containsKey(title)) {
                                widgetsByKey.get(title).add(requestWidget);
                            } else {
                                ArrayList<MenuWidget> list = new ArrayList<>();
                                list.add(requestWidget);
                                widgetsByKey.put(title, list);
                            }

                            // Request widgets start fetching as they are created, before later
                            // sections are built and before onGroupsReady runs.
                            requestWidget.requestData();
                        }
                    }
                }

                // 分组之间加分隔线，含主组件的分组除外
                if (category.position == 1 && i != datas.size() - 1) {
                    // Local flag, separate from the mainWidget field: true when any section of
                    // this category is a main type.
                    boolean mainWidget = false;
                    Iterator<MenuSection> iterator = category.sections.iterator();

                    while (iterator.hasNext()) {
                        MenuSection section = iterator.next();
                        if (isMainWidgetType(section.title)) {
                            mainWidget = true;
                            break;
                        }
                    }

                    if (!mainWidget) {
                        this.addView(this.createDividerView());
                    }
                }
            }

            // Called once, after every category has been processed.
            onGroupsReady(datas);
        }
    }

    /**
     * Reads the page's group distance entry as color, height, left margin and right margin, in
     * that order, and builds a full-width line from it.
     */
    protected View createDividerView() {
        View line = new View(context);

        int color;
        try {
            // Any exception while reading or parsing the color falls back to the more_light_gray
            // resource.
            color = Color.parseColor(UiConfigLoader.getInstance().getGroupDistance(pageKey)[0]);
        } catch (Exception e) {
            color = context.getResources().getColor(ColorRes.more_light_gray);
        }

        line.setBackgroundColor(color);
        UiConfigLoader.getInstance().getGroupDistance(pageKey);
        String distanceStr = UiConfigLoader.getInstance().getGroupDistance(pageKey)[1];
        int distance;
        // An empty height gives a zero-height divider. getIdentifier returns 0 for an unknown
        // name, so an unknown name falls back to the x10 dimen.
        if (TextUtils.isEmpty(distanceStr)) {
            distance = 0;
        } else {
            distance = context.getResources().getIdentifier(distanceStr, "dimen", context.getPackageName());
            if (distance == 0) {
                distance = context.getResources().getIdentifier("x10", "dimen", context.getPackageName());
            }

            distance = context.getResources().getDimensionPixelSize(distance);
        }

        distanceStr = UiConfigLoader.getInstance().getGroupDistance(pageKey)[2];
        int leftMargin;
        if (TextUtils.isEmpty(distanceStr)) {
            leftMargin = 0;
        } else {
            // Margin names are looked up as dimen resources like the height, but with no fallback
            // name.
            leftMargin = context.getResources().getIdentifier(distanceStr, "dimen", context.getPackageName());
            leftMargin = context.getResources().getDimensionPixelSize(leftMargin);
        }

        distanceStr = UiConfigLoader.getInstance().getGroupDistance(pageKey)[3];
        int rightMargin;
        if (TextUtils.isEmpty(distanceStr)) {
            rightMargin = 0;
        } else {
            rightMargin = context.getResources().getIdentifier(distanceStr, "dimen", context.getPackageName());
            rightMargin = context.getResources().getDimensionPixelSize(rightMargin);
        }

        // -1 is MATCH_PARENT, so the line spans the width; the margins set next still apply
        // because the view holds this same params object.
        LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(-1, distance);
        line.setLayoutParams(lineParam);
        lineParam.setMargins(leftMargin, 0, rightMargin, 0);
        return line;
    }

    /**
     * Same reflection pattern as createRequestWidget, but keyed by the category url and passing
     * the MenuCategory to the constructor.
     */
    protected <T extends SimpleServiceView> T createBlockWidget(MenuCategory category, WidgetViewPadding padding, Bundle params) {
        try {
            Class<? extends SimpleServiceView> clz = getBlockClass(category.url);
            if (clz == null) {
                return null;
            }

            SimpleServiceView view = (SimpleServiceView) clz.getConstructor(Context.class, MenuCategory.class, WidgetViewPadding.class, Bundle.class).newInstance(context, category, padding, params);
            view.initView();
            return (T) view;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Constructor parameters for a page and a key, where the key is a section title or a category
     * url.
     */
    protected abstract Bundle getWidgetBundle(String pageKey, String key);

    protected abstract Class<? extends SimpleServiceView> getBlockClass(String url);

    protected abstract WidgetViewPadding getWidgetPadding(String pageKey, String key);

    /**
     * Same reflection pattern, keyed by section title; a null result makes loadMenu try a
     * RequestWidget for the section instead.
     */
    protected <T extends MenuWidget> T createMenuWidget(MenuSection section, WidgetViewPadding padding, Bundle params) {
        try {
            Class<? extends MenuWidget> clz = getMenuWidgetClass(section.title);
            if (clz == null) {
                return null;
            }

            MenuWidget view = clz.getConstructor(Context.class, MenuSection.class, WidgetViewPadding.class, Bundle.class).newInstance(context, section, padding, params);
            view.initView();
            return (T) view;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the first registered widget whose runtime class is exactly clazz, so subclasses do
     * not match; returns null when none does.
     */
    public final <T extends RequestWidget> T findWidget(Class<T> clazz) {
        Iterator iterator = widgets.iterator();

        ServiceView<?> widget;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            widget = (ServiceView<?>) iterator.next();
        } while (widget.getClass() != clazz);

        return (T) widget;
    }


    protected abstract Class<? extends MenuWidget> getMenuWidgetClass(String title);

    protected abstract void onGroupsReady(ArrayList<MenuCategory> categories);

    protected abstract Class<? extends RequestWidget> getRequestWidgetClass(String title);

    /**
     * Called before any state is cleared, and only for a non-empty list.
     */
    protected abstract void onBeforeLoad(ArrayList<MenuCategory> categories);

    /**
     * Decides which section titles become mainWidget instead of being added to the container.
     */
    protected abstract boolean isMainWidgetType(String title);
}
