/*
 * Adapts a BaseView for PagePresenter, covering list results, refresh state and the loading stop.
 * showMessage and stopLoading each forward to a method with a screen-facing name.
 */
package com.welvaza.mp.services.page.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.services.page.model.PageBean;

import java.util.ArrayList;

public class PageView extends BaseViewWrapper {
    public PageView(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void showPages(ArrayList<PageBean> convenientInfoList) {

    }

    public void setRefreshing(boolean b) {

    }

    /**
     * PagePresenter passes the String from loadCommonPages here, and it reaches showCommonPageIds
     * unchanged.
     */
    public void showMessage(String msg) {
        showCommonPageIds(msg);
    }

    /** The screens' name for showMessage: the common page ids. */
    public void showCommonPageIds(String msg) {
    }

    /**
     * Called on every error, failure and empty outcome of the page loaders; it delegates straight
     * to onLoadingStopped.
     */
    public void stopLoading() {
        onLoadingStopped();
    }

    /** The screens' name for stopLoading. */
    public void onLoadingStopped() {
    }

    public void showSelectedPages(ArrayList<PageBean> convenientInfoList) {

    }

}
