package com.raltero.door.receiver;

import static cn.raltero.uhome.ScreenKit.*;
import static com.welvaza.view.hardware.module.doorV2.DoorListTest.last;
import static com.welvaza.view.hardware.module.doorV2.DoorListTest.message;
import static com.welvaza.view.hardware.module.doorV2.DoorListTest.tapDoor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.welvaza.view.hardware.module.doorV2.ui.DoorListActivity;
import com.welvaza.view.hardware.module.doorV3.ui.DoorListActivityV3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.time.Duration;

/**
 * Opening Bluetooth and Wi-Fi doors: no door device answers here, so the Bluetooth receiver's
 * "discovery finished" ends the search with "not found", a Wi-Fi door whose network never
 * comes fails, and one whose network comes up is opened; each failed attempt is kept and reported
 * to the backend when the door page comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorReceiversTest {

    @Before
    public void deviceReady() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        signIn();
    }

    @Test
    public void bluetoothDoorNotFoundIsReportedLater() throws Exception {
        // the receivers listen while the door page is in front (DoorOpenPresenter resumes them on resume)
        ActivityController<DoorListActivity> page = Robolectric.buildActivity(DoorListActivity.class,
                new Intent("com.ganglian.uhome.action.OPEN_DOOR_LIST_V2")).setup();
        DoorListActivity screen = page.get();
        waitForText(screen, "地库蓝牙门");
        tapDoor(screen, "地库蓝牙门");
        screen.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        settle();
        assertTrue(message().contains(screen.getString(app.res2.ResIds.search_bluetooth_fail)));

        page.pause();
        page.resume(); // back on the page: the failed attempt kept on the phone goes to the backend
        waitFor(() -> last("6003").has("way"));
        assertEquals("offline", last("6003").get("way").getAsString());
    }

    @Test
    public void wifiDoorWhoseNetworkNeverComesFails() throws Exception {
        app.door.access.cache.CommonDoorStore.getInstance().saveDoorIds(new java.util.ArrayList<>(java.util.Arrays.asList("6006"))); // the resident put it first
        DoorListActivityV3 screen = start(DoorListActivityV3.class, new Intent("com.ganglian.uhome.action.OPEN_DOOR_LIST_V3"));
        waitForText(screen, "南门Wi-Fi门");
        tapDoor(screen, "南门Wi-Fi门");
        screen.sendBroadcast(new Intent(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(android.net.wifi.WifiManager.EXTRA_WIFI_STATE, android.net.wifi.WifiManager.WIFI_STATE_ENABLED));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(message().contains(screen.getString(app.res2.ResIds.wifidoor_connect_fail)));
    }

    @Test
    public void wifiDoorOpensOnceItsNetworkComesUp() throws Exception {
        app.door.access.cache.CommonDoorStore.getInstance().saveDoorIds(new java.util.ArrayList<>(java.util.Arrays.asList("6006")));
        DoorListActivityV3 screen = start(DoorListActivityV3.class, new Intent("com.ganglian.uhome.action.OPEN_DOOR_LIST_V3"));
        waitForText(screen, "南门Wi-Fi门");
        tapDoor(screen, "南门Wi-Fi门");
        // the phone joins the door's network (its SSID is the door's id) while the page is in front
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("D6006");
        shadowOf(joined).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) screen.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(joined);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        waitFor(() -> message().contains(screen.getString(app.res2.ResIds.open_door_success)));
    }
}
