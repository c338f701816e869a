/*
 * Base FrameLayout for every model-driven widget. It owns one content view made by
 * createContentView, a list of items of type T, an optional selected item and a padding. Both
 * constructor paths end in initView, which registers the view as its own attach listener, builds
 * and adds the content view, and applies the padding; a second initView call returns early. Item
 * updates replace the list only when given a non-empty list, while selectItem empties it. A family
 * of getters turns string entries in the extras bundle into ints, booleans, resource ids, colours
 * and pixel sizes, each falling back to the caller's default.
 */
package com.welvaza.baselib.mp.dynamicui.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.LegacyMarker;
import app.common.base.callback.ViewLifecycle;

import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;

import java.util.ArrayList;
import java.util.List;

/**
 * 视图控件基类
 */
public abstract class ServiceView<T> extends FrameLayout implements ViewLifecycle, View.OnAttachStateChangeListener, LegacyMarker {

    /**
     * 数据展示分组ID
     */
    protected String disGroup;
    /**
     * 来自模型的键 -> widgetType
     */
    protected String widgetType;
    /**
     * 容器中对应的视图
     */
    @NonNull
    protected View contentView;
    /**
     * 额外数据
     * 用于配置，样式颜色等
     */
    protected Bundle extras;
    /**
     * 边距
     */
    protected WidgetViewPadding padding;
    /**
     * 数据
     */
    protected final List<T> items = new ArrayList<>();

    /**
     * Set by selectItem, and reset to null by every replaceItems or updateItems call.
     */
    protected T selectedItem;

    public ServiceView(Context context) {
        this(context, null);
    }

