/*
 * A dictionary row with code, ids, name, icon, order, type and value, plus record times, remark
 * and status; lists of these feed showServiceTels.
 */
package com.welvaza.mp.services.hotline.model;

public class HotLineDictionary {
    public String code;
    public int dicId;
    public int dictionaryId;
    public String name;
    public int iconId;
    public int orderNo;
    public String type;
    public String value;

    public String createTime;
    public String remark;
    public String status;
    public String updateTime;
}
