/*
 * Public-field holder for a response's error text, integer codes and string state values.
 */
package com.framework.third.service.tencent.wx.bean;

/**
 * 第三方登陆申请参数对象
 */
public class BaseRespInfo {
	public String errStr;	//错误描述
	public int resultCode;	//错误码
	public int constantsType;
	public String state;
	public String stateCode ;	// 返回码
}
