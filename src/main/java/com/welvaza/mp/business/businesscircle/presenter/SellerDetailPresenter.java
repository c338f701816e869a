/*
 * Fetches one seller's detail by id through MerchantRequest.queryMerchantDetail and keeps it for
 * the view to read through getSellerInfo. callSeller only records the value passed to it as
 * merchantSid, and collectSeller sends the request, so callSeller must come first or collectSeller
 * returns without doing anything. A success replaces sellerInfo and refreshes the view; errors and
 * failures show a toast and keep the previous value.
 */
package com.welvaza.mp.business.businesscircle.presenter;

import android.text.TextUtils;

import app.merchant.request.MerchantRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.business.businesscircle.contract.SellerDetailView;
import com.welvaza.mp.business.businesscircle.contract.SellerDetailPresenterApi;
import com.welvaza.mp.business.businesscircle.model.SellerInfo;

import java.util.HashMap;
import java.util.Map;

public class SellerDetailPresenter extends BasePresenter<MerchantRequest, SellerDetailView> implements SellerDetailPresenterApi {

    /**
     * Null until a load succeeds, so the view must cope with a null from getSellerInfo.
     */
    private SellerInfo sellerInfo;
    private String merchantSid;

    public SellerDetailPresenter(SellerDetailView view) {
        super(view);
    }

    @Override
    protected MerchantRequest createModel() {
        return new MerchantRequest();
    }

    @Override
    public SellerInfo getSellerInfo() {
        return sellerInfo;
    }

    @Override
    public void callSeller(String phoneNumber) {
        merchantSid = phoneNumber;
    }

    @Override
    public void collectSeller() {
        // With no id stored, no request is sent and no loading indicator is shown.
        if (TextUtils.isEmpty(merchantSid)) {
            return;
        }
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("merchantSid", merchantSid);
        model.queryMerchantDetail(map, new TypedResponseCallback<SellerInfo>() {
            @Override
            public void preProcess(IRequest req, IResponse resp) {
                super.preProcess(req, resp);
                // Closes the indicator opened above; none of the outcome callbacks touch it
                // themselves.
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(SellerInfo data) {
                sellerInfo = data;
                view.refresh();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                view.showToast5(errorMsg);
            }

            @Override
            public void onFailure(int failureCode, String failureMsg) {
                view.showToast5(failureMsg);
            }

            @Override
            public void onEmpty(String emptyMsg) {

            }
        });
    }

}
