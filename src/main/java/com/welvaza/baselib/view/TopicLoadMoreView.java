/*
 * Supplies the load-more footer layout, and the IDs of its loading, load-failed and load-ended
 * views within that layout, to the LoadMoreView base class.
 */
package com.welvaza.baselib.view;

import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.framework.lib.adapter.recycler.loadmore.LoadMoreView;

public final class TopicLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return LayoutRes.layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return ViewIds.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return ViewIds.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return ViewIds.load_more_load_end_view;
    }
}
