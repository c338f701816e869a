/*
 * Defines the states a pull-to-refresh header or load-more footer passes through, plus hooks to
 * set and read that state, report its content size, react to pulling, and set labels.
 */
package com.framework.view.refresh;

/**
 * 下拉刷新头部/上拉加载底部的状态接口
 */
public interface ILoadingLayout {

    enum State {
        NONE,
        RESET,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING,
        LOADING,
        NO_MORE_DATA
    }

    void setState(State state);

    State getState();

    int getContentSize();

    void onPull(float scale);

    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
