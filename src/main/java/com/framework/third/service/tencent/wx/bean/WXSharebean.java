/*
 * Integer version-type constants: release is 0, test is 1 and preview is 2.
 */
package com.framework.third.service.tencent.wx.bean;

public class WXSharebean {
	// 小程序协议
	public static final int MINIPROGRAM_TYPE_TEST = 1; //（体验版）
	public static final int MINIPTOGRAM_TYPE_RELEASE = 0;    //小程序正式版本
	public static final int MINIPROGRAM_TYPE_PREVIEW = 2;   //小程序预览版本

}
