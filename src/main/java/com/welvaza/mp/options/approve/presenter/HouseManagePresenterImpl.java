/*
 * Loads the current customer's approvable houses into an in-memory list and lets the user make one
 * of them the default. loadHouses sends the customer id from UserDataStore through the
 * ApproveHouseRequest model. Its onFailure callback checks the result code; for code 0 with a List
 * payload, it replaces the shared list and tells the view to redraw or show its empty state. The
 * view reads that same list through getHouseList. selectHouse posts the chosen house and, on code
 * 0, calls loadHouses again and asks the model to refresh the user info.
 */
package com.welvaza.mp.options.approve.presenter;

import app.core.http.ResponseCallback;
import app.userdata.UserDataStore;
import app.resource3.ResStrings;
import app.house.approve.request.ApproveHouseRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.EmptyResponseCallback;
import com.welvaza.mp.options.approve.contract.IHouseManagePresenter;
import com.welvaza.mp.options.approve.contract.HouseManageView;
import com.welvaza.mp.options.approve.model.ApproveHouseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseManagePresenterImpl extends BasePresenter<ApproveHouseRequest, HouseManageView>
    implements IHouseManagePresenter{

    /**
     * One instance for the presenter's whole life: it is cleared and refilled in place, so the
     * reference returned by getHouseList always shows the latest load.
     */
    private ArrayList<ApproveHouseInfo> approveHouses = new ArrayList<>();

    public HouseManagePresenterImpl(HouseManageView view) {
        super(view);
    }

    @Override
    public void loadHouses() {
        HashMap<String, String> params = new HashMap<>();
        // getUserInfo() is dereferenced directly, so a stored user must exist before this runs.
        params.put("custId", UserDataStore.getInstance().getUserInfo().custId);
        model.loadApproveHouses(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
                view.showEmptyView();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.hideLoading();
                // Code 0 with a non-list payload shows the empty view, and any other code toasts
                // the server description while the old list stays.
                if (response.getResultCode() == 0){
                    Object object = response.getResultData();
                    if (object instanceof List){
                        approveHouses.clear();
                        // Clear followed by addAll replaces the contents, so an empty payload list
                        // ends in the empty view below.
                        approveHouses.addAll((ArrayList<? extends ApproveHouseInfo>) object);
                        if (approveHouses == null || approveHouses.size() <= 0){
                            view.showEmptyView();
                        } else {
                            view.refreshList();
                            view.hideEmptyView();
                        }
                    } else {
                        view.showEmptyView();
                    }
                } else {
                    view.showToast5(response.getResultDesc());
                }
            }
        });
    }

    @Override
    public List<ApproveHouseInfo> getHouseList() {
        return approveHouses;
    }

    @Override
    protected ApproveHouseRequest createModel() {
        return new ApproveHouseRequest();
    }

    @Override
    public void selectHouse(ApproveHouseInfo info) {
        // Puts the view into a loading state with the creating text while the request runs.
        view.setStatus(true, ResStrings.creating);
        HashMap<String, String> params = new HashMap<>();
        // Both ids come from the chosen item, so info must not be null.
        params.put("houseId",info.houseId);
        params.put("relId",info.relId);
        model.setDefaultApproveHouse(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.hideLoading();
                if (response.getResultCode() == 0){
                   // Reloading fetches the list again so the new default shows; the user info
                   // refresh result is discarded through EmptyResponseCallback.
                   loadHouses();
                   if (model != null){
                       model.refreshUserInfo(new EmptyResponseCallback());
                   }
                } else {
                    view.hideLoading();
                    view.showToast5(response.getResultDesc());
                }
            }
        });
    }
}
