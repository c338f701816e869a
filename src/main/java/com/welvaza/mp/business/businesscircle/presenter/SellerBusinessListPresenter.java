/*
 * Loads sellers page by page through MerchantRequest.queryMerchantList and gathers them in the
 * list returned by getSellers. loadPage stores the merchant type that setCategoryId then sends;
 * setCategoryId's argument is the moreTime value, where empty restarts the list and non-empty
 * appends to it. Each success copies the response's pageInfo.month into the presenter's pageInfo,
 * exposed by getPaginator.
 */
package com.welvaza.mp.business.businesscircle.presenter;

import android.text.TextUtils;

import app.merchant.request.MerchantRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.mp.business.businesscircle.contract.SellerBusinessListView;
import com.welvaza.mp.business.businesscircle.contract.SellerBusinessListViewPresenterApi;
import com.welvaza.mp.business.businesscircle.model.SellerInfo;
import com.welvaza.mp.business.businesscircle.model.SellerInfoList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SellerBusinessListPresenter extends BasePresenter<MerchantRequest, SellerBusinessListView> implements SellerBusinessListViewPresenterApi {

    /**
     * Kept across calls; errors and failures never clear it, so pages already loaded stay visible.
     */
    private ArrayList<SellerInfo> sellers = new ArrayList<>();
    private DateParts pageInfo = new DateParts();
    /**
     * Sent as merchantType with every query; it stays empty until loadPage sets it.
     */
    private String merchantType = "";

    public SellerBusinessListPresenter(SellerBusinessListView view) {
        super(view);
    }

    @Override
    protected MerchantRequest createModel() {
        return new MerchantRequest();
    }

    @Override
    public ArrayList<SellerInfo> getSellers() {
        return sellers;
    }

    @Override
    public String getKeyword() {
        return merchantType;
    }

    @Override
    public void setCategoryId(final String categoryId) {
        Map<String, String> map = new HashMap<>();
        // Example: setCategoryId("") sends only merchantType and later replaces the list, while
        // setCategoryId(x) also sends moreTime=x and later appends.
        if (!TextUtils.isEmpty(categoryId)) {
            map.put("moreTime", categoryId);
        }
        map.put("merchantType", getKeyword());
        model.queryMerchantList(map, new TypedResponseCallback<SellerInfoList>() {
            @Override
            public void preProcess(IRequest req, IResponse resp) {
                super.preProcess(req, resp);
                // Both indicators stop because this one method serves pull-to-refresh and
                // load-more alike.
                view.finishRefresh();
                view.finishLoadMore();
            }

            @Override
            public void onDataLoaded(SellerInfoList data) {
                // no cursor means the first page, so the old list is replaced
                if (TextUtils.isEmpty(categoryId)) {
                    sellers.clear();
                }
                // Overwritten on each success, even when sellerInfos in the response is null.
                pageInfo.month = data.pageInfo.month;
                if (data.sellerInfos != null) {
                    sellers.addAll(data.sellerInfos);
                }
                view.refresh();
                // A page that adds nothing still shows content when earlier pages filled the list;
                // only a list with nothing in it shows the empty state.
                if (sellers != null && sellers.size() > 0) {
                    view.showContent();
                } else {
                    view.showEmpty();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                view.showToast5(errorMsg);
                // The empty state is shown only when the list holds nothing.
                if (sellers.isEmpty()) view.showEmpty();
            }

            @Override
            public void onFailure(int failureCode, String failureMsg) {
                view.showToast5(failureMsg);
                if (sellers.isEmpty()) view.showEmpty();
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
