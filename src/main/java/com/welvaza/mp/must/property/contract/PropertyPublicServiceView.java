package com.welvaza.mp.must.property.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.bean.menu.NewMenuInfo;

import java.util.List;

/**
 * Every hook is a no-op, so subclasses override only the presenter callbacks they need.
 */
public abstract class PropertyPublicServiceView extends BaseViewWrapper {

    public PropertyPublicServiceView(@NonNull BaseView view) {
        super(view);
    }

    /**
     * Called after the presenter's list is refilled. Read it through getMessages.
     */
    public void onMessagesLoaded() {
    }

    public void showMenus(List<NewMenuInfo> list) {
    }

    /** The presenter calls this after each response: the screen ends its pull-to-refresh in finishRefresh. */
    @Override
    public void onViewResume() {
        finishRefresh();
    }

    /** The presenter's empty/error end: the screen shows its empty page in showEmptyView. */
    @Override
    public void onViewDestroy() {
        showEmptyView();
    }

    public void finishRefresh() {
    }

}
