/*
 * Keeps an in-memory pool of devices with one LAN channel per serial number, and turns traffic
 * from those channels into dispatched events and updates to each device's status map. A scan
 * connects only devices whose channel is already pooled; the state listener then sets the device's
 * LAN flag, persists it and dispatches a connect or disconnect event. LAN packets and WAN events
 * with code 4099 both pass through handleStatusReport, which remembers message ids per device so
 * that a report arriving on both paths is dispatched once. Control and query commands park their
 * callback under the message id the codec returns, and handleLanReport later completes that
 * callback with a copy of the merged status map.
 */
package app.device.pool;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.config.Flags;
import app.device.DeviceConfigurator;

import com.branoro.msmartsdk.access.codec.DeviceDataCodec;
import com.branoro.msmartsdk.access.database.AccessHelper;
import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.access.local.DeviceChannel;
import com.branoro.msmartsdk.access.local.DeviceScanner;
import com.branoro.msmartsdk.access.local.response.DeviceScanResult;
import com.branoro.msmartsdk.access.protocol.DataPacket;
import com.branoro.msmartsdk.access.support.ThreadUtils;
import com.branoro.msmartsdk.common.utils.ByteCodec;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;
import com.branoro.msmartsdk.openapi.event.MSmartEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The single shared instance is the configurator that EventDispatcher.routeEvent hands 4099 and
 * 24581 events to.
 */
public class DevicePoolManager implements DeviceConfigurator {

    private static final DevicePoolManager instance = new DevicePoolManager();
    /**
     * Copy-on-write lists let the scan, channel and caller threads iterate while another thread
     * adds or removes; every lookup below is a linear scan.
     */
    private final List<Device> devices = new CopyOnWriteArrayList<>();
    /**
     * At most one channel per serial number, compared ignoring case, because addChannel skips a
     * channel whose SN is already present.
     */
    private final List<DeviceChannel> channels = new CopyOnWriteArrayList<>();
    /**
     * Device ID to status map; each inner map is guarded by synchronizing on that map itself, as
     * handleLanReport and snapshotOf both do.
     */
    private final Map<String, Map<String, Object>> deviceCache = new ConcurrentHashMap<>();
    /**
     * Message id to the caller waiting for a status reply; an entry leaves when the reply is
     * decoded or when the codec reports an error carrying that id.
     */
    private final Map<Integer,MSmartDataCallback<Map>> pendingCallbacks = new ConcurrentHashMap<>();
    /**
     * The Device state listener.
     */

