/*
 * Describes one paid service item on a work order: price is in fen and totalPrice in yuan, so the
 * two differ in unit by a factor of 100.
 */
package com.welvaza.worksheet.module.service.model;

import java.io.Serializable;

/**
 * 工单的有偿服务项
 */
public class PayServicesInfoV2 implements Serializable {
    private static final long serialVersionUID = 1L;
    //分类名称
    public String catalogName;
    //分类类型，0为其他服务
    public int type;
    //服务名称
    public String serviceName;
    //单价（分）
    public long price;
    //单位
    public String unit;
    //数量
    public float useCount;
    //规格
    public String model;
    //合计（元）
    public float totalPrice;
}
