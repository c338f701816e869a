/*
 * Wraps a BaseView for the create screen; CreateActPresenter toggles clickability through
 * showLoading.
 */
package com.welvaza.mp.activities.act.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public class CreateActView extends BaseViewWrapper {

    public CreateActView(@NonNull BaseView view) {
        super(view);
    }

    public void showLoading(boolean clickable) {
    }
}
