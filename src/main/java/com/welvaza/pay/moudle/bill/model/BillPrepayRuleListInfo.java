/*
 * Groups prepayable fee types and discount rules; unlike the other list-holding models here, both
 * lists stay null until assigned.
 */
package com.welvaza.pay.moudle.bill.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 预缴优惠规则查询结果：费用类型及优惠规则。
 */
public class BillPrepayRuleListInfo implements Serializable {
    public List<BillFeeItemTypeInfo> feeItemTypeInfo;
    public List<BillRuleInfo> billDetail;
}
