/*
 * Serializable record of one house rental listing, holding ids, location, layout, price and
 * contact fields. Every field is public and also has a plain getter and setter, so direct field
 * access and the accessors read and write the same value. Nothing is converted or checked on the
 * way in or out. Each field is a String or a primitive, so the whole object serializes without
 * extra handling.
 */
package com.welvaza.mp.business.alrenix.model;

import java.io.Serializable;

/**
 * Implementing Serializable with only String and primitive fields lets the whole record be written
 * out as one unit; no custom serialization hooks are defined.
 */
public class HouseDetailBeanV2 implements Serializable {

    /**
     * Each int field, like advisoryType here, starts at 0 when never set, so 0 cannot be told
     * apart from an explicitly stored 0.
     */
    public int advisoryType;
    /**
     * area is text rather than a number; any arithmetic or sorting on it needs parsing that
     * handles null and non-numeric input.
     */
    public String area;
    public String buildId;
    public int checkInTime;
    public String cityId;
    public String communityId;
    public String communityName;
    public int decorationLevel;
    public int depositMode;
    /**
     * floor and totalFloor are Strings while floorOptions and virtualFloor are ints, so comparing
     * them needs a parse first.
     */
    public String floor;
    public int floorOptions;
    public String hall;
    public String houseFacility;
    public String houseId;
    public String houseName;
    public String housePhoto;
    public String houseType;
    public int isElevator;
    public String leaseId;
    /**
     * price is text as well, so numeric comparisons between listings must parse it first.
     */
    public String price;
    /**
     * releaseTime is the only long field and defaults to 0; HouseListItem stores a value of the
     * same name as a String, so moving it between the two needs conversion.
     */
    public long releaseTime;
    /**
     * releaseType is a String here but an int in HouseListItem and ParkingSpaceDetail.
     */
    public String releaseType;
    public String rentalDesc;
    public String rentalId;
    public String rentalTitle;
    public int rentalType;
    public String room;
    public String toilet;
    public String totalFloor;
    public String unitId;
    public String userId;
    public int virtualFloor;
    public String advisoryTel;


    /**
     * Accessors follow alphabetical order of property name, not field order; each getter returns
     * the stored value as is, with no default for null.
     */
    public String getAdvisoryTel() {
        return advisoryTel;
    }

    public int getAdvisoryType() {
        return advisoryType;
    }

    public String getArea() {
        return area;
    }

    public String getBuildId() {
        return buildId;
    }

    public int getCheckInTime() {
        return checkInTime;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public int getDecorationLevel() {
        return decorationLevel;
    }

    public int getDepositMode() {
        return depositMode;
    }

    public String getFloor() {
        return floor;
    }

    public int getFloorOptions() {
        return floorOptions;
    }

    public String getHall() {
        return hall;
    }

    public String getHouseFacility() {
        return houseFacility;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHousePhoto() {
        return housePhoto;
    }

    public String getHouseType() {
        return houseType;
    }

    /**
     * Because isElevator is an int, the getter is getIsElevator, which bean introspection reads as
     * a property named isElevator of type int.
     */
    public int getIsElevator() {
        return isElevator;
    }

    public String getLeaseId() {
        return leaseId;
    }

    public String getPrice() {
        return price;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public String getReleaseType() {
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

    public String getToilet() {
        return toilet;
    }

    public String getTotalFloor() {
        return totalFloor;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUserId() {
        return userId;
    }

    public int getVirtualFloor() {
        return virtualFloor;
    }

    /**
     * Setters store their argument unchanged, with no null, range or format check, so validation
     * is left to callers.
     */
    public void setAdvisoryTel(String advisoryTel) {
        this.advisoryTel = advisoryTel;
    }

    public void setAdvisoryType(int advisoryType) {
        this.advisoryType = advisoryType;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setCheckInTime(int checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setDecorationLevel(int decorationLevel) {
        this.decorationLevel = decorationLevel;
    }

    public void setDepositMode(int depositMode) {
        this.depositMode = depositMode;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFloorOptions(int floorOptions) {
        this.floorOptions = floorOptions;
    }

    public void setHall(String hall) {
        this.hall = hall;
    }

    public void setHouseFacility(String houseFacility) {
        this.houseFacility = houseFacility;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHousePhoto(String housePhoto) {
        this.housePhoto = housePhoto;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setIsElevator(int isElevator) {
        this.isElevator = isElevator;
    }

    public void setLeaseId(String leaseId) {
        this.leaseId = leaseId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setReleaseType(String releaseType) {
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

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }

    public void setTotalFloor(String totalFloor) {
        this.totalFloor = totalFloor;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVirtualFloor(int virtualFloor) {
        this.virtualFloor = virtualFloor;
    }
}
