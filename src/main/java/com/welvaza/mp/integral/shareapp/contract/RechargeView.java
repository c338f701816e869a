/*
 * View wrapper for the recharge screen driven by RechargePresenter. It receives the advert list,
 * the load-result flag and the phone-submission success signal, and each of these hooks has an
 * empty body here.
 */
package com.welvaza.mp.integral.shareapp.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.bean.advert.AdvertInfo;

import java.util.List;

public class RechargeView extends BaseViewWrapper {


    public RechargeView(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void showAdverts(List<AdvertInfo> adInfos){

    }

    public void  setLoadSuccess(boolean success){

    }

    public void onSubmitSuccess(){

    }
}
