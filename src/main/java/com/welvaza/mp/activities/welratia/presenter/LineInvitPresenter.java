/*
 * Sends an invitation request for an activity on behalf of the stored user and keeps the returned
 * invitation for the view. inviteUser shows loading and posts a JSON body through the
 * CouponRequest model. Each callback hides loading, and getInvitationInfo returns what the last
 * successful call stored, or null before one.
 */
package com.welvaza.mp.activities.welratia.presenter;

import app.userdata.UserDataStore;
import app.request.api.CouponRequest;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.activities.welratia.contract.LineInvitView;
import com.welvaza.mp.activities.welratia.contract.LineInvitIPresenter;
import com.welvaza.mp.activities.welratia.model.LineInvitationInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请函界面Presenter
 */
public class LineInvitPresenter extends BasePresenter<CouponRequest,LineInvitView> implements LineInvitIPresenter {
    private LineInvitationInfo invitation;

    // the base class keeps the view as 'view'; this presenter reads it as mView
    private final LineInvitView mView = view;

    public LineInvitPresenter(LineInvitView view) {
        super(view);
    }

    @Override
    protected CouponRequest createModel() {
        return new CouponRequest();
    }
    @Override
    public void inviteUser(String actId) {
        // 显示加载
        mView.showLoading();
        // 请求参数
        JSONObject object = new JSONObject();
        // If a put fails, the exception is printed and the request still goes out with whatever
        // fields were added.
        try {
            object.put("actId",actId);
            object.put("userId", UserDataStore.getInstance().getUser().userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 调用邀请函接口
        model.fetchCouponWithCallback(object.toString(), new TypedResponseCallback() {

            @Override
            public void onDataLoaded(Object data) {
                mView.hideLoading();
                // A payload of another type leaves the earlier invitation in place, and
                // onSubmitSuccess is still called.
                if(data instanceof LineInvitationInfo) {
                    invitation = (LineInvitationInfo)data;
                }
                mView.onSubmitSuccess();
            }

            @Override
            public void onEmpty(String emptyMessage) {
                mView.hideLoading();
                mView.showToast(emptyMessage);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mView.hideLoading();
                mView.showToast(errorMsg);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.hideLoading();
                mView.showToast(message);
            }
        });
    }

    @Override
    public LineInvitationInfo getInvitationInfo() {
        return invitation;
    }
}
