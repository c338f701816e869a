/*
 * Reads the pay-success screen's intent and sets up the view by payment source. The "form" extra
 * is compared with PayForModels values. For a service order, two string extras are stored and the
 * pay tips become the title. For bills, a HouseInfo is stored, fixed bill strings are shown and a
 * gift entry is reported. Any other form value only records formType. The getters hand the stored
 * values back to callers after parseIntent.
 */
package com.welvaza.mp.must.pay.presenter;

import android.content.Intent;

import app.home.worksheet.Strings;
import app.order.presenter.PayMethodPresenter;

import com.welvaza.baselib.base.AbstractUhomeBasePresenter;
import com.welvaza.baselib.mp.house.model.HouseInfo;
import com.welvaza.baselib.mp.pay.enums.PayForModels;
import com.welvaza.mp.must.pay.contract.ICommonPaySuccessPresenter;
import com.welvaza.mp.must.pay.contract.CommonPaySuccessView;
import com.welvaza.mp.must.pay.enums.GiftEntryCodeEnums;

public class CommonPaySuccessPresenterImpl extends AbstractUhomeBasePresenter<PayMethodPresenter, CommonPaySuccessView>
        implements ICommonPaySuccessPresenter {

    /**
     * 支付来源类型，取值见PayForModels
     */
    private int formType;
    /**
     * Set only in the service-order branch; otherwise stays null.
     */
    private String extraData1;
    private String extraData2;
    /**
     * Set only in the bills branch, from the "extra_data1" extra.
     */
    private HouseInfo houseInfo;

    public CommonPaySuccessPresenterImpl(CommonPaySuccessView view) {
        super(view);
    }

    @Override
    public String getExtraData2() {
        return extraData2;
    }

    @Override
    public String getExtraData1() {
        return extraData1;
    }

    /**
     * 解析extra参数
     *
     * @param intent
     */
    @Override
    public void parseIntent(Intent intent) {
        if (intent != null) {
           // An absent "form" extra reads as 0.
           formType = intent.getIntExtra("form", 0);
           if(PayForModels.SERVICEORDER.getValue() == formType) {
               extraData1 = intent.getStringExtra("extra_data1");
               extraData2 = intent.getStringExtra("extra_data2");
               String payTips = intent.getStringExtra("pay_tips");
               view.showTitle(payTips);
           } else if (PayForModels.BILLS.getValue() == formType) {
               // For bills, "extra_data1" must hold a HouseInfo, or the cast throws
               // ClassCastException.
               houseInfo = (HouseInfo) intent.getSerializableExtra("extra_data1");
               view.showTitleRes(Strings.bill_pay_success);
               view.showSecondaryTip(Strings.bill_pay_success_record);

               // Reports the "openbill" code through the model as soon as the bill screen is set
               // up.
               reportGiftEntry(GiftEntryCodeEnums.OPENBILL.value());
           }
        }
    }

    /**
     * 上报积分入口事件
     */
    public void reportGiftEntry(String payType) {
        // Hands the code to PayMethodPresenter.submitGiftEntry, passing this presenter along.
        model.submitGiftEntry(payType, this);
    }

    @Override
    public int from() {
        return formType;
    }

    @Override
    public HouseInfo getHouseInfo() {
        return houseInfo;
    }

    @Override
    protected PayMethodPresenter createModel() {
        return new PayMethodPresenter();
    }

}
