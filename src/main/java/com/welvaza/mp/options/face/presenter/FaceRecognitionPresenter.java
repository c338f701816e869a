/*
 * Drives the face recognition screen: it loads any face already stored for the current user, and
 * uploads a new face image, then saves the path that comes back. The query and upload callbacks
 * write facePath, and submitFacePath and getFacePath read it. Until one of those callbacks has set
 * it, both see null. Upload runs as a chain: uploadFace sends the first image, its onDataLoaded
 * stores the path and calls submitFacePath, and the save callback shows the outcome.
 */
package com.welvaza.mp.options.face.presenter;

import android.text.TextUtils;

import app.userdata.UserDataStore;
import app.main.module.options.ResIcons;
import app.resource3.ResStrings;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.options.face.contract.FaceRecognitionPresenterApi;
import com.welvaza.mp.options.face.contract.FaceRecognitionView;
import com.welvaza.mp.options.face.imp.FaceRecognitionApi;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceRecognitionPresenter extends BasePresenter<FaceRecognitionApi,
        FaceRecognitionView> implements FaceRecognitionPresenterApi {

    public FaceRecognitionPresenter(FaceRecognitionView mView) {
        super(mView);
    }

    /**
     * Stays null until a query or upload callback assigns it.
     */
    private String facePath;
    /**
     * Copies the inherited model reference when field initializers run, after the super
     * constructor returns; a later reassignment of model is not seen here.
     */
    private final FaceRecognitionApi api = model;

    @Override
    public void loadExistingFace() {
        view.setStatus(true, ResStrings.loading);

        HashMap<String, String> params = new HashMap<>();

        params.put("custId", UserDataStore.getInstance().getUser().custId);

        // The result data is taken as the stored face path; an empty result reaches onEmpty, which
        // leaves facePath unchanged and shows nothing.
        api.queryFaceInfo(params, new TypedResponseCallback<String>() {
            @Override
            public void onDataLoaded(String data) {
                facePath = data;
                view.showSuccess();
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();
            }

            @Override
            public void onFailure(int code, String message) {
                view.showToast5(message);
            }

            @Override
            public void onEmpty(String message) {
            }

            @Override
            public void onError(int code, String message) {
                view.showToast5(message);
            }
        });
    }

    public void submitFacePath() {
        UserInfo userInfo = UserDataStore.getInstance().getUser();
        JSONObject param = new JSONObject();

        // If any put fails, the exception is printed and the request is still sent with the fields
        // added so far.
        try {
            param.put("custId", userInfo.custId);
            param.put("userId", userInfo.userId);
            param.put("communityId", userInfo.communityId);
            // A null facePath makes org.json drop the key rather than send it.
            param.put("facePath", this.facePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        api.submitFaceInfo(param, new DataResponseCallback<Object>() {
            @Override
            public void onDataLoaded(Object data, String resultDesc) {
                view.showSuccess();
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();

                // Picks the toast icon from the result code: 0 gives the success icon, any other
                // code the failure icon, both shown with the server's description.
                int flag = ResIcons.icon_toast_success;
                if (response.getResultCode() != 0) {
                    flag = ResIcons.icon_toast_fail;
                }
                view.showCodeMessage(flag, response.getResultDesc());
            }

            // Left empty; this callback adds no message beyond what preProcess shows.
            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    @Override
    public String getFacePath() {
        return this.facePath;
    }

    @Override
    protected FaceRecognitionApi createModel() {
        return new FaceRecognitionApi();
    }

    @Override
    public void uploadFace(ArrayList<ImageInfo> imageInfoList) {
        // A null or empty list stops here with a prompt, and no request is sent.
        if (imageInfoList == null || imageInfoList.size() <= 0) {
            view.showMessageRes(ResStrings.topic_img_tip);
            return;
        }
        // Only the first image is uploaded; on the success path loading stays up through
        // submitFacePath until its preProcess hides it.
        view.setStatus(false, ResStrings.checking);
        api.uploadImage(imageInfoList.get(0).getUrl(), new TypedResponseCallback<String>() {
            @Override
            public void onDataLoaded(String data) {
                // An empty path counts as a failed upload even though the request succeeded; a
                // non-empty one is stored and saved at once.
                if (TextUtils.isEmpty(data)) {
                    view.showMessageRes(ResStrings.submit_image_fail);
                    view.hideLoading();
                } else {
                    facePath = data;
                    submitFacePath();
                }
            }

            @Override
            public void onEmpty(String message) {
                view.hideLoading();
            }

            @Override
            public void onFailure(int code, String message) {
                // Falls back to a fixed upload-failed prompt when the message is empty; onError
                // does the same.
                view.showCodeMessage(ResIcons.icon_toast_fail, TextUtils.isEmpty(message) ? "图片上传失败，请重新上传" : message);
                view.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                view.showCodeMessage(ResIcons.icon_toast_fail, TextUtils.isEmpty(message) ? "图片上传失败，请重新上传" : message);
                view.hideLoading();
            }
        });
    }
}
