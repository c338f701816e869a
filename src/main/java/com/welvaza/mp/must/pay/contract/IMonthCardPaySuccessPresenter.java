/*
 * Month-card pay-success contract; it adds nothing to IPaySuccessPresenter.
 */
package com.welvaza.mp.must.pay.contract;

public interface IMonthCardPaySuccessPresenter
        extends IPaySuccessPresenter {

}
