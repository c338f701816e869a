/*
 * Supplies the load-more layout and the ids of its loading, failed and ended state views that
 * LoadMoreView needs, taken from the LayoutIds and ResIds constants.
 */
package com.framework.lib.adapter.recycler.loadmore;

import app.view.ids.LayoutIds;
import app.res.ResIds;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return LayoutIds.lib_quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return ResIds.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return ResIds.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return ResIds.load_more_load_end_view;
    }
}
