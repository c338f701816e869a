/*
 * Runs one Bluetooth LE authentication round with a device and builds the byte frames sent to it.
 * connectDevices stores two key packets, picks one mac at random, starts a connection and arms a
 * 6-second timeout. When ConnectStatusListener sees a connected status, sendKeyPacket subscribes
 * gattCallback to the second characteristic and writes both packets in turn to the first.
 * gattCallback parses the result frame, cancels the timeout, clears the round's state, advances
 * the shared sequence byte and reports to AuthCallbackManager's callback. startService and
 * stopService control BluetoothLeService.
 */
package com.dalrevia.jiarbleaar.connect;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.j.j.c_2;
import com.inuker.bluetooth.library.j.j.f;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.dalrevia.jiarbleaar.SDKCallback;
import com.dalrevia.jiarbleaar.bean.Device;
import com.dalrevia.jiarbleaar.manager.AuthCallbackManager;
import com.dalrevia.jiarbleaar.manager.DeviceManager;
import com.dalrevia.jiarbleaar.manager.ServiceCallbackManager;
import com.dalrevia.jiarbleaar.service.BluetoothLeService;
import com.dalrevia.jiarbleaar.util.EncryptUtil;
import com.dalrevia.jiarbleaar.util.HexUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

public class DeviceConnector {
    /**
     * These UUIDs use the Bluetooth base UUID with 16-bit values 0x1000, 0x1001 and 0x1002.
     * sendKeyPacket writes to index 0 of CHARACTERISTIC_UUIDS, and gattCallback only accepts
     * frames from index 1.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("00001000-0000-1000-8000-00805f9b34fb");
    public static final UUID[] CHARACTERISTIC_UUIDS = {
            UUID.fromString("00001001-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("00001002-0000-1000-8000-00805f9b34fb")
    };
    private static final String TAG = "com.dalrevia.jiarbleaar.c.a";
    /**
     * Single shared instance created by getInstance; it keeps the first Context passed in until
     * startService replaces it.
     */
    private static DeviceConnector instance;
    /**
     * Frame sequence number shared by every packet buildPacket makes. It advances only when
     * gattCallback receives a result, and it stays in 0..127.
     */
    private static byte sequence = 0;
    private static Random random = new Random();
    private com.inuker.bluetooth.library.a_2 bluetoothClient;
    /**
     * key and secondKey are the first and second packets written after connecting. They are nulled
     * once a result arrives, so a later connected status sends nothing.
     */
    private byte[] key;
    private byte[] secondKey;
    private Context context;
    /**
     * Candidate macs for the current round. The list is emptied after a result or a timeout, and
     * the timeout runnable indexes it with currentIndex.
     */
    private List<String> macList = new ArrayList<>();
    private ConnectStatusListener connectListener;
    private Handler handler = new Handler();
    /**
     * Index into macList of the mac chosen for this round. pickRandomIndex reads the previous
     * value so it does not pick that mac again.
     */
    private int currentIndex = 0;
    /**
     * Set by the 6-second timeout; while it is true, ConnectStatusListener never sends keys. Each
     * connectDevices call resets it.
     */
    private boolean timedOut = false;
    private boolean connected = false;
    /**
     * Receives data for the service and characteristic that sendKeyPacket registers it on. It acts
     * only on result frames with command 0x21, 0x31 or 0x32.
     */
    private c_2 gattCallback = new c_2() {

        @Override
        public void a(UUID service, UUID character, byte[] value) {
            // Frames from any other service or characteristic are ignored. UUIDs are compared by
            // their string form.
            if (!SERVICE_UUID.toString().equals(service.toString()) ||
                    !CHARACTERISTIC_UUIDS[1].toString().equals(character.toString())) {
                return;
            }
            // The header read below needs at least five bytes: value[3] is the command, value[4]
            // the payload length, and the payload starts at index 5, matching buildPacket's
            // layout.
            if (null == value || value.length <= 4) {
                return;
            }
            byte cmd = value[3];
            int len = value[4];
            // Drops frames whose declared length runs past the array; for example, a length byte
            // of 4 needs at least 9 bytes.
            if (value.length < 5 + len) {
                return;
            }
            byte[] valData = new byte[len];
            System.arraycopy(value, 5, valData, 0, len);
            //<editor-fold desc="鉴权指令">
            if (0x21 == cmd || 0x31 == cmd || 0x32 == cmd) {
                // A result ends the round. The pending timeout is cancelled first so it cannot
                // fire on the state reset below. The client is then called with the chosen mac and
                // the listener, and the round's macs, listener and keys are dropped.
                handler.removeCallbacksAndMessages(null);
                if (macList.size() > 0) {
                    bluetoothClient.a(macList.get(currentIndex));
                    bluetoothClient.a(macList.get(currentIndex),
                            connectListener);
                    macList.clear();
                }
                connectListener = null;
                setKey(null);
                setSecondKey(null);
                handler.removeCallbacksAndMessages(null);
                // The byte wraps from 127 to -128 on increment, and -128 % 128 is 0, so the
                // sequence cycles through 0..127.
                sequence++;
                sequence %= 128;
                SDKCallback callback = AuthCallbackManager.getInstance().getCallback();
                // If no callback is registered, the result is dropped after the state reset above.
                if (null == callback) {
                    return;
                }
                // Status byte 0 reports success with the empty JSON object string "{}". Any other
                // value goes to onFailed as its signed decimal text, so 0x05 gives "5" and 0xFF
                // gives "-1".
                if (0 == valData[0]) {
                    callback.onSuccess(new JSONObject().toString());
                } else {
                    callback.onFailed(valData[0] + "");
                }
            }
            //</editor-fold>
        }

        @Override
        public void a(int code) {
            if (code == 0) {
                Log.i(TAG, "notify注册成功");
            }
        }
    };

