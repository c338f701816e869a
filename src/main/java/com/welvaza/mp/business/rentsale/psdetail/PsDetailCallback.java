package com.welvaza.mp.business.rentsale.psdetail;

import androidx.annotation.NonNull;

import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.business.alrenix.model.ParkingSpaceDetail;

import java.util.List;

/**
 * 车位详情View: the presenter's calls hand on to the hooks the detail screen overrides.
 */
public class PsDetailCallback extends BaseViewWrapper {

    public PsDetailCallback(@NonNull BaseView baseView) {
        super(baseView);
    }

    // ---- presenter-facing calls ----

    public void showToast(String message) {
        showToast5(message);
    }

    public void showPhotos(List<String> photos) {
        showPictures(photos);
    }

    /** The publisher sees no contact bar. */
    public void setIsOwner(boolean isOwner) {
        hideBottomLayout(isOwner);
    }

    public void setCallEnabled(boolean enabled) {
        showHelpFind(enabled);
    }

    /** Sale (6) shows a price and no deposit mode. */
    public void setSaleMode(boolean isSale) {
        updatePriceMode(isSale);
    }

    /** Only a listing on the shelf (release type 4) can be shared. */
    public void updateReleaseType(boolean released) {
        showShareButton(released);
    }

    public void share(ParkingSpaceDetail detail) {
        showSharePopup(detail);
    }

    // ---- screen hooks ----

    public void showPictures(List<String> pics) {
    }

    public void updatePriceMode(boolean isOneMonth) {
    }

    public void showContent(boolean isShow) {
    }

    public void showHelpFind(boolean isShow) {
    }

    public void showShareButton(boolean isShare) {
    }

    public void hideBottomLayout(boolean hide) {
    }

    public void showDetail(ParkingSpaceDetail detail, int releaseType) {
    }

    public void showDialog(String title, String message, String buttonOk, String buttonCancel, DialogCallback callback) {
    }

    public void showSharePopup(ParkingSpaceDetail detail) {
    }
}
