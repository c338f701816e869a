/*
 * Serializable record for one seller, with address, coordinates held as strings, phone, up to five
 * pictures, status and its own list of DiscountInfo offers.
 */
package com.welvaza.mp.business.businesscircle.model;

import java.io.Serializable;
import java.util.List;

public class SellerInfo implements Serializable{

    public String address;
    public String latitude;
    public String longitude;
    public String name;
    public String phoneNumber;
    public String pic1;
    public String pic2;
    public String pic3;
    public String pic4;
    public String pic5;
    public List<DiscountInfo> discounts;
    public int sid;
    public int status;
    public String updateTime;
}
