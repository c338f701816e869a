/*
 * Serializable paging record like Paginator, with a page field beside pageNo.
 */
package com.welvaza.baselib.bean.common;

import java.io.Serializable;

public class PaginatorInfo implements Serializable {

    public int pageLimit;
    public int pageNo;
    public int page;
    public int totalCount;
    public int totalPages;
}
