/*
 * Serializable page of orders with its paging counters. hasMore is an int, not a boolean, and
 * mOrderList starts as an empty list, so it is never null unless it is overwritten.
 */
package com.welvaza.others.module.homeservice.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 到家服务订单列表的一页
 */
public class HomeServiceListInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    //是否还有更多
    public int hasMore;
    //当前页
    public int pageNo;
    //每页条数
    public int pageSize;
    //总页数
    public int totalPage;
    //总条数
    public int totalSize;
    //订单列表
    public List<HomeServiceOrderItem> mOrderList = new ArrayList<HomeServiceOrderItem>();
}
