/*
 * Builds a vertical container of a header loading layout, a refreshable child view and a footer
 * loading layout, and tracks a pull-down state and a pull-up state for them. Subclasses supply the
 * child view and the readiness checks. The header and footer classes come from static settings
 * shared by every instance, with SimpleLoadingLayout as the fallback. Starting a refresh or a load
 * sets its state to REFRESHING, shows the matching layout and calls the listener. A complete call
 * is then needed to return that state to RESET and hide the layout, and a start while already
 * REFRESHING does nothing.
 */
package com.framework.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;

/**
 * 下拉刷新、上拉加载的容器：头部 + 可刷新视图 + 底部。
 * 刷新由 doPullRefreshing() 或下拉手势触发，加载更多由 startLoading()/滚动到底触发，
 * 完成后调用 onPullDownRefreshComplete()/onPullUpRefreshComplete()。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 刷新监听。主要方法为 onPullDownToRefresh / onPullUpToRefresh，其余为同义的写法。
     */
    public interface OnRefreshListener<V extends View> {

        /**
         * The default methods form a chain: onPullDownToRefresh calls onPullDown, then
         * onPullDownRefresh, then the empty onRefresh. A listener that overrides any one link is
         * reached, as long as no earlier link is overridden without calling on.
         */
        default void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
            onPullDown(refreshView);
        }

        default void onPullDown(PullToRefreshBase<V> refreshView) {
            onPullDownRefresh(refreshView);
        }

        default void onPullDownRefresh(PullToRefreshBase<V> refreshView) {
            onRefresh(refreshView);
        }

        default void onRefresh(PullToRefreshBase<V> refreshView) {
        }

        /**
         * Pull-up chain: onPullUpToRefresh, then onPullUp, then onLoadMore, then the empty
         * onPullUpToLoadMore; startLoading enters it at the first link.
         */
        default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
            onPullUp(refreshView);
        }

        default void onPullUp(PullToRefreshBase<V> refreshView) {
            onLoadMore(refreshView);
        }

        default void onLoadMore(PullToRefreshBase<V> refreshView) {
            onPullUpToLoadMore(refreshView);
        }

        default void onPullUpToLoadMore(PullToRefreshBase<V> refreshView) {
        }
    }

    /**
     * Static and shared by all instances. It is read only while a view is being constructed, so
     * changing it affects views built afterwards, not existing ones; null means the default
     * layout.
     */
    private static Class<? extends LoadingLayout> headerClass;
    private static Class<? extends LoadingLayout> footerClass;

    /**
     * Set in init from createRefreshableView, which runs inside the superclass constructor, before
     * any subclass field initializers.
     */
    protected T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    private boolean mScrollLoadEnabled = false;
    /**
     * Both states start at NONE. Only REFRESHING counts as busy, so NONE and RESET both let a new
     * start through.
     */
    private ILoadingLayout.State mPullDownState = ILoadingLayout.State.NONE;
    private ILoadingLayout.State mPullUpState = ILoadingLayout.State.NONE;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * 全局设置刷新头部与加载底部的类（需有 (Context) 构造方法）
     */
    public static void setLoadingLayoutClasses(Class<? extends LoadingLayout> header, Class<? extends LoadingLayout> footer) {
        headerClass = header;
        footerClass = footer;
    }

    /**
     * Runs from the constructors, so the create methods are called before a subclass's own
     * constructor body and field initializers run. A null refreshable view throws here rather than
     * failing later in addView.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        mHeaderLayout = createHeaderLoadingLayout(context, attrs);
        mFooterLayout = createFooterLoadingLayout(context, attrs);
        mRefreshableView = createRefreshableView(context, attrs);
        if (mRefreshableView == null) {
            throw new NullPointerException("Refreshable view can not be null.");
        }
        // Child order is header, content, footer. The content gets height 0 with weight 1, so it
        // takes whatever height the wrap-content header and footer leave.
        addView(mHeaderLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mRefreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Both loading layouts start hidden and are shown by startRefreshing, startLoading or a
        // subclass.
        mHeaderLayout.show(false);
        mFooterLayout.show(false);
    }

    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        return newLayout(headerClass, context);
    }

    protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        return newLayout(footerClass, context);
    }

    /**
     * getConstructor finds only a public (Context) constructor. A missing one, an abstract class
     * or an exception thrown while constructing all end in the catch and fall back to
     * SimpleLoadingLayout, as does a null class.
     */
    private static LoadingLayout newLayout(Class<? extends LoadingLayout> clazz, Context context) {
        if (clazz != null) {
            try {
                Constructor<? extends LoadingLayout> constructor = clazz.getConstructor(Context.class);
                return constructor.newInstance(context);
            } catch (Exception e) {
                // 退回默认样式
            }
        }
        return new SimpleLoadingLayout(context);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public LoadingLayout getHeaderLoadingLayout() {
        return mHeaderLayout;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return mFooterLayout;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    public boolean isPullRefreshEnabled() {
        return mPullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    public boolean isPullLoadEnabled() {
        return mPullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        mScrollLoadEnabled = scrollLoadEnabled;
    }

    public boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled;
    }

    public boolean isPullRefreshing() {
        return mPullDownState == ILoadingLayout.State.REFRESHING;
    }

    public boolean isPullLoading() {
        return mPullUpState == ILoadingLayout.State.REFRESHING;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mHeaderLayout.setLastUpdatedLabel(label);
    }

    /**
     * 开始刷新（显示头部并回调 onPullDownToRefresh）
     */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        // Posts the start to this view's message queue, so it runs later and never inside this
        // call; a negative delay is clamped to 0.
        postDelayed(this::startRefreshing, Math.max(0, delayMillis));
    }

    protected void startRefreshing() {
        // A second start while a refresh is running is ignored, so the listener is called once per
        // refresh until onPullDownRefreshComplete resets the state.
        if (isPullRefreshing()) {
            return;
        }
        // The state is set before the listener runs, so isPullRefreshing() is already true inside
        // the callback, and a completion called from within it takes effect.
        mPullDownState = ILoadingLayout.State.REFRESHING;
        mHeaderLayout.show(true);
        mHeaderLayout.setState(ILoadingLayout.State.REFRESHING);
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    /**
     * 开始加载更多（显示底部并回调 onPullUpToRefresh）
     */
    protected void startLoading() {
        // Same guard as startRefreshing, applied to the pull-up state and the footer.
        if (isPullLoading()) {
            return;
        }
        mPullUpState = ILoadingLayout.State.REFRESHING;
        mFooterLayout.show(true);
        mFooterLayout.setState(ILoadingLayout.State.REFRESHING);
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    public void onPullDownRefreshComplete() {
        // Acts only while the header is REFRESHING; a call when idle, or a second call, changes
        // nothing.
        if (isPullRefreshing()) {
            mPullDownState = ILoadingLayout.State.RESET;
            mHeaderLayout.setState(ILoadingLayout.State.RESET);
            mHeaderLayout.show(false);
        }
    }

    public void onPullUpRefreshComplete() {
        if (isPullLoading()) {
            mPullUpState = ILoadingLayout.State.RESET;
            mFooterLayout.setState(ILoadingLayout.State.RESET);
            mFooterLayout.show(false);
        }
    }

    /** 结束加载更多（同 onPullUpRefreshComplete） */
    public void onLoadMoreComplete() {
        onPullUpRefreshComplete();
    }

    public void onRefreshComplete() {
        // Ends both operations; each half is a no-op if that side is not running.
        onPullDownRefreshComplete();
        onPullUpRefreshComplete();
    }

    // Other names the screens call for the same actions.
    public void finishPullDown() {
        onPullDownRefreshComplete();
    }

    public void finishPullDownRefresh() {
        onPullDownRefreshComplete();
    }

    public void finishRefresh() {
        onPullDownRefreshComplete();
    }

    public void onPullDownComplete() {
        onPullDownRefreshComplete();
    }

    public void finishPullUp() {
        onPullUpRefreshComplete();
    }

    public void finishPullUpRefresh() {
        onPullUpRefreshComplete();
    }

    public void finishLoadMore() {
        onPullUpRefreshComplete();
    }

    public void onPullUpComplete() {
        onPullUpRefreshComplete();
    }

    public void resetState() {
        onRefreshComplete();
    }

    /** 自动加载（显示底部并回调 onPullUpToRefresh）：its caller, the parcel list, loads in onPullUpToRefresh */
    public void autoRefresh(boolean smoothScroll, long delayMillis) {
        // Runs startLoading, the footer path, not startRefreshing; the delay is clamped the same
        // way as in doPullRefreshing.
        postDelayed(this::startLoading, Math.max(0, delayMillis));
    }

    /** 同 doPullRefreshing */
    public void startRefreshing(boolean smoothScroll, long delayMillis) {
        // Public overload; the delayed post in doPullRefreshing runs the protected no-argument
        // startRefreshing, not this method.
        doPullRefreshing(smoothScroll, delayMillis);
    }
}
