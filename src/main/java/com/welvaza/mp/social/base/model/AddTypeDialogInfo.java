/*
 * Holds one entry of an add-type dialog. The three-argument constructor sets only iconId, name and
 * value, and leaves the dictionary fields at 0 or null.
 */
package com.welvaza.mp.social.base.model;

public class AddTypeDialogInfo {
    public int dicId;
    public String remark;
    public int iconId;
    public String name;
    public String value;

    public int dictionaryId;
    public String type;
    public String code;
    public String status;
    public int orderNo;
    public String createTime;
    public String updateTime;

    public AddTypeDialogInfo(){}

    public AddTypeDialogInfo(int iconId, String name, String value) {
        this.iconId = iconId;
        this.name = name;
        this.value = value;
    }
}
