/*
 * Abstract menu widget that lays its items out in a grid which does not scroll on its own.
 * createContentView runs from the base constructor: it reads the column count, item layout,
 * colours and spacing, then returns the grid, which the model constructor styles. Each
 * replaceItems or updateItems call refills the shared items list and then either creates the
 * adapter or notifies it. The adapter hands each row back to bindItem, so subclasses supply the
 * layout, the column count and the binding.
 */
package com.welvaza.baselib.mp.dynamicui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.res3.ColorRes2;

import com.framework.view.scroll.NoScrollGridView;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;

import java.util.List;

/**
 * 数据网格
 */
public abstract class GridServiceView extends MenuWidget {

    /**
     * This is the same object as contentView, cast to the grid type. Only the model constructor
     * assigns it.
     */
    protected NoScrollGridView gridView;
    protected GridServiceAdapter adapter;

    /**
     * Both fields hold color resource ids, not colour values; the constructor resolves them with
     * getColor.
     */
    protected int gridBackgroundColor;
    protected int backgroundColor;

    /**
     * createContentView sets these fields while the super constructor is running. Because they
     * have no initializers, Java keeps those values once this class's own construction starts.
     * Adding an initializer would reset them after super returns.
     */
    protected int columnCount;
    protected int horizontalSpace;
    protected int verticalSpace;
    protected int itemLayoutId;

    public GridServiceView(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(Context context, Bundle extras) {
        // 配置
        columnCount = getColumnCount(widgetType);
        // A layout name stored in extras under item_layout_id is looked up in the app package. If
        // it is absent or unknown, the subclass's layout for this widgetType is used.
        itemLayoutId = getLayoutId(extras, "item_layout_id", getItemLayout(widgetType));
        backgroundColor = getColorId(extras, "background_color", ColorRes2.white);
        gridBackgroundColor = getColorId(extras, "grid_background_color", ColorRes2.white);
        horizontalSpace = getDimen(extras, "horizontal_space", 0);
        verticalSpace = getDimen(extras, "vertical_space", 0);
        // 构造内容视图
        return new NoScrollGridView(context);
    }

    public GridServiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridServiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateItems(List<NewMenuInfo> data) {
        // Routes updates through the grid's own replaceItems so the adapter is refreshed as well.
        replaceItems(data);
    }

    /**
     * Model 类型产生的容器视图
     */
    public GridServiceView(Context context, MenuSection menuConfig, WidgetViewPadding padding, Bundle extras) {
        super(context, menuConfig, padding, extras);
        // The view is tagged with widgetType, which the menu constructor fills from
        // menuConfig.title.
        setTag(widgetType);
        // 样式
        setBackgroundColor(getResources().getColor(backgroundColor));
        gridView = (NoScrollGridView) contentView;
        // getLayoutParams is non-null because initView added the grid to this FrameLayout with
        // default params. The params are edited in place so the grid fills the width and wraps its
        // height.
        gridView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        gridView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 样式
        contentView.setBackgroundColor(getResources().getColor(gridBackgroundColor));

        // 网格布局做如下配置
        gridView.setNumColumns(columnCount);
        gridView.setHorizontalSpacing(horizontalSpace);
        gridView.setVerticalSpacing(verticalSpace);
    }

    @Override
    public void replaceItems(List<NewMenuInfo> items) {
        // Unlike the base replaceItems, this always clears first, so null or an empty list empties
        // the grid instead of keeping the old items.
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        // 适配
        if (adapter == null) {
            adapter = new GridServiceAdapter(getContext(), this.items, itemLayoutId, this);
            gridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取条目布局
     */
    protected abstract int getItemLayout(String widgetType);

    /**
     * 绑定条目
     */
    public abstract void bindItem(ViewHolder holder, NewMenuInfo item, int position);

    /**
     * 返回配置的网格列数
     */
    protected abstract int getColumnCount(String widgetType);

    //===========================================================================
    // 适配器
    //===========================================================================

    public static class GridServiceAdapter extends BaseListAdapter<NewMenuInfo> {

        GridServiceView gridView;

        public GridServiceAdapter(Context context, List<NewMenuInfo> data, int layout, GridServiceView listView) {
            super(context, data, layout);
            this.gridView = listView;
        }

        @Override
        public void convert(ViewHolder helper, final NewMenuInfo item) {
            // Binding is handed to the owning view, using the position from the adapter's
            // inherited position field.
            gridView.bindItem(helper, item, this.position);
        }
    }
}
