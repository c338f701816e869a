/*
 * Presenter contract for publishing a parking space: init and loadData, parking types and deposit
 * modes offered as DictModel lists, setters taking the chosen id or mode, and submit.
 */
package com.welvaza.mp.business.rentsale.psrelease;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.business.alrenix.model.DictModel;

import java.util.List;

public interface IPsReleasePresenter extends IBasePresenter {

    void submit();

    void setParkingType(String id);

    void init();

    List<DictModel> getParkingTypes();

    void loadData();

    List<DictModel> getDepositModes();

    void setDepositMode(String depositMode);
}
