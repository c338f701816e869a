package com.welvaza.mp.options.suggest;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.mp.suggest.model.SuggestInfo;

/**
 * View of one suggestion with its replies; the hooks do nothing unless the screen overrides them.
 */
public abstract class SuggestDetailView extends BaseViewWrapper {

    public SuggestDetailView(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void showDetail(SuggestInfo suggest) {
    }

    public void refreshReplies() {
    }

    public void clearInput() {
    }
}
