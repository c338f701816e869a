package com.welvaza.mp.options.approve.model;

/**
 * Id types are mixed: buildId and unitId are ints, while houseId and relId are strings.
 */
public class ApproveHouseInfo {
    //类型
    public String type;
    // 房间名称
    public String houseName;
    // 楼栋名称
    public String buildName;
    // 单元名称
    public String unitName;
    public String userCount;
    //用户类型
    public String userType;
    //是否为默认地址
    public String defaultFlag;
    //认证状态
    public int authFlag;
    //房间号
    public String roomNo;
    //客户类型
    public String custType;
    //楼栋ID
    public int buildId;
    //房间ID
    public String houseId;
    //单元ID
    public int unitId;
    //关系ID
    public String relId;
}
