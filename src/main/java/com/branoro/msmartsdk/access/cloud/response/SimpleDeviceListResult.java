/*
 * Lists devices by name and id only, as inner DeviceItem entries.
 */
package com.branoro.msmartsdk.access.cloud.response;

import java.util.List;

public class SimpleDeviceListResult {
    public List<DeviceItem> items;

    public class DeviceItem {
        public String name;
        public String id;
    }
}
