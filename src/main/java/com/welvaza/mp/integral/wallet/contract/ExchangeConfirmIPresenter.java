/*
 * Presenter contract for confirming an exchange: loading goods info and the address, checking a
 * quantity, and submitting. The submission carries int visibility flags for the address, exchange
 * number and virtual number fields alongside their values.
 */
package com.welvaza.mp.integral.wallet.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface ExchangeConfirmIPresenter extends IBasePresenter {
    void submitExchange(int addressVisibility, int adressId, String address, String name, String phone, String number, int exchangeNumVisibility,
            String exchangeNum, int virtualNumVisibility, String virtualNum);

    void getAddress();

    void checkQuantity(int quantity);

    String getGoodsId();

    void loadGoodsInfo();
}
