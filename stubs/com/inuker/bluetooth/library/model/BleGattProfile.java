// Stand-in for the BluetoothKit library (com.inuker.bluetooth.library.model.BleGattProfile): GATT services of a connected device.
package com.inuker.bluetooth.library.model;

public class BleGattProfile {
}
