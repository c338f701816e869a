/*
 * Builds a list screen as a RelativeLayout with a vertical navigation bar at the top, a scroll
 * container below it that fills the rest of the height, and a floating bar pinned to the
 * bottom-end corner over the container. Subclasses decide which container to use through
 * createScrollView and where the inner vertical content layout goes through bindContentView. Both
 * hooks run inside the constructor through initViews, before any subclass field initializers have
 * run. setFloatBarAction ties a click on the floating bar to the subclass's scrollToTop or
 * scrollToFirstItem.
 */
package com.welvaza.baselib.view.scaffold;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.res3.ViewIds;

/**
 * ListView脚手架。
 *
 * 提供ScrollView + FloatBar的布局，支持自定义FloatBar点击事件、支持展示布局网格、支持传入不定的ScrollView等。
 *
 * RelativeLayout:
 * <pre>
 * LinearLayout
 *
 * ScrollView
 *   (LinearLayout)
 *
 * FrameLayout
 * </pre>
 */
public abstract class ListScaffoldView<T extends ViewGroup> extends RelativeLayout {

    /**
     * Supplied by createScrollView; getContentView returns this container, not contentView.
     */
    protected T scrollView;
    /**
     * Vertical layout that this class never adds to itself; it reaches the screen only through
     * bindContentView.
     */
    protected LinearLayout contentView;
    /**
     * Wrap-content frame drawn above the scroll container, because it is added after it.
     */
    protected FrameLayout floatBarView;

    protected LinearLayout navigationView;

    protected boolean debug = false;

    public ListScaffoldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    void initViews() {
        navigationView = new LinearLayout(getContext());
        // The id has to be set before the BELOW rule for the scroll container refers to it.
        navigationView.setId(ViewIds.scaffold_navigationview);

        navigationView.setOrientation(LinearLayout.VERTICAL);
        if(debug) {
            navigationView.setBackgroundColor(Color.GREEN);
        }
        LayoutParams nlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(navigationView, nlp);

        // Runs during the superclass constructor, so an override must not rely on its own class's
        // fields.
        scrollView = createScrollView();
        scrollView.setId(ViewIds.scaffold_scrollview);
        if(debug) {
            scrollView.setBackgroundColor(Color.BLUE);
        }
        LayoutParams slp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        slp.addRule(RelativeLayout.BELOW, navigationView.getId());
        slp.addRule(RelativeLayout.ALIGN_PARENT_START);
        slp.addRule(RelativeLayout.ALIGN_PARENT_END);
        // BELOW together with ALIGN_PARENT_BOTTOM stretches the container from the bottom edge of
        // the navigation bar down to the bottom of this layout.
        slp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.addView(scrollView, slp);

        contentView = new LinearLayout(getContext());
        contentView.setId(ViewIds.scaffold_contentview);

        contentView.setOrientation(LinearLayout.VERTICAL);

        // The subclass chooses where the content goes, for example as a list header.
        bindContentView(scrollView, contentView);

        floatBarView = new FrameLayout(getContext());
        floatBarView.setId(ViewIds.scaffold_floatview);
        if(debug) {
            floatBarView.setBackgroundColor(Color.RED);
        }
        LayoutParams flp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flp.addRule(RelativeLayout.ALIGN_PARENT_END);
        flp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Margins are raw pixels, so the bar sits 200 px in from the right edge and 200 px up from
        // the bottom on every screen density.
        flp.rightMargin = 200;
        flp.bottomMargin = 200;
        this.addView(floatBarView, flp);
    }

    /**
     * 返回内部的ScrollView。
     */
    public T getContentView() {
        return scrollView;
    }

    /**
     * 返回内部的FloatBar。
     */
    public ViewGroup getFloatBarView() {
        return floatBarView;
    }

    /**
     * 返回Content。
     */
    public ViewGroup getMainContentView() {
        return contentView;
    }

    /**
     * 设置是否为调试(显示网格）
     */
    public void setDebug(boolean status) {
        // Safe to call at any time after construction, since all three views already exist;
        // passing false sets transparent backgrounds and replaces any background set on these
        // views elsewhere.
        this.debug = status;
        if(status) {
            navigationView.setBackgroundColor(Color.GREEN);
            scrollView.setBackgroundColor(Color.BLUE);
            floatBarView.setBackgroundColor(Color.RED);
        } else {
            navigationView.setBackgroundColor(Color.TRANSPARENT);
            scrollView.setBackgroundColor(Color.TRANSPARENT);
            floatBarView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 定义FloatBar点击。
     * @param action 0-无效果，1-滚动到第一项，2-滚动到最上面。
     */
    public void setFloatBarAction(int action) {
         // 0 clears the click listener; any other value keeps whatever click listener was set before.
         if(action == 0) {
             floatBarView.setOnClickListener(null);
         } else if(action == 1) {
             floatBarView.setOnClickListener(v -> scrollToFirstItem());
         } else if (action == 2) {
             floatBarView.setOnClickListener(v -> scrollToTop());
         }
    }

    public ListScaffoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // All child views exist once this returns, so the getters never return null on a
        // constructed instance.
        initViews();
    }

    /**
     * 返回被包装的ScrollView。
     */
    protected abstract T createScrollView();

    /**
     * 将Content添加到ScrollView中。
     */
    protected abstract void bindContentView(T scrollView, LinearLayout content);

    /**
     * 滚动到最上面。
     */
    public abstract void scrollToTop();

    /**
     * 滚动到第一项。
     */
    protected abstract void scrollToFirstItem();
}
