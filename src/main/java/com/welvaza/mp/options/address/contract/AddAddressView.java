/*
 * View wrapper the add-address presenter reports into; its three hooks do nothing here, so a
 * subclass overrides the ones it needs to react to saves or page closing.
 */
package com.welvaza.mp.options.address.contract;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public abstract class AddAddressView extends BaseViewWrapper {
    public AddAddressView(@NonNull BaseView view) {
        super(view);
    }

    public void onAddressAdded(Intent intent) {

    }

    public void onAddressUpdated(Intent intent) {

    }

    public void finishPage() {

    }
}
