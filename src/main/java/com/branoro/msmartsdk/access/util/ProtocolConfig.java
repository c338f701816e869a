/*
 * Returns a fixed version byte of 0 for provisioning frames.
 */
package com.branoro.msmartsdk.access.util;

/**
 * 配网加密帧的协议版本
 */
public final class ProtocolConfig {

    private static final byte VERSION = 0;

    private ProtocolConfig() {
    }

    public static byte getVersion() {
        return VERSION;
    }
}
