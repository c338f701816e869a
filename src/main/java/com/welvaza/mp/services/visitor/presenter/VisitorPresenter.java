/*
 * Runs the visitor screen. Some calls only store state: selectHouse or loadDoorList keep a house,
 * loadVisitorHistory keeps door ids, and queryVisitorAccess keeps an allowed count.
 * createVisitorAccess reads all three into one pass request, so they must be set before it runs.
 * Every other method sends a single request through the VisitorRequests model and passes the
 * callback result to the VisitorView. Each callback hides loading first, then shows data, a toast
 * with the server message (or "请求失败" when that is empty), or an empty state. The user's ids come
 * from UserDataStore.
 */
package com.welvaza.mp.services.visitor.presenter;

import android.text.TextUtils;

import app.resources.StringRes;
import app.userdata.UserDataStore;
import app.visitor.request.VisitorRequests;

import com.framework.lib.util.StringUtil2;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.common.ViewDataInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.house.model.HouseInfo;
import com.welvaza.mp.services.visitor.contract.VisitorIPresenter;
import com.welvaza.mp.services.visitor.contract.VisitorView;
import com.welvaza.mp.services.visitor.model.VisitorAccessInfo;
import com.welvaza.mp.services.visitor.model.VisitorHistoryInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访客主页面，访客申请和历史列表的 Presenter
 *
 */
public class VisitorPresenter extends BasePresenter<VisitorRequests, VisitorView> implements VisitorIPresenter {

    /** 门禁 ids */
    private String doorIds;

    /** 允许数量，为空时按 1 提交 */
    private String allowableNum;

    /** 房屋信息 */
    private HouseInfo houseInfo;

    /**
     * @param view 访客页面
     */
    public VisitorPresenter(VisitorView view) {
        // The view stored by the base class is used directly by every callback below, mostly
        // without a null check.
        super(view);
    }

    @Override
    protected VisitorRequests createModel() {
        return new VisitorRequests();
    }

    @Override
    public void selectHouse(HouseInfo houseInfo) {
        // The stored house is read later by createVisitorAccess and getSelectedHouse. The argument
        // must not be null, because its houseName is read on the next line.
        this.houseInfo = houseInfo;
        // The chosen house's name is shown through showErrorMessage.
        view.showErrorMessage(houseInfo.houseName);
    }

