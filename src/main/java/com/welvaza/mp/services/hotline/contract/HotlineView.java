/*
 * Adapts a BaseView, through BaseViewWrapper, into the calls the hotline presenter makes for
 * loading state, guides, housekeepers, service numbers and a single message string.
 */
package com.welvaza.mp.services.hotline.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.services.hotline.model.GuideInfo;
import com.welvaza.mp.services.hotline.model.HotLineDictionary;
import com.welvaza.mp.services.hotline.model.HouseKeeperInfo;

import java.util.ArrayList;
import java.util.List;

public class HotlineView extends BaseViewWrapper {
    public HotlineView(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void setState(int index) {

    }

    public void showGuides(List<GuideInfo> list) {

    }

    /**
     * The hotline presenter calls this with the String that loadHotlineNumber receives, and the
     * text is passed on unchanged to showServicePhone.
     */
    public void showMessage(String message) {
        showServicePhone(message);
    }

    /** The screens' name for showMessage: the property service number. */
    public void showServicePhone(String serviceTel) {
    }

    public void showHouseKeepers(ArrayList<HouseKeeperInfo> list) {

    }

    public void showServiceTels(List<HotLineDictionary> list) {

    }
}
