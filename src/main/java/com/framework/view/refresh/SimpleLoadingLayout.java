/*
 * Supplies the fallback loading layout for PullToRefreshBase: a centred TextView whose text is
 * switched by the state callbacks.
 */
package com.framework.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 默认的刷新头部/加载底部：一行提示文字
 */
class SimpleLoadingLayout extends LoadingLayout {
    private TextView hintView;

    SimpleLoadingLayout(Context context) {
        super(context);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels and truncated, for example 24 px at density 2 and 18 px at
        // density 1.5, used as top and bottom padding.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        hintView.setPadding(0, padding, 0, padding);
        return hintView;
    }

    @Override
    public int getContentSize() {
        // Reports the hint view's laid-out height, which is 0 until layout has happened.
        return hintView.getHeight();
    }

    @Override
    protected void onReset() {
        // The reset state shows no text; each other state sets its own hint.
        hintView.setText("");
    }

    @Override
    protected void onPullToRefresh() {
        hintView.setText("下拉刷新");
    }

    @Override
    protected void onReleaseToRefresh() {
        hintView.setText("松开刷新");
    }

    @Override
    protected void onRefreshing() {
        hintView.setText("正在加载...");
    }

    @Override
    protected void onNoMoreData() {
        hintView.setText("没有更多数据了");
    }
}