    private final DeviceChannel.StateListener connectionListener = new DeviceChannel.StateListener() {
        // The device is looked up by SN in the database, not in the pool; bindDevice then pools
        // it, or returns the existing channel if this SN already has one.
        @Override
        public void onConnected(DeviceChannel channel) {
            LogUtils.d("Device onConnected: " + channel.getDeviceId() + "  sn:" + channel.getDeviceSn() + "  ip: " + channel.getDeviceIp());
            Device device = AccessHelper.getInstance().getDeviceDB().getDeviceBySn(channel.getDeviceSn());
            if (device != null) {
                bindDevice(device);
                device.setLanOnline(true);

                Bundle extraData = new Bundle();
                extraData.putString("deviceID", device.getDeviceID());
                extraData.putString("deviceName", device.getDeviceName());
                extraData.putString("deviceType", device.getDeviceType());
                extraData.putString("deviceSubType", device.getDeviceSubtype());
                extraData.putString("SN", device.getDeviceSN());
                extraData.putString("deviceSSID", device.getDeviceSSID());
                extraData.putBoolean("isAdded", true);
                // isOnline is always true here because the LAN flag was set just above.
                extraData.putBoolean("isOnline", device.isLanOnline() || device.isWanOnline());
                extraData.putBoolean("isActivated", true);
                EventDispatcher.getInstance().dispatchEvent(new MSmartEvent(4103, null, extraData));
                // The device is persisted only after the event has been dispatched, so the stored
                // LAN flag changes after listeners are notified.
                AccessHelper.getInstance().getDeviceDB().updateDevice(device);
            }
        }

        // Only devices known to the database are updated; an unknown SN is just logged.
        @Override
        public void onDisconnected(DeviceChannel channel) {
            LogUtils.d("Device onDisconnected: " + channel.getDeviceId() + "  sn:" + channel.getDeviceSn() + "  ip: " + channel.getDeviceIp());
            Device device = AccessHelper.getInstance().getDeviceDB().getDeviceBySn(channel.getDeviceSn());
            if (device != null) {
                device.setLanOnline(false);

                Bundle extraData = new Bundle();
                extraData.putString("deviceID", device.getDeviceID());
                extraData.putString("deviceName", device.getDeviceName());
                extraData.putString("deviceType", device.getDeviceType());
                extraData.putString("deviceSubType", device.getDeviceSubtype());
                extraData.putString("SN", device.getDeviceSN());
                extraData.putString("deviceSSID", device.getDeviceSSID());
                extraData.putBoolean("isAdded", true);
                // With the LAN flag now cleared, isOnline follows the WAN flag alone.
                extraData.putBoolean("isOnline", device.isLanOnline() || device.isWanOnline());
                extraData.putBoolean("isActivated", true);
                EventDispatcher.getInstance().dispatchEvent(new MSmartEvent(4104, null, extraData));
                LogUtils.i("DevicePoolManager","onDisconnected deviceSSID:" + device.getDeviceSSID());
                AccessHelper.getInstance().getDeviceDB().updateDevice(device);
                //Clear report records
                clearReportRecords(device.getDeviceID());
            }
        }

        // A failed connect changes no state; the channel stays pooled and the next onDeviceFound
        // for its SN tries connect again.
        @Override
        public void onConnectFailed(DeviceChannel channel, int errorCode) {
            LogUtils.d("Device onConnectFailed: " + channel.getDeviceId() + "  sn:" + channel.getDeviceSn() + "  errorCode: " + errorCode);
        }
    };

    /**
     * The Device message listener.
     */
    private final DeviceChannel.MessageListener dataListener = new DeviceChannel.MessageListener() {

        // Packets from every pooled channel share this listener, so handleLanReport must find the
        // device by the packet's own device ID.
        @Override
        public void onMessage(DeviceChannel channel, DataPacket mdpPacketDataBean) {
            if (mdpPacketDataBean != null) {
                handleLanReport(mdpPacketDataBean);
            }
        }
    };

    /**
     * The Device scan listener
     */
    private final DeviceScanner.ScanListener scanListener = new DeviceScanner.ScanListener() {

        @Override
        public void onScanStarted() {
        }

        // Only devices that already have a channel (made by bindDevice or addDevice) are acted on;
        // scan results for other SNs are ignored.
        @Override
        public void onDeviceFound(DeviceScanResult deviceScanResult) {
            DeviceChannel deviceChannel = getChannelBySn(deviceScanResult.getDeviceSN());
            if (deviceChannel != null) {
                // Example: channel ID "A", scanned ID "B" gives event 4102 carrying both IDs; a
                // scanned ID of "0" gives no event.
                if (!deviceChannel.getDeviceId().equals(deviceScanResult.getDeviceID()) && !deviceScanResult.getDeviceID().equals("0")){
                    //Means that this device was being updated
                    Bundle extraData = new Bundle();
                    extraData.putString("preDeviceId", deviceChannel.getDeviceId());
                    extraData.putString("curDeviceId", deviceScanResult.getDeviceID());
                    EventDispatcher.getInstance().dispatchEvent(new MSmartEvent(4102, "DEVICEID UPDATE!OLD:" + deviceChannel.getDeviceId() + " NEW:" + deviceScanResult.getDeviceID(), extraData));
                }

                // The channel takes the scanned ID whether or not the event above fired.
                deviceChannel.setDeviceId(deviceScanResult.getDeviceID());
                // Connecting only when not yet connected keeps repeated scan results from
                // reopening a live channel.
                if (!deviceChannel.isConnected()) {
                    deviceChannel.connect(deviceScanResult.getDeviceIP(), deviceScanResult.getDevicePort());
                }
            }
        }

        @Override
        public void onScanStopped() {
        }
    };

    private DevicePoolManager() {

    }

    public static DevicePoolManager getInstance() {
        return instance;
    }

