/*
 * Handles a work submission in two steps. uploadImages sends local image paths and keeps the
 * returned address, which the view reads back through getUploadUrl. submitUpload posts the work's
 * text, flags, picture and the user's location as a string map. Each callback hides the loading
 * indicator shown at the start of its request. A successful submission, an empty reply and failure
 * code 1001 all end in onWorkSubmitted, while other errors only show a toast.
 */
package com.welvaza.mp.activities.welratia.presenter;

import android.text.TextUtils;

import app.userdata.UserDataStore;
import app.lib.feature.activity.TaskState;
import app.request.api.ListRequest;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.integralchange.IntegralModuleCodeEnums;
import com.welvaza.baselib.utils.IntegralReportPresenter;
import com.welvaza.mp.activities.welratia.contract.UploadIPresenter;
import com.welvaza.mp.activities.welratia.contract.UploadView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 作品上传具体业务处理类
 */

public class UploadPresenter extends BasePresenter<ListRequest, UploadView> implements UploadIPresenter {

    /**
     * Text form of the last successful upload result; it stays null until an upload succeeds and
     * is not cleared after that.
     */
    private String uploadedPicUrl;

    public UploadPresenter(UploadView mView) {
        super(mView);
    }

    /**
     * Returns null when no upload has succeeded yet.
     */
    @Override
    public String getUploadUrl() {
        return uploadedPicUrl;
    }

    @Override
    protected ListRequest createModel() {
        return new ListRequest();
    }

    /**
     * 提交作品信息
     *
     * @param objId       活动id
     * @param quizContent 活动文案
     * @param show        是否显示
     * @param quizPic     图片
     */
    @Override
    public void submitUpload(String objId, String quizContent, String show, String objType, String quizPic) {
        // objType is sent unchanged; the user fields are read from UserDataStore at call time, so
        // a stored profile must exist.
        view.showLoading();
        final UserInfo userInfo = UserDataStore.getInstance().getUser();
        Map<String, String> map = new HashMap<>();
        map.put("objId", objId);
        map.put("provinceId", userInfo.provinceId);
        map.put("cityId", userInfo.cityId);
        map.put("region", userInfo.region);
        map.put("quizContent", quizContent);
        map.put("show", show);
        // Builds a display label from the city and community names; for example city A and
        // community B give 来自A B.
        map.put("communityName", "来自" + userInfo.cityName + " " + userInfo.communityName);
        map.put("objType", objType);
        // The same quiz type id is sent with every submission.
        map.put("quizTypeId", "90000");
        map.put("quizPic", quizPic);

        // IntegralReportPresenter receives the view, the activity-detail module code and the
        // activity id, together with the overrides below.
        model.queryList(map, new IntegralReportPresenter(view, IntegralModuleCodeEnums.ACTIVITYDETAIL.value(), objId) {
            @Override
            public void onDataLoaded(Object obj) {
                UploadPresenter.this.view.hideLoading();
                UploadPresenter.this.view.showToast5("作品提交成功");
                UploadPresenter.this.view.onWorkSubmitted();
            }

            @Override
            public void onError(int code, String message) {
                UploadPresenter.this.view.hideLoading();
                UploadPresenter.this.view.showToast5(message);
            }

            // An empty result is treated the same as loaded data: it reports success and calls
            // onWorkSubmitted.
            @Override
            public void onEmpty(String msg) {
                UploadPresenter.this.view.hideLoading();
                UploadPresenter.this.view.showToast5("作品提交成功");
                UploadPresenter.this.view.onWorkSubmitted();
            }

            @Override
            public void onFailure(int code, String msg) {
                UploadPresenter.this.view.hideLoading();
                // Only code 1001 shows the sensitive-words message and calls onWorkSubmitted; any
                // other code shows the server text.
                if (code == 1001) {
                    UploadPresenter.this.view.showMessageRes(TaskState.have_sensitive_words);
                    UploadPresenter.this.view.onWorkSubmitted();
                } else {
                    UploadPresenter.this.view.showToast5(msg);
                }
            }
        });

    }

    /**
     * 上传照片
     *
     * @param images 图片地址
     */
    @Override
    public void uploadImages(List<String> images) {
        view.showLoading();
        model.fetchListWithCallback(images, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object obj) {
                UploadPresenter.this.view.hideLoading();
                // String.valueOf turns a null result into the text null, so the field is not left
                // null.
                uploadedPicUrl = String.valueOf(obj);
                UploadPresenter.this.view.onPicturesUploaded();
            }

            @Override
            public void onError(int code, String message) {
                UploadPresenter.this.view.hideLoading();
                // Falls back to a fixed retry message when the server message is empty; onFailure
                // below does the same.
                UploadPresenter.this.view.showToast5(TextUtils.isEmpty(message) ? "图片上传失败，请重新上传" : message);
            }

            @Override
            public void onFailure(int code, String msg) {
                UploadPresenter.this.view.hideLoading();
                UploadPresenter.this.view.showToast5(TextUtils.isEmpty(msg) ? "图片上传失败，请重新上传" : msg);
            }

            @Override
            public void onEmpty(String msg) {
                // An empty reply only hides loading: uploadedPicUrl keeps its earlier value and
                // onPicturesUploaded is not called.
                UploadPresenter.this.view.hideLoading();
            }
        });
    }
}
