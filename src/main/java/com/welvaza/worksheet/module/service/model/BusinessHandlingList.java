/*
 * Holds one page of business records with its paginator; the record list starts empty, while
 * mPaginatorInfo stays null until assigned.
 */
package com.welvaza.worksheet.module.service.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 业务办理列表的一页
 */
public class BusinessHandlingList implements Serializable {
    private static final long serialVersionUID = 1L;
    public PaginatorInfo mPaginatorInfo;
    public List<BusinessHandlingInfo> mAceneServiceInfos = new ArrayList<>();
}