    /**
     * Used to deliver command callbacks on the main thread when a report is decoded on another
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Device ID to (message id to receive time in ms); handleStatusReport uses it to spot a report
     * already seen, and it is always touched under its own monitor.
     */
    private Map<String, Map<Integer, Long>> reportTimestamps = new ConcurrentHashMap<>();

    /**
     * Takes the same lock as handleStatusReport, so a device's records are never dropped halfway
     * through a duplicate check.
     */
    private void clearReportRecords(String deviceID) {
        synchronized (reportTimestamps) {
            if (reportTimestamps.containsKey(deviceID)) {
                reportTimestamps.remove(deviceID);
            }
        }
    }

    /**
     * The copy is taken under the map's monitor, the lock handleLanReport holds while merging, so
     * a caller never sees a half-merged status.
     */
    private static Map snapshotOf(Map status) {
        synchronized (status) {
            return new HashMap(status);
        }
    }

    // Start the local scan
    public void startLanScan() {
        // The listener is registered before the scan starts so that results from the very first
        // scan reach onDeviceFound.
        DeviceScanner.getInstance().addScanListener(scanListener);
        DeviceScanner.getInstance().startScan();
    }

    /**
     * Matches the channel's current ID ignoring case and logs every candidate it checks; returns
     * null with a warning when nothing matches.
     */
    public DeviceChannel getChannelById(String deviceID) {
        LogUtils.i("getDeviceChannelByID devID:" +deviceID);
        for (DeviceChannel item : channels) {
            LogUtils.i("getDeviceChannelByID getDeviceID:" + item.getDeviceId() );
            if (item.getDeviceId().equalsIgnoreCase(deviceID)) {
                return item;
            }
        }
        LogUtils.w("DevicePoolManager","Error,getDeviceChannelByID ,DeviceChannel == null devID:"+deviceID);
        return null;
    }

