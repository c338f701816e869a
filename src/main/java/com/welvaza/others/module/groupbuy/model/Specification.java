/*
 * Serializable price and stock record; prices are held as strings while stock and counts are ints,
 * so prices need parsing before arithmetic.
 */
package com.welvaza.others.module.groupbuy.model;

import java.io.Serializable;

/**
 * 团购商品的一种规格
 */
public class Specification implements Serializable {
    private static final long serialVersionUID = 1L;
    //规格ID
    public int specId;
    //规格名称
    public String specName;
    //售价
    public String salePrice;
    //市场价
    public String marketPrice;
    //库存
    public int stock;
    //已售数量
    public int saledNum;
    //每人限购数量
    public int quantityPerUser;
}
