package com.welvaza.mp.activities.welratia.contract;

import androidx.annotation.NonNull;

import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * View of the touch lottery screen (TouchLotterPresenter). Both hooks get the whole response; the
 * screen reads the result code and data.
 */
public class TouchLotteryView extends BaseViewWrapper {

    public TouchLotteryView(@NonNull BaseView view) {
        super(view);
    }

    /**
     * The lottery (LotteryInfo) that builds the page.
     */
    public void showUploadResult(IResponse response) {
    }

    /**
     * The result of a draw (LotteryPrizeInfo).
     */
    public void showUploadError(IResponse response) {
    }
}
