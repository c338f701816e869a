/*
 * Wraps a BaseView for the activity detail screen, giving ActDetailPresenter hooks for members,
 * activity details, server result text and join or quit success.
 */
package com.welvaza.mp.activities.act.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.mp.im.model.ContactInfo;
import com.welvaza.mp.activities.act.model.ActivityInfo;

import java.util.ArrayList;

public class ActDetailView extends BaseViewWrapper {

    public ActDetailView(@NonNull BaseView view) {
        super(view);
    }

    public void showMembers(ArrayList<ContactInfo> infos) {
    }

    /**
     * ActDetailPresenter passes false while a join request is running, and true after the join
     * check fails or the final submit fails.
     */
    public void showLoading(boolean clickable) {
    }

    public void showActivityInfo(ActivityInfo info) {
    }

    public void showResultDesc(String tip) {
    }

    public void showJoinSuccess() {
    }

    public void showQuitSuccess() {
    }
}
