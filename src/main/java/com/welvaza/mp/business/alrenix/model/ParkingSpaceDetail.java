/*
 * Serializable detail record for one parking-space rental, with private fields for location,
 * price, photo, deposit and contact data. Each field has a plain getter and setter that copies the
 * value without checks. It parallels HouseDetailBeanV2 for parking listings, but because its
 * fields are private, all access goes through the accessors.
 */
package com.welvaza.mp.business.alrenix.model;

import java.io.Serializable;

/**
 * 车位
 */
public class ParkingSpaceDetail implements Serializable {

    /**
     * area and price are text, so numeric use needs parsing with a null check.
     */
    private String area;
    /**
     * Holds both depositOption and depositMode as separate ints, whereas HouseListItem carries
     * only depositOption and HouseDetailBeanV2 only depositMode.
     */
    private int depositOption;
    private String parkingPhoto;
    private String price;
    private String rentalDesc;
    /**
     * rentalId is an int here but a String in HouseListItem and HouseDetailBeanV2, so moving an id
     * between them needs conversion, and an unset id reads 0.
     */
    private int rentalId;
    private String rentalTitle;
    private int rentalType;
    private String userId;
    private String communityName;
    private int depositMode;
    private int parkingType;
    private String regionName;
    private int releaseType;
    private int advisoryType;
    /**
     * releaseTime is a long defaulting to 0; HouseListItem holds the same name as a String.
     */
    private long releaseTime;
    private String advisoryTel;


    public String getAdvisoryTel() {
        return advisoryTel;
    }

    public int getAdvisoryType() {
        return advisoryType;
    }

    public String getArea() {
        return area;
    }

    public String getCommunityName() {
        return communityName;
    }

    public int getDepositMode() {
        return depositMode;
    }

    public int getDepositOption() {
        return depositOption;
    }

    public String getParkingPhoto() {
        return parkingPhoto;
    }

    public int getParkingType() {
        return parkingType;
    }

    public String getPrice() {
        return price;
    }

    public String getRegionName() {
        return regionName;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public int getReleaseType() {
        return releaseType;
    }

    public String getRentalDesc() {
        return rentalDesc;
    }

    public int getRentalId() {
        return rentalId;
    }

    public String getRentalTitle() {
        return rentalTitle;
    }

    public int getRentalType() {
        return rentalType;
    }

    public String getUserId() {
        return userId;
    }

    public void setAdvisoryTel(String advisoryTel) {
        this.advisoryTel = advisoryTel;
    }

    public void setAdvisoryType(int advisoryType) {
        this.advisoryType = advisoryType;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setDepositMode(int depositMode) {
        this.depositMode = depositMode;
    }

    public void setDepositOption(int depositOption) {
        this.depositOption = depositOption;
    }

    public void setParkingPhoto(String parkingPhoto) {
        this.parkingPhoto = parkingPhoto;
    }

    public void setParkingType(int parkingType) {
        this.parkingType = parkingType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setReleaseType(int releaseType) {
        this.releaseType = releaseType;
    }

    public void setRentalDesc(String rentalDesc) {
        this.rentalDesc = rentalDesc;
    }

    public void setRentalId(int rentalId) {
        this.rentalId = rentalId;
    }

    public void setRentalTitle(String rentalTitle) {
        this.rentalTitle = rentalTitle;
    }

    public void setRentalType(int rentalType) {
        this.rentalType = rentalType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
