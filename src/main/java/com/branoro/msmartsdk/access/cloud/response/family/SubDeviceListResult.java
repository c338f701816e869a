/*
 * Lists sub-devices as SubDeviceItem entries with id, type, name, subtype and the still-encrypted
 * serial; nothing here decodes or maps them.
 */
package com.branoro.msmartsdk.access.cloud.response.family;

import java.util.List;

public class SubDeviceListResult {
    public List<SubDeviceItem> entries;

    public class SubDeviceItem {
        public String deviceId;
        public String type;
        public String name;
        public String encryptedSn;
        public String subtype;
    }
}
