/*
 * Plain data holder for one rent history entry: item, order, prices, dates, the renting user and
 * an integer status.
 */
package com.welvaza.mp.social.module.idle.model;

public class IdleRentHistoryInfo {

    public String createDate;
    public String creatorId;
    public String goodImgs;
    public String goodName;
    public String marketPrice;
    public String orderDate;
    public String orderId;
    public String returnDate;
    public String salePrice;
    public int status;
    public String userId;
    public String userName;
}
