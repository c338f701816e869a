/*
 * Wraps a BaseView for a plain activity list; ActListPresenter hands it the ActivityInfo list
 * loaded for one status.
 */
package com.welvaza.mp.activities.act.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.activities.act.model.ActivityInfo;

import java.util.ArrayList;

public class ActListView extends BaseViewWrapper {

    public ActListView(@NonNull BaseView view) {
        super(view);
    }

    public void showActivities(ArrayList<ActivityInfo> arrayList) {
    }
}
