/*
 * Page counters plus two IdleVo lists returned for one listing page.
 */
package com.welvaza.mp.social.module.idle.model;

import java.util.List;

public class IdleVoListInfo {

    public int totalPage;
    public int totalSize;
    public int pageNo;
    public int pageLimit;


    public List<IdleVo> idleList;
    public List<IdleVo> myLentIdleList;
}
