package com.welvaza.mp.activities.welratia.model;

/**线下活动信息实体类
 */

public class LineActInfo {
    /**
     * applyAuditStatus below is plain text and only matches PASS, WAIT or REFUSED exactly.
     */
    public int perCount;
    // PASS 审核通过,WAIT 等待审核,REFUSED 审核拒绝
     public String applyAuditStatus;
}
