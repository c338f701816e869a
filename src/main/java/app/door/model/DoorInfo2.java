/*
 * Door data; the Bluetooth controllers match locks by its mac and deviceName.
 */
package app.door.model;

import com.raltero.door.contacts.DoorCategory;

public class DoorInfo2 {
    public String deviceName;
    public String mac;
    public String doorId;
    public Object extraInfo;
    public Object extraData;
    public DoorCategory category;
}
