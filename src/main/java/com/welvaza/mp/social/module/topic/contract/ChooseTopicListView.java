package com.welvaza.mp.social.module.topic.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public class ChooseTopicListView extends BaseViewWrapper {
    protected ChooseTopicListView(@NonNull BaseView view) {
        super(view);
    }

    /**
     * Empty here; ChooseTopicListPresenter calls it once topics is non-empty.
     */
    public void showList() {
    }

    /**
     * ChooseTopicListPresenter signals page 1 through this hook.
     */
    @Override
    public void onViewResume() {
        onRefreshComplete();
    }

    /**
     * ... a later page through this one.
     */
    @Override
    public void onViewPause() {
        onLoadMoreComplete();
    }

    /**
     * ... and an empty result through this one.
     */
    @Override
    public void onViewDestroy() {
        showEmpty();
    }

    public void onRefreshComplete() {
    }

    public void onLoadMoreComplete() {
    }

    public void showEmpty() {
    }
}
