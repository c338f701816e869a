/*
 * Plain data holder for one charging rule: type and organisation ids, creation, effective and
 * expiry dates, description, id and name, all kept as unparsed strings.
 */
package com.welvaza.pay.moudle.mooncard.model;

import java.io.Serializable;

/**
 * 月卡收费规则。
 */
public class RuleInfo implements Serializable {
    public String acctitemtypeid;
    public String createdate;
    public String effdate;
    public String expdate;
    public String feeitemtypeid;
    public String organid;
    public String ruledesc;
    public String ruleid;
    public String rulename;
}
