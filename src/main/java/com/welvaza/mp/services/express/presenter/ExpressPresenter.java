/*
 * Each public method shows loading, calls one ExpressPresenter2 request with an anonymous
 * callback, and hides loading first in every branch. Errors and failures show errMsg as a toast,
 * or "请求失败" when errMsg is null or empty. The three list-style calls also set status 0 on error,
 * failure or empty. The two detail calls only show a toast. Results reach the view only through
 * showExpress, showExpressList, showPaginator, showExpressDetail or showUpdatedExpress.
 */
package com.welvaza.mp.services.express.presenter;

import android.text.TextUtils;

import app.express.presenter.ExpressPresenter2;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.common.SelectableItem;
import com.welvaza.mp.services.express.contract.ExpressIPresenter;
import com.welvaza.mp.services.express.contract.ExpressView;
import com.welvaza.mp.services.express.model.ExpressInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressPresenter extends BasePresenter<ExpressPresenter2, ExpressView> implements ExpressIPresenter {
    /**
     * Field initializers run after the super constructor returns, so these capture whatever view
     * and model BasePresenter set by then, and they never change afterwards.
     */
    private final ExpressView mView = view;
    private final ExpressPresenter2 mModel = model;


    public ExpressPresenter(ExpressView expressView) {
        super(expressView);
    }

    /**
     * Sends idStr unchanged under the key "ids" through loadReceiveList, and passes whatever comes
     * back straight to showExpress.
     */
    @Override
    public void removeExpresses(String idStr) {
        mView.showLoading();
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("ids", idStr);
        mModel.loadReceiveList(requestMap, new TypedResponseCallback() {
            @Override
            public void onError(int errNo, String errMsg) {
                mView.hideLoading();
                mView.showStatus(0);
                // TextUtils.isEmpty treats both null and "" as empty, so the toast always has
                // text.
                mView.showToast5(TextUtils.isEmpty(errMsg) ? "请求失败" : errMsg);
            }

            @Override
            public void onDataLoaded(Object data) {
                mView.hideLoading();
                mView.showExpress(data);
            }
            @Override
            public void onFailure(int errNo, String errMsg) {
                mView.hideLoading();
                mView.showStatus(0);
                mView.showToast5(TextUtils.isEmpty(errMsg) ? "请求失败" : errMsg);
            }

            // An empty reply resets status to 0 without a toast.
            @Override
            public void onEmpty(String message) {
                mView.hideLoading();
                mView.showStatus(0);
            }
        });
    }

    /**
     * Takes no parameters, and the typed callback hands showExpressList a List<ExpressInfo> with
     * no cast.
     */
    @Override
    public void loadExpressList() {
        mView.showLoading();
        mModel.loadLocalReceiveList(new TypedResponseCallback<List<ExpressInfo>>() {

            @Override
            public void onError(int errNo, String errMsg) {
                mView.hideLoading();
                mView.showStatus(0);
                mView.showToast5(TextUtils.isEmpty(errMsg) ? "请求失败" : errMsg);
            }

            @Override
            public void onDataLoaded(List<ExpressInfo> data) {
                mView.hideLoading();
                mView.showExpressList(data);
            }
            @Override
            public void onFailure(int errNo, String errMsg) {
                mView.hideLoading();
                mView.showStatus(0);
                mView.showToast5(TextUtils.isEmpty(errMsg) ? "请求失败" : errMsg);
            }

            @Override
            public void onEmpty(String message) {
                mView.hideLoading();
                mView.showStatus(0);
            }
        });
    }

    /**
     * Requests receive ids and shows them as a SelectableItem paginator.
     */
    @Override
    public void loadExpressPage() {
        mView.showLoading();
        mModel.loadReceiveIds(new TypedResponseCallback() {

            @Override
            public void onError(int errNo, String errMsg) {
                mView.hideLoading();
                mView.showStatus(0);
                mView.showToast5(TextUtils.isEmpty(errMsg) ? "请求失败" : errMsg);
            }

            @Override
            public void onDataLoaded(Object data) {
                mView.hideLoading();
                // A response of any other type, or null, hides loading and then shows nothing.
                if (data instanceof SelectableItem) {
                    mView.showPaginator((SelectableItem)data);
                }
            }
            @Override
            public void onFailure(int errNo, String errMsg) {
                mView.hideLoading();
                mView.showStatus(0);
                mView.showToast5(TextUtils.isEmpty(errMsg) ? "请求失败" : errMsg);
            }

            @Override
            public void onEmpty(String message) {
                mView.hideLoading();
                // Only this method reports an empty reply as status 1.
                mView.showStatus(1);
            }
        });
    }

    /**
     * Returns a new ExpressPresenter2 on each call.
     */
    @Override
    protected ExpressPresenter2 createModel() {
        return new ExpressPresenter2();
    }

    /**
     * Sends data to loadSendDetail, and an ExpressInfo in reply goes to showUpdatedExpress. No
     * status is set in any branch.
     */
    @Override
    public void modifyExpress(Object data) {
        mView.showLoading();
        mModel.loadSendDetail(data, new TypedResponseCallback() {

            @Override
            public void onError(int errNo, String errMsg) {
                mView.hideLoading();
                mView.showToast5(TextUtils.isEmpty(errMsg) ? "请求失败" : errMsg);
            }

            // This parameter is the response and hides the outer request argument of the same
            // name.
            @Override
            public void onDataLoaded(Object data) {
                mView.hideLoading();
                if (data instanceof ExpressInfo) {
                    mView.showUpdatedExpress((ExpressInfo)data);
                }
            }
            @Override
            public void onFailure(int errNo, String errMsg) {
                mView.hideLoading();
                mView.showToast5(TextUtils.isEmpty(errMsg) ? "请求失败" : errMsg);
            }

            // An empty reply only hides loading, and the view gets no status or toast.
            @Override
            public void onEmpty(String message) {
                mView.hideLoading();
            }
        });
    }

    /**
     * Same flow as modifyExpress, but uses loadReceiveDetail and shows the result with
     * showExpressDetail.
     */
    @Override
    public void loadExpressDetail(Object data) {
        mView.showLoading();
        mModel.loadReceiveDetail(data, new TypedResponseCallback() {

            @Override
            public void onError(int errNo, String errMsg) {
                mView.hideLoading();
                mView.showToast5(TextUtils.isEmpty(errMsg) ? "请求失败" : errMsg);
            }

            @Override
            public void onDataLoaded(Object data) {
                mView.hideLoading();
                if (data instanceof ExpressInfo) {
                    mView.showExpressDetail((ExpressInfo) data);
                }
            }
            @Override
            public void onFailure(int errNo, String errMsg) {
                mView.hideLoading();
                mView.showToast5(TextUtils.isEmpty(errMsg) ? "请求失败" : errMsg);
            }

            @Override
            public void onEmpty(String message) {
                mView.hideLoading();
            }
        });
    }
}
