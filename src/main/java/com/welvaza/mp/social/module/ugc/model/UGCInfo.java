/*
 * Paged community UGC feed: paging counters, a String isHasNewDate flag, tips text, one
 * UgcRecommend and the UGCItemInfo entries in neighborhood.
 */
package com.welvaza.mp.social.module.ugc.model;

import java.util.ArrayList;

/**
 * 社区UGC信息
 */

public class UGCInfo {

    public int totalPage;
    public int pageSize;
    public int totalSize;
    public int pageNo;
    public String isHasNewDate;
    public String tips;
    public UgcRecommend ugcRecommend;
    public ArrayList<UGCItemInfo> neighborhood;
}
