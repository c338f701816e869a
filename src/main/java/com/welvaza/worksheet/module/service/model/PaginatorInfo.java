/*
 * Holds one page's paging numbers from a list response, each kept as the server's string.
 */
package com.welvaza.worksheet.module.service.model;

import java.io.Serializable;

/**
 * 分页信息，数值按服务端原样保存为字符串
 */
public class PaginatorInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    //每页条数
    public String pageLength;
    //当前页
    public String pageNo;
    //总条数
    public String totalCount;
}
