/*
 * List row for a lease whose adapter view type comes straight from rentalType; the other private
 * fields have no accessors here.
 */
package com.welvaza.mp.business.alrenix.model;

import com.framework.lib.adapter.recycler.entity.MultiItemEntity;

public class MyLeaseModel implements MultiItemEntity {

    private String area;//面积
    private String housePhoto;//图片
    private String houseType;//几室几厅
    private String price;//价格
    private String regionName;
    private int releaseType;
    private String rentalId;
    private String rentalTitle;


    private int rentalType;


    @Override
    public int getItemType() {
        return rentalType;
    }
}
