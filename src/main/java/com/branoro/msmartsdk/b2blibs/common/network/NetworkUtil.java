/*
 * Looks up the interface named wlan0 (case ignored) and writes its hardware address as upper-case
 * hex pairs joined by colons. It returns DEFAULT_MAC when no such interface exists, when it has no
 * address, or when any step throws.
 */
package com.branoro.msmartsdk.b2blibs.common.network;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络工具：getWifiMacAddress() 本机 Wi-Fi 网卡的 MAC 地址（取不到时为 Android 6.0 起系统给出的 02:00:00:00:00:00）
 */
public final class NetworkUtil {

    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    private NetworkUtil() {
    }

    public static String getWifiMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    return DEFAULT_MAC;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // %02X prints a byte's unsigned value in two digits, so the bytes 0x0A and -1
                    // become 0A and FF, and the result is 0A:FF.
                    builder.append(String.format("%02X", b));
                }
                return builder.toString();
            }
        } catch (Exception ignored) {
        }
        return DEFAULT_MAC;
    }
}
