/*
 * Drives the hotline screens: each public load method shows the loading indicator, asks the model
 * for one kind of data and routes the outcome to the HotlineView, hiding the indicator first in
 * every branch. The three loaders that use TypedResponseCallback set a per-request state index on
 * error, failure or an empty result, and toast the message on error or failure. Data goes to the
 * matching show method. The state indices are 1 for the hotline number, 2 for service numbers and
 * 0 for housekeepers; the frequent-questions loader uses 3 with a plain ResponseCallback.
 */
package com.welvaza.mp.services.hotline.presenter;

import android.text.TextUtils;

import app.core.http.ResponseCallback;
import app.hotline.presenter.HotLinePresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.UserInfo;
import app.userdata.UserDataStore;
import com.welvaza.mp.services.hotline.contract.HotlineIPresenter;
import com.welvaza.mp.services.hotline.contract.HotlineView;
import com.welvaza.mp.services.hotline.model.GuideInfo;
import com.welvaza.mp.services.hotline.model.HotLineDictionary;
import com.welvaza.mp.services.hotline.model.HouseKeeperInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotlinePresenter extends BasePresenter<HotLinePresenter, HotlineView> implements HotlineIPresenter {
    public HotlinePresenter(HotlineView baseView) {
        super(baseView);
    }

    @Override
    public void loadHotlineNumber() {
        view.showLoading();
        model.loadServiceTel(new TypedResponseCallback() {
            @Override
            public void onError(int code, String message) {
                view.hideLoading();
                view.setState(1);
                // TextUtils.isEmpty is true for both null and "", so a missing message falls back
                // to the fixed failure text and the toast is never blank.
                view.showToast(TextUtils.isEmpty(message) ? "请求失败" : message);
            }

            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
                view.setState(1);
                view.showToast(TextUtils.isEmpty(message) ? "请求失败" : message);
            }


            @Override
            public void onEmpty(String message) {
                // An empty result hides the indicator and sets state 1, but shows no toast.
                view.hideLoading();
                view.setState(1);
            }

            @Override
            public void onDataLoaded(Object object) {
                view.hideLoading();
                // The raw TypedResponseCallback hands over an Object, so only a String is shown;
                // any other type is dropped once the indicator is hidden.
                if (object instanceof String) {
                    view.showMessage((String) object);
                }
            }
        });
    }

    @Override
    public void loadServiceTels() {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        // The dictionary is queried by this fixed code value, and the list that comes back goes to
        // showServiceTels.
        params.put("code", "GANGLIAN_service_tel");
        model.loadDictionary(params, new TypedResponseCallback<List<HotLineDictionary>>() {
            @Override
            public void onError(int code, String message) {
                view.hideLoading();
                view.setState(2);
                view.showToast(TextUtils.isEmpty(message) ? "请求失败" : message);
            }

            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
                view.setState(2);
                view.showToast(TextUtils.isEmpty(message) ? "请求失败" : message);
            }

            @Override
            public void onDataLoaded(List<HotLineDictionary> object) {
                view.hideLoading();
                // The list is passed on as delivered, with no null or size check here.
                view.showServiceTels(object);
            }

            @Override
            public void onEmpty(String message) {
                view.hideLoading();
                view.setState(2);
            }
        });
    }

    @Override
    public void loadFrequentQuestions() {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        // Asks for the frequently_problem sort code as a single page: page 1 with a limit of 100,
        // so entries past the first 100 are never requested.
        params.put("sortCode", "frequently_problem");
        params.put("pageNo", "1");
        params.put("pageLimit", "100");
        model.loadGuideInfo(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
                view.setState(3);
                view.showToast(TextUtils.isEmpty(response.getResultDesc()) ? "请求失败" : response.getResultDesc());
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.hideLoading();
                if (response.getResultCode() == 0 && response.getResultData() instanceof List) {
                    List<GuideInfo> list = (List<GuideInfo>) response.getResultData();
                    view.showGuides(list);
                }
            }
        });
    }

    @Override
    protected HotLinePresenter createModel() {
        return new HotLinePresenter();
    }

    @Override
    public void loadHouseKeepers() {
        view.showLoading();
        // Reads the current user from the UserDataStore singleton. Its numeric houseId and
        // communityId are sent as strings, so a houseId of 12 goes out as "12".
        UserInfo user = UserDataStore.getInstance().getUser();
        Map<String, String> params = new HashMap<>();
        params.put("houseId", String.valueOf(user.houseId));
        params.put("communityId", String.valueOf(user.communityId));
        model.loadStewardPhone(params, new TypedResponseCallback<ArrayList<HouseKeeperInfo>>() {
            @Override
            public void onError(int code, String message) {
                view.hideLoading();
                view.setState(0);
                view.showToast(TextUtils.isEmpty(message) ? "请求失败" : message);
            }

            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
                view.setState(0);
                view.showToast(TextUtils.isEmpty(message) ? "请求失败" : message);
            }

            @Override
            public void onDataLoaded(ArrayList<HouseKeeperInfo> object) {
                view.hideLoading();
                // The housekeeper list is passed straight to showHouseKeepers without filtering.
                view.showHouseKeepers(object);
            }

            @Override
            public void onEmpty(String message) {
                view.hideLoading();
                view.setState(0);
            }
        });
    }
}
