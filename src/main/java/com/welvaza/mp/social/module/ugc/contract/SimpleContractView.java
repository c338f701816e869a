package com.welvaza.mp.social.module.ugc.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * Has the same no-op refresh and load hooks as VisibilityAwareView, without the visibility
 * callback.
 */
public class SimpleContractView extends BaseViewWrapper {
	public SimpleContractView(@NonNull BaseView base) {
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
