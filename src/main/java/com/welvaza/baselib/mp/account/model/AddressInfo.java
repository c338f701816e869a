/*
 * Serializable holder for one delivery address: id, recipient name and phone, address text, a
 * default flag stored as an int, and a boolean selection flag.
 */
package com.welvaza.baselib.mp.account.model;

import java.io.Serializable;

public class AddressInfo implements Serializable{

    /**
     * 地址id
     */
    public int id;

    /**
     * 收货人
     */
    public String consignee;
    /**
     * 收货人电话
     */
    public String consigneePhone;

    /**
     * 地址信息
     */
    public String addressInfo;

    /**
     * 当前是否被选中
     */
    public boolean hasSelected;

    /**
     * 是否为默认地址
     */
    public int isDefault;

    public AddressInfo() {

    }
}
