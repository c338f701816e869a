/*
 * Adapts the parking release screen to its presenter. Each presenter-facing call hands straight on
 * to one screen hook, and the hooks do nothing or return empty defaults until the screen overrides
 * them. Left unoverridden, the form reads as blank: empty strings, neither price option checked,
 * and empty lists.
 */
package com.welvaza.mp.business.rentsale.psrelease;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.mp.business.alrenix.model.ParkingSpaceDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 车位发布View: the presenter's calls hand on to the hooks the release screen overrides. Option
 * one is the daily price (depositOption 1), option two the monthly price.
 */
public class PsReleaseView extends BaseViewWrapper {

    public PsReleaseView(@NonNull BaseView baseView) {
        super(baseView);
    }

    // ---- presenter-facing calls ----

    public void showToast(String message) {
        showToast5(message);
    }

    public void initLoading(boolean cancelable, int messageRes) {
        // setStatus is inherited from the base wrapper; this call only gives it the presenter's
        // name.
        setStatus(cancelable, messageRes);
    }

    public void showAddress(String address) {
        showRegion(address);
    }

    public void showRentLayout() {
        showRentMode();
    }

    public void showSaleLayout() {
        showSaleMode();
    }

    public boolean isOptionOneChecked() {
        // The presenter speaks only of options; this pair of calls is the one place they are tied
        // to day and month.
        return isDayPriceChecked();
    }

    public boolean isOptionTwoChecked() {
        return isMonthPriceChecked();
    }

    public boolean isNoOptionChecked() {
        return isPriceTypeUnchecked();
    }

    public String getOptionOnePrice() {
        return getDayPrice();
    }

    public String getOptionTwoPrice() {
        return getMonthPrice();
    }

    public String getTitle() {
        return getPsTitle();
    }

    public String getDescription() {
        return getPsDesc();
    }

    public List<ImageInfo> getImages() {
        return getImageInfos();
    }

    /** Local photos still to upload. */
    public List<String> getLocalImages() {
        return getUploadPathList();
    }

    /** Photos already on the server. */
    public List<String> getRemoteImages() {
        return getUrlList();
    }

    // ---- screen hooks ----

    public void showRegion(String regionName) {
    }

    public void showDetail(ParkingSpaceDetail detail, int housingType) {
    }

    public void showImages(ArrayList<ImageInfo> list) {
    }

    public void showRentMode() {
    }

    public void showSaleMode() {
    }

    public String getArea() {
        // Text getters default to "" rather than null, so a screen that does not override them
        // yields empty fields, not a null.
        return "";
    }

    public String getSalePrice() {
        return "";
    }

    public String getDayPrice() {
        return "";
    }

    public String getMonthPrice() {
        return "";
    }

    public String getPsTitle() {
        return "";
    }

    public String getPsDesc() {
        return "";
    }

    public boolean isDayPriceChecked() {
        return false;
    }

    public boolean isMonthPriceChecked() {
        return false;
    }

    public boolean isPriceTypeUnchecked() {
        // Defaults to true, matching both isDayPriceChecked and isMonthPriceChecked returning
        // false.
        return true;
    }

    public List<ImageInfo> getImageInfos() {
        // Each list default is a new empty list per call, so a caller adding to it changes nothing
        // on the screen.
        return new ArrayList<>();
    }

    public List<String> getUploadPathList() {
        return new ArrayList<>();
    }

    public List<String> getUrlList() {
        return new ArrayList<>();
    }
}
