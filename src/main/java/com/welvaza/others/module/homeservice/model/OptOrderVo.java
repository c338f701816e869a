/*
 * Serializable bundle handed to an order operation button. returnStatus starts at
 * REFUND_STATUS_NONE's value rather than Java's default 0, so an object whose refund status was
 * never set still reads as having no refund. mHomeServiceOrderOptEnums names the operation the
 * button performs.
 */
package com.welvaza.others.module.homeservice.model;

import com.welvaza.others.module.homeservice.enums.HomeServiceOrderOptEnums;
import com.welvaza.others.module.homeservice.enums.HomeServiceOrderRefundStatusEnums;

import java.io.Serializable;

/**
 * 订单操作按钮所带的订单信息及其操作
 */
public class OptOrderVo implements Serializable {
    private static final long serialVersionUID = 1L;
    //订单标识
    public String orderSid;
    //订单状态
    public String orderStatus;
    //服务商标识
    public String providerSid;
    //服务标识
    public String serviceSid;
    //商品标识
    public String goodsId;
    //支付方式
    public String payMethod;
    //支付状态
    public String payStatus;
    //退款状态
    public int returnStatus = HomeServiceOrderRefundStatusEnums.REFUND_STATUS_NONE.value();
    //按钮对应的操作
    public HomeServiceOrderOptEnums mHomeServiceOrderOptEnums;
}
