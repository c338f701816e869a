/*
 * Add or edit address contract. An AddressInfo is set and read through a setter and getter pair,
 * while deleteAddress takes no arguments.
 */
package com.welvaza.mp.options.address.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.account.model.AddressInfo;

public interface AddAddressPresenterApi extends IBasePresenter {
    void deleteAddress();

    AddressInfo getAddressInfo();

    void setAddressInfo(AddressInfo info);

    /**
     * isDefault is passed as a string, while hasDefaultAddress is a boolean.
     */
    void saveAddress(String addressInfo,String consignee,String consigneePhone,String isDefault,boolean hasDefaultAddress);
}
