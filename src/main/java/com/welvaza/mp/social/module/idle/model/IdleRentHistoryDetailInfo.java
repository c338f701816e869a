/*
 * Plain data holder for one rented item's details together with the list of its rent history
 * entries.
 */
package com.welvaza.mp.social.module.idle.model;

import java.util.ArrayList;

public class IdleRentHistoryDetailInfo {

    public String creatorId;
    public String deposit;
    public String goodImgs;
    public String goodName;
    public String goodsId;
    public ArrayList<IdleRentHistoryInfo> historyInfo;
    public String rent;
    public String unitName;
}
