/*
 * Base view for the house detail screen: every display hook the presenter calls is empty here, so
 * whatever the screen shows comes from a subclass overriding these methods.
 */
package com.welvaza.mp.business.alrenix.housedetail;

import androidx.annotation.NonNull;

import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.business.alrenix.model.DetailHouseConfig;
import com.welvaza.mp.business.alrenix.model.HouseDetailBeanV2;
import com.welvaza.mp.business.alrenix.model.HouseListItem;

import java.util.List;

/**
 * 房源详情
 */
public class HouseDetailView extends BaseViewWrapper {

    public HouseDetailView(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void showPhotos(List<String> housePhotos) {

        // subclass implement
    }

    /**
     * The presenter passes the advisory phone as content and null for confirm; only onConfirm in
     * its callback acts.
     */
    public void showConfirmDialog(String title, String content, String confirm, String cancel, DialogCallback callback) {

        // subclass implement
    }

    public void showOwnerView(boolean isOwner) {

        // subclass implement
    }

    public void showNewHouseFlag(boolean isNew) {

        // subclass implement
    }

    /**
     * rentalType 4 is a sale listing loaded by querySellDetail; other values came from
     * queryLeaseDetail.
     */
    public void showHouseDetailByType(HouseDetailBeanV2 genericHouseDetail, int rentalType) {

        // subclass implement
    }

    public void showHouseDetail(HouseDetailBeanV2 houseDetail) {

        // subclass implement
    }

    public void showShareButton(boolean offline) {

        // subclass implement
    }

    public void showContent(boolean b) {

        // subclass implement
    }

    /**
     * The presenter passes true when similar listings arrive and false on error, failure or empty
     * results.
     */
    public void showSimilarLoading(boolean isLoading) {

        // subclass implement
    }

    public void showSimilarHouses(List<HouseListItem> data) {

        // subclass implement
    }

    /**
     * The list is empty when the dictionary is empty or the facility string is only commas.
     */
    public void showHouseConfigs(List<DetailHouseConfig> houseConfigs) {

        // subclass implement
    }

    public void showSaleLayout(boolean isSale) {

        // subclass implement
    }
}
