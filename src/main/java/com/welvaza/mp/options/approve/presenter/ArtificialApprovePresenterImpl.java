/*
 * Drives the manual house-verification form: it reads the launching Intent, loads the user-type
 * dictionary, uploads proof pictures, shows the avatar and submits the application. loadIntentData
 * records the source screen and old relation id and starts a background dictionary fetch, while
 * loadUserTypes shows the cached list or requests it again with a loading state. onResume takes
 * the house id from the ApproveAddress singleton and submitApply sends that id, so onResume must
 * have run for houseId to be set. For the ResponseCallback requests the result is handled in
 * onFailure, where result code 0 means success, while onSuccess2 only clears loading or shows a
 * message.
 */
package com.welvaza.mp.options.approve.presenter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.localstore.ApproveAddress;
import app.result.CloseAutoAuthPageResult;
import app.userdata.UserDataStore;
import app.estate.house.auth.ResDrawables;
import app.resource3.ResStrings;
import app.house.auth.request.HouseOwnerRequest;
import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.options.approve.contract.IApprovePresenter;
import com.welvaza.mp.options.approve.contract.ArtificialApproveView;
import com.welvaza.mp.options.elberel.model.DictInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 人工审核 Presenter
 */
public class ArtificialApprovePresenterImpl extends BasePresenter<HouseOwnerRequest, ArtificialApproveView> implements IApprovePresenter {
    /**
     * These initialisers run after the super constructor returns, so they copy whatever it left in
     * view and model.
     */
    private final ArtificialApproveView mView = view;
    private final HouseOwnerRequest mModel = model;


    /**
     * sourceForm and oldRelId come from the Intent in loadIntentData, houseId is overwritten on
     * every onResume, and userTypes stays null until a non-empty dictionary list arrives.
     */
    private String sourceForm;
    private String oldRelId;
    private String houseId;
    private  List<DictInfo> userTypes;



    public ArtificialApprovePresenterImpl(ArtificialApproveView mBaseView) {
        super(mBaseView);
    }

