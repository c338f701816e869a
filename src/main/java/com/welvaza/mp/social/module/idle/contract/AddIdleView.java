package com.welvaza.mp.social.module.idle.contract;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * All methods are empty, so calls do nothing unless a subclass overrides them.
 */
public class AddIdleView extends BaseViewWrapper {
    protected AddIdleView(BaseView target) {
        super(target);
    }

    public void showErrorMessage(String message) {
    }

    public void showProgress() {
    }

    public void hideProgress() {
    }

    /**
     * The rent units (pricing units) arrived.
     */
    public void onRentUnitsLoaded() {
        onDataLoaded();
    }

    /**
     * The pictures were uploaded: the goods are submitted with their addresses.
     */
    public void onImageUploaded(String images) {
        onSubmit(images);
    }

    // Screen hooks, empty unless the screen overrides them.

    public void onSubmit(String images) {
    }

    public void onSaveSuccess() {
    }

    public void onDataLoaded() {
    }
}
