/*
 * Lists the members of one house and removes a member on request. loadMembers reads the house id
 * from the hosting activity's intent extra "params_house_id", so that extra must be set; when it
 * is empty, nothing is requested. The result fills the shared houseMembers list, which the view
 * reads through getMemberList. selectMember sends a delete for the given house and user ids. On
 * code 0 it shows a success message and calls loadMembers again, so the list is rebuilt from the
 * server.
 */
package com.welvaza.mp.options.approve.presenter;

import android.text.TextUtils;

import app.core.http.ResponseCallback;
import app.resource3.ResStrings;
import app.house.approve.request.ApproveHouseUserRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.mp.options.approve.contract.IMemberManagePresenter;
import com.welvaza.mp.options.approve.contract.MemberManageView;
import com.welvaza.mp.options.approve.model.HouseMemberInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberManagePresenterImpl extends BasePresenter<ApproveHouseUserRequest, MemberManageView>
        implements IMemberManagePresenter{

    /**
     * Never reassigned, only cleared and refilled, so the list handed to the view stays the one
     * that gets updated.
     */
    private List<HouseMemberInfo> houseMembers = new ArrayList<>();

    public MemberManagePresenterImpl(MemberManageView view) {
        super(view);
    }

    @Override
    public List<HouseMemberInfo> getMemberList() {
        return houseMembers;
    }

    @Override
    public void loadMembers() {
        String houseId = view.getActivity().getIntent().getStringExtra("params_house_id");
        if (TextUtils.isEmpty(houseId)) {
            // Returns before the loading state is shown, so an empty house id leaves the view
            // untouched.
            return ;
        }
        view.setStatus(true, ResStrings.loading);

        Map<String,String> params = new HashMap<>();
        params.put("houseId", houseId);
        model.loadApproveHouseUsers(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.hideLoading();
                if (response.getResultCode() == 0) {
                    // A null payload on code 0 keeps the previous list and skips refreshList.
                    if (response.getResultData() != null){
                        houseMembers.clear();
                        // Raw cast: the payload is taken to be an ArrayList whose elements are
                        // HouseMemberInfo.
                        houseMembers.addAll((ArrayList) response.getResultData());
                        view.refreshList();
                    }
                } else {
                    view.showToast5(response.getResultDesc());
                }
            }
        });
    }

    @Override
    protected ApproveHouseUserRequest createModel() {
        return new ApproveHouseUserRequest();
    }

    @Override
    public void selectMember(HouseMemberInfo info){
        // Selecting a member removes it: the request sent below is deleteApproveHouseUser.
        view.setStatus(true, ResStrings.creating);

        Map<String,String> params = new HashMap<>();
        params.put("houseId", info.houseId);
        params.put("userId", info.userId);
        model.deleteApproveHouseUser(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.hideLoading();
                if (response.getResultCode() == 0) {
                    view.showMessageRes(ResStrings.member_delete_success);
                    // The reload reads the house id from the intent again, not from info.houseId.
                    loadMembers();
                } else {
                    view.showToast5(response.getResultDesc());
                }
            }
        });
    }
}
