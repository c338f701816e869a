/*
 * Page of house listings: a paginator plus the HouseListItem rows for that page, both private with
 * plain getters and setters.
 */
package com.welvaza.mp.business.alrenix.model;

import com.welvaza.baselib.bean.common.PaginatorInfo;

import java.util.List;

/**
 * 房屋列表
 */
public class HouseListBean {

    private PaginatorInfo paginator;
    /**
     * Null until setHouseDetailList is called, so code iterating the rows must allow for a missing
     * list.
     */
    private List<HouseListItem> houseDetailList;


    public List<HouseListItem> getHouseDetailList() {
        return houseDetailList;
    }

    public PaginatorInfo getPaginator() {
        return paginator;
    }

    public void setHouseDetailList(List<HouseListItem> houseDetailList) {
        this.houseDetailList = houseDetailList;
    }

    public void setPaginator(PaginatorInfo paginator) {
        this.paginator = paginator;
    }


}
