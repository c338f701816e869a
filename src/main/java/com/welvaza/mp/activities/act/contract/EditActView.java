/*
 * Wraps a BaseView for editing an activity, with hooks for showing the loaded ActivityInfo and for
 * reporting a completed save.
 */
package com.welvaza.mp.activities.act.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.activities.act.model.ActivityInfo;

public class EditActView extends BaseViewWrapper {


    public EditActView(@NonNull BaseView view) {
        super(view);
    }

    public void showActivityInfo(ActivityInfo info) {
    }

    public void showSaveSuccess() {
    }
}
