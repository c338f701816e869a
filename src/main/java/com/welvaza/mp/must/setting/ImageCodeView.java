/*
 * Abstract view wrapper around a BaseView whose image-code callbacks are empty no-ops. Subclasses
 * override only the ones they need, and any callback left alone ignores the call.
 */
package com.welvaza.mp.must.setting;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * ImageCode view for wrapping
 */

public abstract class ImageCodeView extends BaseViewWrapper {
    /**
     * base view wrap
     *
     * @param view base view
     */
    public ImageCodeView(@NonNull BaseView view) {
        super(view);
    }

    public void showImageCode(Bitmap drawable) {

    }

    public void setImageLoading(boolean isLoading) {

    }

    public void showImageError(String errorMsg) {

    }

    public void onImageVerified() {

    }

    public void onImageFailed() {
    }
}
