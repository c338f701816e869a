/*
 * Plain holder for one notice entry, with every field kept as text.
 */
package com.welvaza.mp.integral.wallet.model;

public class IntegralNoticeInfo {
    public String alert;
    public String icon;
    public String time;
    public String userId;
}
