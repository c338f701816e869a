/*
 * Thin wrapper around a BaseView for the help-request screen; it declares only the wrapping
 * constructor.
 */
package com.welvaza.mp.business.alrenix.helpfind;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * 租售-求助View
 */
public class HelpFindView extends BaseViewWrapper {

    public HelpFindView(@NonNull BaseView baseView) {
        super(baseView);
    }

}
