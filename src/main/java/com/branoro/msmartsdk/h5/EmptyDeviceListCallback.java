/*
 * Device-list callback that ignores both results and errors. GwFamilyCallback passes one for each
 * family, so device lists are requested but the answers are not handled. The constructor argument
 * is not kept.
 */
package com.branoro.msmartsdk.h5;

import app.cloud.GatewayClient;

import com.branoro.msmartsdk.b2blibs.common.ErrorInfo;
import com.branoro.msmartsdk.b2blibs.gateway.SLKDeviceBean;

import java.util.List;

class EmptyDeviceListCallback implements GatewayClient.DeviceListCallback {

    EmptyDeviceListCallback(GwFamilyCallback gwFamilyCallback) {
    }

    @Override
    public void onDevicesLoaded(List<SLKDeviceBean> list) {

    }

    @Override
    public void onError2(ErrorInfo errorInfo) {

    }
}
