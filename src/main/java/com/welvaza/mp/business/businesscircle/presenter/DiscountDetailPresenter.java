/*
 * Fetches one discount offer's detail by id through MerchantRequest.queryItemDetail and keeps the
 * result for the view to read through getDiscountInfo. claimDiscount only records the id and
 * refreshDetail sends the request, so the id must be set first or refreshDetail does nothing. A
 * success replaces the stored offer and calls view.refresh; errors and failures only show a toast
 * and keep the previous offer.
 */
package com.welvaza.mp.business.businesscircle.presenter;

import android.text.TextUtils;

import app.merchant.request.MerchantRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.business.businesscircle.contract.DiscountDetailView;
import com.welvaza.mp.business.businesscircle.contract.DiscountDetailPresenterApi;
import com.welvaza.mp.business.businesscircle.model.DiscountInfo;

import java.util.HashMap;
import java.util.Map;

public class DiscountDetailPresenter extends BasePresenter<MerchantRequest, DiscountDetailView> implements DiscountDetailPresenterApi {

    /**
     * Null until the first successful load, so the view must cope with a null from
     * getDiscountInfo.
     */
    private DiscountInfo discountInfo;
    private String itemSid;

    public DiscountDetailPresenter(DiscountDetailView view) {
        super(view);
    }

    @Override
    protected MerchantRequest createModel() {
        return new MerchantRequest();
    }

    @Override
    public DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    @Override
    public void refreshDetail() {
        // With no id stored, no request is sent and no loading indicator is shown.
        if (TextUtils.isEmpty(itemSid)) {
            return;
        }
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("itemSid", itemSid);
        model.queryItemDetail(map, new TypedResponseCallback<DiscountInfo>() {
            @Override
            public void preProcess(IRequest req, IResponse resp) {
                super.preProcess(req, resp);
                // Paired with showLoading above; none of the outcome callbacks touch the indicator
                // themselves.
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(DiscountInfo data) {
                discountInfo = data;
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

    @Override
    public void claimDiscount(String sid) {
        itemSid = sid;
    }

}
