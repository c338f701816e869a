/*
 * Plain holder of six public string fields with no behaviour; all stay null until assigned.
 */
package com.welvaza.mp.activities.record.task.model;

public class TaskIssueDetailInfo {
    public String cardNumber;
    public String redemptionCode;
    public String password;
    public String courierCompany;
    public String shipmentNumber;
    public String tel;
}
