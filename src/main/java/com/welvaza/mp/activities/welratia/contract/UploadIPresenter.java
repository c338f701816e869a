package com.welvaza.mp.activities.welratia.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

import java.util.List;

/**
 * Presenter contract of the activity work upload screen: upload the pictures, then submit the work.
 */
public interface UploadIPresenter extends IBasePresenter {

    /**
     * Address of the uploaded pictures; null until an upload succeeded.
     */
    String getUploadUrl();

    void submitUpload(String objId, String quizContent, String show, String objType, String quizPic);

    void uploadImages(List<String> images);
}
