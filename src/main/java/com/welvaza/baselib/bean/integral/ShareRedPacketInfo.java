/*
 * Serializable record of a red packet claim, holding the claimant's details, the prize type and
 * the award, along with the int fields winFlag and registerCommunity.
 */
package com.welvaza.baselib.bean.integral;

import java.io.Serializable;

/**
 * 红包领取信息
 * 
 */
public class ShareRedPacketInfo implements Serializable {

	public int winFlag;

	/**
	 * 手机号码
	 */
	public String tel;

	/**
	 * 领取奖品：类型
	 */
	public int prizeType;

	/**
	 * 领取奖品：昵称
	 */
	public String nickname;

	/**
	 * 领取奖品：头像
	 */
	public String userIcon;

	/**
	 * 领取奖品：领取人ID
	 */
	public int userId;

	/**
	 * 领取奖品：奖励
	 */
	public String award;

	public int registerCommunity;
}
