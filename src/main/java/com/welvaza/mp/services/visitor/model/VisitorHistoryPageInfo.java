/*
 * Paging state only: current page number and total page count.
 */
package com.welvaza.mp.services.visitor.model;

public class VisitorHistoryPageInfo {

    /**
     * 当前页数
     */
    public int pageNo;
    /**
     * 总页数
     */
    public int totalPage;
}
