/*
 * One page of discount results: the offers plus the DateParts page info whose month field
 * DiscountBusinessListPresenter keeps between requests.
 */
package com.welvaza.mp.business.businesscircle.model;

import com.welvaza.baselib.bean.common.DateParts;

import java.util.List;

public class DiscountInfoList {

    public List<DiscountInfo> discountInfos;
    public DateParts pageInfo;
}
