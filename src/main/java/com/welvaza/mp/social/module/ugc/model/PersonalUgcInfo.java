/*
 * One page of UGCModelInfo items in ugcList, with totalPage, pageSize, totalSize and pageNo paging
 * counters.
 */
package com.welvaza.mp.social.module.ugc.model;

import java.util.ArrayList;

/**
 * 个人UGC列表
 */

public class PersonalUgcInfo {

    public int totalPage;
    public int pageSize;
    public int totalSize;
    public int pageNo;
    public ArrayList<UGCModelInfo> ugcList;
}
