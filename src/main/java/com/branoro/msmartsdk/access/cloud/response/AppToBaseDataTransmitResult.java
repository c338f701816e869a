/*
 * Holds a returnData string and decodes it on every read with DeviceSnEncoder and the current
 * SdkConfig cipher key.
 */
package com.branoro.msmartsdk.access.cloud.response;

import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.access.cipher.DeviceSnEncoder;

import java.io.Serializable;

public class AppToBaseDataTransmitResult implements Serializable {
    private String returnData;

    public String getReturnData() {
        return DeviceSnEncoder.decode(returnData, SdkConfig.getInstance().getCipherKey());
    }
}
