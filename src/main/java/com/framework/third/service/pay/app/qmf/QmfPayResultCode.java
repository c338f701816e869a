/*
 * String result codes for a payment outcome; compare them with equals, since they are String
 * objects, not numbers.
 */
package com.framework.third.service.pay.app.qmf;

public class QmfPayResultCode {

    public static final String SUCCEED = "0000";// 支付成功

    public static final String CANCLE = "1000"; // 支付取消

    public static final String PARAMS_ERROR = "1001"; // 业务参数错误

    public static final String NET_ERROR = "1002";// 网络或者服务异常

    public static final String APP_NOT_INSTALL = "1003"; // app未安装

    public static final String UNKNOW_ERROR = "9999"; // 未定义

    /**
     * Codes starting with 2 are payment-state results; those starting with 1 cover cancel and
     * request problems.
     */
    public static final String PAY_DEALING = "2001"; // 支付进行中

    public static final String DUPLICATE_PAY_INFO = "2002"; // 重复支付

    public static final String FAIL = "2003"; // 支付失败

}