    private DeviceConnector(Context context) {
        this.context = context;

        bluetoothClient = new com.inuker.bluetooth.library.a_2(this.context);
        if (!bluetoothClient.b()) {
            bluetoothClient.c();
        }
    }

    /**
     * XORs every byte into one; a null or empty array yields 0. Example: {0x80, 0x00, 0x21} gives
     * 0xA1.
     */
    public static byte xorChecksum(byte[] buff) {
        byte ret = 0;
        if (null != buff) {
            for (int i = 0; i < buff.length; i++) {
                ret = (byte) (ret ^ buff[i]);
            }
        }
        return ret;
    }

    public com.inuker.bluetooth.library.a_2 getBluetoothClient() {
        return bluetoothClient;
    }

    public byte[] getSecondKey() {
        return secondKey;
    }

    public DeviceConnector setSecondKey(byte[] secondKey) {
        this.secondKey = secondKey;
        return this;
    }

    public byte[] getKey() {
        return key;
    }

    public DeviceConnector setKey(byte[] key) {
        this.key = key;
        return this;
    }

    /**
     * Only the first call's Context is used. Later calls return the existing instance and ignore
     * their argument.
     */
    public static DeviceConnector getInstance(Context context) {
        if (null == instance) {
            synchronized (DeviceConnector.class) {
                instance = new DeviceConnector(context);
            }
        }
        return instance;
    }