    /**
     * SN match here ignores case, while getDeviceBySn compares exactly.
     */
    public DeviceChannel getChannelBySn(String deviceSN) {
        for (DeviceChannel item : channels) {
            if (item.getDeviceSn().equalsIgnoreCase(deviceSN)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The channel is closed only when the device is in the pool; a channel with no pooled device
     * is left in place.
     */
    public void removeDeviceById(String deviceID) {
        Device item = getDeviceById(deviceID);
        if (item != null) {
            devices.remove(item);
            removeChannelById(deviceID);
        }
    }

    public void removeDeviceBySn(String deviceSN) {
        Device item = getDeviceBySn(deviceSN);
        if (item != null) {
            devices.remove(item);
            removeChannelBySn(deviceSN);
        }
    }

    /**
     * Both listeners are removed before close(), so nothing this channel reports afterwards
     * reaches the manager.
     */
    public void removeChannelById(String deviceId) {
        DeviceChannel item = getChannelById(deviceId);
        if (item != null) {
            item.removeStateListener(connectionListener);
            item.removeMessageListener(dataListener);
            item.close();
            channels.remove(item);
        }
    }

    public void removeChannelBySn(String deviceSN) {
        DeviceChannel item = getChannelBySn(deviceSN);
        if (item != null) {
            item.removeStateListener(connectionListener);
            item.removeMessageListener(dataListener);
            item.close();
            channels.remove(item);
        }
    }

    /**
     * Exact, case-sensitive SN match; returns the first pooled device or null.
     */
    public Device getDeviceBySn(String deviceSN) {
        for (Device item : devices) {
            if (item.getDeviceSN().equals(deviceSN)) {
                return item;
            }
        }
        return null;
    }

    public Device getDeviceById(String deviceID) {
        for (Device item : devices) {
            if (item.getDeviceID().equals(deviceID)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Mirrors startLanScan: the listener is detached first, so no result reported while stopping
     * reaches onDeviceFound.
     */
    public void stopLanScan() {
        DeviceScanner.getInstance().removeScanListener(scanListener);
        DeviceScanner.getInstance().stopScan();
    }

    /**
     * Forgets the current family's devices: every channel is detached and closed, and the device
     * list, status cache, pending commands and report records are cleared.
     */
    public void clearCurrent() {
        // Channels must be closed before the list is cleared, since after clear() nothing would
        // hold them to close.
        for (DeviceChannel item : channels) {
            item.removeStateListener(connectionListener);
            item.removeMessageListener(dataListener);
            item.close();
        }
        channels.clear();
        devices.clear();
        deviceCache.clear();
        // Waiting callbacks are dropped without being called, so their callers get neither a
        // result nor an error.
        pendingCallbacks.clear();
        reportTimestamps.clear();
    }


    /**
     * @param device   the device to control over the LAN
     * @return the existing channel for the device's SN, or a newly created one
     */
    public DeviceChannel bindDevice(Device device) {
        // If this SN already has a channel it is returned at once, and the device list and status
        // cache are left untouched.
        for (DeviceChannel channelItem : channels) {
            if (channelItem.getDeviceSn().equalsIgnoreCase(device.getDeviceSN())) {
                return channelItem;
            }
        }
        // The device is added without checking its ID, unlike addDevice; addChannel then throws
        // IllegalArgumentException if the SN or ID is empty.
        this.devices.add(device);
        DeviceChannel channel = new DeviceChannel(device.getDeviceSN(), device.getDeviceID());
        channel.addMessageListener(dataListener);
        channel.addStateListener(connectionListener);
        addChannel(channel);
        // Seeding an empty map means later reports merge into a map that getDeviceStatus has
        // already handed out, instead of replacing it.
        if (!deviceCache.containsKey(device.getDeviceID())) {
            deviceCache.put(device.getDeviceID(), new HashMap<String, Object>());
        }
        return channel;
    }

    /**
     * Null is ignored and duplicates are judged by device ID, not SN; the status map is seeded
     * even when the device was already pooled.
     */
    public void addDevice(Device device) {
        if (device == null) {
            return;
        }
        if (getDeviceById(device.getDeviceID()) == null) {
            this.devices.add(device);
            final DeviceChannel channel = new DeviceChannel(device.getDeviceSN(), device.getDeviceID());
            channel.addMessageListener(dataListener);
            channel.addStateListener(connectionListener);
            addChannel(channel);
        }

        if (!deviceCache.containsKey(device.getDeviceID())) {
            deviceCache.put(device.getDeviceID(), new HashMap<String, Object>());
        }
    }

    /**
     * Process device state data pushed over LAN
     *
     * @param mdpPacket device state packet
     */
    private void handleLanReport(DataPacket mdpPacket) {
        byte[] bodyBytes = mdpPacket.getBody();
        String deviceID = mdpPacket.getDeviceId();
        // Packets for devices not in the pool are dropped before any event is raised.
        Device device = getDeviceById(deviceID);
        if (device == null) {
            LogUtils.w("error,device == null, return");
            return;
        }
        if (bodyBytes == null) {
            LogUtils.w("error,bodyBytes == null, return");
            return;
        }

        LogUtils.w("---> LAN 设备状态数据上报！！！");


        // The whole packet and its receive time are wrapped as a 4099 event, the same shape WAN
        // reports use, so handleStatusReport treats both alike.
        Bundle extraData = new Bundle();
        extraData.putByteArray("byte_array", mdpPacket.toBytes());
        extraData.putLong("time",System.currentTimeMillis());


        // Passing false skips the connected-channel check, so a LAN report is subject only to the
        // duplicate check.
        handleStatusReport(new MSmartEvent(4099,"设备状态数据",extraData),false);

        LogUtils.i("DevicePoolManager","--->Receive data body :" + ByteCodec.toHexString(bodyBytes) + " msgType:" + mdpPacket.getMessageType() + " deviceType:" + device.getDeviceType());
        // Decoding needs the flag on and a type longer than one character; substring(2) drops the
        // first two characters of the upper-cased type, so "0xac" becomes "0XAC" and then "AC".
        if (Flags.CHANNEL_ENABLED && !TextUtils.isEmpty(device.getDeviceType()) && device.getDeviceType().length() > 1) {
            String deviceType = device.getDeviceType().toUpperCase().substring(2);
            // Status decoding runs only for the listed type codes and for message types 0x20 and
            // 0x8020; other packets are dispatched above but not decoded.
            if ((deviceType.equals("AC") || deviceType.equals("FC") || deviceType.equals("10")
                    || deviceType.equals("E2") || deviceType.equals("E1") || deviceType.equals("A1")
                    || deviceType.equals("B0") || deviceType.equals("B1") || deviceType.equals("B2")
                    || deviceType.equals("B4") || deviceType.equals("B6") || deviceType.equals("B8")
                    || deviceType.equals("CA") || deviceType.equals("DA") || deviceType.equals("DB")
                    || deviceType.equals("E3") || deviceType.equals("EA") || deviceType.equals("ED")
                    || deviceType.equals("FA") || deviceType.equals("FB") || deviceType.equals("FD")
                    || deviceType.equals("17") )
                    && (mdpPacket.getMessageType() == (short) 0x20 || mdpPacket.getMessageType() == (short) 0x8020)) {
                // The live cached map is handed to the codec together with the packet body.
                final Map deviceStatus = this.getDeviceStatus(deviceID);
                final Map result = DeviceDataCodec.getInstance().decodeStatus(deviceStatus, deviceType, device.getDeviceSubtype(), mdpPacket.getBody());
                int messageId = mdpPacket.getMessageId();
                // The reply shares the message id of the command that sent it; the callback is
                // null for reports no caller asked for.
                final MSmartDataCallback<Map> callback = pendingCallbacks.get(messageId);
                // When decoding fails the waiting caller is still answered, with null, on the main
                // thread, and its entry is removed so it is not answered twice.
                if(result == null){
                    pendingCallbacks.remove(messageId);
                    if (callback != null){
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete(null);
                            }
                        });
                    }
                    return;
                }
                if (result != null) {
                    // The decoded keys are merged into the cached map under its lock, so keys the
                    // report lacks keep their old values; with no cached map the result itself
                    // becomes the cache.
                    if (deviceStatus != null){
                        synchronized (deviceStatus) {
                            for (Object key :result.keySet()){
                                deviceStatus.put((String) key,result.get(key));
                            }
                        }
                    }else {
                        deviceCache.put(deviceID,result);
                    }
        
                    if (callback != null) {
                        // On the main thread the callback runs at once; otherwise it is posted, so
                        // callers always receive results on the main thread.
                        if (ThreadUtils.isMainThread()) {
                            if(deviceStatus != null){
                                // The caller receives a copy of the cached map, taken under its
                                // lock.
                                callback.onComplete(snapshotOf(deviceStatus));
                            }else {
                                callback.onComplete(snapshotOf(result));
                            }
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(deviceStatus != null){
                                        callback.onComplete(snapshotOf(deviceStatus));
                                    }else {
                                        callback.onComplete(snapshotOf(result));
                                    }
                                }
                            });
                        }
                    }
                    // Removal happens after delivery is started; on the posted path the entry is
                    // already gone before the Runnable runs.
                    pendingCallbacks.remove(messageId);
                }
            }
        }
    }
    