    @Override
    public void createVisitorAccess(String custName, String tel, String carNbr) {
        // The user must already be in UserDataStore, because its fields are read without a null
        // check.
        UserInfo user = UserDataStore.getInstance().getUser();
        try {
            JSONObject params = new JSONObject();
            params.put("channelId", "2");
            params.put("organId", user.communityId);
            params.put("userId", user.userId);

            String houseId;
            // doorsIds is sent only when loadVisitorHistory has stored a non-empty value;
            // otherwise the key is left out of the request.
            if(!TextUtils.isEmpty(doorIds)){
                params.put("doorsIds", doorIds);
            }
            // houseId is sent only after a house has been chosen, as the decimal string of its id.
            if(houseInfo!=null){
                houseId = String.valueOf(houseInfo.houseId);
                params.put("houseId", houseId);
            }

            JSONObject cust = new JSONObject();
            cust.put("custName", custName);
            cust.put("tel", tel);
            cust.put("carNbr", carNbr);
            // The count falls back to "1" when StringUtil2 reports it empty. For example, after
            // queryVisitorAccess("3") it sends "3", and if queryVisitorAccess was never called it
            // sends "1".
            if(StringUtil2.isEmpty(allowableNum)){
                cust.put("allowableNum", "1");
            }else{
                cust.put("allowableNum", allowableNum);
            }

            // The single visitor object is wrapped in a one-element array under the key
            // "vistCusts".
            JSONArray temp = new JSONArray();
            temp.put(cust);
            params.put("vistCusts", temp);

            // This request starts with showMessage rather than showLoading, but its callbacks
            // still call hideLoading.
            view.showMessage("正在生成中...");
            model.saveVisitors(params.toString(), new TypedResponseCallback<VisitorAccessInfo>() {
                @Override
                public void onError(int code, String msg) {
                    view.hideLoading();
                    view.showToast(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                }

                @Override
                public void onFailure(int code, String msg) {
                    view.hideLoading();
                    view.showToast(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                }

                @Override
                public void onDataLoaded(VisitorAccessInfo visitorTicketInfo) {
                    view.hideLoading();
                    view.showVisitorAccess(visitorTicketInfo);
                }

                @Override
                public void onEmpty(String msg) {
                    view.hideLoading();
                    // An empty reply reports a visitor count of 0, not a pass.
                    view.showVisitorCount(0);
                }
            });
        } catch (JSONException e) {
            // A JSONException is only printed. If it is thrown before the request is sent, no
            // request goes out and the view gets no callback.
            e.printStackTrace();
        }
    }

    @Override
    public void queryVisitorAccess(String allowableNum) {
        // The value is only stored here; nothing is sent until createVisitorAccess.
        this.allowableNum = allowableNum;
    }

    @Override
    public void loadVisitorRecords() {
        // The request goes to getDoorList with the user's custId and communityId, and the results
        // go to showViewItems.
        view.showLoading();

        Map<String,String> map = new HashMap<>();
        UserInfo user = UserDataStore.getInstance().getUser();
        map.put("custId", user.custId);
        map.put("communityId", user.communityId);

        model.getDoorList(map,
                new TypedResponseCallback<ArrayList<ViewDataInfo>>() {
                    @Override
                    public void onError(int code, String msg) {
                        view.hideLoading();
                        view.showToast(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.hideLoading();
                        view.showToast(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                    }

                    @Override
                    public void onDataLoaded(ArrayList<ViewDataInfo> viewDataInfos) {
                        view.hideLoading();
                        view.showViewItems(viewDataInfos);
                    }

                    @Override
                    public void onEmpty(String msg) {
                        view.hideLoading();
                        // An empty reply passes null to showViewItems, so the view must accept a
                        // null list.
                        view.showViewItems((ArrayList<ViewDataInfo>)null);
                    }
                });
    }

    @Override
    public void loadVisitorHistory(String doorIds) {
        // The ids are only stored for the next createVisitorAccess; no request is made here.
        this.doorIds = doorIds;
    }

    @Override
    public void submitVisitorPhone(String page) {
        // Fetches one page of the visit log. The page size is fixed at 10 and page is passed
        // through unchanged, so page "2" sends pageNo "2" and pageLength "10".
        view.showLoading();
        final Map<String, String> map = new HashMap<>();
        UserInfo user = UserDataStore.getInstance().getUser();
        map.put("userId", user.userId);
        map.put("organId", user.communityId);
        map.put("pageLength", String.valueOf(10));
        map.put("pageNo", page);
        model.getVisitLog(map,
                new TypedResponseCallback<VisitorHistoryInfo>() {
                    @Override
                    public void onDataLoaded(VisitorHistoryInfo visitorHistoryInfo) {
                        view.hideLoading();
                        view.showVisitorHistory(visitorHistoryInfo);
                    }

                    @Override
                    public void onEmpty(String msg) {
                        view.hideLoading();
                        // An empty reply reports a count of 0, while error and failure report 1
                        // and also show a toast.
                        view.showVisitorCount(0);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.hideLoading();
                        view.showVisitorCount(1);
                        view.showToast(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.hideLoading();
                        view.showVisitorCount(1);
                        view.showToast(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                    }
                });
    }

    @Override
    public void loadVisitorCode(String visitLogId, String organId) {
        // The organId argument is sent as given, not taken from the stored user, and the log id
        // goes under the key "vistLogid".
        view.showMessage("正在生成中...");

        Map<String,String> map = new HashMap<>();
        map.put("vistLogid", visitLogId);
        map.put("organId", organId);
        model.sharePassport(map, new TypedResponseCallback<VisitorAccessInfo>() {
            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                view.showToast(TextUtils.isEmpty(msg) ? "请求失败" : msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
                view.showToast(TextUtils.isEmpty(msg) ? "请求失败" : msg);
            }

            @Override
            public void onDataLoaded(VisitorAccessInfo visitorTicketInfo) {
                view.hideLoading();
                view.showShareInfo(visitorTicketInfo);
            }

            @Override
            public void onEmpty(String msg) {
                // An empty reply only hides loading; the view gets no share info.
                view.hideLoading();
            }
        });
    }

    @Override
    public void loadDoorList() {
        // Picks the owner's house whose id equals user.houseId, falling back to the first house in
        // the list, and then selects it. The loop does not stop at a match, so the last matching
        // house wins. For example, with houses 5 and 7, a user houseId of 7 picks 7 and a user
        // houseId of 9 picks 5.
        List<HouseInfo> list = UserDataStore.getInstance().getOwnerHouseList();
        UserInfo user = UserDataStore.getInstance().getUser();
        HouseInfo item = null;
        if(list != null && list.size() > 0){
            for (HouseInfo houseInfo: list) {
                if(user.houseId == houseInfo.houseId){
                    item = houseInfo;
                }
            }
            item = item == null ? list.get(0) : item;
            selectHouse(item);
        }else{
            // With no houses, the bill_no_house string is shown, but only if a view is present.
            if(view != null)
                view.showErrorMessage(view.getActivity().getString(StringRes.bill_no_house));
        }
    }

    @Override
    public void loadDefaultDoors() {
        view.showLoading();

        // The door dictionary goes to showDoorItems; an empty reply only hides loading.
        model.getPassDictionary(
                new TypedResponseCallback<ArrayList<ViewDataInfo>>() {
                    @Override
                    public void onError(int code, String msg) {
                        view.hideLoading();
                        view.showToast(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.hideLoading();
                        view.showToast(TextUtils.isEmpty(msg) ? "请求失败" : msg);
                    }

                    @Override
                    public void onDataLoaded(ArrayList<ViewDataInfo> viewDataInfos) {
                        view.hideLoading();
                        view.showDoorItems(viewDataInfos);
                    }

                    @Override
                    public void onEmpty(String msg) {
                        view.hideLoading();
                    }
                });
    }

    @Override
    public HouseInfo getSelectedHouse() {
        // Returns null until selectHouse or loadDoorList has chosen a house.
        return houseInfo;
    }
}
