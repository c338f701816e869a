package com.welvaza.baselib.mp.account.model;

import java.io.Serializable;

/**
 * @func:中奖记录明细数据
 */

public class WinningRecordDetailsInfo implements Serializable {

    /**
     * This is a boxed Long, so it can be null, and unboxing it to long then throws
     * NullPointerException. The status codes below, such as prizeType and sendStatus, are strings
     * and must be compared as text.
     */
    public Long winnerId;
    /**
     * 活动名称
     */
    public String actName;
    /**
     * 领取编码
     */
    public String acceptNum;
    /**
     * 获奖时间
     */
    public int winnerTime;
    /**
     * 中奖状态 1-已领奖，0-未领奖
     */
    public int isInvalid;
    /**
     * 接收人名称
     */
    public String reciveName;
    /**
     * 接收人电话
     */
    public String reciveTel;
    /**
     * 收货地址
     */
    public String reciveAddr;
    /**
     * 奖品名称
     */
    public String prizeName;
    /**
     * 奖品类型 1优惠券，2 卡密（手机号），3 卡密（密码），4 虚拟充值,5 实物，6微信号，7支付宝
     */
    public String prizeType;
    /**
     * 手机号（4 虚拟充值使用的手机号）
     */
    public String  rechargeTel;
    /**
     * 卡号
     */
    public String cardNum;
    /**
     * 卡密码
     */
    public String cardPass;
    /**
     * 物流发货状态 1未签收，2转寄，3派件，4签收，5问题件，6快递单已生成，7异常
     */
    public String sendStatus;
    /**
     * 0-未申请，1-以申请
     */
    public String comp;
    /**
     * （物流编号）
     */
    public String compNum;
    /**
     * （获奖时间）
     */
    public long prizeTime;


}
