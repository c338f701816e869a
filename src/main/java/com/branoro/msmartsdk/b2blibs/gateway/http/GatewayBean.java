/*
 * Read-only holder for the gateway id and name; without setters, both stay null unless they are
 * set by reflection.
 */
package com.branoro.msmartsdk.b2blibs.gateway.http;

/**
 * 网关信息应答（gateway/info）
 */
public class GatewayBean {
    private String gatewayid;
    private String gatewayname;

    public String getGatewayid() {
        return gatewayid;
    }

    public String getGatewayname() {
        return gatewayname;
    }
}
