/*
 * Wraps a BaseView for the address list presenter, whose refreshList hook is empty here and is
 * called after the presenter changes its list.
 */
package com.welvaza.mp.options.address.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public abstract class AddressListView extends BaseViewWrapper {
    public AddressListView(@NonNull BaseView view) {
        super(view);
    }

    public void refreshList() {

    }
}
