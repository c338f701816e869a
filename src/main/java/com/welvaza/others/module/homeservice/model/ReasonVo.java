/*
 * Serializable pair of reason label and code, with no logic of its own.
 */
package com.welvaza.others.module.homeservice.model;

import java.io.Serializable;

/**
 * 取消订单/申请退款/投诉的原因
 */
public class ReasonVo implements Serializable {
    private static final long serialVersionUID = 1L;
    //原因名称
    public String name;
    //原因编码
    public String categoryCode;
}
