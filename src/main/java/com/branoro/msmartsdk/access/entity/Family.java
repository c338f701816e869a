/*
 * Describes a household by string fields only: ID, number, name, description, address, coordinates
 * and creation time, none parsed or validated here. FamilyDevice links devices to a family through
 * familyID.
 */
package com.branoro.msmartsdk.access.entity;

import java.io.Serializable;

/**
 * 家庭实体
 * @see com.branoro.msmartsdk.access.entity.FamilyDevice
 */
public class Family implements Serializable {
    /**
     * String flags "1" and "0" for whether a family is the default one; no field of this class
     * stores them.
     */
    public static final String IS_DEFAULT_HOME = "1";          //是默认家庭
    public static final String IS_NOT_DEFAULT_HOME = "0";      //不是默认家庭

    private String familyAddress;           //家庭地址
    private String familyID;                //家庭id
    private String familyNumber;            //家庭编号
    private String familyName;              //家庭名称
    private String familyDescription;       //家庭描述
    /**
     * Stored as a single string; nothing here splits or checks it.
     */
    private String familyCoordinate;        //家庭经纬度信息
    /**
     * A plain string, so no date format is enforced here.
     */
    private String familyCreateTime;        //家庭创建时间

    public String getFamilyAddress() {
        return familyAddress;
    }

    public String getFamilyCoordinate() {
        return familyCoordinate;
    }

    public String getFamilyCreateTime() {
        return familyCreateTime;
    }

    public String getFamilyDescription() {
        return familyDescription;
    }

    public String getFamilyID() {
        return familyID;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFamilyNumber() {
        return familyNumber;
    }

    public void setFamilyAddress(String familyAddress) {
        this.familyAddress = familyAddress;
    }

    public void setFamilyCoordinate(String familyCoordinate) {
        this.familyCoordinate = familyCoordinate;
    }

    public void setFamilyCreateTime(String familyCreateTime) {
        this.familyCreateTime = familyCreateTime;
    }

    public void setFamilyDescription(String familyDescription) {
        this.familyDescription = familyDescription;
    }

    public void setFamilyID(String familyID) {
        this.familyID = familyID;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFamilyNumber(String familyNumber) {
        this.familyNumber = familyNumber;
    }

    @Override
    public String toString() {
        // Each field is printed between quotes, so a null field shows as 'null'.
        return "Family{" +
                "familyAddress='" + familyAddress + '\'' +
                ", familyID='" + familyID + '\'' +
                ", familyNumber='" + familyNumber + '\'' +
                ", familyName='" + familyName + '\'' +
                ", familyDescription='" + familyDescription + '\'' +
                ", familyCoordinate='" + familyCoordinate + '\'' +
                ", familyCreateTime='" + familyCreateTime + '\'' +
                '}';
    }

    public Family() {}

    /**
     * Sets only the ID; every other field stays null.
     */
    public Family(String familyID) {
        this.familyID = familyID;
    }

    /**
     * Parameter order is ID, number, name, description, address, coordinate, create time, unlike
     * the field order, which starts with the address.
     */
    public Family(String familyID, String familyNumber, String familyName, String familyDescription, String familyAddress, String familyCoordinate, String familyCreateTime) {
        this.familyID = familyID;
        this.familyNumber = familyNumber;
        this.familyName = familyName;
        this.familyDescription = familyDescription;
        this.familyAddress = familyAddress;
        this.familyCoordinate = familyCoordinate;
        this.familyCreateTime = familyCreateTime;
    }
}
