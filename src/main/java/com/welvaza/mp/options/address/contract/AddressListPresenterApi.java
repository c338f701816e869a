/*
 * Address-list presenter contract covering loading, default setting, deletion, selection and
 * confirmation of AddressInfo entries.
 */
package com.welvaza.mp.options.address.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.account.model.AddressInfo;

import java.util.List;

public interface AddressListPresenterApi extends IBasePresenter {
    void loadAddressList();
    List<AddressInfo> getAddressList();

    void setDefaultAddress(AddressInfo data);

    /**
     * Takes the same record-id string and int position as submitReceiverInfo.
     */
    void confirmAddress(String mRecordId,int currentPosition);

    void submitReceiverInfo(String mRecordId,int currentPosition);

    /**
     * Addresses are deleted and selected by an int id.
     */
    void deleteAddressById(int id);

    void setSelectedId(int selectedId);
}
