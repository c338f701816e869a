/*
 * Presenter contract that opens a preview for the given code string.
 */
package com.welvaza.mp.hardware.module.cyberia.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface CybeRiaPreviewPresenterApi extends IBasePresenter {
    void openPreview(String code);
}
