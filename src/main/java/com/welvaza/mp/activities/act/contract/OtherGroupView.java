/*
 * Wraps a BaseView for other users' groups; each group arrives as an ActivityInfo entry in the
 * list passed to showGroups.
 */
package com.welvaza.mp.activities.act.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.activities.act.model.ActivityInfo;

import java.util.List;

public class OtherGroupView extends BaseViewWrapper {


    public OtherGroupView(@NonNull BaseView view) {
        super(view);
    }

    public void showGroups(List<ActivityInfo> infos) {

    }
}
