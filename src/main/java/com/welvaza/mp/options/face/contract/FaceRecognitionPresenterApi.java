/*
 * Face-recognition presenter contract. uploadFace takes an ArrayList of ImageInfo,
 * loadExistingFace returns nothing, and getFacePath returns the picture path string.
 */
package com.welvaza.mp.options.face.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.must.ImageInfo;

import java.util.ArrayList;

public interface FaceRecognitionPresenterApi extends IBasePresenter {

    /**
     * 上传人脸照片
     * @param imageInfoList 图片列表
     */
    void uploadFace(ArrayList<ImageInfo> imageInfoList);

    void loadExistingFace();

    /**
     * 获取图片地址
     * @return 图片地址
     */
    String getFacePath();

}
