/*
 * Serializable record of one service item. Its two prices are whole ints in fen, so 1999 reads as
 * 19.99 yuan and must be divided by 100 for display.
 */
package com.welvaza.others.module.homeservice.model;

import java.io.Serializable;

/**
 * 到家服务订单中的一项服务商品（金额单位：分）
 */
public class HomeServiceOrderGood implements Serializable {
    private static final long serialVersionUID = 1L;
    //商品名称
    public String goodsName;
    //商品标识
    public String goodsSid;
    //服务名称
    public String serviceName;
    //服务图片
    public String servicePic;
    //服务标识
    public String serviceSid;
    //小图
    public String smallPic;
    //成本价
    public int costPrice;
    //售价
    public int salePrice;
}
