package com.welvaza.mp.options.suggest;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * View of the new-suggestion screen; it needs nothing beyond the base view.
 */
public abstract class SuggestSubmitView extends BaseViewWrapper {

    public SuggestSubmitView(@NonNull BaseView baseView) {
        super(baseView);
    }
}
