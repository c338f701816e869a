/*
 * loadTelsaraList brackets its request with showLoading and hideLoading, and routes TelsaraData to
 * showTelsaraData. Errors, failures and empty replies show the empty state. likeEmployee sends a
 * like with no loading indicator and reports only problems. Both report errors as toasts, with
 * "请求失败" used when errMsg is null or empty.
 */
package com.welvaza.mp.services.telsara.presenter;

import android.text.TextUtils;

import app.telsara.presenter.TelsaraRequestManager;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.services.telsara.contract.TelsaraIPresenter;
import com.welvaza.mp.services.telsara.contract.TelsaraView;
import com.welvaza.mp.services.telsara.model.TelsaraData;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the telsara list and for likes. Its model is the TelsaraRequestManager built in
 * createModel.
 */
public class TelsaraPresenter extends BasePresenter<TelsaraRequestManager, TelsaraView> implements TelsaraIPresenter{
    /**
     * Field initializers run after the super constructor, so these hold the view and model that
     * BasePresenter set up.
     */
    private final TelsaraView mView = view;
    private final TelsaraRequestManager mModel = model;

    public TelsaraPresenter(TelsaraView telsaraView) {
        super(telsaraView);
    }

    /**
     * Sends the id unchanged under "excellentEmpeeId", and the view is not changed when the like
     * succeeds.
     */
    @Override
    public void likeEmployee(String excellentEmpeeId) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("excellentEmpeeId",excellentEmpeeId);
        mModel.praise(requestMap, new TypedResponseCallback() {
            @Override
            public void onFailure(int errNo, String errMsg) {
                mView.showToast5(TextUtils.isEmpty(errMsg) ? "请求失败" : errMsg);
            }

            @Override
            public void onError(int errNo, String errMsg) {
                mView.showToast5(TextUtils.isEmpty(errMsg) ? "请求失败" : errMsg);
            }

            @Override
            public void onEmpty(String message) {
                // Through TelsaraView this calls onRequestCompleted, the same hook a finished list
                // load uses.
                mView.showEmptyState();
            }

            // Success data is ignored, so the screen must update its like count and status on its
            // own.
            @Override
            public void onDataLoaded(Object data) {

            }
        });
    }

    @Override
    protected TelsaraRequestManager createModel() {
        return new TelsaraRequestManager();
    }

    @Override
    public void loadTelsaraList(String pageNo) {
        mView.showLoading();
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("pageNo", pageNo);
        // The page size is always "10", and pageNo is sent exactly as the caller gives it.
        requestMap.put("pageLimit", "10");
        mModel.loadActivityList(requestMap, new TypedResponseCallback() {
            @Override
            public void onError(int errNo, String errMsg) {
                mView.hideLoading();
                // The empty state comes before the toast, so the list leaves its loading state
                // even when a toast follows.
                mView.showEmptyState();
                mView.showToast5(TextUtils.isEmpty(errMsg) ? "请求失败" : errMsg);
            }

            @Override
            public void onDataLoaded(Object data) {
                mView.hideLoading();
                // Any other response type, or null, hides loading and then shows neither data nor
                // the empty state.
                if (data instanceof TelsaraData) {
                    mView.showTelsaraData((TelsaraData)data);
                }
            }
            
            @Override
            public void onFailure(int errNo, String errMsg) {
                mView.hideLoading();
                mView.showEmptyState();
                mView.showToast5(TextUtils.isEmpty(errMsg) ? "请求失败" : errMsg);
            }

            @Override
            public void onEmpty(String message) {
                // An empty page shows the empty state without a toast.
                mView.hideLoading();
                mView.showEmptyState();
            }
        });
    }
}
