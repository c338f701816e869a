/*
 * Row for a multi-type recycler list that carries either a house or a parking-space rental;
 * HouseListBean and PSListBean both hold lists of it. It implements MultiItemEntity, so the
 * adapter tells rows apart by getItemType. The only constructor takes the item type, and every
 * other field stays null or 0 until its setter runs. House fields such as room, hall, toilet and
 * housePhoto sit beside parkingPhoto, so a given row may leave some of them unset.
 */
package com.welvaza.mp.business.alrenix.model;

import com.framework.lib.adapter.recycler.entity.MultiItemEntity;

import java.io.Serializable;

public class HouseListItem implements Serializable, MultiItemEntity {

    private String area;
    private String communityName;
    /**
     * int fields such as depositOption, rentalType, shineStatus and releaseType read 0 until set.
     */
    private int depositOption;
    private String hall;
    private String housePhoto;
    private String parkingPhoto;
    private String price;
    private String rentalDesc;
    /**
     * rentalId is a String here but an int in ParkingSpaceDetail, so ids passed between them need
     * conversion.
     */
    private String rentalId;
    private String rentalTitle;
    private int rentalType;
    private String room;
    private String toilet;
    private String regionName;
    /**
     * releaseTime is a String here, while the detail beans store it as a long, so list and detail
     * values need conversion before comparing.
     */
    private String releaseTime;
    private int shineStatus;
    private int releaseType;
    /**
     * The default of 1 is always overwritten by the only constructor; with no setter and
     * package-private access, only code in this package can change it afterwards.
     */
    int itemType = 1;

    /**
     * There is no no-argument constructor, so every caller building an instance must supply the
     * item type.
     */
    public HouseListItem(int itemType) {
        this.itemType = itemType;
    }


    public String getArea() {
        return area;
    }

    public String getCommunityName() {
        return communityName;
    }

    public int getDepositOption() {
        return depositOption;
    }

    public String getHall() {
        return hall;
    }

    public String getHousePhoto() {
        return housePhoto;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getParkingPhoto() {
        return parkingPhoto;
    }

    public String getPrice() {
        return price;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public int getReleaseType() {
        return releaseType;
    }

    public String getRentalDesc() {
        return rentalDesc;
    }

    public String getRentalId() {
        return rentalId;
    }

    public String getRentalTitle() {
        return rentalTitle;
    }

    public int getRentalType() {
        return rentalType;
    }

    public String getRoom() {
        return room;
    }

    public int getShineStatus() {
        return shineStatus;
    }

    public String getToilet() {
        return toilet;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setDepositOption(int depositOption) {
        this.depositOption = depositOption;
    }

    public void setHall(String hall) {
        this.hall = hall;
    }

    public void setHousePhoto(String housePhoto) {
        this.housePhoto = housePhoto;
    }

    public void setParkingPhoto(String parkingPhoto) {
        this.parkingPhoto = parkingPhoto;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setReleaseType(int releaseType) {
        this.releaseType = releaseType;
    }

    public void setRentalDesc(String rentalDesc) {
        this.rentalDesc = rentalDesc;
    }

    public void setRentalId(String rentalId) {
        this.rentalId = rentalId;
    }

    public void setRentalTitle(String rentalTitle) {
        this.rentalTitle = rentalTitle;
    }

    public void setRentalType(int rentalType) {
        this.rentalType = rentalType;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setShineStatus(int shineStatus) {
        this.shineStatus = shineStatus;
    }

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }
}
