/*
 * Paged topic list: paging counters plus the TopicItemInfo entries of the current page in list.
 */
package com.welvaza.mp.social.module.ugc.model;

import java.util.ArrayList;

/**
 * 话题信息
 */

public class TopicInfo {

    public int totalPage;
    public int pageSize;
    public int totalSize;
    public int pageNo;
    public ArrayList<TopicItemInfo> list;
}
