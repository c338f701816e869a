/*
 * Public-field holder for payment request values, all strings including timeStamp, with no checks.
 */
package com.framework.third.service.tencent.wx.bean;

public class WXPayRespInfo {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
	public String extData;
	public String signType;//微信签名方式
}
