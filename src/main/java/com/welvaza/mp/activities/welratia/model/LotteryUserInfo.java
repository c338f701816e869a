package com.welvaza.mp.activities.welratia.model;

/**
 * @Description: 用户中奖、参与信息
 */

public class LotteryUserInfo {

    /**
     * @description 获得奖品名称
     */
    public String prizeName;

    /**
     * @description 用户昵称
     */
    public String nickName;


    /**
     * @description 用户头像图片
     */
    public String userPic;

    /**
     * @description 参与活动人排名
     */
    public int ranking;

    /**
     * @description 用户ID
     */
    public int userId;

    /**
     * @description 中奖用户参与时间
     */
    public String lotteryTime;
}
