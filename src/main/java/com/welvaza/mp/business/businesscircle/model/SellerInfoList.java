/*
 * One page of seller results with the DateParts page info that SellerBusinessListPresenter copies
 * its month value from.
 */
package com.welvaza.mp.business.businesscircle.model;

import com.welvaza.baselib.bean.common.DateParts;

import java.util.List;

public class SellerInfoList {

    public List<SellerInfo> sellerInfos;
    public DateParts pageInfo;
}
