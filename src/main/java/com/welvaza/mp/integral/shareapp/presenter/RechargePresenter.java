/*
 * Presenter of the recharge screen, backed by SharePhonePresenter. submitPhone sends a win id and
 * phone number. On success it records the win id and apply time for the current user in
 * UserDataStore, then tells the view. loadRecords asks the model for advert data and passes a list
 * result to showAdverts. Both requests hide loading in preProcess, and their failure paths differ:
 * one shows a toast, the other marks the load as failed.
 */
package com.welvaza.mp.integral.shareapp.presenter;

import app.userdata.UserDataStore;
import app.share.presenter.SharePhonePresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.advert.AdvertInfo;
import com.welvaza.mp.integral.shareapp.contract.RechargeIPresenter;
import com.welvaza.mp.integral.shareapp.contract.RechargeView;
import com.welvaza.mp.integral.shareapp.model.SubmitPhoneInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargePresenter extends BasePresenter<SharePhonePresenter, RechargeView> implements RechargeIPresenter {


    @Override
    public void submitPhone(String winId, String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("winId", winId);
        params.put("phone", phone);
        mModel.submitPhone(params, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {

                String memberId = UserDataStore.getInstance().getUser().userId;
                // The cast throws ClassCastException if the model delivers any type other than
                // SubmitPhoneInfo.
                SubmitPhoneInfo info = (SubmitPhoneInfo) data;

                // 按会员保存已领取的记录 id 及申请时间
                UserDataStore.getInstance().saveWinId(memberId,winId);
                UserDataStore.getInstance().saveRechargeTime(memberId,info.applyTime);

                // The view hears of success only after both values are saved.
                mView.onSubmitSuccess();
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                // Loading is hidden here rather than in each outcome method.
                mView.hideLoading();
            }


            @Override
            public void onFailure(int resultCode, String resultDesc) {
                mView.showToast5(resultDesc);
            }

            // An empty response gives the user no feedback.
            @Override
            public void onEmpty(String desc) {

            }

            @Override
            public void onError(int resultCode, String resultDesc) {
                mView.showToast5(resultDesc);
            }
        });
    }


    @Override
    protected SharePhonePresenter createModel() {
        return new SharePhonePresenter();
    }


    public RechargePresenter(RechargeView view) {
        super(view);
    }

    @Override
    public void loadRecords(String s) {
        // The model call gets null params; only a List result reaches the view, and anything else
        // is ignored.
        mModel.submitPhoneIfOnline(null, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (data instanceof List) {
                    // The cast is unchecked: element types are not verified here, so a list of
                    // another type fails only when its elements are used.
                    mView.showAdverts((List<AdvertInfo>) data);
                }
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                mView.hideLoading();
            }

            @Override
            public void onEmpty(String s) {

            }

            // Errors in this request produce no feedback, unlike failures, which mark the load as
            // unsuccessful.
            @Override
            public void onError(int resultCode, String resultDesc) {

            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                mView.setLoadSuccess(false);
            }
        });
    }
}