    /**
     * Background fetch that fills the userTypes cache without touching the view; a missing or
     * empty list leaves the cache as it was, so a later loadUserTypes call makes its own request.
     */
    private void fetchUserTypes()
    {
        Map<String, String> dictMap = new HashMap<>();
        dictMap.put("dictType", "userType");
        mModel.loadAuthDictList(dictMap, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {

            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                if (response.getResultCode() == 0) {
                    if (response.getResultData() == null || ((List<DictInfo>) response.getResultData()).size() == 0) {
                        return;
                    }
                    List<DictInfo> tmp = (List<DictInfo>)response.getResultData();
                    userTypes = tmp;
                }
            }
        });
    }

    @Override
    public void loadUserTypes() {
        // A cached non-empty list is shown at once with no network call.
        if (userTypes != null && userTypes.size() != 0) {
            mView.showUserTypes(userTypes);
        } else {
            // setLoading takes an isHide flag: false while this request runs, and both callbacks
            // set it back to true.
            mView.setLoading(false);
            mModel.cancelRequest();
            mView.setStatusMessage(false, "加载中..");
            Map<String, String> dictMap = new HashMap<>();
            dictMap.put("dictType", "userType");
            mModel.loadAuthDictList(dictMap, new ResponseCallback() {

                @Override
                public void onSuccess2(final IRequest iRequest, IResponse response) {
                    mView.setLoading(true);
                    mView.hideLoading();
                    mView.showToast5(response.getResultDesc());
                }

                @Override
                public void onFailure(final IRequest iRequest, IResponse response) {
                    mView.setLoading(true);
                    // On result code 0 an empty list shows the no-household-type message instead
                    // of the picker; any other code shows the server's description with the
                    // failure icon.
                    if (response.getResultCode() == 0) {
                        if (response.getResultData() == null || ((List<DictInfo>) response.getResultData()).size() == 0) {
                            mView.showMessageRes(ResStrings.no_household_type);
                             return;
                        }
                        // Caching the list lets later loadUserTypes calls skip the request.
                        userTypes = (List<DictInfo>)response.getResultData();
                        mView.showUserTypes(userTypes);
                    } else {
                        mView.showCodeMessage(ResDrawables.icon_toast_fail, response.getResultDesc());
                    }
                    mView.hideLoading();
                }
            });
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        // The avatar is shown only when both the stored path and the house id are non-empty, yet
        // houseId is overwritten on every resume, even with an empty value.
        String avatarFile = ApproveAddress.getInstance().getAddress();
        houseId = ApproveAddress.getInstance().getHouseId();
        if (!TextUtils.isEmpty(avatarFile) && !TextUtils.isEmpty(houseId)) {
            mView.showAvatar(avatarFile);
        }
    }

    @Override
    protected HouseOwnerRequest createModel() {
        return new HouseOwnerRequest();
    }


    /**
     * 加载页面跳转过来带入的参数
     */
    @Override
    public void loadIntentData() {
        // sourceForm and oldRelId stay null when the Intent lacks the "form" or "old_rel_id"
        // extras; a non-empty "apply_edit_name" is passed to showEditName.
        Intent intent = mView.getActivity().getIntent();
        if (intent != null) {
            sourceForm = intent.getStringExtra("form");
            oldRelId = intent.getStringExtra("old_rel_id");
            String editName = intent.getStringExtra("apply_edit_name");
            if (!TextUtils.isEmpty(editName)) {
                mView.showEditName(editName);
            }
        }
        // Runs even when there is no Intent, so the dictionary cache starts filling as soon as the
        // page reads its arguments.
        fetchUserTypes();
    }

    /**
     * 上传图片
     */
    @Override
    public void uploadPictures(List<String> imageList) {
        // Loading is cleared by the onFailure, onError and onEmpty callbacks, each of which also
        // shows a toast; onDataLoaded passes the returned URL straight to showUploadedImage.
        mView.showLoading();
        mModel.uploadImages(imageList, new TypedResponseCallback<String>() {

            @Override
            public void onDataLoaded(String data) {
                onPicUploaded(data);
            }

            public void onPicUploaded(String url) {
                 mView.showUploadedImage(url);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
            }

            @Override
            public void onFailure(int code, String message) {
                // A blank server message falls back to a fixed re-upload prompt.
                mView.showToast5(TextUtils.isEmpty(message) ? "图片上传失败，请重新上传" : message);
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                mView.hideLoading();
                mView.showToast5(TextUtils.isEmpty(message) ? "图片上传失败，请重新上传" : message);
            }

            @Override
            public void onEmpty(String message) {
                mView.showToast5(mView.getActivity().getResources().getString(ResStrings.topic_img_tip));
                mView.hideLoading();
            }
        });
    }

    /**
     * 提交认证信息
     */
    @Override
    public void submitApply(String imgPath, String name, String userTypeID) {
        // The request carries houseId from the last onResume, the entered name, the logged-in
        // user's phone, the chosen user type, relId only when the Intent supplied old_rel_id, and
        // pic1 and pic2 from the comma-separated image list.
        Map<String, String> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("name", name);
        if(!TextUtils.isEmpty(oldRelId)) {
            map.put("relId", oldRelId);
        }
        map.put("tel", UserDataStore.getInstance().getUser().tel);
        map.put("userType", userTypeID);
        if(!TextUtils.isEmpty(imgPath)){
            // Example: "a.jpg,b.jpg" gives pic1=a.jpg and pic2=b.jpg; "a,b,c" reaches i=2 and
            // returns before the request is sent.
            String [] ids = imgPath.split(",");
            for(int i=0,l=ids.length;i<l;i++){
                // 最多两张图片，超出时不提交
                if(i>1){
                    return;
                }
                int index = i+1;
                map.put("pic" + index, ids[i]);
            }
        }

        mModel.submitArtificialAuthInfo(map, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                mView.hideLoading();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                mView.hideLoading();
                // Result code 0 is the submitted case: a success message, then a
                // CloseAutoAuthPageResult event on the default EventBus when the page was opened
                // from ResidentApproveActivity, and finally this Activity finishes.
                if (response.getResultCode() == 0) {
                    mView.showMessageRes(ResStrings.manual_review_success);
                    if(!TextUtils.isEmpty(sourceForm) && ("ResidentApproveActivity".equals(sourceForm))){
                        EventBus.getDefault().post(new CloseAutoAuthPageResult());
                    }
                    mView.getActivity().finish();
                } else {
                   mView.showToast5(response.getResultDesc());
                }
            }
        });
    }

    @Override
    public String getSelectedUserType() {
        return null;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void saveDraft(String picUrls, String name, String userType) {
    }


}
