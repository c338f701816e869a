/*
 * Paged list of UgcRecommend entries with pageNo, pageLimit, totalPages and totalCount counters.
 */
package com.welvaza.mp.social.module.ugc.model;

import java.util.ArrayList;

public class UgcRecommendListInfo {

    public int pageNo;

    public int pageLimit;

    public int totalPages;

    public int totalCount;

    public ArrayList<UgcRecommend> ugcRecommendArrayList;
}
