package com.welvaza.baselib.mp.account.model;

public class CommunityInfo {
    public int id;
    /**
     * Starts at 0, meaning not the default community, until it is set.
     */
    public int isDefault = 0; //	是否是默认小区
    public String name;// 名字
    public String city;// 城市

    /**
     *     "id": Number,
     *     "name": "我的小区",
     *     "city": "北京市",
     *     "isDefault": 0
     */
}
