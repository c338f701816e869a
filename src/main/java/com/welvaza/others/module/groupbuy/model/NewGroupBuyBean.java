package com.welvaza.others.module.groupbuy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 团购/便利推购商品
 */
public class NewGroupBuyBean implements Serializable {
    private static final long serialVersionUID = 1L;
    //团购ID
    public int ID;
    //名称
    public String name;
    //类型：1便利推购，2团购
    public int type;
    //分类ID
    public String classId;
    //主图
    public String[] pic;
    //详情图
    public List<String> detailPic;
    //描述
    public String description;
    //成团人数
    public String ruleNum;
    //已售数量
    public int saleNum;
    //规格
    public List<Specification> specifications;
    //开始时间
    public String startTime;
    //结束时间
    public String endTime;
    //更新时间
    public String updateTime;
    //排序
    public int sequence;
    //商家ID
    public int traderID;
    //商家名称
    public String traderName;
    //商家电话
    public String traderTel;
    //成团条件
    public String groupCondition;
    //配送时间
    public String deliveryTime;
    //配送方式
    public String deliveryType;
    //自提地址
    public String address;
    //购买类型
    public int buType;
}
