/*
 * Loads one page of activities for the stored user and hands the outcome to a list view.
 * openActivityList builds a JSON body from the page number, a fixed page size, the user's location
 * fields and two flags read from the bundle. It sends that body through the OrderRequest model and
 * maps each callback outcome to a view method. It also records whether the bundle's is_recommend
 * value is "2", and hasMoreData later reports that flag, so hasMoreData reflects only the most
 * recent call.
 */
package com.welvaza.mp.activities.welratia.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import app.userdata.UserDataStore;
import app.home.worksheet.Strings;
import app.request.api.OrderRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.activities.welratia.contract.WelraTiaListIPresenter;
import com.welvaza.mp.activities.welratia.contract.WelraTiaListView;
import com.welvaza.mp.activities.welratia.model.ActListInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class WelraTiaListPresenter extends BasePresenter<OrderRequest, WelraTiaListView> implements WelraTiaListIPresenter {

    /**
     * False until openActivityList runs, and rewritten on every call.
     */
    private boolean isRecommend;

    public WelraTiaListPresenter(WelraTiaListView view) {
        super(view);
    }

    @Override
    public boolean hasMoreData() {
        // Reports the recommend flag, not a page count: after a call with is_recommend "1" or no
        // value this returns false.
        return isRecommend;
    }

    @Override
    protected OrderRequest createModel() {
        return new OrderRequest();
    }

    @Override
    public void openActivityList(String pageNo, Bundle bundle) {

        UserInfo user = UserDataStore.getInstance().getUser();
        JSONObject params = new JSONObject();
        String is_recommend = bundle.getString("is_recommend", "");
        // Only the exact string "2" sets the flag; "", "1" or a missing key clear it.
        if (!TextUtils.isEmpty(is_recommend) && is_recommend.equals("2")) {
            isRecommend = true;
        } else {
            isRecommend = false;
        }

        try {
            // The loading state set here is hidden again in preProcess once a response arrives.
            view.setStatus(true, Strings.loading);
            params.put("pageNo", pageNo);
            params.put("pageLimit", "15");
            params.put("userId", user.userId);
            params.put("communityId", user.communityId);
            params.put("provinceId", user.provinceId);
            params.put("cityId", user.cityId);
            params.put("region", user.region);
            params.put("isMine", bundle.getString("is_mine", ""));
            // Sent unchanged, so a missing key is sent as an empty string.
            params.put("isRecommend", is_recommend);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        model.submitText(params.toString(), new TypedResponseCallback<ActListInfo>() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(ActListInfo data) {
                view.showActivityList(data);
            }

            @Override
            public void onEmpty(String message) {
                view.showEmptyState();
            }

            @Override
            public void onError(int resultCodeEmpty, String resultMessageEmpty) {
                // Error and failure both end the load and show the server message, differing only
                // in order.
                view.onLoadFinished();
                view.showToast(resultMessageEmpty);
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
                view.showToast(resultMessage);
                view.onLoadFinished();
            }
        });
    }
}
