/*
 * Fields are public and filled directly, with the order number kept as text rather than a number.
 */
package com.welvaza.mp.options.profile.model;

import java.io.Serializable;

/**
 * 职业分类下的一个职业。
 */
public class ProfessionChildInfo implements Serializable {
    public String professionId;
    public String professionName;
    public String orderNo;
}
