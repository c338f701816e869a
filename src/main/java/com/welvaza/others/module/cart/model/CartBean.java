/*
 * Serializable cart line whose fields are read and written directly, with no logic. The
 * two-argument constructor fills only sellerId and desc, leaving every other field at its Java
 * default: 0, null or false.
 */
package com.welvaza.others.module.cart.model;

import java.io.Serializable;

/**
 * 购物车中的一件商品（同一商家的商品分为一组）
 */
public class CartBean implements Serializable {
    private static final long serialVersionUID = 1L;
    //购物车记录ID
    public int oid;
    //商家名称
    public String businessName;
    //商家ID
    public int sellerId;
    //供应商ID
    public int supplierId;
    //团购ID
    public int gbId;
    //商品名称
    public String gbName;
    //商品类型（gbType）
    public int type;
    //主图
    public String mainImage;
    //单价（元）
    public double price;
    //数量
    public int nums;
    //规格ID
    public int specId;
    //规格名称
    public String specName;
    //分类ID
    public int classId;
    //是否选中
    public boolean isChecked;
    //买家留言
    public String desc;

    /**
     * All fields stay at their defaults until the caller assigns them.
     */
    public CartBean() {
    }

    /**
     * 提交订单时每个商家的一组：商家ID与留言
     */
    public CartBean(int sellerId, String desc) {
        // Any other field the caller needs on such a group object must still be set afterwards.
        this.sellerId = sellerId;
        this.desc = desc;
    }
}
