/*
 * Carries the LAN credentials listed by the cloud, where each entry pairs a device udpId with a
 * token and a key.
 */
package com.branoro.msmartsdk.access.cloud.response;

import java.util.List;

/**
 * 设备局域网通信凭证列表（按 udpid 查询）
 */
public class DevTokenListResult {
    public List<DevToken> tokenlist;

    public static class DevToken {
        public String udpId;
        public String token;
        public String key;
    }
}
