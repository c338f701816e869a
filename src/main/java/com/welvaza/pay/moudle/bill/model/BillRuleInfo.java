/*
 * Holds one discount rule entirely as text: ids tying it to a group, house and fee types, discount
 * amounts, cycle count and bounds, condition id and bill list, all unparsed here.
 */
package com.welvaza.pay.moudle.bill.model;

import java.io.Serializable;

/**
 * 优惠规则。
 */
public class BillRuleInfo implements Serializable {
    public String groupId;
    public String ruleId;
    public String ruleName;
    public String houseId;
    public String acctItemTypeId;
    public String feeItemTypeId;
    public String disFee;
    public String disLfree;
    public String cycles;
    public String disType;
    public String billList;
    public String ruleEndCycleId;
    public String ruleBeginCycleId;
    public String ruleConditionId;
}
