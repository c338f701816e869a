package com.branoro.msmartsdk.access;

/**
 * 网关/子设备激活应答的 data 部分：家电 id 和所在房屋 id
 */
public class ActiveResult {
    private String applianceid;
    private String houseid;

    public String getApplianceId() {
        return applianceid;
    }

    public String getHouseId() {
        return houseid;
    }
}
