/*
 * Serializable holder for one coupon balance entry; CouponRepository's parser fills every field
 * except status and isChoosed, which keep their defaults.
 */
package com.welvaza.baselib.mp.assets;

import java.io.Serializable;

public class CouponInfo implements Serializable {
    //id
    public int  id;
    public String name;
    public String  businessName;
    //商家LOGO
    public String  businessLogo;
    //余额描述
    public String   desc;
    //余额值
    public int    balance;
    //余额类型
    public int     balanceType;
    //时间
    public String    dateTime;
    //生效时间
    public String    efftime;
    public int   status;

    public boolean isChoosed;
}
