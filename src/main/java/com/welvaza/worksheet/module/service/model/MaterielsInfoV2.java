package com.welvaza.worksheet.module.service.model;

import java.io.Serializable;

/**
 * 工单使用的物料
 */
public class MaterielsInfoV2 implements Serializable {
    private static final long serialVersionUID = 1L;
    //分类名称
    public String catalogName;
    //分类类型
    public int type;
    //品牌
    public String goodsBrand;
    //型号
    public String goodsModel;
    //名称
    public String goodsName;
    //单价（分）
    public long price;
    //数量
    public float useCount;
    //单位
    public String unit;
    //"1"免费，其他收费
    public String verificationType;
    //合计（元）
    public float totalPrice;
}
