package com.welvaza.mp.activities.act.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.activities.act.model.ActivityInfo;

import java.util.List;

/**
 * Presenter contract for editing an existing activity, which is identified by its service id and
 * status.
 */
public interface EditActIPersenter extends IBasePresenter {

    ActivityInfo getActivityInfo();

    void cancelEdit();

    void submitEdit();

    void setActivityInfo(ActivityInfo info);

    void uploadImages(List<String> images);

    void updateName(String name);

    int getServiceId();

    int getStatus();

    void updateDescription(String text);
}
