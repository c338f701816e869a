/*
 * Drives the house authentication screens. It builds parameter maps or JSON bodies from view
 * input, the stored house id and the stored user, sends them through the HouseCustomerRequest
 * model, and maps each response's result code to view calls. In the ResponseCallback handlers, the
 * outcome is decided inside onFailure: result code 0 takes the success path, and other codes lead
 * to a toast, a message or a special screen. State shared across requests includes the loaded
 * owner and member lists, the verified customer list, the matched customer and the current owner
 * flag. Identity checks run verifyCustomer, then checkOwnerAuth, then view.onVerified;
 * loadHouseMembers fills the lists that updateSubmitState, setEditable and removeMember read.
 */
package com.welvaza.mp.options.elberel.presenter;

import android.text.TextUtils;

import app.core.http.ResponseCallback;
import app.main.module.options.ResIcons;
import app.resource3.ResStrings;
import app.house.auth.request.HouseCustomerRequest;
import app.localstore.ApproveAddress;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.options.elberel.contract.SubmitApproveCallback;
import com.welvaza.mp.options.elberel.contract.SubmitApproveIPresenter;
import com.welvaza.mp.options.elberel.model.CustInfo;
import com.welvaza.mp.options.elberel.model.DictInfo;
import com.welvaza.mp.options.elberel.model.HouseMemberInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitApprovePresenter extends BasePresenter<HouseCustomerRequest, SubmitApproveCallback> implements SubmitApproveIPresenter {

    /**
     * Type of the current user's entry from the last successful member load. It is assigned in
     * loadHouseMembers and keeps its old value when the user is absent from a new list.
     */
    private String currentUserType;
    /**
     * Customers of the house from the latest verifyCustomer response. It is cleared and refilled
     * on each load, and cleared on an empty result.
     */
    private ArrayList<CustInfo> custInfoList = new ArrayList<>();
    /**
     * Non-owner entries (any type other than "2") from the last successful loadHouseMembers.
     * getMembers hands out this same list, and removeMember shrinks it in place.
     */
    ArrayList<HouseMemberInfo> memberList = new ArrayList<>();
    /**
     * Entries of type "2" from the last successful loadHouseMembers, returned as-is by getOwners.
     */
    ArrayList<HouseMemberInfo> ownerList = new ArrayList<>();

    /**
     * Customer whose name and card tail matched in verifyCustomer; checkOwnerAuth hands it to
     * onVerified. It starts null, is never reset, and keeps the last match.
     */
    private CustInfo matchedCust = null;
    /**
     * Reset to false only at the start of a successful loadHouseMembers; checkOwnerExists can only
     * set it to true.
     */
    private boolean isCurrentOwner = false;// 当前用户是否是业主

    /**
     * Read once when the presenter is built, and used for userId matching against loaded members.
     * checkAndAddMember and addMember read the store again on every call instead.
     */
    private UserInfo currentUser = UserDataStore.getInstance().getUser();

    public SubmitApprovePresenter(SubmitApproveCallback view) {
        super(view);
    }

    /**
     * Looks up the authentication detail for the given relId. Code 1001 sends the view to the
     * authorization screen from either callback.
     */
    @Override
    public void loadCustInfo(String onWhichContact) {
        Map<String, String> param = new HashMap<>();
        param.put("relId", onWhichContact);
        model.queryAuthDetail(param, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
                // 没有认证信息，显示授权认证界面
                if (response.getResultCode() == 1001) {
                    view.showAuthRequired();
                } else {
                    view.showMessage(response.getResultDesc());
                }
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.hideLoading();
                // Code 0 is the only path to showCustInfo, with the result data cast to CustInfo.
                if (response.getResultCode() == 0) {
                    view.showCustInfo((CustInfo) response.getResultData());
                } else {
                    // 没有认证信息，显示授权认证界面
                    if (response.getResultCode() == 1001) {
                        view.showAuthRequired();
                    } else {
                        view.showMessage(response.getResultDesc());
                    }
                }
            }
        });
    }

    /**
     * Returns the live list, so later loads and removals change what the caller holds.
     */
    @Override
    public ArrayList<HouseMemberInfo> getMembers() {
        return memberList;
    }

    /**
     * Returns the live owner list, which is cleared and refilled by each successful member load.
     */
    @Override
    public ArrayList<HouseMemberInfo> getOwners() {
        return ownerList;
    }

    /**
     * 是否可绑定
     */
    public void checkOwnerAuth(String commId) {
        // Checks whether the house picked in ApproveAddress can be bound for this community. The
        // house id comes from that shared store, not from a parameter.
        Map<String, String> param = new HashMap<>();
        param.put("houseId", ApproveAddress.getInstance().getHouseId());
        param.put("communityId", commId);
        // custType "1000" is the same value that loadHouseholdTypes strips from the type list
        // shown to users.
        param.put("custType", "1000");
        model.queryHouseIsOwnerAuth(param, new ResponseCallback() {
                    @Override
                    public void onSuccess2(IRequest request, IResponse response) {
                        view.showToast(ResIcons.icon_toast_fail, response.getResultDesc());
                    }

                    @Override
                    public void onFailure(IRequest request, IResponse response) {
                        view.hideLoading();
                        // The code is compared as text. -30002 shows the owner_had_authed string
                        // instead of the server description; other non-zero codes show the server
                        // description.
                        if ("-30002".equals(String.valueOf(response.getResultCode()))) {
                            view.showToast(ResIcons.icon_toast_fail, ResStrings.owner_had_authed);
                        } else if (response.getResultCode() != 0) {
                            view.showToast(ResIcons.icon_toast_fail, response.getResultDesc());
                        } else {
                            view.showToast(ResIcons.icon_toast_success, ResStrings.verify_success);
                            // onVerified fires only after verifyCustomer has stored a match with a
                            // non-empty phone. Otherwise only the success toast appears.
                            if (matchedCust != null && !TextUtils.isEmpty(matchedCust.custTel)) {
                                // The match's house id is overwritten with the one this check
                                // used.
                                matchedCust.houseId = ApproveAddress.getInstance().getHouseId();
                                view.onVerified(matchedCust);
                            }
                        }
                    }
                }
        );
    }

    // 判断业主是否包含当前用户
    private void checkOwnerExists(ArrayList<HouseMemberInfo> ownerInfoList) {
        // Only ever sets the flag to true, so a false result relies on loadHouseMembers resetting
        // it first. Each owner's userId must be non-null, since equals is called on it.
        for (HouseMemberInfo ownerInfo : ownerInfoList) {
            if (ownerInfo.userId.equals(currentUser.userId)) {
                isCurrentOwner = true;
            }
        }
    }

    @Override
    public void loadHouseholdTypes() {
        Map<String, String> param = new HashMap<>();
        // Requests the authType dictionary, whose entries become the household types offered to
        // the user.
        param.put("dictType", "authType");
        model.queryAuthList(param,
                new ResponseCallback() {
                    @Override
                    public void onSuccess2(IRequest request, IResponse response) {
                        view.showMessage(response.getResultDesc());
                    }

                    @Override
                    public void onFailure(IRequest request, IResponse response) {
                        if (response.getResultCode() == 0) {
                            // Null data, empty data and any non-zero code all end in the same
                            // no-data tip.
                            if (response.getResultData() == null || ((List<DictInfo>) response.getResultData()).size() == 0) {
                                view.showEmptyTips(ResStrings.house_hold_type_no_data_tips);
                            } else {
                                // Entries with value "1000" are removed in place from the
                                // response's own list before it is shown. For example, values 1000
                                // and 1001 reach the view as just 1001. If every entry is 1000,
                                // the view gets an empty list rather than the no-data tip.
                                Iterator<DictInfo> iterator = ((List<DictInfo>) response.getResultData()).iterator();
                                while (iterator.hasNext()) {
                                    DictInfo member = iterator.next();
                                    if ("1000".equals(member.value)) {
                                        iterator.remove();
                                    }
                                }
                                view.showHouseholdTypes((List<DictInfo>) response.getResultData());
                            }
                        } else {
                            view.showEmptyTips(ResStrings.house_hold_type_no_data_tips);
                        }
                    }
                }
        );
    }

    @Override
    protected HouseCustomerRequest createModel() {
        return new HouseCustomerRequest();
    }

    @Override
    public void submitCustBinding(CustInfo custInfo) {
        // A null customer sends nothing and gives the view no feedback.
        if (custInfo != null) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("custId", custInfo.custId);
                // A non-empty changePhone wins over custTel. For example, custTel A with
                // changePhone B sends B; with an empty changePhone it sends A.
                obj.put("tel", TextUtils.isEmpty(custInfo.changePhone) ? custInfo.custTel : custInfo.changePhone);
                obj.put("custName", custInfo.custName);
                obj.put("communityId", custInfo.communityId);
                obj.put("houseId", custInfo.houseId);
                obj.put("custCard", custInfo.custCard);
                obj.put("custGender", custInfo.custGender);
                // Same businessCode that requestSmsCode sends, so smsCode here is the code texted
                // for that business.
                obj.put("businessCode", "C_PROPERTY_AUTH");
                obj.put("smsCode", custInfo.smsCode);
                model.submitPropertyOwnerAuth(obj, new ResponseCallback() {
                    @Override
                    public void onSuccess2(IRequest request, IResponse response) {
                        view.showToast(ResIcons.icon_toast_fail, response.getResultDesc());
                    }

                    @Override
                    public void onFailure(IRequest request, IResponse response) {
                        if (response.getResultCode() == 0) {
                            view.onBindSuccess();
                        } else {
                            view.showToast(ResIcons.icon_toast_fail, response.getResultDesc());
                        }
                    }
                });
            } catch (JSONException e) {
                // A JSON build error is only logged: no request is sent and the view is not told.
                e.printStackTrace();
            }
        }
    }

    // 判断该房屋是否有业主，没有则需要先绑定业主再添加成员。
    @Override
    public void checkAndAddMember(final String userName, final String authType, final String startTime, final String endTime, final String code) {
        // The community comes from the stored user and the house from ApproveAddress, so both must
        // already be set for the check to target the right house.
        Map<String, String> param = new HashMap<>();
        param.put("communityId", UserDataStore.getInstance().getUser().communityId);
        param.put("houseId", ApproveAddress.getInstance().getHouseId());
        model.queryIsAuth(param, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.showMessage(response.getResultDesc());
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                // Code 0 means the house has an owner, so addMember runs with the caller's
                // original arguments. -1001 means there is no owner and leads to showNoOwner.
                if (response.getResultCode() == 0) {
                    addMember(userName, authType, startTime, endTime, code);
                } else {
                    if (-1001 == response.getResultCode()) {
                        view.showNoOwner();
                    } else {
                        view.showMessage(response.getResultDesc());
                    }

                }
            }
        });
    }

    // 添加成员
    public void addMember(String userName, String authType, final String startTime, final String endTime, final String code) {
        // Public and callable without the owner check in checkAndAddMember. The phone is always
        // the logged-in user's, read fresh from the store.
        Map<String, String> param = new HashMap<>();
        param.put("houseId", ApproveAddress.getInstance().getHouseId());
        param.put("tel", UserDataStore.getInstance().getUser().tel);
        param.put("name", userName);
        param.put("userType", authType);
        // The caller's auth type, start and end times and code are sent as userType, inTime,
        // outTime and relId.
        param.put("inTime", startTime);
        param.put("outTime", endTime);
        param.put("relId", code);

        model.submitArtificialAuthInfo(param, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.showToast(ResIcons.icon_toast_fail, response.getResultDesc());
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                if (response.getResultCode() == 0) {
                    view.onBindSuccess();
                } else {
                    view.showToast(ResIcons.icon_toast_fail, response.getResultDesc());
                }
            }
        });
    }

    // 校验用户身份
    @Override
    public void verifyCustomer(String custName, String idend) {
        // The loading dialog shown here is hidden in preProcess, whatever the outcome.
        view.showLoading(false, ResStrings.verifying);
        String houseId = ApproveAddress.getInstance().getHouseId();
        final String finalCustName = custName;
        final String finalIdend = idend;
        Map<String, String> param = new HashMap<>();
        param.put("houseId", houseId);
        model.queryCustomerList(param, new TypedResponseCallback<ArrayList<CustInfo>>() {
            @Override
            public void onError(int errcode, String errmsg) {
                view.showToast(ResIcons.icon_toast_fail, errmsg);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(ArrayList<CustInfo> custInfo) {
                // The list is replaced on each load, so matching only sees this house's customers.
                custInfoList.clear();
                custInfoList.addAll(custInfo);

                for (CustInfo info : custInfoList) {

                    // 判断客户证件号、姓名和提交的是否一致。如果一致，则判断是否可以绑定。
                    if (!TextUtils.isEmpty(info.custCard) && info.custCard.length() == 18) {
                        // Only 18-character card values are compared. substring(12) keeps the last
                        // six characters: a card ending in 12345X yields 12345X, which matches an
                        // input of 12345x because case is ignored. The name must match exactly.
                        String temp = info.custCard;
                        // 取出身份证的最后6位进行比较
                        temp = temp.substring(12, temp.length());
                        if (finalCustName.equals(info.custName)
                                && finalIdend.equalsIgnoreCase(temp)) {
                            // 判断是否可以绑定
                            checkOwnerAuth(info.communityId);
                            // The first match ends the loop and skips the no-match toast.
                            // checkOwnerAuth's response handler reads this field, which is set
                            // right after that request is issued.
                            matchedCust = info;
                            return;
                        }
                    }
                }

                // 没有匹配
                view.showToast(ResIcons.icon_toast_fail, ResStrings.verify_fail_no_custinfo);
            }

            @Override
            public void onEmpty(String errmsg) {
                // An empty result also drops the previous customers, so no stale list remains.
                custInfoList.clear();
                view.showToast(ResIcons.icon_toast_fail, ResStrings.verify_fail_no_custinfo);
            }

            @Override
            public void onFailure(int errcode, String errmsg) {
                view.showToast(ResIcons.icon_toast_fail, errmsg);
            }
        });
    }

    /**
     * Fills ownerList and memberList from the house's user list and recomputes isCurrentOwner. The
     * submit state is refreshed at the end, whatever the result code.
     */
    @Override
    public void loadHouseMembers(String houseId) {
        Map<String, String> param = new HashMap<>();
        param.put("houseId", houseId);
        model.queryHouseUserList(param, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.hideLoading();
                if (response.getResultCode() == 0) {
                    // Both lists and the owner flag are reset only on code 0. On any other code
                    // the previous lists and flag remain and still feed updateSubmitState.
                    memberList.clear();
                    ownerList.clear();
                    isCurrentOwner = false;
                    ArrayList<HouseMemberInfo> list = (ArrayList<HouseMemberInfo>) response.getResultData();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            // If several entries match the current user, the last one's type is
                            // kept.
                            if (list.get(i).userId.equals(currentUser.userId)) {
                                // 记录当前操作用户的类型
                                currentUserType = list.get(i).type;
                            }
                            // Type "2" goes to ownerList and every other type to memberList. For
                            // example, types 2, 3 and 14 give one owner and two members.
                            if ("2".equals(list.get(i).type)) {
                                ownerList.add(list.get(i));
                            } else {
                                memberList.add(list.get(i));
                            }
                        }

                        // 判断业主中是否包含当前用户
                        if (ownerList != null && ownerList.size() > 0) {
                            // isCurrentOwner becomes true only when the current user is among the
                            // owners found in this load.
                            checkOwnerExists(ownerList);
                        }

                    }
                    view.refreshMembers();
                } else {
                    view.showMessage(response.getResultDesc());
                }

                // editMode is false here, so submit is enabled only if the current user is an
                // owner and at least one non-owner member exists.
                updateSubmitState(false);
            }
        });
    }

    // 发验证码
    @Override
    public void requestSmsCode(String phone, CustInfo custInfo) {
        // Only the phone is taken from the arguments. Success and empty results change nothing in
        // the view; failures and errors toast the server message.
        JSONObject obj = new JSONObject();
        try {
            obj.put("tel", phone);
            // Uses the same businessCode as submitCustBinding, which later sends the received code
            // as smsCode.
            obj.put("businessCode", "C_PROPERTY_AUTH");
            obj.put("organId", "");
            obj.put("accountCode", "GANGLIAN");
            model.sendSmsCode(obj, new TypedResponseCallback() {
                @Override
                public void onDataLoaded(Object data) {

                }

                @Override
                public void onEmpty(String errmsg) {

                }

                @Override
                public void onFailure(int errcode, String errmsg) {
                    view.showToast(ResIcons.icon_toast_fail, errmsg);
                }

                @Override
                public void onError(int errcode, String errmsg) {
                    view.showToast(ResIcons.icon_toast_fail, errmsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateSubmitState(boolean editMode) {
        // Enabled when editMode is true, or when the current user is an owner and memberList is
        // non-empty. For example, an owner with zero members and editMode false gets a disabled
        // button. removeMember always passes true.
        if ((isCurrentOwner && memberList.size() > 0) || editMode) {
            view.setSubmitEnabled(true);
        } else {
            view.setSubmitEnabled(false);
        }
    }

    /**
     * Sends community, card, new phone and customer id to queryCustomerTelExist. Code 0 leads to
     * showAuthSuccess; anything else leads to a toast of the server text.
     */
    @Override
    public void submitAuth(CustInfo custInfo) {
        if (custInfo != null) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("communityId", custInfo.communityId);
                obj.put("custCard", custInfo.custCard);
                // Unlike submitCustBinding, tel is changePhone alone, with no fallback to custTel.
                obj.put("tel", custInfo.changePhone);
                obj.put("custId", custInfo.custId);
                model.queryCustomerTelExist(obj, new ResponseCallback() {
                    @Override
                    public void onSuccess2(IRequest request, IResponse response) {
                        view.hideLoading();
                        view.showToast(ResIcons.icon_toast_fail, response.getResultDesc());
                    }

                    @Override
                    public void onFailure(IRequest request, IResponse response) {
                        view.hideLoading();
                        if (response.getResultCode() == 0) {
                            view.showAuthSuccess();
                        } else {
                            view.showToast(ResIcons.icon_toast_fail, response.getResultDesc());
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // 保存用户编辑的信息
    @Override
    public void saveMemberEdit(Map<String, String> param) {
        // The map is sent exactly as the caller built it.
        model.submitOwnerApproval(param, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
                view.showToast(ResIcons.icon_toast_fail, response.getResultDesc());
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.hideLoading();
                if (response.getResultCode() == 0) {
                    view.showToast(ResIcons.icon_toast_success, response.getResultDesc());
                    // On code 0 the server description is toasted as a success and the hosting
                    // activity is closed.
                    view.getActivity().finish();
                } else {
                    view.showToast(ResIcons.icon_toast_fail, response.getResultDesc());
                }
            }
        });
    }

    @Override
    public void setEditable(boolean isEnable) {
        for (int i = 0; i < memberList.size(); i++) {
            // 业主不可编辑，其它成员按 isEnable 设置
            if ("2".equals(memberList.get(i).type)) {
                memberList.get(i).isEdit = false;
            } else {
                memberList.get(i).isEdit = isEnable;
            }
        }
    }

    /**
     * Asks the server to unbind the member. On success the matching entry is dropped from
     * memberList locally instead of reloading the list.
     */
    @Override
    public void removeMember(HouseMemberInfo dataInfo) {
        Map<String, String> param = new HashMap<>();
        param.put("houseId", dataInfo.houseId);
        param.put("userId", dataInfo.userId);
        model.deleteHouseUser(param, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.hideLoading();
                if (response.getResultCode() == 0) {
                    // 解除绑定成功，则删除memberList中对应的成员
                    // 获取删除对应的房屋id 用户id
                    if (request.getRequestData() != null) {
                        // The user and house ids are read back from the sent request map rather
                        // than from dataInfo, so the handler uses exactly the ids that were sent.
                        Map body = (Map) request.getRequestData();
                        String userId = (String) body.get("userId");
                        String houseId = (String) body.get("houseId");

                        int indexDel = -1;
                        // 循环找到删除成员对应id位置
                        for (int i = 0; i < memberList.size(); i++) {
                            // The loop does not stop at a match, so the last entry matching both
                            // ids is the one removed.
                            if (memberList.get(i).userId.equals(userId) && memberList.get(i).houseId.equals(houseId)) {
                                indexDel = i;
                            }
                        }
                        // 找到匹配项后移除对应项目，刷新
                        if (-1 != indexDel) {
                            // Only a found entry triggers onMemberRemoved; if none matches, the
                            // view is not refreshed. updateSubmitState(true) then enables submit
                            // regardless of owner status.
                            memberList.remove(indexDel);
                            view.onMemberRemoved();
                            updateSubmitState(true);
                        }
                    }
                } else {
                    view.showMessage(response.getResultDesc());
                }
            }
        });

    }
}
