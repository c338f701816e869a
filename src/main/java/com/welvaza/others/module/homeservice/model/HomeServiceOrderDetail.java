package com.welvaza.others.module.homeservice.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 到家服务订单详情（金额单位：分）
 */
public class HomeServiceOrderDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    //订单标识
    public String orderSid;
    //下单时间（秒）
    public String orderTime;
    //服务商标识
    public String providerSid;
    //品牌名称
    public String brandName;
    //服务商名称
    public String providerName;
    //订单总额
    public int totalAmount;
    //订单状态
    public String orderStatus;
    //订单类型
    public String orderType;
    //预约时间
    public String serviceTime;
    //预约人
    public String name;
    //服务地址
    public String address;
    //联系电话
    public String tel;
    //备注
    public String memo;
    //优惠券抵扣
    public int couponAmount;
    //促销优惠
    public int saleDisAmount;
    //钱包抵扣
    public int purseDisAmount;
    //支付方式
    public String payMethod;
    //支付方式名称
    public String payMehtodName;
    //支付状态
    public String payStatus;
    //物流状态
    public String lpStatus;
    //剩余支付时间（秒）
    public long endPayTime;
    //提示
    public String tips;
    //退款状态
    public int returnStatus;
    //订单中的服务商品
    public List<HomeServiceOrderGood> mHomeServiceOrderGoodList = new ArrayList<HomeServiceOrderGood>();
}
