/*
 * Plain holder of three public string fields, all null until assigned.
 */
package com.welvaza.mp.activities.record.task.model;

public class TaskWinnerDetail {
    public String addressee;
    public String tel;
    public String address;
}
