/*
 * View wrapper around a BaseView whose showResult hook is empty, so results passed to it are
 * dropped unless a subclass overrides it.
 */
package com.welvaza.mp.gains.module.youzanbuss.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public class YouZanBussView extends BaseViewWrapper {
    public YouZanBussView(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void showResult(Object data) {

    }
}
