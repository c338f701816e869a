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
}
