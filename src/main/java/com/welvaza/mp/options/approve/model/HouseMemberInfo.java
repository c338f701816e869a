package com.welvaza.mp.options.approve.model;

/**
 * Plain holder. houseRelation is an int code, while every other field is a String.
 */
public class HouseMemberInfo {
    // 手机
    public String tel;
    // 类型
    public String type;
    // 昵称
    public String nickName;
    // 用户ID
    public String userId;
    // 户名
    public String name;
    //头像
    public String userIco;
    //小区ID
    public String communityId;
    //房间ID
    public String houseId;
    //房间关系
    public int houseRelation;

}
