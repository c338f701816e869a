/*
 * Plain data holder for a share record: share code, channel code kept as a string, and paper id.
 */
package com.welvaza.baselib.mp.share.model;

public class SubmitShareAppRecordInfo {
    public String shareCode;
    //1-微信，2-QQ空间，3-微信朋友圈，4-新浪微博，5-QQ好友
    public String shareChannel;
    public String paperId;
}
