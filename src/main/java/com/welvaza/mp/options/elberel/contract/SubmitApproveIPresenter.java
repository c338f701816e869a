/*
 * Declares the presenter operations of the household approval screens: loading a customer record
 * and the household type dictionary, verifying a customer by name and ID number, submitting
 * authentication or binding, requesting an SMS code for a phone number, and listing, adding,
 * editing and removing house members and owners.
 */
package com.welvaza.mp.options.elberel.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.options.elberel.model.CustInfo;
import com.welvaza.mp.options.elberel.model.HouseMemberInfo;

import java.util.ArrayList;
import java.util.Map;

public interface SubmitApproveIPresenter extends IBasePresenter {


    public void loadCustInfo(String relId);

    public ArrayList<HouseMemberInfo> getMembers();

    public ArrayList<HouseMemberInfo> getOwners();

    void submitAuth(CustInfo custInfo);

    public void removeMember(HouseMemberInfo member);

    public void requestSmsCode(String tel, CustInfo info);


    void submitCustBinding(CustInfo custInfo);

    public void saveMemberEdit(Map<String, String> param);

    public void loadHouseholdTypes();

    public void setEditable(boolean isEdit);

    /**
     * Takes the member's name, authority type, validity start and end times and a code as plain
     * strings; no format is fixed here.
     */
    public void checkAndAddMember(String custName, String authType, String startTime, String endTime, String code);

    void updateSubmitState(boolean isEdit);

    void verifyCustomer(String custName, String idNum);

    void loadHouseMembers(String houseId);
}
