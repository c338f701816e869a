/*
 * View wrapper for member management that adds one hook, refreshList, whose empty body does
 * nothing unless overridden.
 */
package com.welvaza.mp.options.approve.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public class MemberManageView extends BaseViewWrapper {

    public MemberManageView(@NonNull BaseView baseView) {
        super(baseView);
    }


    /**
     * 供p层刷新
     */
    public void refreshList(){

    }
}
