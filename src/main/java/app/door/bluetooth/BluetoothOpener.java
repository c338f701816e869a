/*
 * Opens a Bluetooth door by sending a hashed command over an RFCOMM socket and turning the
 * device's reply into a status for the listener. init runs the inherited Bluetooth check and, only
 * when it passes, the inherited connect; onOpenSignal later receives the found device together
 * with the value that buildCommand hashes. All socket work runs on a pooled thread, so listener
 * callbacks arrive off the caller's thread, and the finally block closes any socket that was
 * created.
 */
package app.door.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import app.res2.ResIds;

import app.door.callback.DoorCallback;

import app.door.model.DoorInfo2;

import com.raltero.door.status.OpenStatus;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BluetoothOpener extends BluetoothDoorController {
    @Override
    public void init(DoorInfo2 doorInfo2, DoorCallback doorCallback) {
        super.init(doorInfo2, doorCallback);
        if (checkBluetooth()) {
            connect();
        }
    }

    /**
     * The device and mac arrive as Object; the device is used only when it is a BluetoothDevice,
     * and mac is cast to String and hashed as the command input.
     */
    @Override
    public void onOpenSignal(final Object device, final Object mac) {
        com.raltero.door.utils.ThreadPool.get().execute(new Runnable() {
            @Override
            public void run() {
                BluetoothSocket bluetoothSocket = null;
                try {
                    try {
                        if (device instanceof BluetoothDevice) {
                            // Uses the SPP service UUID from the base controller; a failure to
                            // create the socket is only logged and ends the attempt without a
                            // status report.
                            bluetoothSocket = ((BluetoothDevice) device).createRfcommSocketToServiceRecord(BluetoothDoorController.sppUuid);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    // connect blocks until the link is up; an IOException here goes to the outer
                    // catch, which picks the status from the bond state.
                    bluetoothSocket.connect();
                    try {
                        InputStream inputStream = bluetoothSocket.getInputStream();
                        bluetoothSocket.getOutputStream().write(BluetoothOpener.this.buildCommand((String) mac));
                        byte[] bArr = new byte[64];
                        // A single read of at most 64 bytes, so the reply must arrive whole in
                        // this read; "OK!" split across two reads would compare unequal and count
                        // as a failure.
                        int read = inputStream.read(bArr);
                        // -1 means the stream ended before any reply, and this case is reported
                        // with the search-failure text.
                        if (read == -1) {
                            if (BluetoothOpener.this.listener != null) {
                                BluetoothOpener.this.listener.onStatus(OpenStatus.OPENDOOR_FAIL, BluetoothOpener.this.doorInfo, BluetoothOpener.this.context.getString(ResIds.search_bluetooth_fail));
                            }
                        } else if (new StringBuffer().append(new String(bArr, 0, read)).toString().equals("OK!")) {
                            if (BluetoothOpener.this.listener != null) {
                                BluetoothOpener.this.listener.onStatus(OpenStatus.OPENDOOR_SUCCESS, BluetoothOpener.this.doorInfo, BluetoothOpener.this.context.getString(ResIds.open_door_success));
                            }
                        } else if (BluetoothOpener.this.listener != null) {
                            BluetoothOpener.this.listener.onStatus(OpenStatus.OPENDOOR_FAIL, BluetoothOpener.this.doorInfo, BluetoothOpener.this.context.getString(ResIds.open_door_fail));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (BluetoothOpener.this.listener != null) {
                            BluetoothOpener.this.listener.onStatus(OpenStatus.OPENDOOR_FAIL, BluetoothOpener.this.doorInfo, BluetoothOpener.this.context.getString(ResIds.open_door_fail));
                        }
                    }
                } catch (IOException e3) {
                    e3.printStackTrace();
                    // A bonded device that still refused the link counts as a plain connection
                    // failure, and an unbonded one is reported as needing a bond; both use the
                    // same message text.
                    if (((BluetoothDevice) device).getBondState() == BluetoothDevice.BOND_BONDED) {
                        if (BluetoothOpener.this.listener != null) {
                            BluetoothOpener.this.listener.onStatus(OpenStatus.BLUETOOTH_CONNECT_FAIL, BluetoothOpener.this.doorInfo, BluetoothOpener.this.context.getString(ResIds.connet_bluetooth_fail));
                        }
                    } else if (BluetoothOpener.this.listener != null) {
                        BluetoothOpener.this.listener.onStatus(OpenStatus.BLUETOOTH_BOND_NONE, BluetoothOpener.this.doorInfo, BluetoothOpener.this.context.getString(ResIds.connet_bluetooth_fail));
                    }
                } finally {
                    if (bluetoothSocket != null) {
                        try {
                            bluetoothSocket.close();
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds "OPEN0001|" + X, where X is ByteUtils.format of a chain of MD5 hashes. The first
     * digest covers time plus the fixed suffix literal, and because digest() resets the instance,
     * the second digest covers only "OPEN0001|" joined to the formatted first digest. For time T
     * the result is "OPEN0001|" + format(MD5("OPEN0001|" + format(MD5(T + suffix)))). Strings are
     * encoded in the platform default charset, and null is returned if MD5 is unavailable.
     */
    public byte[] buildCommand(String time) {
        byte[] ret = null;
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update((time + "|YOUR_BLE_KEY").getBytes());
            instance.update(("OPEN0001|" + com.raltero.door.utils.ByteUtils.format(instance.digest())).getBytes());
            String str = "OPEN0001|" + com.raltero.door.utils.ByteUtils.format(instance.digest());
            ret = new byte[str.length()];
            ret = str.getBytes();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
