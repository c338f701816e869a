/*
 * Wraps a BaseView for a contact detail screen; showContactDetail is the hook for loaded data and
 * is currently empty.
 */
package com.welvaza.mp.options.im.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.base.mvp.BaseView;

public class ContactDetailView extends BaseViewWrapper {

	public ContactDetailView(@NonNull BaseView view) {
		super(view);
	}


	public void showContactDetail() {

	}
}
