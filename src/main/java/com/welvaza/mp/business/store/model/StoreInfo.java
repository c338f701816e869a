/*
 * Serializable record of one store: an int id plus address, name, title picture, business hours
 * and contact phone as public strings.
 */
package com.welvaza.mp.business.store.model;

import java.io.Serializable;

public class StoreInfo implements Serializable {
    public int id;
    /**
     * 地址
     */
    public String address;

    /**
     * 名称
     */
    public String name;

    /**
     * 标题图
     */
    public String picture;

    /**
     * 营业时间
     */
    public String businessHours;

    /**
     * 联系方式
     */
    public String phone;
}
