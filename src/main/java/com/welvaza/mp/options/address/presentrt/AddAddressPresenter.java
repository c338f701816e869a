/*
 * Sends the create, update and delete requests for one delivery address and reports results back
 * to AddAddressView. The addressInfo field selects the mode: when setAddressInfo has stored an
 * address, saveAddress updates it by id and deleteAddress removes it; when it is null, saveAddress
 * creates a new one. Results are acted on in each callback's preProcess, where a result code of 0
 * leads to finishPage after a delete or to onAddressAdded or onAddressUpdated after a save, while
 * failures and errors only show the server's message as a toast.
 */
package com.welvaza.mp.options.address.presentrt;

import android.content.Intent;
import android.os.Bundle;

import app.resource3.ResStrings;
import app.house.request.HouseUserRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.account.model.AddressInfo;
import com.welvaza.mp.options.address.contract.AddAddressPresenterApi;
import com.welvaza.mp.options.address.contract.AddAddressView;

import java.util.HashMap;
import java.util.Map;

public class AddAddressPresenter extends BasePresenter<HouseUserRequest, AddAddressView> implements AddAddressPresenterApi {
    /**
     * Address being edited, or null for a new one; deleteAddress reads its id, so it has to be set
     * before that call.
     */
    private AddressInfo addressInfo;

    public AddAddressPresenter(AddAddressView view) {
        super(view);
    }

    @Override
    public void deleteAddress() {
        HashMap<String,String> params = new HashMap<>();
        // The id is sent as a decimal string, for example 12 becomes "12".
        params.put("id", Integer.toString(addressInfo.id));
        model.deleteAddress(params, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {

            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                // A failure only shows the message; the page stays open.
                view.showToast(resultDesc);
            }

            @Override
            public void onError(int errorCode, String errorDesc) {
                view.showToast(errorDesc);
            }

            @Override
            public void onEmpty(String emptyDesc) {
            }

            // The page closes in preProcess, and only when the result code is 0.
            @Override
            public void preProcess(IRequest request, IResponse response) {
                if(response.getResultCode() == 0) {
                    view.finishPage();
                }
            }
        });
    }

    @Override
    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    @Override
    protected HouseUserRequest createModel() {
        return new HouseUserRequest();
    }

    @Override
    public void setAddressInfo(AddressInfo info) {
        this.addressInfo = info;
    }

    @Override
    public void saveAddress(final String address, final String consignee, final String consigneePhone, final String isDefault,final boolean hasDefaultAddress) {
        // Shows the creating status before the request; both save callbacks call hideLoading in
        // preProcess once a response arrives.
        view.setStatus(false, ResStrings.creating);
        Map<String,String> params = new HashMap<>();
        params.put("address", address);
        params.put("contactName", consignee);
        params.put("contactPhone", consigneePhone);
        // isDefault is sent only when hasDefaultAddress is true, so otherwise the request carries
        // just the address and contact fields.
        if(hasDefaultAddress) {
            params.put("isDefault", isDefault);
        }
         // An edited address goes through updateAddress with its id; a new one goes through
         // addAddress without an id.
         if(addressInfo != null) {
            // The id string is built by concatenation, so id 7 is sent as "7".
            params.put("id", addressInfo.id + "");
            model.updateAddress(params, new TypedResponseCallback() {
                @Override
                public void onDataLoaded(Object data) {

                }

                @Override
                public void onFailure(int resultCode, String resultDesc) {
                    view.showToast(resultDesc);
                }

                @Override
                public void onError(int errorCode, String errorDesc) {
                    view.showToast(errorDesc);
                }

                @Override
                public void onEmpty(String emptyDesc) {

                }

                @Override
                public void preProcess(IRequest request, IResponse response) {
                    view.hideLoading();
                    // Both branches hand the same inputs to handleSaveResponse, which checks
                    // addressInfo again to tell an edit from a new address when setting the id.
                    handleSaveResponse(response,hasDefaultAddress,address,consignee,consigneePhone,isDefault);
                }
            });
        } else {
            model.addAddress(params, new TypedResponseCallback() {
                @Override
                public void onDataLoaded(Object data) {
                }

                @Override
                public void onFailure(int resultCode, String resultDesc) {
                    view.showToast(resultDesc);
                }

                @Override
                public void onError(int errorCode, String errorDesc) {
                    view.showToast(errorDesc);
                }

                @Override
                public void onEmpty(String emptyDesc) {

                }

                @Override
                public void preProcess(IRequest request, IResponse response) {
                    view.hideLoading();
                    handleSaveResponse(response,hasDefaultAddress,address,consignee,consigneePhone,isDefault);
                }
            });
        }
    }

    /**
     * Acts only on result code 0. When hasDefaultAddress is true it rebuilds the saved address
     * from the submitted values and passes it as extra_data1 to onAddressAdded, for edits as well
     * as new entries; otherwise onAddressUpdated gets an intent with the same action and no
     * extras.
     */
    private void handleSaveResponse(IResponse response,boolean hasDefaultAddress,String address,String consignee,String consigneePhone,String isDefault) {
        if(response.getResultCode() == 0) {
            Intent intent;
            if(hasDefaultAddress) {
                AddressInfo newInfo = new AddressInfo();
                newInfo.addressInfo = address;
                newInfo.consignee = consignee;
                newInfo.consigneePhone = consigneePhone;
                // isDefault must be a numeric string here, for example "1" gives 1; a non-numeric
                // value makes Integer.valueOf throw NumberFormatException.
                newInfo.isDefault = Integer.valueOf(isDefault);
                // An edit keeps the stored id; a new address takes its id from the result data
                // only when that is an Integer, otherwise id keeps the value AddressInfo starts
                // with.
                if(addressInfo != null) {
                    newInfo.id = addressInfo.id;
                } else if(response.getResultData() != null && response.getResultData() instanceof Integer) {
                    newInfo.id = (Integer)response.getResultData();
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_data1", newInfo);
                intent = new Intent("com.ganglian.uhome.action.ADDRESS_LIST");
                intent.putExtras(bundle);
                view.onAddressAdded(intent);
            } else {
                intent = new Intent("com.ganglian.uhome.action.ADDRESS_LIST");
                view.onAddressUpdated(intent);
            }
        }
    }
}
