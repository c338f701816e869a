/*
 * Describes one prize and adapts it to RotatePan.RotateItem so a rotating pan can draw it, with
 * its image, URL, text and identity taken from the prize fields.
 */
package com.welvaza.mp.activities.welratia.model;

import android.text.TextUtils;

import app.task.TaskRes;

import com.welvaza.mp.activities.welratia.view.rotatepanview.RotatePan;

/**
 * @Description: 抽奖奖品信息 ------- item
 */

public class LotteryPrizeInfo implements RotatePan.RotateItem {
    /**
     * 奖品id
     */
    public Long prizeId;

    public String prizeName;

    public String prizePic;

    public String prizeType;

    /**
     * 判断中奖是否为实物
     */
    public String notLotteryPic;

    public String notLotteryMsg;

    /**
     * 为谢谢参与时的ID，需要判断
     * 1. 不为实物，只有文字提示
     * 2. 实物中奖参与用户的id
     */
    public int winnerId;

    public int prizeUnitValue;
    /**
     * 剩余抽奖次数
     */
    public int freeLotterys;

    /**
     * 抽奖次数
     */
    public int lotteryTimes;

    // 展示部 转盘图片地址
    @Override
    public int getItemImageId() {
        // Always the same local placeholder resource, whatever the prize.
        return TaskRes.img_activity01_default_prize;
    }

    @Override
    public String getItemUrl() {
        // An empty value and the literal text "null" both yield "". Any other path is appended to
        // a fixed CDN host prefix.
        if (TextUtils.isEmpty(prizePic) || "null".equals(prizePic)) {
            return "";
        } else {
            return "https://pic.cdn.example" + prizePic;
        }
    }

    // 数据唯一标识
    @Override
    public Object getData() {
        // This is a boxed Long, so it is null when no id was set.
        return prizeId;
    }

    //展示部 转盘文字
    @Override
    public String getItemText() {
        return prizeName;
    }
}