    /**
     * Only the first channel and the first device with an exactly matching SN are renamed;
     * deviceCache and pendingCallbacks entries keep their old ID key.
     */
    public void updateDeviceId(String deviceSn,String deviceId){
        for (DeviceChannel channelItem : channels) {
            if (channelItem.getDeviceSn().equals(deviceSn)) {
                channelItem.setDeviceId(deviceId);
                break;
            }
        }
        
        for (Device deviceItem : devices) {
            if (deviceItem.getDeviceSN().equals(deviceSn)) {
                deviceItem.setDeviceID(deviceId);
                break;
            }
        }
    }

    /**
     * A null channel or an empty SN or ID throws; a second channel for an SN already pooled is
     * silently ignored.
     */
    public void addChannel(DeviceChannel channel) {
        if (channel == null || TextUtils.isEmpty(channel.getDeviceSn()) || TextUtils.isEmpty(channel.getDeviceId())) {
            throw new IllegalArgumentException("Add device channel params illegal!");
        }
        if (getChannelBySn(channel.getDeviceSn()) == null) {
            LogUtils.w("addDeviceChannel " + channel.getDeviceId());
            channels.add(channel);
        }
    }

    /**
     * The lan message receive callback.
     *
     * @param mdpPacket the received packet
     */
    public synchronized void onLanMessage(DataPacket mdpPacket) {
        // This entry point is synchronized on the manager, so packets fed through it are handled
        // one at a time; packets from the channel listener do not take this lock.
        if (mdpPacket != null) {
            handleLanReport(mdpPacket);
        }
    }
    
