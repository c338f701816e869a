/*
 * Shared payment constants: an integer request code, an action string with its extra key, and
 * string tags for payment channels.
 */
package com.framework.third.service.pay;

public interface PayFusionIntent {

    // 应用充值(银联聚合)
    public static final int YINLIAN_JUHE_REQUEST = 10;
    //微信支付返回数据通知
    public static final String PAY_RESULT_ACTION = "PAY_RESULT_ACTION";
    public static final String EXTRA_DATA1 = "extra_data1";
    /**
     * Most channel tags hold their own name as their value, but WX holds WEIXIN and ICBC_PAY holds
     * ICBCPAY_APP.
     */
    public static final String WFT = "WFT";
    // 微信支付
    public static final String WX = "WEIXIN";
    // 微信支付
    public static final String WXORI = "WXORI";
    /**
     * 翼支付
     */
    public static final String APPPAY = "APPPAY";

    /**
     * 支付宝支付应用内支付
     */
    public static final String ALIPAY = "ALIPAY";

    /**
     * 银联聚合sdk支付银联
     */
    public static final String UMSPAY = "UMSPAY";

    /**
     * 银联聚合支付扫码付
     */
    public static final String UMSPAY_QMF = "UMSPAY_QMF";

    /**
     * 工行掌银
     */
    public static final String ICBC_PAY = "ICBCPAY_APP";

    /**
     * A tag separate from ICBC_PAY, so match on the string values, not on similar constant names.
     */
    public static final String ICBCEPAY = "ICBCEPAY";
    public static final String QMF = "QMF";

    public static final String SMPAY = "SMPAY";

    /**
     * 银联在线控件
     */
    public static final String UAC = "UAC";
}
