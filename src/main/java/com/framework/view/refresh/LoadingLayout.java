/*
 * Wraps a subclass-supplied content view in a FrameLayout and keeps the current and previous
 * ILoadingLayout state. setState ignores repeated states and forwards real changes to
 * onStateChanged, which calls one empty hook per state for subclasses to override. show collapses
 * or restores the content height along with the visibility.
 */
package com.framework.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 刷新头部/加载底部的基类：子类提供内容视图并按状态更新显示
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {
    protected Context mContext;
    private View mContainer;
    private State mCurState = State.NONE;
    /**
     * The state before the latest change; it is passed to onStateChanged as oldState.
     */
    private State mPreState = State.NONE;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Called inside the base constructor, so a subclass's own field initializers have not yet
        // run when createLoadingView executes.
        mContainer = createLoadingView(context, attrs);
        // A header or footer must have content, so a missing view fails at construction.
        if (mContainer == null) {
            throw new NullPointerException("Loading view can not be null.");
        }
        // Full width, with height taken from the content.
        addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 显示或隐藏内容
     */
    public void show(boolean show) {
        // A repeated call with the same visibility does nothing.
        if (show == (getVisibility() == View.VISIBLE)) {
            return;
        }
        ViewGroup.LayoutParams params = mContainer.getLayoutParams();
        if (params != null) {
            // Setting the height to 0 takes the content out of the layout even though the view is
            // only INVISIBLE, not GONE.
            params.height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            requestLayout();
        }
        setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
    }

    @Override
    public void setState(State state) {
        // Setting the same state twice is ignored, so hooks never run twice in a row for one
        // state.
        if (mCurState != state) {
            mPreState = mCurState;
            mCurState = state;
            // Example: going from REFRESHING to RESET calls onStateChanged(RESET, REFRESHING),
            // which runs onReset.
            onStateChanged(state, mPreState);
        }
    }

    @Override
    public State getState() {
        return mCurState;
    }

    @Override
    public void onPull(float scale) {
    }

    protected State getPreState() {
        return mPreState;
    }

    protected void onStateChanged(State curState, State oldState) {
        switch (curState) {
            case RESET:
                onReset();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case REFRESHING:
                onRefreshing();
                break;
            case NO_MORE_DATA:
                onNoMoreData();
                break;
            // NONE and LOADING have no hook and pass through here.
            default:
                break;
        }
    }

    protected void onReset() {
    }

    protected void onPullToRefresh() {
    }

    protected void onReleaseToRefresh() {
    }

    protected void onRefreshing() {
    }

    protected void onNoMoreData() {
    }

    @Override
    public abstract int getContentSize();

    /**
     * Must return a non-null view, or the constructor throws.
     */
    protected abstract View createLoadingView(Context context, AttributeSet attrs);
}
