package com.welvaza.mp.activities.welratia.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.activities.welratia.model.MineUploadListInfo;

/**
 * Presenter contract of the "my uploads" list of an activity.
 */
public interface MineUploadIPresenter extends IBasePresenter {

    MineUploadListInfo getUploadList();

    /**
     * Loads page pageNo of the uploads for the activity objId.
     */
    void uploadFile(String objId, String pageNo);
}
