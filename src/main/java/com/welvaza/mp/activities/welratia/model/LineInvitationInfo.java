/*
 * Holds the data of an offline activity invitation, such as its invite code, gift and event
 * details.
 */
package com.welvaza.mp.activities.welratia.model;

/**
 * Description: 线下活动报名邀请码信息实体类
 */

public class LineInvitationInfo {
    public int preCount;
    public String inviteCode;
    public String giftName;
    public String bckPic;
    public int offlineTime;
    public String offlineAddr;
    public String offlineName;
    public String nickName;
}
