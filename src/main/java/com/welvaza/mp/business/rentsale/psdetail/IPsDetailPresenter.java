/*
 * Presenter contract for the parking space detail screen: calling, sharing, loading the detail and
 * redrawing the view.
 */
package com.welvaza.mp.business.rentsale.psdetail;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface IPsDetailPresenter extends IBasePresenter {

    void call();

    void refreshView();

    void loadDetail();

    void share();

    /**
     * init only redraws through refreshView and starts no load; requestDetail is the one that
     * calls loadDetail.
     */
    default void init() { refreshView(); }

    default void requestDetail() { loadDetail(); }
}
