/*
 * Abstract view for a video list screen, built around a BaseView; showVideoList is a no-op hook
 * that subclasses may override.
 */
package com.welvaza.mp.hardware.module.cyberia.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public abstract class CybeRiaListView extends BaseViewWrapper {

    public CybeRiaListView(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void showVideoList(){

    };
}
