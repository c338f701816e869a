/*
 * Abstract view wrapper around a BaseView with one optional hook, showPageData, which receives
 * advert config data and does nothing unless a subclass overrides it.
 */
package com.welvaza.mp.must.setting;

import app.advert.data.AdvertConfigData;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * Setting view for config
 */

public abstract class SettingBaseView extends BaseViewWrapper {
    public SettingBaseView(BaseView view) {
        super(view);
    }

    public void showPageData(AdvertConfigData data) {
    }
}
