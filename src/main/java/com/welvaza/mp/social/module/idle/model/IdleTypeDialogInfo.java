/*
 * Plain data holder for a dictionary entry with code, name, value, ordering, icon and status
 * fields.
 */
package com.welvaza.mp.social.module.idle.model;

public class IdleTypeDialogInfo {

    public String code;
    public String createTime;
    public int iconId;
    public int dictionaryId;
    public int dicId;
    public String name;
    public int orderNo;
    public String remark;
    public String status;
    public String type;
    public String updateTime;
    public String value;
}
