/*
 * Uses a pull-to-refresh list as the scaffold's scroll container and places the scaffold's content
 * layout inside it as the list's header view. Because the header is the list's first child,
 * selecting position 0 brings the content back into view. getListView gives callers the inner list
 * so they can set adapters or add items below the header.
 */
package com.welvaza.baselib.view.scaffold;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.framework.view.refresh.PullToRefreshListView;

/**
 * PullToRefreshListViewScaffold。
 */
public class PullToRefreshListScaffoldView extends ListScaffoldView<PullToRefreshListView> {
    public PullToRefreshListScaffoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollToTop() {
        // Scrolls the pull-to-refresh wrapper itself back to its origin, then moves the list inside
        // back to its first position.
        scrollView.scrollTo(0, 0);
        scrollView.getRefreshableView().setSelection(0);
    }

    @Override
    protected void scrollToFirstItem() {
        // Unlike scrollToTop, this leaves any offset on the refresh wrapper itself in place.
        scrollView.getRefreshableView().setSelection(0);
    }

    /**
     * 获取带头的ListView.
     */
    public ListView getListView() {
        return scrollView.getRefreshableView();
    }

    public PullToRefreshListScaffoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public PullToRefreshListView createScrollView() {
        return new PullToRefreshListView(getContext());
    }

    @Override
    protected void bindContentView(PullToRefreshListView scrollView, LinearLayout content) {
        // The header becomes a child of the ListView, so it is given AbsListView layout params
        // rather than the scaffold's RelativeLayout params.
        content.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Being a header, the content sits at list position 0 and scrolls away together with the
        // list rows.
        scrollView.getRefreshableView().addHeaderView(content);
    }
}
