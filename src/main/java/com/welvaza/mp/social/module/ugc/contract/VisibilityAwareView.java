/*
 * Wraps a BaseView and adds four empty hooks, for visibility change, refresh, release and load,
 * that subclasses override; nothing here enforces an order between them.
 */
package com.welvaza.mp.social.module.ugc.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public class VisibilityAwareView extends BaseViewWrapper {
	public VisibilityAwareView(@NonNull BaseView base) {
		super(base);
	}

	/**
	 * 可见时，需重写
	 */
	public void onVisibilityChanged(boolean isVisibleToUser) {

	}

	/**
	 * 刷新时，需重写
	 */
	public void onRefreshData() {

	}

	/**
	 * 释放时，需重写
	 */
	public void onReleaseData() {

	}

	/**
	 * 加载时，需重写
	 */
	public void onLoadData() {

	}

}
