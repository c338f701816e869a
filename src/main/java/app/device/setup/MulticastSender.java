/*
 * Sends Wi-Fi credentials to a nearby device by encoding the access point's BSSID, the SSID, the
 * password and two random values into 239.x.x.x multicast group addresses, then sending one-byte
 * UDP datagrams to those addresses over and over. startSend checks its inputs and the Wi-Fi
 * connection, stores the caller's callback, cancels any running send and submits a SendPacketTask
 * to a TaskRunner. The task's constructor turns the strings into unsigned UTF-8 byte values and
 * CRC16 checksums, reads the current BSSID, builds the address list and a framed data list, and
 * reports completion through the shared callback. Its call loop then cycles through the addresses
 * every 10 ms until it is cancelled or interrupted.
 */
package app.device.setup;

import android.text.TextUtils;

import app.async.Task;
import app.async.TaskCallback;
import app.async.TaskHandle;
import app.async.TaskResult;
import app.async.TaskRunner;

import com.branoro.msmartsdk.common.network.network.NetworkMonitor;
import com.branoro.msmartsdk.common.utils.ByteCodec;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public class MulticastSender implements MulticastTransmitter {
    private static final String TAG = "h";
    /**
     * Caller's callback, shared with the inner task, whose constructor reports success or errors
     * through it.
     */
    private MSmartDataCallback<Void> callback;
    /**
     * Handle of the most recently submitted send task, which stopSend cancels.
     */
    private TaskHandle task;
    private TaskRunner executor;

    public MulticastSender() {
        initExecutor();
    }

    private void initExecutor() {
        executor = new TaskRunner(false);
    }

    /**
     * MSB-first CRC16 with polynomial 0x1021 and a zero start value, taken over the first length
     * bytes; returns {low byte, high byte}. Bits above bit 15 never shift back down, so masking
     * once at the end gives the same 16-bit result as masking at each step, even when a negative
     * byte is sign-extended by the shift.
     */
    private int[] crc16(byte[] bytes, int length) {
        int crcInit = 0;
        int crcPoly = 0x1021;
        for (int i = 0; i < length; i++) {
            crcInit ^= bytes[i] << 8;
            for (int j = 0; j < 8; j++) {
                if ((crcInit & 0x8000) != 0) {
                    crcInit = crcInit << 1 ^ crcPoly;
                } else {
                    crcInit <<= 1;
                }
            }
        }
        int crcValue = crcInit & 0xFFFF;

        int[] crcArray = new int[2];
        crcArray[0] = crcValue & 0xFF;
        crcArray[1] = crcValue >> 8 & 0xFF;

        return crcArray;
    }

    /**
     * Reflected CRC8 that shifts right with polynomial 0x8c, after which bit 0 is cleared and then
     * set, so the result is always odd and in 1..255; an empty array gives 1.
     */
    private int crc8(byte[] bytes) {
        int crc = 0;
        int i, j;
        for (i = 0; i < bytes.length; i++) {
            crc = crc ^ (bytes[i] & 0xff);
            for (j = 0; j < 8; j++) {
                if ((crc & 1) != 0) {
                    crc = (crc >> 1) ^ 0x8c;

                } else {
                    crc = (crc >> 1);
                }
            }
        }
        crc &= 0xfe;
        crc = crc | 0x01;
        return crc;
    }

    public void startSend(String password, String ssid, int[] randomList, MSmartDataCallback<Void> callback) {
        ByteCodec.checkNotNull(callback, "startSendMulticast callBack");
        // An empty or null SSID is allowed and handled in the task, but the password may not be
        // empty. The random list is not checked here, yet indexes 0 and 1 are read later.
        if (TextUtils.isEmpty(password) || randomList == null) {
            throw new InvalidParameterException("params is invalid!");
        }

        if(!NetworkMonitor.getInstance().getCurrentNetwork().isWifiConnected()) {
            LogUtils.error(TAG, "start send msc failed : wifi is not connected");
            callback.onError(new MSmartErrorMessage(4876, "wifi is not connected", null));
            return;
        }

        // Must be stored before submitTask, because the task's constructor reports through this
        // field.
        this.callback = callback;

        // Cancels the previous task's loop before submitTask overwrites its handle, so at most one
        // loop started here keeps running.
        stopSend();
        submitTask(password, ssid, randomList);
    }

    public void stopSend() {
        LogUtils.info(TAG, "stop send multicast ");
        if (task != null) {
            task.cancel();
        }
    }

    private void submitTask(String password, String ssid, int[] randomList) {
        // This callback does nothing on completion; the caller learns the outcome from the task
        // constructor instead.
        task = executor.execute(new SendPacketTask(password, ssid, randomList),
                new TaskCallback<Integer, Void>() {
                    @Override
                    protected void onCancelled() {
                        super.onCancelled();
                        LogUtils.warn(TAG, " send mlc packet task is cancelled! ");
                    }

                    @Override
                    protected void onComplete(Void result) {
                    }
                });
    }

    private class SendPacketTask extends Task<Integer, Void> {

        private int[] bssid;
        /**
         * Header, length fields and interleaved SSID/password groups built by buildBroadcastData.
         */
        private ArrayList<Integer> data;
        /**
         * Destination group addresses that carry the encoded credentials, in send order.
         */
        private ArrayList<String> addressList;
        /**
         * Created on the first send and reused; set back to null after a send error or when the
         * task ends.
         */
        private MulticastSocket s;
        private InetAddress local;
        /**
         * Cursor into addressList that sendNext advances and wraps around.
         */
        private Iterator iterator;
        private int[] randomList;
        private int pwdLength;
        private int ssidLength;
        private int[] ssid;
        private int[] passwd;
        private int[] ssidCrc16;
        private int[] passwdCrc16;
        /**
         * Set by onCancelled or by a missing BSSID, and read by the worker loop in call.
         */
        private AtomicBoolean cancelled = new AtomicBoolean(false);

        public SendPacketTask(String password, String ssid, int[] randomList) {
            try {
                if (!TextUtils.isEmpty(ssid)) {
                    byte[] ssidBytes = ssid.getBytes("UTF-8");
                    int len = ssidBytes.length;
                    this.ssid = new int[len];
                    for (int i = 0; i < len; i++) {
                        this.ssid[i] = toUnsigned(ssidBytes[i]);
                    }
                    this.ssidLength = len;
                    this.ssidCrc16 = crc16(ssidBytes, this.ssidLength);
                } else {
                    this.ssid = new int[0];
                    this.ssidCrc16 = new int[0];
                }

                byte[] pwdByte = password.getBytes("UTF-8");
                int pwdLen = pwdByte.length;
                this.passwd = new int[pwdLen];
                for (int i = 0; i < pwdLen; i++) {
                    this.passwd[i] = toUnsigned(pwdByte[i]);
                }
                this.pwdLength = pwdLen;
                this.passwdCrc16 = crc16(pwdByte, this.pwdLength);
            } catch (UnsupportedEncodingException e) {
                callback.onError(new MSmartErrorMessage(4873, "UnsupportedEncodingException", null));
                LogUtils.error(TAG, "create SendPacketTask failed : " + e.toString());
            }

            // A BSSID is needed to build the address list. If there is none, the task is flagged
            // cancelled, so call returns at once and no address list is built.
            String bssid = NetworkMonitor.getInstance().getCurrentNetwork().getWifiInfo().getBSSID();
            if (TextUtils.isEmpty(bssid)) {
                LogUtils.error(TAG, "SendPacketTask create failed ! bssid is null! please check the network!");
                callback.onError(new MSmartErrorMessage(4872, "bssid is null,please check the network", null));
                cancelled.set(true);
                return;
            }
            this.bssid = parseMac(bssid);
            this.randomList = randomList;

            // Needs bssid, ssid, passwd, both lengths, both CRCs and randomList, so every
            // assignment above must come first.
            buildIpList();
            buildBroadcastData();
            //默认创建成功
            callback.onComplete(null);

            LogUtils.info(TAG, "start send MLC packet :  random: " + ByteCodec.arrayToString(this.randomList));
        }

        /**
         * Each argument must be 0..255 for a valid address; callers pass counts, tags or unsigned
         * byte values.
         */
        private String makeMulticastIp(int a1, int a2, int a3) {
            return "239." + a1 + "." + a2 + "." + a3;
        }

        private void sendTo(String ip) {
            String putData = "a";
            byte[] data = putData.getBytes();
            try {
                // The argument is a dotted numeric literal, so this is parsed directly and no name
                // lookup happens.
                local = InetAddress.getByName(ip);
                if (s == null) {
                    // Bound to local port 1234 and reused for every later send until closeSocket
                    // resets it.
                    s = new MulticastSocket(1234);
                }
                // The one-byte payload carries no data; the information is in the destination
                // group address.
                DatagramPacket pack = new DatagramPacket(data, data.length, local, 5500);
                s.send(pack);
            } catch (UnknownHostException e) {
                // Closing and nulling the socket lets the next sendTo open a fresh one, so a
                // single failure does not stop the loop.
                closeSocket();
                LogUtils.error(TAG, "send multicast failed : " + e.toString());
            } catch (SocketException e) {
                closeSocket();
                LogUtils.error(TAG, "send multicast failed : " + e.toString());
            } catch (IOException e) {
                closeSocket();
                LogUtils.error(TAG, "send multicast failed : " + e.toString());
            }
        }

        private void sendNext() {
            // Wraps to the start, so the address list repeats without end. The list always has at
            // least the six BSSID entries, so next never runs out.
            if (!iterator.hasNext()) {
                iterator = addressList.iterator();
            }

            String ip = (String) iterator.next();
            sendTo(ip);
        }

        private void buildBroadcastData() {

            data = new ArrayList<>();
            // Fixed header values that come before the length fields.
            data.add(6);
            data.add(14);
            data.add(4);
            data.add(4);

            // lengths and random values flagged with 0x100, followed by their CRC8
            data.add(0x0100 | pwdLength);
            data.add(0x0100 | ssidLength);
            data.add(0x0100 | randomList[0]);
            data.add(0x0100 | randomList[1]);
            // The checksum covers a leading 4 and then the length and random values, each cast
            // down to its low 8 bits.
            data.add(crc8(new byte[]{4, (byte) pwdLength, (byte) ssidLength, (byte) randomList[0], (byte) randomList[1]}));

            ArrayList<ArrayList<Integer>> ipQuadruplesSsid = new ArrayList<>();
            if (ssidLength != 0) {
                // Splits the SSID into groups of four bytes. ssidLength 5 gives 5/4+1 = 2 groups,
                // and ssidLength 3 gives 1 group.
                if ((ssidLength % 4 != 0) | (ssidLength / 4 == 0)) {
                    int arraySsidLen = ssidLength / 4 + 1;
                    for (int p = 0; p < arraySsidLen; p++) {
                        ArrayList<Integer> ipSsid = new ArrayList<>();

                        ipSsid.add(6);
                        ipSsid.add(14);

                        // Group tag: p=0 gives 8 and p=1 gives 24, so the receiver can tell SSID
                        // groups apart by index.
                        int last4BitP = 8 | p << 4;
                        ipSsid.add(last4BitP);
                        ipSsid.add(last4BitP);

                        byte[] crc8ApBytes = new byte[5];
                        crc8ApBytes[0] = (byte) last4BitP;

                        for (int q = 0; q < 4; q++) {
                            // Only the last group can run past the end of the SSID. Missing bytes
                            // become 0x0100 in the list and 0 in the checksum input; with
                            // ssidLength 5 the second group holds ssid[4] and three pads.
                            if (p == arraySsidLen - 1) {
                                int index = p * 4 + q;
                                if (index >= ssidLength) {
                                    ipSsid.add(0x0100);
                                    crc8ApBytes[q + 1] = (byte) 0;
                                } else {
                                    ipSsid.add(0x0100 | ssid[index]);
                                    crc8ApBytes[q + 1] = (byte) ssid[index];
                                }
                            } else {
                                ipSsid.add(0x0100 | ssid[p * 4 + q]);
                                crc8ApBytes[q + 1] = (byte) ssid[p * 4 + q];
                            }
                        }

                        // Each group ends with a CRC8 over its tag and its four data bytes.
                        ipSsid.add(crc8(crc8ApBytes));
                        ipQuadruplesSsid.add(ipSsid);
                    }
                } else {
                    // ssidLength is an exact multiple of four here, for example 8 gives two full
                    // groups with no padding.
                    int arraySsidLen = ssidLength / 4;
                    for (int p = 0; p < arraySsidLen; p++) {
                        ArrayList<Integer> ipSsid = new ArrayList<>();

                        ipSsid.add(6);
                        ipSsid.add(14);

                        int last4BitP = 8 | p << 4;
                        ipSsid.add(last4BitP);
                        ipSsid.add(last4BitP);

                        byte[] crc8ApBytes = new byte[5];
                        crc8ApBytes[0] = (byte) last4BitP;

                        for (int q = 0; q < 4; q++) {
                            ipSsid.add(0x0100 | ssid[p * 4 + q]);
                            crc8ApBytes[q + 1] = (byte) ssid[p * 4 + q];
                        }

                        ipSsid.add(crc8(crc8ApBytes));
                        ipQuadruplesSsid.add(ipSsid);
                    }
                }
            }

            ArrayList<ArrayList<Integer>> ipQuadruplesPasswd = new ArrayList<>();
            // Same grouping as the SSID. An empty password still gives one all-padding group,
            // because 0/4 == 0.
            if ((pwdLength % 4 != 0) | (pwdLength / 4 == 0)) {
                int arraySsidLen = pwdLength / 4 + 1;
                for (int p = 0; p < arraySsidLen; p++) {
                    ArrayList<Integer> ipSsid = new ArrayList<>();

                    ipSsid.add(6);
                    ipSsid.add(14);

                    // Password tags start at 20 (p=0) and then 36, 52, and so on, which keeps them
                    // distinct from SSID tags.
                    int last4BitP = 4 | ((p + 1) << 4);
                    ipSsid.add(last4BitP);
                    ipSsid.add(last4BitP);

                    byte[] crc8ApBytes = new byte[5];
                    crc8ApBytes[0] = (byte) last4BitP;

                    for (int q = 0; q < 4; q++) {
                        if (p == arraySsidLen - 1) {
                            int index = p * 4 + q;
                            if (index >= pwdLength) {
                                ipSsid.add(0x0100);
                                crc8ApBytes[q + 1] = (byte) 0;
                            } else {
                                ipSsid.add(0x0100 | passwd[index]);
                                crc8ApBytes[q + 1] = (byte) passwd[index];
                            }
                        } else {
                            ipSsid.add(0x0100 | passwd[p * 4 + q]);
                            crc8ApBytes[q + 1] = (byte) passwd[p * 4 + q];
                        }
                    }

                    ipSsid.add(crc8(crc8ApBytes));
                    ipQuadruplesPasswd.add(ipSsid);
                }
            } else {
                int arraySsidLen = pwdLength / 4;
                for (int p = 0; p < arraySsidLen; p++) {
                    ArrayList<Integer> ipSsid = new ArrayList<>();

                    ipSsid.add(6);
                    ipSsid.add(14);

                    int last4BitP = 4 | ((p + 1) << 4);
                    ipSsid.add(last4BitP);
                    ipSsid.add(last4BitP);

                    byte[] crc8ApBytes = new byte[5];
                    crc8ApBytes[0] = (byte) last4BitP;

                    for (int q = 0; q < 4; q++) {
                        ipSsid.add(0x0100 | passwd[p * 4 + q]);
                        crc8ApBytes[q + 1] = (byte) passwd[p * 4 + q];
                    }

                    ipSsid.add(crc8(crc8ApBytes));
                    ipQuadruplesPasswd.add(ipSsid);
                }
            }
            int resultLength = ipQuadruplesSsid.size();
            // Local count of password groups, which shadows the pwdLength field for the rest of
            // this method.
            int pwdLength = ipQuadruplesPasswd.size();
            if (pwdLength > resultLength) {
                resultLength = pwdLength;
            }

            // interleave SSID and password groups
            ArrayList<ArrayList<Integer>> result = new ArrayList<>();
            // With two SSID groups and one password group, the order is s0, p0, s1.
            for (int j = 0; j < resultLength; j++) {
                if (j < ipQuadruplesSsid.size()) {
                    result.add(ipQuadruplesSsid.get(j));
                }
                if (j < ipQuadruplesPasswd.size()) {
                    result.add(ipQuadruplesPasswd.get(j));
                }
            }

            // The flattened groups follow the header and length fields in data.
            for (ArrayList<Integer> arrayList : result) {
                data.addAll(arrayList);
            }

            data.iterator();

            LogUtils.info(TAG, "init broadcast data list success ");
        }

        // encodes BSSID, SSID, password and random values into multicast group addresses
        private void buildIpList() {
            addressList = new ArrayList<>();
            // The BSSID is split into three addresses, each holding two octets with the higher
            // index first; bssid[0]=1 and bssid[1]=2 give 239.8.2.1.
            addressList.add(makeMulticastIp(8, bssid[1], bssid[0]));
            addressList.add(makeMulticastIp(9, bssid[3], bssid[2]));
            addressList.add(makeMulticastIp(10, bssid[5], bssid[4]));

            // SSID byte count, written into both low octets.
            addressList.add(makeMulticastIp(0, ssidLength, ssidLength));
            if (ssidLength != 0) {
                int arrayPwdLen;
                // SSID bytes are paired two per address: length 4 gives 2 addresses, and length 3
                // gives 3/2+1 = 2 addresses.
                if ((ssidLength % 2 != 0) | (ssidLength / 2 == 0)) {
                    arrayPwdLen = ssidLength / 2 + 1;
                } else {
                    arrayPwdLen = ssidLength / 2;
                }
                for (int i = 0; i < arrayPwdLen; i++) {
                    int a1 = i + 32;
                    int a2 = 0;
                    int a3 = 0;

                    // For a full pair this produces 239.(32+i).ssid[2i+1].ssid[2i]. For the odd
                    // final byte of length 3, j=0 sets a3 = ssid[2] and j=1 sets a2 = 0, giving
                    // 239.33.0.ssid[2].
                    for (int j = 0; j < 2; j++) {
                        if (ssidLength % 2 != 0 && i == arrayPwdLen - 1) {
                            int index = i * 2 + j;
                            if (index >= ssidLength) {
                                a2 = 0;
                            } else {
                                a3 = ssid[index];
                            }
                        } else {
                            a2 = ssid[i * 2 + j];
                            a3 = ssid[i * 2];
                        }
                    }

                    addressList.add(makeMulticastIp(a1, a2, a3));
                }
                // SSID CRC16 with the high byte first, then the low byte.
                addressList.add(makeMulticastIp(96, ssidCrc16[1], ssidCrc16[0]));
            } else {
                addressList.add(makeMulticastIp(96, 0, 0));
            }

            // The BSSID addresses are repeated between the SSID and password sections.
            addressList.add(makeMulticastIp(8, bssid[1], bssid[0]));
            addressList.add(makeMulticastIp(9, bssid[3], bssid[2]));
            addressList.add(makeMulticastIp(10, bssid[5], bssid[4]));

            addressList.add(makeMulticastIp(16, pwdLength, pwdLength));
            addressList.add(makeMulticastIp(17, 0, 0));

            // Each random value is repeated in both low octets, so each must be 0..255 to form a
            // valid address.
            addressList.add(makeMulticastIp(18, randomList[0], randomList[0]));
            addressList.add(makeMulticastIp(19, randomList[1], randomList[1]));

            // Password bytes use the same pairing from 64 upward, followed by a CRC16 address
            // under 112. startSend rejects an empty password, so this branch is always taken
            // through that path.
            if (pwdLength != 0) {
                int arrayPwdLen;
                if ((pwdLength % 2 != 0) | (pwdLength / 2 == 0)) {
                    arrayPwdLen = pwdLength / 2 + 1;
                } else {
                    arrayPwdLen = pwdLength / 2;
                }
                for (int i = 0; i < arrayPwdLen; i++) {
                    int a1 = i + 64;
                    int a2 = 0;
                    int a3 = 0;

                    for (int j = 0; j < 2; j++) {
                        if (pwdLength % 2 != 0 && i == arrayPwdLen - 1) {
                            int index = i * 2 + j;
                            if (index >= pwdLength) {
                                a2 = 0;
                            } else {
                                a3 = passwd[index];
                            }
                        } else {
                            a2 = passwd[i * 2 + j];
                            a3 = passwd[i * 2];
                        }
                    }

                    addressList.add(makeMulticastIp(a1, a2, a3));
                }
                addressList.add(makeMulticastIp(112, passwdCrc16[1], passwdCrc16[0]));
            }

            // Starts sending from the first address.
            iterator = addressList.iterator();
        }


        /**
         * Expects colon-separated hex octets, at most six of them. Fewer leave the trailing
         * entries at 0, and a non-hex part throws NumberFormatException.
         */
        private int[] parseMac(String bssid) {
            int[] mac = new int[6];
            String[] macStrings = bssid.split(":");
            for (int i = 0; i < macStrings.length; i++) {
                mac[i] = Integer.parseInt(macStrings[i], 16);
            }
            return mac;
        }

        /**
         * Disconnects only when connected, then closes and clears the socket so sendTo can
         * recreate it.
         */
        private void closeSocket() {
            if (s != null) {
                if (s.isConnected()) {
                    s.disconnect();
                }
                s.close();
                s = null;
            }
            LogUtils.debug(TAG, "close multicast socket");
        }

        @Override
        public TaskResult<Void> call() {
            try {
                while (!cancelled.get()) {
                    sendNext();
                    pause(10);
                }
            } catch (InterruptedException e) {
            } finally {
                closeSocket();
            }
            return successResult(null, null);
        }

        private void pause(int ms) throws InterruptedException {
            Thread.sleep(ms);
        }

        @Override
        protected void onCancelled() {
            // Setting the flag stops the worker loop after its current send and sleep.
            super.onCancelled();
            cancelled.set(true);
        }

        /**
         * Maps a signed byte to 0..255; for example, -1 becomes 255.
         */
        private int toUnsigned(byte b) {
            int i = b;
            if (i < 0) i += 256;
            return i;
        }
    }
}
