/*
 * Abstract view for a video preview screen, built around a BaseView; playVideo receives a URL and
 * does nothing unless overridden.
 */
package com.welvaza.mp.hardware.module.cyberia.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public abstract class CybeRiaPreviewView extends BaseViewWrapper {

    public CybeRiaPreviewView(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void playVideo(String url){

    }
}
