/*
 * Plain data holder for one material line; price and useCount are doubles, so fractional
 * quantities fit, and verificationType defaults to 0.
 */
package com.framework.template.model.other;

/**
 * 使用的物料（配件）
 */
public class PartsItem {
    public String sgRelId;
    public String ugRelId;
    public String goodsCode;
    public String goodsName;
    public String goodsBrand;
    public String goodsModel;
    public String unit;
    /**
     * 单价
     */
    public double price;
    /**
     * 使用数量
     */
    public double useCount;
    public String useTime;
    /**
     * 核销方式
     */
    public int verificationType;
}
