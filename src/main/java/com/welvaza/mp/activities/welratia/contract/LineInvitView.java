package com.welvaza.mp.activities.welratia.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * View of the invitation screen (LineInvitPresenter). onSubmitSuccess is the screen hook that
 * runs once the invitation has been loaded.
 */
public class LineInvitView extends BaseViewWrapper {

    public LineInvitView(@NonNull BaseView view) {
        super(view);
    }

    public void showToast(String message) {
        showToast5(message);
    }

    public void onSubmitSuccess() {
    }
}
