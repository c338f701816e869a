/*
 * Bridges the house release presenter to the release screen by handing each presenter-facing call
 * straight on to a screen hook. Outgoing calls show titles, modes, details, photos and facility
 * configs. The getters read form values back. Every hook does nothing or returns an empty value
 * until the screen overrides it, so a screen that overrides only some hooks still gets "" or an
 * empty list from the rest.
 */
package com.welvaza.mp.business.alrenix.houserelease;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.mp.business.alrenix.model.HouseDetailBeanV2;
import com.welvaza.mp.business.alrenix.model.ReleaseHouseConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布房源View: the presenter's calls hand on to the hooks the release screen overrides (form
 * values are read from the screen, results are shown by it).
 */
public class HouseReleaseCallback extends BaseViewWrapper {

    public HouseReleaseCallback(@NonNull BaseView baseView) {
        super(baseView);
    }

    // ---- presenter-facing calls ----

    public void showToast(String message) {
        showToast5(message);
    }

    public void setLoadingState(boolean cancelable, int messageRes) {
        // Loading state goes through the inherited setStatus with the same two arguments, in the
        // same order.
        setStatus(cancelable, messageRes);
    }

    public void setPageTitle(String title) {
        showTitleText(title);
    }

    public void setHouseName(String houseName) {
        showHouseName(houseName);
    }

    public void setupSalePage() {
        showSaleMode();
    }

    /**
     * Both values pass unchanged: isEditMode arrives in the hook as its first argument, named
     * hasOrientation there.
     */
    public void setupRentType(boolean isEditMode, int rentalType) {
        showRentMode(isEditMode, rentalType);
    }

    /** Edit mode: the house of the listing can't be changed. */
    public void showHouseInfo() {
        disableHouseSelect();
    }

    /**
     * The rental type arrives in the hook under the name houseSource.
     */
    public void showRentalDetail(HouseDetailBeanV2 houseDetail, int rentalType) {
        onHouseDetailLoaded(houseDetail, rentalType);
    }

    public void setPhotos(ArrayList<ImageInfo> images) {
        onImagesLoaded(images);
    }

    public void setFacilityConfigs(List<ReleaseHouseConfig> configs) {
        onHouseConfigsLoaded(configs);
    }

    /**
     * The title is read from the screen on each call; the presenter keeps no copy here.
     */
    public String getTitle() {
        return getRentalTitle();
    }

    public String getDescription() {
        return getRentalDesc();
    }

    /** Comma-separated codes of the facilities picked. */
    public String getFacilities() {
        return getHouseConfigCodes();
    }

    public List<ImageInfo> getPhotos() {
        return getImageInfos();
    }

    /** Photos already on the server. */
    public List<String> getPhotoUrls() {
        return getUrlList();
    }

    /** Local photos still to upload. */
    public List<String> getLocalPhotos() {
        return getUploadPathList();
    }

    // ---- screen hooks ----

    public void showTitleText(String text) {
    }

    public void showHouseName(String text) {
    }

    public void showSaleMode() {
    }

    public void showRentMode(boolean hasOrientation, int rentType) {
    }

    public void disableHouseSelect() {
    }

    /**
     * The default does nothing, so a screen must override this to show a loaded listing.
     */
    public void onHouseDetailLoaded(HouseDetailBeanV2 draft, int houseSource) {
    }

    public void onImagesLoaded(ArrayList<ImageInfo> infos) {
    }

    public void onHouseConfigsLoaded(List<ReleaseHouseConfig> houseConfigs) {
    }

    /**
     * The numeric form fields (area, floor, total floor, price) are handed over as strings, empty
     * by default.
     */
    public String getArea() {
        return "";
    }

    public String getFloor() {
        return "";
    }

    public String getTotalFloor() {
        return "";
    }

    public String getPrice() {
        return "";
    }

    public String getRentalTitle() {
        return "";
    }

    public String getRentalDesc() {
        return "";
    }

    public String getHouseConfigCodes() {
        return "";
    }

    /**
     * Each default returns a new empty list, so a caller that adds to it changes nothing on the
     * screen and sees no photos.
     */
    public List<ImageInfo> getImageInfos() {
        return new ArrayList<>();
    }

    public List<String> getUrlList() {
        return new ArrayList<>();
    }

    /**
     * Returns an empty list by default, meaning no local photos wait for upload.
     */
    public List<String> getUploadPathList() {
        return new ArrayList<>();
    }
}
