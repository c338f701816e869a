/*
 * Wraps a BaseView target for the face recognition presenter.
 */
package com.welvaza.mp.options.face.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public class FaceRecognitionView extends BaseViewWrapper {

    public FaceRecognitionView(@NonNull BaseView target) {
        super(target);
    }

    /**
     * Does nothing here; the presenter calls it after a face is loaded or saved.
     */
    public void showSuccess() {

    }
}
