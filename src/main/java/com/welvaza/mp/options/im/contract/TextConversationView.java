/*
 * Wraps a BaseView for a chat screen; refreshMessages is called after the message list changes and
 * is currently empty.
 */
package com.welvaza.mp.options.im.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.base.mvp.BaseView;

public class TextConversationView extends BaseViewWrapper {


	public TextConversationView(@NonNull BaseView view) {
		super(view);
	}

	public void refreshMessages() {

	}

}
