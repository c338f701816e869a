package com.welvaza.mp.business.alrenix.mylease;

import android.content.Intent;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.business.alrenix.model.MyIndexStringValue;

import java.util.List;

/**
 * 我的租售: which lists the screen shows (intent "type": 1 houses, 2 parking spaces, 3 both) and
 * which publish types it offers.
 */
public interface IMyLeaseActivityPresenter extends IBasePresenter {

    /** Reads the screen's intent: the lists to show and the publish types. */
    void initFromIntent();

    /** Shows the list(s) read by initFromIntent. */
    void buildTabs();

    /** A new intent for the running screen (after publishing, from a notice). */
    void handleIntent(Intent intent);

    /** Publish types for the picker (value: the release screen's "type"). */
    List<MyIndexStringValue> getPublishTypes();
}
