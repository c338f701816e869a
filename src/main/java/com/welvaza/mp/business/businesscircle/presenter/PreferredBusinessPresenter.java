/*
 * Loads the business-type dictionary through MerchantRequest.queryDictionary and keeps it, with an
 * added leading entry, as a checkable list the view reads through getBusinessTypes. selectType
 * then checks exactly the entries whose id equals the given type, unchecks the rest and refreshes
 * the view. Errors and failures are ignored, so the list keeps whatever it held before.
 */
package com.welvaza.mp.business.businesscircle.presenter;

import app.merchant.request.MerchantRequest;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.business.businesscircle.contract.PreferredBusinessView;
import com.welvaza.mp.business.businesscircle.contract.PreferredBusinessPresenterApi;
import com.welvaza.mp.business.businesscircle.model.BusinessTypeInfo;

import java.util.ArrayList;

public class PreferredBusinessPresenter extends BasePresenter<MerchantRequest, PreferredBusinessView> implements PreferredBusinessPresenterApi {

    /**
     * Empty until the first successful load; the view holds this same instance, so changes appear
     * once it refreshes.
     */
    private ArrayList<BusinessTypeInfo> businessTypes = new ArrayList<>();

    public PreferredBusinessPresenter(PreferredBusinessView view) {
        super(view);
    }

    @Override
    protected MerchantRequest createModel() {
        return new MerchantRequest();
    }

    @Override
    public void loadTypes() {
        model.queryDictionary(new TypedResponseCallback<ArrayList<BusinessTypeInfo>>() {
            @Override
            public void onDataLoaded(ArrayList<BusinessTypeInfo> data) {
                // Built with an empty id and already checked, so it is the default choice and
                // selectType("") picks it again.
                BusinessTypeInfo allType = new BusinessTypeInfo();
                allType.name = "全部";
                allType.id = "";
                allType.isChecked = true;
                // The list is cleared first, so each successful load leaves one such entry
                // and one copy of data.
                businessTypes.clear();
                businessTypes.add(0, allType);
                businessTypes.addAll(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }

            @Override
            public void onFailure(int failureCode, String failureMsg) {
            }

            @Override
            public void onEmpty(String emptyMsg) {

            }
        });
    }

    @Override
    public ArrayList<BusinessTypeInfo> getBusinessTypes() {
        return businessTypes;
    }

    @Override
    public void selectType(String type) {
        for (BusinessTypeInfo info : businessTypes) {
            // Example: with ids "", "1" and "2", selectType("2") unchecks the first two and checks
            // the third; a type matching no id leaves every entry unchecked.
            if (type.equals(info.id)) {
                info.isChecked = true;
            } else {
                info.isChecked = false;
            }
        }
        view.refresh();
    }

}
