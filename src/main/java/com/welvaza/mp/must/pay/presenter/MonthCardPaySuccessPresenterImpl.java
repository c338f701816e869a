/*
 * Handles the month-card pay-success screen. parseIntent stores the "form" extra. When that value
 * equals MOONCARD, it reports the "openparking" gift entry through PayMethodPresenter. from()
 * returns the stored form value afterwards.
 */
package com.welvaza.mp.must.pay.presenter;

import android.content.Intent;

import app.order.presenter.PayMethodPresenter;

import com.welvaza.baselib.base.AbstractUhomeBasePresenter;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.mp.pay.enums.PayForModels;
import com.welvaza.mp.must.pay.contract.IMonthCardPaySuccessPresenter;
import com.welvaza.mp.must.pay.enums.GiftEntryCodeEnums;

public class MonthCardPaySuccessPresenterImpl extends AbstractUhomeBasePresenter<PayMethodPresenter, BaseViewWrapper>
        implements IMonthCardPaySuccessPresenter {

    /**
     * 支付来源类型，取值见PayForModels
     */
    private int formType;

    public MonthCardPaySuccessPresenterImpl(BaseViewWrapper view) {
        super(view);
    }

    /**
     * 缴费成功处理
     *
     * @param intent
     */
    @Override
    public void parseIntent(Intent intent) {
        // There is no null check here, so the caller must pass a non-null intent. An absent "form"
        // extra reads as 0 and matches no report.
        formType = intent.getIntExtra("form", 0);
        if(PayForModels.MOONCARD.getValue() == formType) {
            reportGiftEntry(GiftEntryCodeEnums.OPENPARKING.value());
        }
    }

    /**
     * 上报积分入口事件
     */
    public void reportGiftEntry(String payType) {
        // Passes the code and this presenter to the model's submitGiftEntry.
        model.submitGiftEntry(payType, this);
    }

    @Override
    public int from() {
        return formType;
    }

    @Override
    protected PayMethodPresenter createModel() {
        return new PayMethodPresenter();
    }

}