    /**
     * @param deviceID Device ID.
     * @return the cached status of the device, or null
     */
    public Map getDeviceStatus(String deviceID) {
        // Returns the live cached map, not a copy; anyone reading or writing it must synchronize
        // on it, because handleLanReport merges into it under that lock.
        return deviceCache.get(deviceID);
    }

    /**
     *
     * 向设备发送控制指令
     *
     * @param deviceId 设备ID
     * @param param 需要更改的数据参数(只需要传需要更新的数据)
     */
    public void sendControlCommand(String deviceId, Map param, final MSmartDataCallback<Map> callback){
        // With the flag off the method returns without calling the callback at all.
        if(!Flags.CHANNEL_ENABLED) {
            return;
        }
        Device device = getDeviceById(deviceId);
        if(device == null || TextUtils.isEmpty(device.getDeviceType())){
            MSmartErrorMessage errorMessage = new MSmartErrorMessage();
            errorMessage.setErrorCode(4608);
            callback.onError(errorMessage);
            return;
        }

        String deviceType = device.getDeviceType().toUpperCase().substring(2);

        Map status = this.getDeviceStatus(deviceId);
        // The codec gets only the changed parameters plus the current status and returns the
        // command's message id, or -1 when it could not send.
        int messageId = DeviceDataCodec.getInstance().sendControl(param,status,deviceType, device.getDeviceSubtype(),deviceId,new MSmartDataCallback<byte[]>() {
            @Override
            public void onError(MSmartErrorMessage error) {
                callback.onError(error);

                // The error's extras bundle carries the message id, which is the only way this
                // handler can find the pending entry to drop.
                int  messageId = ((Bundle)error.getExtras()).getInt("messageId");
                pendingCallbacks.remove(messageId);
            }

            @Override
            public void onComplete(byte[] msg) {
            }
        });

       // Parking the callback under the message id lets handleLanReport complete it when the
       // device's reply arrives; -1 is reported as error 4608.
       if (messageId != -1){
           pendingCallbacks.put(Integer.valueOf(messageId),callback);
       }else {
           MSmartErrorMessage errorMessage = new MSmartErrorMessage();
           errorMessage.setErrorCode(4608);
           callback.onError(errorMessage);
       }
    }

    /**
     *
     * 请求设备上传所有状态数据
     *
     * @param deviceId 设备ID
     * @param forceRefresh 如果true,则会向设备发出查询数据指令,否则直接返回缓存的数据。
     *                     如果forceRefresh为true,则数据通过MSmartDataCallback回调返回
     */
    public void queryDeviceStatus(String deviceId, boolean forceRefresh, final MSmartDataCallback<Map> callback){
        // With the flag off nothing is sent and the callback is never called.
        if(!Flags.CHANNEL_ENABLED) {
            return;
        }
        if(forceRefresh) {
            Device device = getDeviceById(deviceId);
            if(device == null || TextUtils.isEmpty(device.getDeviceType())){
                MSmartErrorMessage errorMessage = new MSmartErrorMessage();
                errorMessage.setErrorCode(4608);
                callback.onError(errorMessage);
                return;
            }

            String deviceType = device.getDeviceType().toUpperCase().substring(2);

            // Only a refresh sends a query; the reply then travels the same path as a control
            // reply, through handleLanReport and pendingCallbacks.
            int messageId =  DeviceDataCodec.getInstance().sendQuery(deviceType,device.getDeviceSubtype(),deviceId,new MSmartDataCallback<byte[]>() {

                @Override
                public void onError(MSmartErrorMessage error) {
                    callback.onError(error);

                    int  messageId = ((Bundle)error.getExtras()).getInt("messageId");
                    pendingCallbacks.remove(messageId);
                }

                @Override
                public void onComplete(byte[] msg) {

                }
            });
            LogUtils.i("Send data messageId :" + messageId);
            if (messageId != -1){
                pendingCallbacks.put(Integer.valueOf(messageId),callback);
            }else {
                MSmartErrorMessage errorMessage = new MSmartErrorMessage();
                errorMessage.setErrorCode(4608);
                callback.onError(errorMessage);
            }
        }else {
            // Without a refresh the live cached map, or null when the device has none, is returned
            // synchronously on the caller's thread and is not a copy.
            if(callback != null) {
                callback.onComplete(deviceCache.get(deviceId));
            }
        }
    }

