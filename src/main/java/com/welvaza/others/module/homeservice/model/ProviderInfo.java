package com.welvaza.others.module.homeservice.model;

import java.io.Serializable;

/**
 * 到家服务的服务商信息
 */
public class ProviderInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    //服务商标识
    public String providerSid;
    //服务商名称
    public String name;
    //品牌名称
    public String brandName;
    //品牌图标
    public String brandLogo;
    //Logo
    public String logoUrl;
    //封面
    public String cover;
    //口号
    public String slogan;
    //分类编码
    public String categoryCode;
    //分类名称
    public String categoryName;
    //活动描述
    public String campaignDesc;
    //服务承诺
    public String promiseDesc;
    //地址
    public String address;
    //联系人
    public String contactName;
    //联系电话
    public String contactPhone;
    //营业开始时间
    public long openingTime;
    //营业结束时间
    public long closeTime;
    //版本号
    public int lockVersion;
}
