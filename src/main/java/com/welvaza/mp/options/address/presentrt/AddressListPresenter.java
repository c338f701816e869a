/*
 * Loads the user's delivery addresses into one in-memory list, keeps it in step with deletions and
 * default changes, and uses a chosen entry to claim a prize. getAddressList hands out that same
 * list object, so the view sees each in-place change after refreshList. The selected flag is
 * applied from selectedId when a load arrives, so a later setSelectedId takes effect only on the
 * next load. confirmAddress and submitReceiverInfo send the entry at a list position together with
 * the record id and, on success, finish the activity with RESULT_OK and its own launching intent.
 */
package com.welvaza.mp.options.address.presentrt;

import android.app.Activity;
import android.content.Intent;

import app.userdata.UserDataStore;
import app.resource3.ResStrings;
import app.house.request.HouseAuthRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.account.model.AddressInfo;
import com.welvaza.baselib.mp.account.model.WinningRecordDetailsInfo;
import com.welvaza.mp.options.address.contract.AddressListPresenterApi;
import com.welvaza.mp.options.address.contract.AddressListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListPresenter extends BasePresenter<HouseAuthRequest, AddressListView> implements AddressListPresenterApi {
    /**
     * Cleared and refilled in place rather than replaced, so the reference returned by
     * getAddressList stays valid across reloads.
     */
    ArrayList<AddressInfo> addressList = new ArrayList<>();
    /**
     * Id of the address to mark as selected after a load; 0 means none, so an address whose id is
     * 0 is never flagged.
     */
    int selectedId = 0;
    public AddressListPresenter(AddressListView view) {
        super(view);
    }

    @Override
    public void loadAddressList() {
        view.setStatus(true, ResStrings.loading);
        model.loadMyAddresses(new TypedResponseCallback<ArrayList<AddressInfo>>() {
            @Override
            public void onDataLoaded(ArrayList<AddressInfo> data) {
                // Replaces the old contents, so entries gone from the server disappear from the
                // list; hasSelected is set only on the matching new objects.
                addressList.clear();
                addressList.addAll(data);
                if (selectedId != 0) { //处理被选中的地址
                    for (AddressInfo addressinfo:addressList) {
                        if (addressinfo.id == selectedId) {
                            addressinfo.hasSelected = true;
                        }
                    }
                }
                view.refreshList();
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                view.showToast(resultDesc);
            }

            @Override
            public void onError(int errorCode, String errorDesc) {
                view.showToast(errorDesc);
            }

            @Override
            public void onEmpty(String emptyDesc) {
                // An empty result also clears the list so no earlier addresses stay on screen,
                // then a toast says there is no delivery address.
                addressList.clear();
                view.refreshList();
                view.showToast("无配送地址");
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
            }
        });
    }

    @Override
    public List<AddressInfo> getAddressList() {
        return addressList;
    }

    @Override
    protected HouseAuthRequest createModel() {
        return new HouseAuthRequest();
    }

    @Override
    public void confirmAddress(String recordId,int currentPosition) {
        // Positions past the end return silently, with no status shown and no request sent.
        if(addressList == null || addressList.size() <= currentPosition) {
            return;
        }
        AddressInfo addressInfo = addressList.get(currentPosition);
        if (addressInfo == null) {
            return;
        }
        view.setStatus(false, ResStrings.creating);
        HashMap<String,String> params = new HashMap<>();
        params.put("recordId", recordId);
        // The prize details go as one JSON string under winnerDetail, with addressee, tel and
        // address taken from the chosen entry; a JSONException is only printed and the partly
        // built object is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("addressee", addressInfo.consignee);
            jsonObject.put("tel", addressInfo.consigneePhone);
            jsonObject.put("address", addressInfo.addressInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("winnerDetail", jsonObject.toString());
        model.receivePrize(params, new DataResponseCallback() {
            @Override
            public void onError(int errorCode, String errorDesc) {
                view.showToast(errorDesc);
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                view.showToast(resultDesc);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                // The base preProcess runs first, then the loading status is hidden.
                super.preProcess(request, response);
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(Object data, String desc) {
                // Returns the activity's own launching intent as the result data with RESULT_OK,
                // then closes the page.
                Intent intent = view.getActivity().getIntent();
                view.getActivity().setResult(Activity.RESULT_OK, intent);
                view.getActivity().finish();
            }
        });
    }

    @Override
    public void submitReceiverInfo(String recodeId, int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("winnerId", recodeId);
            // userId comes from the stored user in UserDataStore, not from the address entry.
            jsonObject.put("userId", UserDataStore.getInstance().getUser().userId);
            jsonObject.put("reciveName", addressList.get(position).consignee);
            jsonObject.put("reciveTel", addressList.get(position).consigneePhone);
            jsonObject.put("reciveAddr", addressList.get(position).addressInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike confirmAddress, this path sets no loading status, passes the JSON object itself
        // to updateAddr, and names the receiver fields reciveName, reciveTel and reciveAddr.
        model.updateAddr(jsonObject, new TypedResponseCallback<WinningRecordDetailsInfo>() {
            @Override
            public void onError(int errorCode, String errorDesc) {
                view.showToast(errorDesc);
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                view.showToast(resultDesc);
            }

            @Override
            public void onEmpty(String emptyDesc) {
                // An empty reply closes the page without calling setResult here.
                view.getActivity().finish();
            }

            @Override
            public void onDataLoaded(WinningRecordDetailsInfo data) {
                Intent intent = view.getActivity().getIntent();
                view.getActivity().setResult(Activity.RESULT_OK, intent);
                view.getActivity().finish();
            }
        });
    }

    /**
     * The list is changed by the id the server returns in the result data, not by the id passed
     * in; when the response or its data is null, the list is left as it is.
     */
    @Override
    public void deleteAddressById(int id) {
        view.setStatus(true, ResStrings.loading);
        HashMap<String,String> params = new HashMap<>();
        params.put("id", Integer.toString(id));
        model.deleteAddress(params, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {

            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                view.showToast(resultDesc);
            }

            @Override
            public void onError(int errorCode, String errorDesc) {
                view.showToast(errorDesc);
            }

            @Override
            public void onEmpty(String emptyDesc) {

            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
                if (response != null && response.getResultData() != null) {
                    // The result data is cast to Integer, so it must carry the deleted id in that
                    // type.
                    int deleteId = (Integer) response.getResultData();
                    boolean hasDefault = false;
                    Iterator<AddressInfo> iterator = addressList.iterator();
                    while (iterator.hasNext()) {
                        AddressInfo addressInfo = iterator.next();
                        // Only the first entry with that id is removed, and whether it was the
                        // default is remembered.
                        if (addressInfo.id == deleteId) {
                            hasDefault = addressInfo.isDefault == 1;
                            iterator.remove();
                            break;
                        }
                    }
                    // If the removed entry was the default and others remain, the first one
                    // becomes the default locally and in the saved user; for example deleting
                    // default id 5 from [5, 7] makes 7 the user's default address.
                    if (hasDefault && addressList.size() > 0) {
                        addressList.get(0).isDefault = 1;
                       //更新数据
                        UserInfo userInfo = UserDataStore.getInstance().getUser();
                        userInfo.defaultAddressId = addressList.get(0).id;
                        userInfo.defaultAddress = addressList.get(0).addressInfo;
                        UserDataStore.getInstance().saveUser(userInfo);
                    }
                    // The list is refreshed even when no entry matched the returned id.
                    view.refreshList();
                }
            }
        });
    }


    @Override
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * The default flag is moved locally before the request: the entry with the same id gets 1,
     * every other entry gets 0, and the list is redrawn at once.
     */
    @Override
    public void setDefaultAddress(AddressInfo addressInfo) {
        for (int i = 0; i < addressList.size(); i ++) {
            if (addressList.get(i).id == addressInfo.id) {
                addressList.get(i).isDefault = 1;
            } else {
                addressList.get(i).isDefault = 0;
            }
        }
        view.refreshList();
        view.setStatus(true, ResStrings.creating);
        HashMap<String,String> params = new HashMap<>();
        params.put("id", Integer.toString(addressInfo.id));
        params.put("addressInfo", addressInfo.addressInfo);
        // Failure, error and empty callbacks do nothing, so the local flags stay as set above
        // whatever the server replies.
        model.setDefaultAddress(params, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {

            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {

            }

            @Override
            public void onError(int errorCode, String errorDesc) {

            }

            @Override
            public void onEmpty(String emptyDesc) {
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
                // The reply's result description is shown as a toast after the loading status is
                // hidden.
                view.showToast(response.getResultDesc());
            }
        });
    }
}
