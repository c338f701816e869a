// Stand-in for the jiarble elevator BLE SDK (com.dalrevia.jiarbleaar.service.BluetoothLeService): the background scan
// service. BLE scanning is not available here, so the service starts and stops without scanning.
package com.dalrevia.jiarbleaar.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BluetoothLeService extends Service {

    /** 扫描间隔（毫秒） */
    public static int scanIntervalMillis = 3000;
    /** 扫描时长 */
    public static int scanTime = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
