/*
 * Serializable record for one discount offer: text, up to five picture fields, price and validity
 * strings held as text, status codes, and the owning SellerInfo.
 */
package com.welvaza.mp.business.businesscircle.model;

import java.io.Serializable;

public class DiscountInfo implements Serializable{

    public String desc;
    public String name;
    public String pic1;
    public String pic2;
    public String pic3;
    public String pic4;
    public String pic5;
    public String remark;
    public String retailPrice;
    /**
     * Points back to the seller, while SellerInfo.discounts points the other way, so the two types
     * can nest each other.
     */
    public SellerInfo sellerInfo;
    public int sellerId;
    public int sid;
    public int status;
    public int type;
    public String updateTime;
    public String validEndTime;
    public String validStartTime;
    public int isDispatch;
    public int isOrder;
}
