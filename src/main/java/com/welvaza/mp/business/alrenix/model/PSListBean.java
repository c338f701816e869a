/*
 * Page of parking-space rentals: a paginator plus HouseListItem rows, the same row type
 * HouseListBean uses for houses.
 */
package com.welvaza.mp.business.alrenix.model;

import com.welvaza.baselib.bean.common.PaginatorInfo;

import java.util.List;

/**
 * 车位列表
 */
public class PSListBean {

    private List<HouseListItem> parkingRentalList;
    private PaginatorInfo paginator;

    /**
     * The accessors are named PSDetailList while the field is parkingRentalList, so bean tools see
     * a property called PSDetailList.
     */
    public List<HouseListItem> getPSDetailList() {
        return parkingRentalList;
    }

    public PaginatorInfo getPaginator() {
        return paginator;
    }

    public void setPSDetailList(List<HouseListItem> parkingRentalList) {
        this.parkingRentalList = parkingRentalList;
    }

    public void setPaginator(PaginatorInfo paginator) {
        this.paginator = paginator;
    }
}
