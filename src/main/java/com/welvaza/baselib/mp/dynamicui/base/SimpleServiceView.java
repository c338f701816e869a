/*
 * Abstract widget over MenuCategory items, which it shows by selecting one item rather than by
 * holding a list. The constructor maps categoryId to the display group and url to widgetType, and
 * it stores the category's color in name and its categoryName in route.
 */
package com.welvaza.baselib.mp.dynamicui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.welvaza.baselib.bean.menu.MenuCategory;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;

/**
 * 模型中的数据展示
 */
public abstract class SimpleServiceView extends ServiceView<MenuCategory> {

    public String name;
    public String route;

    public SimpleServiceView(Context context, MenuCategory menuCategory, WidgetViewPadding padding, Bundle extras) {
        // menuCategory must be non-null, since its fields are read while the constructor runs.
        super(context, menuCategory.categoryId, menuCategory.url, padding, extras);
        this.name = menuCategory.color;
        this.route = menuCategory.categoryName;
    }

    @Override
    protected void selectItem(@NonNull MenuCategory item) {
        super.selectItem(item);
    }

    public void resetSelection() {
        // Selecting null empties the item list and clears the selection.
        selectItem(null);
    }

}
