package com.welvaza.mp.activities.act.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.activities.act.model.ActivityInfo;

import java.util.List;

/**
 * Presenter contract for creating an activity: set the info, upload images, then submit.
 */
public interface CreateActIPresenter extends IBasePresenter {

    void uploadImages(List<String> images);

    void submit();

    void setActivityInfo(ActivityInfo info);
}
