/*
 * View wrapper that the pay-success presenter drives. For service orders it gets a title string;
 * for bills it gets a title resource id and a secondary tip resource id.
 */
package com.welvaza.mp.must.pay.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.base.mvp.BaseView;

public class CommonPaySuccessView extends BaseViewWrapper {
    /**
     * @param view
     */
    public CommonPaySuccessView(@NonNull BaseView view) {
        super(view);
    }

    /**
     * 设置标题文字
     *
     * @param title
     */
    public void showTitle(@NonNull String title) {
    }

    /**
     * 设置标题文字资源
     *
     * @param resId
     */
    public void showTitleRes(@NonNull int resId) {
    }

    /**
     * 设置显示副标题
     *
     * @param resId
     */
    public void showSecondaryTip(int resId) {

    }
}
