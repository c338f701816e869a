/*
 * Drives a touch-screen lottery screen from a cached JSON array of pending lottery entries and the
 * stored user profile. stopLottery parses the first cached entry into lotteryInfo and posts that
 * entry's lottery and user ids. startLottery posts the entry's event, activity and lottery ids
 * with the user's location fields. drawPrize removes the first entry from the cache. lotteryInfo
 * is assigned only in stopLottery, so startLottery needs stopLottery to have run first, and each
 * request shows loading before sending and hides it in both callbacks.
 */
package com.welvaza.mp.activities.welratia.presenter;

import android.text.TextUtils;

import app.core.http.ResponseCallback;
import app.localstore.LotteryCache;
import app.userdata.UserDataStore;
import app.lib.feature.activity.TaskState;
import app.request.api.ServiceRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.activities.welratia.contract.TouchLotteryView;
import com.welvaza.mp.activities.welratia.contract.TouchLotteryIPresenter;
import com.welvaza.mp.activities.welratia.model.TouchLotteryInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 触屏抽奖业务处理类
 */

public class TouchLotterPresenter extends BasePresenter<ServiceRequest, TouchLotteryView> implements TouchLotteryIPresenter {

    /**
     * Entry parsed from the head of the cached list; stopLottery sets it and startLottery reads
     * it.
     */
    private TouchLotteryInfo lotteryInfo;
    /**
     * The profile and the lottery list string are read once, when the presenter is built; later
     * cache writes, including drawPrize's, do not update these fields.
     */
    private UserInfo userInfo = UserDataStore.getInstance().getUser();

    // 抽奖列表
    private String lotteryLists = LotteryCache.getInstance().getLotteryList();

    public TouchLotterPresenter(TouchLotteryView mView) {
        super(mView);
    }

    @Override
    protected ServiceRequest createModel() {
        return new ServiceRequest();
    }

    /**
     * Returns a new info object in every case. It is filled from element 0 when the list parses to
     * a non-empty array. It keeps default fields when the JSON fails to parse. It is returned
     * unfilled, after the activity is finished, when the stored string or the array is empty.
     */
    private TouchLotteryInfo parseTouchLotteryInfo() {
        TouchLotteryInfo lotteryInfo = new TouchLotteryInfo();
        if (!TextUtils.isEmpty(lotteryLists)) {
            try {
                JSONArray array = new JSONArray(lotteryLists);
                if (array.length() > 0) {
                    JSONObject object = array.optJSONObject(0);

                    // A key missing from the entry becomes an empty string rather than null.
                    lotteryInfo.actId = object.optString("actId", "");
                    lotteryInfo.lotteryType = object.optString("lotteryType", "");
                    lotteryInfo.triggerEventId = object.optString("triggerEventId", "");
                    lotteryInfo.lotteryId = object.optString("lotteryId", "");
                    lotteryInfo.msgType = object.optString("msgType", "");
                    lotteryInfo.userId = object.optString("userId", "");

                } else {
                    view.getActivity().finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            view.getActivity().finish();
        }
        return lotteryInfo;
    }

    /**
     * 抽奖-保存中奖信息
     */
    @Override
    public void startLottery() {
        try {
            // The false flag with creating marks this save step, as opposed to stopLottery's true
            // flag with loading.
            view.setStatus(false, TaskState.creating);
            view.showLoading();
            JSONObject json = new JSONObject();
            json.put("triggerEventId", lotteryInfo.triggerEventId);
            json.put("actId", lotteryInfo.actId);
            json.put("lotteryId", lotteryInfo.lotteryId);
            // The user fields come from the profile captured at construction, not from the cached
            // entry.
            json.put("userId", userInfo.userId);
            json.put("communityId", userInfo.communityId);
            json.put("provinceId", userInfo.provinceId);
            json.put("cityId", userInfo.cityId);
            json.put("region", userInfo.region);
            // On failure the raw response goes to showUploadError; success only hides the loading
            // indicator.
            model.fetchServiceByText(json.toString(), new ResponseCallback() {
                @Override
                public void onSuccess2(IRequest request, IResponse response) {
                    TouchLotterPresenter.this.view.hideLoading();
                }

                @Override
                public void onFailure(IRequest request, IResponse response) {
                    TouchLotterPresenter.this.view.hideLoading();
                    TouchLotterPresenter.this.view.showUploadError(response);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopLottery() {

        // Re-parsed on each call, so lotteryInfo follows the head of lotteryLists as it stood when
        // the presenter was built.
        lotteryInfo = parseTouchLotteryInfo();

        if (lotteryInfo != null) {
            try {
                view.setStatus(true, TaskState.loading);
                view.showLoading();
                JSONObject json = new JSONObject();
                json.put("lotteryId", lotteryInfo.lotteryId);
                // The user id here comes from the cached entry, whereas startLottery sends the
                // profile's id.
                json.put("userId", lotteryInfo.userId);
                json.put("isLotteryAct", "2");

                // Uses the code endpoint and reports failure through showUploadResult instead of
                // showUploadError.
                model.fetchServiceByCode(json.toString(), new ResponseCallback() {
                    @Override
                    public void onSuccess2(IRequest request, IResponse response) {
                        TouchLotterPresenter.this.view.hideLoading();
                    }

                    @Override
                    public void onFailure(IRequest request, IResponse response) {
                        TouchLotterPresenter.this.view.hideLoading();
                        TouchLotterPresenter.this.view.showUploadResult(response);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Writes back every element except the first, so three entries are stored as the last two, and
     * a one-entry or empty array becomes []. A string that fails to parse is printed and leaves
     * the cache as it was.
     */
    @Override
    public void drawPrize() {
        try {
            JSONArray arrayLast = new JSONArray(lotteryLists);
            JSONArray newArray = new JSONArray();
            if (arrayLast.length() > 0) {
                for (int i = 1; i < arrayLast.length(); i++) {
                    newArray.put(arrayLast.optJSONObject(i));
                }
            }

            LotteryCache.getInstance().setLotteryList(newArray.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
