/*
 * One page of notices with its paging counters, passed whole to showNoticeList.
 */
package com.welvaza.mp.integral.wallet.model;

import java.util.List;

public class IntegralNoticeListInfo {
    public List<IntegralNoticeInfo> mIntegralNoticeInfoList;
    public int pageNo;
    public int pageSize;
    public int totalPage;
}
