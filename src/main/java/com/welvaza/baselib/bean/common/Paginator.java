/*
 * Serializable paging state: page size, current page, and the item and page totals.
 */
package com.welvaza.baselib.bean.common;

import java.io.Serializable;

public class  Paginator implements Serializable {

    /**
     *   每页条数
     */
    public int pageLimit;
    /**
     *   当前页号
     */
    public int pageNo;
    /**
     *   总条数
     */
    public int totalCount;
    /**
     *   总页数
     */
    public int totalPages;

    @Override
    public String toString() {
        // With page size 10, page 1, 25 items and 3 pages this gives "pageLimit == 10 | pageNo ==
        // 1 | totalCount == 25 | totalPages == 3".
        return "pageLimit == "+pageLimit+" | "+"pageNo == "+pageNo +" | "+"totalCount == "+totalCount +" | "+"totalPages == "+totalPages;

    }
}
