/*
 * Pairs one page of past work orders with its paging info; the list starts empty rather than null.
 */
package com.welvaza.worksheet.module.service.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史工单的一页
 */
public class ServiceHistoryListV2 implements Serializable {
    private static final long serialVersionUID = 1L;
    public PaginatorInfo mPaginatorInfo;
    public List<ServiceHistoryInfo> mServiceHistoryInfos = new ArrayList<>();
}
