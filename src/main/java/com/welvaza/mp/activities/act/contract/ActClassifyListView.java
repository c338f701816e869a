/*
 * Wraps a BaseView for the classified activity list, giving ActClassifyListPresenter three display
 * hooks: an empty state, an error state and a list of ActivityInfo.
 */
package com.welvaza.mp.activities.act.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.activities.act.model.ActivityInfo;

import java.util.ArrayList;

public class ActClassifyListView extends BaseViewWrapper {


    public ActClassifyListView(@NonNull BaseView view) {
        super(view);
    }

    public void showEmpty() {

    }

    public void showError() {
    }

    public void showActivities(ArrayList<ActivityInfo> infos) {
    }
}
