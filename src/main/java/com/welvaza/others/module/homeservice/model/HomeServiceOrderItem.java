/*
 * Serializable summary of one order as shown in a list. Unlike HomeServiceOrderDetail, where
 * totalAmount is an int, totalAmount is a String here, still in fen, so it must be parsed before
 * use. goods starts as an empty list rather than null.
 */
package com.welvaza.others.module.homeservice.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 到家服务订单列表中的一个订单
 */
public class HomeServiceOrderItem implements Serializable {
    private static final long serialVersionUID = 1L;
    //品牌名称
    public String brandName;
    //订单标识
    public String orderSid;
    //订单状态
    public String orderStatus;
    //下单时间
    public String orderTime;
    //订单类型
    public String orderType;
    //服务商名称
    public String providerName;
    //服务商标识
    public String providerSid;
    //订单金额（分）
    public String totalAmount;
    //预约时间
    public String serviceTime;
    //支付方式
    public String payMethod;
    //支付状态
    public String payStatus;
    //退款状态
    public int returnStatus;
    //订单中的服务商品
    public List<HomeServiceOrderGood> goods = new ArrayList<HomeServiceOrderGood>();
}
