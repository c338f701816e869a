/*
 * Paging position of a record list: the current page number and the total page count.
 */
package com.welvaza.mp.integral.shareapp.model;

public class RecordsPageInfo {

    public int totalPage;
    public int pageNo;

}
