/*
 * Loads discount offers page by page through MerchantRequest.queryItemList and gathers them in one
 * list that the view reads back through getDiscounts. loadPage only stores the merchant type, and
 * setKeyword sends the request reading that stored type, so loadPage must come first for a filter
 * to apply. setKeyword's argument travels as the moreTime value: empty starts the list over,
 * non-empty appends to it. After each success pageInfo.month holds the server's value, exposed
 * through getPaginator.
 */
package com.welvaza.mp.business.businesscircle.presenter;

import android.text.TextUtils;

import app.merchant.request.MerchantRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.mp.business.businesscircle.contract.DiscountBusinessListView;
import com.welvaza.mp.business.businesscircle.contract.DiscountBusinessListViewPresenterApi;
import com.welvaza.mp.business.businesscircle.model.DiscountInfo;
import com.welvaza.mp.business.businesscircle.model.DiscountInfoList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DiscountBusinessListPresenter extends BasePresenter<MerchantRequest, DiscountBusinessListView> implements DiscountBusinessListViewPresenterApi {

    /**
     * Handed to the view by reference and cleared only on a first-page success, so pages already
     * loaded survive errors and failures.
     */
    private ArrayList<DiscountInfo> discountInfos = new ArrayList<>();
    private DateParts pageInfo = new DateParts();
    /**
     * Sent as merchantType with every query; it stays empty until loadPage sets it.
     */
    private String merchantType = "";

    public DiscountBusinessListPresenter(DiscountBusinessListView view) {
        super(view);
    }

    @Override
    protected MerchantRequest createModel() {
        return new MerchantRequest();
    }

    @Override
    public ArrayList<DiscountInfo> getDiscounts() {
        return discountInfos;
    }

    @Override
    public String getKeyword() {
        return merchantType;
    }

    @Override
    public void setKeyword(final String keyword) {
        Map<String, String> map = new HashMap<>();
        // A null or empty keyword leaves moreTime out of the request entirely instead of sending
        // an empty value.
        if (!TextUtils.isEmpty(keyword)) {
            map.put("moreTime", keyword);
        }
        map.put("merchantType", getKeyword());
        model.queryItemList(map, new TypedResponseCallback<DiscountInfoList>() {
            @Override
            public void preProcess(IRequest req, IResponse resp) {
                super.preProcess(req, resp);
                // Both indicators are stopped whichever one started the request, because this one
                // method serves pull-to-refresh and load-more alike.
                view.finishRefresh();
                view.finishLoadMore();
            }

            @Override
            public void onDataLoaded(DiscountInfoList data) {
                // no cursor means the first page, so the old list is replaced
                if (TextUtils.isEmpty(keyword)) {
                    discountInfos.clear();
                }
                // Overwritten on every success, even when discountInfos in the response is null.
                pageInfo.month = data.pageInfo.month;
                if (data.discountInfos != null) {
                    discountInfos.addAll(data.discountInfos);
                }
                view.refresh();
                // Example: a load-more that returns no items after a first page of 10 still shows
                // content, because the list keeps those 10; only a list with nothing in it shows
                // the empty state.
                if (discountInfos != null && discountInfos.size() > 0) {
                    view.showContent();
                } else {
                    view.showEmpty();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                view.showToast5(errorMsg);
                // The empty state is shown only when the list holds nothing.
                if (discountInfos.isEmpty()) view.showEmpty();
            }

            @Override
            public void onFailure(int failureCode, String failureMsg) {
                view.showToast5(failureMsg);
                if (discountInfos.isEmpty()) view.showEmpty();
            }

            @Override
            public void onEmpty(String emptyMsg) {

            }
        });
    }

    @Override
    public DateParts getPaginator() {
        return pageInfo;
    }

    @Override
    public void loadPage(String status) {
        merchantType = status;
    }
}
