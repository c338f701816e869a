package com.welvaza.mp.options.suggest;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * View of the my-suggestions list; the hooks do nothing unless the screen overrides them.
 */
public abstract class SuggestListView extends BaseViewWrapper {

    public SuggestListView(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void showEmptyView() {
    }

    public void hideEmptyView() {
    }

    public void refreshList() {
    }
}
