/*
 * Wraps a BaseView and adds refresh and load hooks that do nothing until a subclass overrides
 * them.
 */
package com.welvaza.mp.social.module.ugc.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public class BasicContractView extends BaseViewWrapper {
	public BasicContractView(@NonNull BaseView base) {
		super(base);
	}

	/**
	 * 刷新时，需重写
	 */
	public void onRefreshData() {

	}

	/**
	 * 加载时，需重写
	 */
	public void onLoadData() {

	}

}
