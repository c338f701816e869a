/*
 * Paging counters kept as strings; the list presenter parses them with Integer.valueOf.
 */
package com.welvaza.mp.hardware.module.cyberia.model;

public class PageInfo {
    public String pageNo;
    public String pageLength;
    public String totalCount;
}
