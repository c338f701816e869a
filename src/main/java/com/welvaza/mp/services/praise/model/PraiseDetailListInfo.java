/*
 * One page of praise posts with its page number, size and total pages.
 */
package com.welvaza.mp.services.praise.model;

import java.util.List;

public class PraiseDetailListInfo {

    public int pageNo;
    public int pageSize;
    public int totalPage;
    public List<PraiseDetailInfo> praiseDetailInfos;
}