    public void connectDevices(HashSet<String> macs, byte[] key, byte[] secondKey) {
        // Cancels a timeout left from an earlier round before the flag is reset, so that old
        // runnable cannot end this round.
        handler.removeCallbacksAndMessages(null);
        timedOut = false;
        macList.clear();
        for (String mac : macs) {
            macList.add(mac);
        }
        setKey(key);
        setSecondKey(secondKey);
        // With an empty set, nothing is connected and no timeout is armed, but the keys stay
        // stored.
        if (macList.size() > 0) {
            currentIndex = pickRandomIndex(macList.size());
            connectDevice(macList.get(currentIndex));
            // A listener is registered only when none exists, so one left from an earlier round is
            // kept. It reads the current keys and timedOut flag when it fires.
            if (connectListener == null) {
                connectListener = new ConnectStatusListener();
                bluetoothClient.b(macList.get(currentIndex),
                        connectListener);
            }
            // After 6000 ms without a result, this marks the round timed out, calls the client
            // with the chosen mac and the listener, and clears the mac list. A result frame
            // arriving before then cancels this runnable.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    timedOut = true;
                    bluetoothClient.a(macList.get(currentIndex));
                    bluetoothClient.a(macList.get(currentIndex),
                            connectListener);
                    connectListener = null;
                    macList.clear();
                    Log.i(TAG, "超时断开");
                }
            }, 6000);
        }
    }

    /**
     * 从集合中随机取出一个非当前的index=currentIndex
     */
    private int pickRandomIndex(int size) {
        // A list of one always gives 0. With more, it redraws until the index differs from
        // currentIndex; for example, size 3 and currentIndex 1 yields 0 or 2.
        int index = 0;
        if (size > 1) {
            int random = 0;
            // 每次随机一个锁，并与上一次锁的index比较切换
            while ((random = DeviceConnector.random.nextInt(size)) == currentIndex) ;
            index = random;
        }
        return index;
    }

    private void connectDevice(String mac) {
        // Any exception while building options or starting the connection is printed and
        // swallowed, so connectDevices still arms its timeout afterwards.
        try {
            com.inuker.bluetooth.library.j.j.a_2 connectRsp = new com.inuker.bluetooth.library.j.j.a_2() {
                // Only a success code is logged; a failure code is not reported here, which leaves
                // the round to the status listener or the timeout.
                @Override
                public void a(int code, BleGattProfile data) {
                    if (code == 0) {
                        Log.i(TAG, "连接操作成功！" + mac);
                    }
                }
            };
            BleConnectOptions.b_2 options_builder = new BleConnectOptions.b_2();
            options_builder.a(3);
            options_builder.b(20000);
            options_builder.c(3);
            options_builder.d(10000);
            BleConnectOptions options = options_builder.a();
            bluetoothClient.a(mac, options, connectRsp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendKeyPacket(final String mac, final byte[] firstPacket, final byte[] secondPacket) {
        // gattCallback is registered on the second characteristic before any write, so it is
        // already in place when the device answers the packets.
        bluetoothClient.a(mac,
                SERVICE_UUID, CHARACTERISTIC_UUIDS[1], gattCallback);
        bluetoothClient.a(mac,
                SERVICE_UUID, CHARACTERISTIC_UUIDS[0], firstPacket, new f() {
                    @Override
                    public void a(int code) {
                        // The second packet is written only after the first write returns code 0.
                        // If the first write fails, nothing is retried and only the timeout ends
                        // the round.
                        if (code == 0) {
                            Log.i(TAG, "第一次 write 成功");
                            bluetoothClient.a(mac,
                                    SERVICE_UUID, CHARACTERISTIC_UUIDS[0], secondPacket, new f() {
                                        @Override
                                        public void a(int code) {
                                            if (code == 0) {
                                                Log.i(TAG, "第二次 write 成功");
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    public void startService(Context context, int scanInterval, int scanTime, List<Device> list, SDKCallback listener) {
        // Stores the callback and device list in their managers before starting the service, so
        // both are set when it runs. It also replaces the Context kept by this shared instance.
        this.context = context;

        // 设置回调
        ServiceCallbackManager.getInstance().setCallback(listener);
        //设置设备参数
        DeviceManager.getInstance().setDevices(list);
        // scanInterval is given in seconds and stored in milliseconds, so 5 becomes 5000; scanTime
        // is copied unchanged.
        BluetoothLeService.scanIntervalMillis = scanInterval * 1000;
        BluetoothLeService.scanTime = scanTime;
        Intent intent = new Intent(this.context, BluetoothLeService.class);
        this.context.startService(intent);
    }

    public void stopService(Context context, SDKCallback stopListener) {
        // Success is reported with "{}" right after the stop request, without waiting for the
        // service to stop. A null stopListener throws NullPointerException.
        context.stopService(new Intent(context, BluetoothLeService.class));
        stopListener.onSuccess(new JSONObject().toString());
    }

    /**
     * 组装发送蓝牙封包
     *
     * @param type 指令类型
     * @param data 负荷数据
     */
    public byte[] buildPacket(byte type, byte[] data) {
        // Frame layout is 0xF2, 0x80, sequence, type, length, payload, checksum, 0xF3, which adds
        // seven bytes of overhead. A null payload gives an empty array.
        if (null == data) {
            return new byte[0];
        }
        byte[] ret = new byte[7 + data.length];
        int index = 0;
        ret[index++] = (byte) 0xF2;
        ret[index++] = (byte) 0x80;
        ret[index++] = sequence;
        ret[index++] = type;
        ret[index++] = (byte) (data.length);
        for (int i = 0; i < data.length; i++) {
            ret[index++] = data[i];
        }
        // Checksum
        byte[] buff = new byte[ret.length - 3];
        // The checksum covers the bytes from 0x80 through the last payload byte, leaving out the
        // start marker and the two trailing slots. Example: sequence 0, type 0x21 and payload
        // {0x01} give 0x80^0x00^0x21^0x01^0x01 = 0xA1, so the frame is F2 80 00 21 01 01 A1 F3.
        for (int i = 0, ii = 0; i < buff.length; i++, ii++) {
            buff[i] = ret[ii + 1];
        }
        byte checkSum = DeviceConnector.xorChecksum(buff);
        ret[ret.length - 2] = checkSum;
        ret[ret.length - 1] = (byte) 0xF3;
        return ret;
    }

    /**
     * 组装验证编码
     *
     * @param localRandoms 本地随机码
     * @param mac          mac地址
     * @param uidMac       UID版本mac地址
     */
    public byte[] buildVerifyPacket(byte[] localRandoms, String mac, String uidMac) throws Exception {
        // 指令
        byte[] commandLen = new byte[1];
        commandLen[0] = (byte) 0x00;
        byte[] randoms = new byte[4];
        // The result is always ten bytes: 0x00, four random bytes, a zero byte, three cipher bytes
        // and the mac's first byte. Invalid input (null randoms or mac, or randoms not four bytes
        // long) returns it all zero.
        byte[] all = new byte[1 + randoms.length + 4 + 1];
        if (null == localRandoms || null == mac || randoms.length != localRandoms.length) {
            return all;
        }
        int index = 0;

        all[index++] = commandLen[0];

        byte[] key = localRandoms;
        for (int i = 0; i < key.length; i++) {
            all[index++] = key[i];
        }
        // The six encrypted bytes are all[0..5]: the leading 0x00, the four randoms and byte 5,
        // which is still zero.
        byte[] sixByte = new byte[1 + key.length + 1];
        // 截取前6个字节
        System.arraycopy(all, 0, sixByte, 0, sixByte.length);
        // 用uidMac把前6个字节加密
        byte[] encryption = EncryptUtil.encrypt(HexUtil.bytesToHex(sixByte), uidMac, mac);
        // If encryption returns null or fewer than four bytes, bytes 6 to 9 stay zero.
        if (null != encryption && encryption.length >= 4) {
            // offset becomes the start of the last 16-byte block of the cipher text: a length of
            // 16 gives 0, 32 gives 16 and 20 gives 16.
            int offset = encryption.length % 16 == 0 ? encryption.length / 16 - 1 : encryption.length / 16;
            // 第7,第8,第9位放最后一组16字节的前三个字节，第10位放mac首字节
            offset = offset * 16;
            all[6] = encryption[offset++];
            all[7] = encryption[offset++];
            all[8] = encryption[offset++];
            all[9] = HexUtil.hexToBytes(mac)[0];
        }
        return all;
    }

    /**
     * 组装门禁 电梯 设备协议
     *
     * @param localRandoms 本地随机码
     * @param url          url
     * @param mac          mac地址
     * @param uidMac       UID版本mac地址
     */
    public byte[] buildEncryptedPacket(byte[] localRandoms, byte[] url, String mac, String uidMac) throws Exception {
        if (null == url)
            return new byte[0];
        // The result is 9 + url length bytes: 0x00, four randoms, the url bytes, then three cipher
        // bytes and the mac's first byte. It is returned all zero if the randoms are null or not
        // four bytes, the mac is null, or the url has fewer than 3 bytes.
        byte[] ret = new byte[9 + url.length];
        if (null == localRandoms || null == mac || 4 != localRandoms.length || url.length < 3) {
            return ret;
        }
        int index = 0;

        ret[index++] = 0;

        byte[] key = localRandoms;
        for (int i = 0; i < key.length; i++) {
            ret[index++] = key[i];
        }
        for (int i = 0; i < url.length; i++) {
            ret[index++] = url[i];
        }
        // buff holds everything before the four-byte tail. For example, a 3-byte url gives a
        // 12-byte packet whose first 8 bytes are encrypted and whose tail is at indexes 8 to 11.
        byte[] buff = new byte[5 + url.length];
        System.arraycopy(ret, 0, buff, 0, buff.length);

        byte[] encryption = EncryptUtil.encrypt(HexUtil.bytesToHex(buff), uidMac, mac);
        // A null cipher text leaves the tail zero, while the randoms and url are already filled
        // in.
        if (null == encryption) {
            return ret;
        }
        // The last 16-byte block is chosen the same way as in buildVerifyPacket.
        int offset = encryption.length % 16 == 0 ? encryption.length / 16 - 1 : encryption.length / 16;
        // 末尾放最后一组16字节的前三个字节及mac首字节
        offset = offset * 16;
        ret[ret.length - 4] = encryption[offset++];
        ret[ret.length - 3] = encryption[offset++];
        ret[ret.length - 2] = encryption[offset++];
        ret[ret.length - 1] = HexUtil.hexToBytes(mac)[0];
        return ret;
    }

    /**
     * Reacts to connection status changes for the chosen mac; 16 is the only status treated as
     * connected.
     */
    private class ConnectStatusListener extends com.inuker.bluetooth.library.j.h.a_2 {

        @Override
        public void a(String mac, int status) {
            if (status == 16) {
                Log.i(TAG, "mac:" + mac + "已连接");
                Toast.makeText(context, "已连接", Toast.LENGTH_SHORT).show();
            } else {
                Log.i(TAG, "当前状态：" + status);
            }
            // connected is updated on every status, including statuses that arrive after the
            // timeout.
            connected = status == 16;
            // Once the round has timed out, any further status only calls the client with that
            // mac, so keys are never sent late.
            if (timedOut) {
                // 超时后断开
                bluetoothClient.a(mac);
                return;
            }
            Log.i(TAG, "mConnected:" + connected);
            // Keys are sent on each connected status while a key is stored. getKey() becomes null
            // after a result, so a reconnect after that point sends nothing.
            if (connected && getKey() != null && !timedOut) {
                // 已经连接上设备 发送秘钥封包
                sendKeyPacket(mac, getKey(), getSecondKey());
            }
        }

    }
}