    /**
     * 4099 is a WAN status report; 24581 drops the device's duplicate records and is passed on
     * unchanged to listeners; every call returns null.
     */
    @Override
    public MSmartErrorMessage handleEvent(MSmartEvent event){
        if(4099 == event.getEventCode()){
            LogUtils.i("---> WAN 设备状态数据上报！！！");
            handleStatusReport(event,true);
        }else if(24581 == event.getEventCode()){
            clearReportRecords(event.getExtraData().getString("deviceID"));
            EventDispatcher.getInstance().dispatchEvent(event);
        }
        return null;
    }

    /**
     *
     * Process device status reporting data
     * @param event  The event which contains device status reporting data
     * @param isWan Whether the reporting data is sent over WAN
     */
    private void handleStatusReport(MSmartEvent event,boolean isWan) {

        // Only 4099 events are handled; any other code falls through with no effect.
        if(4099 == event.getEventCode()){
            byte[] byteArray = event.getExtraData().getByteArray("byte_array");
            long time = event.getExtraData().getLong("time");

            // Unparseable packet bytes give null and the event is dropped silently.
            DataPacket mdpPacket = DataPacket.parse(byteArray);
            if(mdpPacket != null) {
                String deviceId =  mdpPacket.getDeviceId();
                // A WAN report is dropped while the device's LAN channel is connected, because the
                // same report is expected over the LAN.
                if(isWan){//If the same message is sent simultaneously on the WAN and the LAN, then the message sent on the LAN is satisfied.
                    DeviceChannel channelItem = getChannelById(deviceId);
                    if(channelItem != null && channelItem.isConnected()) {
                        LogUtils.i("DevicePoolManager","handleDeviceStatusReport wan return");
                        return;
                    }
                }
                int  messageId = mdpPacket.getMessageId() ;

                boolean isNeedDispatch = true;

                // First arrival of message id 7 at time T stores 7 to T and is dispatched; a
                // second arrival of id 7 within three minutes finds it, is not dispatched and
                // removes the entry.
                synchronized (reportTimestamps) {
                Map<Integer,Long> timestamps = reportTimestamps.get(deviceId);
                if(timestamps != null){

                    Iterator<Map.Entry<Integer, Long>> it = timestamps.entrySet().iterator();
                    while (it.hasNext()){
                        Map.Entry<Integer, Long> entry = it.next();
                        // Remove overtime(3 minutes) records.
                        if(time - entry.getValue() > 1000 * 60 * 3){
                            timestamps.remove(entry.getKey());
                        }
                    }

                    if(timestamps.containsKey(messageId)){
                        isNeedDispatch = false;
                        timestamps.remove(messageId);
                    }else {
                        timestamps.put(messageId,time);
                    }
                    reportTimestamps.put(deviceId,timestamps);

                }else {
                    timestamps = new ConcurrentHashMap<>();
                    timestamps.put(messageId,time);

                    reportTimestamps.put(deviceId,timestamps);
                }
                }

                // The incoming bundle is reused: the raw packet is swapped for the body, and the
                // message ID (stored as a short) and device ID are added for listeners.
                if(isNeedDispatch){
                    Bundle extraData = event.getExtraData();
                    extraData.remove("byte_array");
                    extraData.putByteArray("data", mdpPacket.getBody());
                    extraData.putShort("messageID",(short)messageId);
                    extraData.putString("deviceID",deviceId);
                    LogUtils.i("DevicePoolManager","dispatchSDKEvent EVENT_CODE_DEVICE_STATUS_REPORT");

                    event.setExtraData(extraData);
                    //Dispatch event
                    EventDispatcher.getInstance().dispatchEvent(event);
                }
            }
        }
    }
}
