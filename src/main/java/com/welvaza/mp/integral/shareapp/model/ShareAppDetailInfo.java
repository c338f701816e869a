/*
 * One page of share records, together with paging counts and counters named by week and month;
 * ShareAppDetailPresenter casts loaded data to this type.
 */
package com.welvaza.mp.integral.shareapp.model;

import java.util.List;

public class ShareAppDetailInfo {

    public int totalSize;
    public int totalPage;
    public int pageSize;
    public int pageNo;
    public int thisweek;
    public int lastweek;
    public int lastmonth;
    public int thismonth;

    public List<ShareRecordInfo> recordInfos;


}
