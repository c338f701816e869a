/*
 * A routable factory that hands out BleSearchService instances for general scanning, iBeacon
 * scanning, or iBeacon scanning limited to one target UUID.
 */
package com.framework.third.service.ble.common;

import android.content.Context;

import com.framework.router.facade.template.IProvider;

public interface BleSearchCreatorService extends IProvider {

    BleSearchService createCommonSearchService(Context context);

    BleSearchService createIBeaconSearchService(Context context);

    BleSearchService createSpecialIBeaconSearchService(Context context, String targetUUID);
}
