/*
 * Serializable pair of filter status and tab label, with no logic of its own.
 */
package com.welvaza.others.module.homeservice.model;

import java.io.Serializable;

/**
 * 订单列表的一个筛选页签
 */
public class OrderQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;
    //订单状态（空为全部）
    public String orderStatus;
    //页签名称
    public String orderStatusDesc;
}
