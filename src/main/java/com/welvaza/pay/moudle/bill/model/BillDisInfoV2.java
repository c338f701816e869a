/*
 * Pairs a house id with that house's discount rules; the rule list is created empty at
 * construction, so a fresh instance can be iterated without a null check.
 */
package com.welvaza.pay.moudle.bill.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个房屋可享的优惠规则。
 */
public class BillDisInfoV2 implements Serializable {
    public String houseId;
    public List<BillRuleInfo> mRuleList = new ArrayList<>();
}
