/*
 * Read-only holder with no setters, so both ints stay 0 unless they are set by reflection.
 */
package com.branoro.msmartsdk.b2blibs.gateway.http;

/**
 * 网关状态应答（/gateway/get_status）：布防状态（1 为布防）和下挂设备数
 */
public class GateWayStatusBean {
    private int guard;
    private int devnum;

    public int getGuard() {
        return guard;
    }

    public int getDevnum() {
        return devnum;
    }
}
