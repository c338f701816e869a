/*
 * Serializable holder that pairs one house (id, name, owning user id) with a single gateway. All
 * fields start null and each one is set on its own through its setter.
 */
package com.branoro.msmartsdk.b2blibs.gateway;

import java.io.Serializable;

/**
 * 房屋及其网关：房屋 id、名称、所属用户 id，和该房屋的网关（{@link #getFamily()}）
 */
public class GWFamilyBean implements Serializable {

    private String houseId;
    private String houseName;
    private String userId;
    /**
     * Only one gateway per house fits here; getFamily returns it, or null if setGateway was never
     * called.
     */
    private GWBean gateway;

    /** 设置房屋 id */
    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    /** 设置房屋名称 */
    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    /** 设置用户 id */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** 设置该房屋的网关 */
    public void setGateway(GWBean gateway) {
        this.gateway = gateway;
    }

    /** 该房屋的网关 */
    public GWBean getFamily() {
        return gateway;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getUserId() {
        return userId;
    }
}
