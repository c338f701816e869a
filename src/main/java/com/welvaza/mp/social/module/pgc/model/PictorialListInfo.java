/*
 * Carries a page of pictorials and its paging counts; the list starts null until set.
 */
package com.welvaza.mp.social.module.pgc.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of pictorials.
 */
public class PictorialListInfo implements Serializable {
    public int pageNo;
    public int pageSize;
    public int totalPage;
    public List<PictorialInfo> pictorialInfoList;
}
