/*
 * Drives a manual resident-approval form: it loads the available authorisation types, tracks the
 * house picked elsewhere, and submits either a draft or a full application. State comes from two
 * sources. loadIntentData reads the source page, the previous relId and a prefilled name from the
 * launching intent. onResume reads the address and houseId from ApproveAddress each time the page
 * returns. Both should have run before saveDraft or submitApply, which send those fields. onRetry
 * refreshes the user info, then either restarts the app's entry action or posts an update event,
 * and closes the page.
 */
package com.welvaza.mp.options.approve.presenter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.core.http.ResponseCallback;
import app.result.CloseAutoAuthPageResult;
import app.result.UpdateUserInfoResult;
import app.localstore.ApproveAddress;
import app.userdata.UserDataStore;
import app.resource3.ResStrings;
import app.house.auth.request.HouseOwnerRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.EmptyResponseCallback;
import com.welvaza.baselib.config.AppActions;
import com.welvaza.mp.options.approve.contract.IApprovePresenter;
import com.welvaza.mp.options.approve.contract.ArtificialApproveView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ResidentApprovePresenterImpl extends BasePresenter<HouseOwnerRequest, ArtificialApproveView>
    implements IApprovePresenter{

    private String formSource; // 表示来源于哪个页面
    /**
     * Also returned by getSelectedUserType; when non-empty it is sent as relId by both submit
     * methods.
     */
    private String oldRelId;   // 旧的 relId
    /**
     * Overwritten on every onResume from ApproveAddress; saveDraft and submitApply send this
     * field, not their own houseId parameter.
     */
    private String houseId;    // 已选房屋的 houseId

    public ResidentApprovePresenterImpl(ArtificialApproveView view) {
        super(view);
    }

    @Override
    public void loadUserTypes() {
        Map<String, String> param = new HashMap<>();
        // Requests the dictionary entries of type authType.
        param.put("dictType", "authType");
        model.loadAuthDictList(param, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                // On this path only the server description is toasted, and no type list reaches
                // the view.
                view.showToast5(response.getResultDesc());
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                switch (response.getResultCode()) {
                    case 0:
                        // A null or empty list, like any non-zero code, shows the no-data tip, so
                        // showUserTypes is called only with at least one entry.
                        if (response.getResultData() == null || ((List) response.getResultData()).size() == 0) {
                            view.showMessageRes(ResStrings.house_hold_type_no_data_tips);
                        }else {
                            view.showUserTypes((List) response.getResultData());
                        }
                        break;
                    default:
                        view.showMessageRes(ResStrings.house_hold_type_no_data_tips);
                        break;
                }
            }
        });
    }

    @Override
    public void onRetry() {

        model.refreshUserInfo(new EmptyResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                Intent i = new Intent(AppActions.GOIN_ACTION);
                // NEW_TASK with CLEAR_TASK discards the current task, so the entry activity starts
                // as the only one in a fresh task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                view.getActivity().startActivity(i);
                view.getActivity().finish();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                switch (response.getResultCode()) {
                    case 0:
                        // Code 0 only broadcasts that user info changed; every other code
                        // relaunches the entry action. In both cases the finish call below closes
                        // this page.
                        EventBus.getDefault().post(new UpdateUserInfoResult());
                        break;
                    default:
                        Intent i = new Intent(AppActions.GOIN_ACTION);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        view.getActivity().startActivity(i);
                        break;
                }
                view.getActivity().finish();
            }
        });
    }

    @Override
    public void uploadPictures(List<String> localPaths) {
    }

    @Override
    public String getSelectedUserType() {
        // Returns the relId read from the intent in loadIntentData, or null if that has not run.
        return oldRelId;
    }

    /**
     * 每次回到页面时重新读取已保存的地址和 houseId。
     */
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        // houseId is stored even when the address is empty, but the avatar is shown only when both
        // are saved.
        String thumbnail = ApproveAddress.getInstance().getAddress();
        houseId = ApproveAddress.getInstance().getHouseId();

        if (!TextUtils.isEmpty(thumbnail) && !TextUtils.isEmpty(houseId)) {
            view.showAvatar(thumbnail);
        }
    }

    @Override
    protected HouseOwnerRequest createModel() {
        return new HouseOwnerRequest();
    }

    @Override
    public void loadIntentData() {
        Intent intent = view.getActivity().getIntent();
        if (null != intent) {
            formSource = intent.getStringExtra("form");
            oldRelId = intent.getStringExtra("old_rel_id");
            String editName = intent.getStringExtra("apply_edit_name");
            if (!TextUtils.isEmpty(editName)) {
                view.showEditName(editName);
            }
        }
    }

    @Override
    public void saveDraft(String edit, String userType, String houseId) {
        Map map = new HashMap<>();
        // Uses the field read in onResume; the houseId parameter is sent as name with an asterisk
        // appended.
        map.put("houseId", this.houseId);
        map.put("custName", edit);
        // The userType argument is sent under the key custTel.
        map.put("custTel", userType);
        map.put("name", houseId + "*");
        if (!TextUtils.isEmpty(oldRelId)) {
            map.put("relId", this.oldRelId);
        }
        
        view.setStatus(false, ResStrings.creating);

        model.submitUserAuth(map, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.hideLoading();
                int resultCode = response.getResultCode();
                if (resultCode == 0) {
                    view.showSaveSuccess();
                } else if (-1 == resultCode) {
                    view.refreshList();
                }else {
                    // An empty server description falls back to a fixed network-error text.
                    view.showToast5(TextUtils.isEmpty(response.getResultDesc()) ? "网络错误！" : response.getResultDesc());
                }
            }
        });
    }

    /**
     * 提交申请
     */
    @Override
    public void submitApply(String edit, String houseId, String userType) {
        Map<String, String> map = new HashMap();
        map.put("houseId", this.houseId);
        // As in saveDraft, the parameter named houseId is sent as name, while the house id itself
        // comes from the field.
        map.put("name", houseId);
        if (!TextUtils.isEmpty(this.oldRelId)) {
            map.put("relId", this.oldRelId);
        }
        // The phone number comes from the stored user info, which must be present here.
        map.put("tel", UserDataStore.getInstance().getUserInfo().tel);
        map.put("userType", userType);

        view.setStatus(false, ResStrings.creating);

        model.submitArtificialAuthInfo(map, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.hideLoading();
                int resultCode = response.getResultCode();
                if (resultCode == 0) {

                    view.showMessageRes(ResStrings.manual_review_success);

                    // 从 ResidentApproveActivity 进入时发送关闭事件
                    if (!TextUtils.isEmpty(formSource) &&
                            "ResidentApproveActivity".equals(formSource)) {
                        EventBus.getDefault().post(new CloseAutoAuthPageResult());
                    }

                    // The page closes only on code 0; any other code keeps the form open and shows
                    // a toast.
                    view.getActivity().finish();
                } else {
                    view.showToast5(response.getResultDesc());
                }
            }
        });
    }
}
