package com.welvaza.mp.activities.welratia.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.activities.welratia.model.LineInvitationInfo;

/**
 * Presenter contract of the offline-activity invitation screen.
 */
public interface LineInvitIPresenter extends IBasePresenter {

    /**
     * Loads the invitation of the activity actId for the current user.
     */
    void inviteUser(String actId);

    LineInvitationInfo getInvitationInfo();
}
