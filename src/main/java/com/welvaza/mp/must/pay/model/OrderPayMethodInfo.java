/*
 * Plain data holder for one pay method, with public string fields.
 */
package com.welvaza.mp.must.pay.model;

public class OrderPayMethodInfo {

    public String alaisName;

    public String code;

    public String iconUrl;

    public String name;

    public String payMethod;

}
