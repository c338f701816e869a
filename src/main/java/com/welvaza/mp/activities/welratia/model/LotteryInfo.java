package com.welvaza.mp.activities.welratia.model;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 抽奖模块 - 获取抽奖列表信息
 */

public class LotteryInfo {

    /**
     * lotteryType:活动方式(LIKE 点赞活动，UPLOAD 上传照片获取奖品， SHAKE 摇一摇，TRY 免费试用)
     * price:价格
     * freeLotterys:剩余抽奖次数
     * lotteryTimes:当前等级用户抽奖次数
     * lotteryUserNum:参与用户数
     * prizes:奖品信息
     * lotteryUsers:用户中奖、参与信息
     * notLotteryPic:不显示抽奖图片
     */

    public String lotteryType;
    /**
     * Only prizes is declared as ArrayList. The user lists are plain List.
     */
    public int price;
    public int freeLotterys;
    public int lotteryTimes;
    public int lotteryUserNum;
    /**
     * These elements are LotteryPrizeInfo, so each one doubles as a RotatePan item.
     */
    public ArrayList<LotteryPrizeInfo> prizes;
    public List<LotteryUserInfo> lotteryUsers;
    /**
     * A second list of the same item type, held apart from lotteryUsers.
     */
    public List<LotteryUserInfo> lotteryUsersSort;
    public String notLotteryPic;

}
