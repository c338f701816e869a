/*
 * Concrete view wrapper around a BaseView whose option callbacks are all empty. An instance of
 * this class itself ignores every call, and only a subclass gives the callbacks behaviour.
 */
package com.welvaza.mp.must.setting;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * Setting option View for wrapping
 */

public class SettingOptionView extends BaseViewWrapper {
    /**
     * base view wrap
     *
     * @param view base view
     */
    public SettingOptionView(@NonNull BaseView view) {
        super(view);
    }

    public void showOptionImage(Bitmap drawable) {

    }

    public void showErrorCode(int drawable) {

    }

    public void setOptionLoading(boolean isLoading) {

    }

    public void onOptionSuccess() {

    }

    public void onOptionFailed() {
    }

    public void onOptionDone() {

    }
}
