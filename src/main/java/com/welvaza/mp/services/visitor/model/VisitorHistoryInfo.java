/*
 * One page of visitor history entries with page length, current page and total page count.
 */
package com.welvaza.mp.services.visitor.model;

import java.util.List;

/**
 * 描述:历史访客记录
 */
public class VisitorHistoryInfo {

    /**
     * 每页显示的条数
     */
    public int pageLength;
    /**
     * 当前页数
     */
    public int pageNo;
    /**
     * 总页数
     */
    public int totalPage;
    public List<VisitorHistoryItemInfo> infos;

}