    public ServiceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView can be overridden and runs before subclass fields are assigned, so overrides
        // must cope with fields that are still unset.
        initView();
    }

    /**
     * Model
     */
    public ServiceView(Context context,
                       @NonNull String disGroup,
                       @NonNull String widgetType,
                       WidgetViewPadding padding,
                       Bundle extras) {
        super(context);
        this.disGroup = disGroup;
        this.widgetType = widgetType;
        this.padding = padding;
        this.extras = extras;
        // disGroup, widgetType, padding and extras are stored before initView runs, so
        // createContentView and applyPadding can read them.
        initView();
    }

    /**
     * Builds the content view once (from the constructor); the container calls it again after
     * construction, where subclasses bind their data, so a second call builds nothing.
     */
    public void initView() {
        // Guards the second call made after construction; without it, a second content view would
        // be added.
        if (contentView != null) {
            return;
        }
        // The view listens to its own attach and detach events, which RequestWidget uses to cancel
        // requests.
        addOnAttachStateChangeListener(this);
        contentView = createContentView(getContext(), extras);
        addView(contentView);
        applyPadding();
    }

    protected void selectItem(final T item) {
        // Selecting empties the list and keeps only the chosen item, which may be null.
        items.clear();
        selectedItem = item;
    }

    protected void replaceItems(@Nullable List<T> items) {
        selectedItem = null;
        // A null or empty list leaves the old items in place. For example, items [a, b] given an
        // empty list stay [a, b], while selectedItem still becomes null.
        if (items != null && items.size() > 0) {
            if (this.items.size() > 0) {
                this.items.clear();
            }
            this.items.addAll(items);
        }
    }

    public void updateItems(List<T> data) {
        // Follows the same rule as replaceItems, but is public and is called directly rather than
        // through menu loading.
        selectedItem = null;
        if (data != null && data.size() > 0) {
            if (items.size() > 0) {
                items.clear();
            }
            items.addAll(data);
        }
    }

    /**
     * 自定义扩展内容视图
     */
    @NonNull
    protected abstract View createContentView(Context context, Bundle extras);

    /**
     * 边距
     */
    protected void applyPadding() {
        // With no padding set, the view keeps whatever padding it already has.
        if (padding != null) {
            setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
    }

    public void onShow() {

    }

    public void onHide() {

    }

    public void onDestroy() {

    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }

    /** 同 detach */
    public void removeFromParent() { detach(); }

    /** 同 updateItems */
    public void bindItems(List<T> data) { updateItems(data); }

    /**
     * Widgets clear their shown state here; nothing to clear at this level.
     */
    public void reset() {
    }

    /**
     * 容器从父容器移出
     */
    public void detach() {
        // Does nothing when the view has no parent.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void attachTo(@NonNull ViewGroup parent) {
        // Skipped when the view is already in this parent. A view held by a different parent must
        // be detached first, because addView rejects a view that already has a parent.
        if (parent != null && getParent() != parent) {
            parent.addView(this);
        }
    }

    public int getInt(Bundle extras, String key, int defaultInt) {
        if (extras == null) {
            return defaultInt;
        }
        // Values must be stored as strings. Bundle.getString returns null for a key that holds
        // another type, which leads to the default.
        String value = extras.getString(key);
        if (TextUtils.isEmpty(value)) {
            return defaultInt;
        }
        try {
            // Non-numeric text such as "12px" throws and falls back to defaultInt.
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultInt;
        }
    }

    public boolean getBoolean(Bundle extras, String key, boolean defaultBool) {
        if (extras == null) {
            return defaultBool;
        }
        String value = extras.getString(key);
        if (TextUtils.isEmpty(value)) {
            return defaultBool;
        }
        try {
            // parseBoolean never throws. "true" in any letter case gives true, and any other text,
            // such as "yes", gives false rather than the default.
            return Boolean.parseBoolean(value);
        } catch (Exception e) {
            return defaultBool;
        }
    }

    public int getLayoutId(Bundle extras, String key, int defaultLayoutResId) {
        if (extras == null) {
            return defaultLayoutResId;
        }
        String value = extras.getString(key);
        if (TextUtils.isEmpty(value)) {
            return defaultLayoutResId;
        }
        // The string is a resource name looked up in the app package; an id of 0 means no such
        // layout exists.
        int id = getContext().getResources().getIdentifier(value, "layout", getContext().getPackageName());
        if (id == 0) {
            return defaultLayoutResId;
        } else {
            return id;
        }
    }

    /**
     * Returns a colour resource id, not a colour value. Compare getColor, which returns the
     * resolved colour.
     */
    public int getColorId(Bundle extras, String key, int defaultColorResId) {
        if (extras == null) {
            return defaultColorResId;
        }
        String value = extras.getString(key);
        if (TextUtils.isEmpty(value)) {
            return defaultColorResId;
        }
        // A color name such as "gray1" in extras returns that color's id; an unknown name returns
        // the default id.
        int id = getContext().getResources().getIdentifier(value, "color", getContext().getPackageName());
        if (id == 0) {
            return defaultColorResId;
        } else {
            return id;
        }
    }

    public int getColor(Bundle extras, String key, int defaultColorValue) {
        return resolveColor(extras, key, null, defaultColorValue);
    }

    public int resolveColor(Bundle extras, String key, String defaultKeyValue, int defaultColorValue) {
        if (extras != null) {
            // An extras string under key overrides the fallback name. If both are empty, the
            // numeric default is returned.
            defaultKeyValue = extras.getString(key, defaultKeyValue);
        }
        if (TextUtils.isEmpty(defaultKeyValue)) {
            return defaultColorValue;
        }
        int id = getContext().getResources().getIdentifier(defaultKeyValue, "color", getContext().getPackageName());
        if (id == 0) {
            return defaultColorValue;
        } else {
            // Unlike getColorId, this resolves the id to the colour value itself.
            return getContext().getResources().getColor(id);
        }
    }

    public int parseColor(Bundle extras, String key, int defaultColor) {
        if (extras == null) {
            return defaultColor;
        }
        // Takes a literal colour such as "#FF0000" rather than a resource name.
        String hexColor = extras.getString(key);
        if (TextUtils.isEmpty(hexColor)) {
            return defaultColor;
        }
        try {
            // Color.parseColor throws on malformed or unknown text, which yields defaultColor.
            return Color.parseColor(hexColor);
        } catch (Exception e) {
            return defaultColor;
        }
    }

    public int getDimen(Bundle extras, String key, int defaultValue) {
        return resolveDimen(extras, key, null, defaultValue);
    }

    public int resolveDimen(Bundle extras, String key, String defaultKeyValue, int defaultDimenValue) {
        if (extras != null) {
            defaultKeyValue = extras.getString(key, defaultKeyValue);
        }
        if (TextUtils.isEmpty(defaultKeyValue)) {
            return defaultDimenValue;
        }
        int id = getContext().getResources().getIdentifier(defaultKeyValue, "dimen", getContext().getPackageName());
        if (id == 0) {
            return defaultDimenValue;
        } else {
            // Returns the dimension in pixels for the current display, as given by
            // getDimensionPixelSize.
            return getContext().getResources().getDimensionPixelSize(id);
        }
    }

    public int resolveDrawable(Bundle extras, String key, String defaultKeyValue, int defaultDrawableValue) {
        if (extras != null) {
            defaultKeyValue = extras.getString(key, defaultKeyValue);
        }
        if (TextUtils.isEmpty(defaultKeyValue)) {
            return defaultDrawableValue;
        }
        int id = getContext().getResources().getIdentifier(defaultKeyValue, "drawable", getContext().getPackageName());
        if (id == 0) {
            return defaultDrawableValue;
        } else {
            // Returns the drawable resource id, not the drawable itself.
            return id;
        }
    }

    public int getDrawable(Bundle extras, String key, int defaultDrawableValue) {
        return resolveDrawable(extras, key, null, defaultDrawableValue);
    }

    public String getWidgetType() {
        return widgetType;
    }

    public String getDisGroup() {
        return disGroup;
    }

    @Nullable
    public T getFirstChildData() {
        return items != null && items.size() > 0 ? items.get(0) : null;
    }

    public final void setWidgetViewPadding(WidgetViewPadding padding) {
        // The padding is stored first so later applyPadding calls reuse it; the content view is
        // then asked to lay out again.
        this.padding = padding;
        applyPadding();
        if (contentView != null) {
            contentView.requestLayout();
        }
    }

    // ===============================================================================
    // 内部点击事件
    // ===============================================================================

    /**
     * 数据视图点击事件封装，用于子类继承
     */
    protected static abstract class ItemClickHolder<T> implements View.OnClickListener {

        protected Context context;
        protected T item;

        /**
         * The constructor is package-private, so only classes in this package can subclass this,
         * as the menu click handler does.
         */
        ItemClickHolder(Context context, T item) {
            this.context = context;
            this.item = item;
        }
    }


}
