// Stand-in for the jiarble elevator BLE SDK (com.dalrevia.jiarbleaar.manager.DeviceManager): the devices to scan for.
package com.dalrevia.jiarbleaar.manager;

import com.dalrevia.jiarbleaar.bean.Device;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();
    private final List<Device> devices = new ArrayList<>();

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setDevices(List<Device> list) {
        devices.clear();
        if (list != null) {
            devices.addAll(list);
        }
    }

    public synchronized List<Device> getDevices() {
        return new ArrayList<>(devices);
    }
}
