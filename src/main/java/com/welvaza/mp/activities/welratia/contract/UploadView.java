package com.welvaza.mp.activities.welratia.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * View of the work upload screen (UploadPresenter).
 */
public class UploadView extends BaseViewWrapper {

    public UploadView(@NonNull BaseView view) {
        super(view);
    }

    /**
     * The work was submitted: the screen closes.
     */
    public void onWorkSubmitted() {
    }

    /**
     * The pictures were uploaded: the screen submits the work.
     */
    public void onPicturesUploaded() {
    }
}
