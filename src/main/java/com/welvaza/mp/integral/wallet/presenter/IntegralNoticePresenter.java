/*
 * Loads one page of notices through an IntegralNoticePresenter2 model and hands the page object to
 * IntegralNoticeView.showNoticeList. Failures and errors become toasts, and an empty result
 * changes nothing.
 */
package com.welvaza.mp.integral.wallet.presenter;

import app.integral.presenter.IntegralNoticePresenter2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.integral.wallet.contract.IntegralNoticeIPresenter;
import com.welvaza.mp.integral.wallet.contract.IntegralNoticeView;
import com.welvaza.mp.integral.wallet.model.IntegralNoticeListInfo;

import java.util.HashMap;

public class IntegralNoticePresenter extends BasePresenter<IntegralNoticePresenter2, IntegralNoticeView> implements IntegralNoticeIPresenter {
    public IntegralNoticePresenter(IntegralNoticeView baseView) {
        super(baseView);
    }

    @Override
    public void loadNotices(String param) {
        // The caller's text becomes pageNo and the page size is fixed at 10, so loadNotices("2")
        // sends pageNo=2 and pageSize=10; the page text is passed on without checks.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("pageNo", param);
        mHashMap.put("pageSize", "10");
        model.loadNoticeList(mHashMap, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {
                // The payload is cast to IntegralNoticeListInfo, so the model must deliver that
                // type for this callback.
                IntegralNoticeListInfo mIntegralNoticeListInfo = (IntegralNoticeListInfo) data;
                view.showNoticeList(mIntegralNoticeListInfo);
            }

            @Override
            public void onError(int resultCode, String errorMsg) {
                view.showToast5(errorMsg);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                // showEmpty is called unconditionally here, without looking at the request or the
                // response.
                view.showEmpty();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.showToast5(errorMsg);
            }

            @Override
            public void onEmpty(String desc) {
            }
        });
    }

    @Override
    protected IntegralNoticePresenter2 createModel() {
        return new IntegralNoticePresenter2();
    }
}
