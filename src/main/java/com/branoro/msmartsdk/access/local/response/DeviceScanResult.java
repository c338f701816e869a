/*
 * Parses a reply carrying a device's IP, port, serial, SSID, identification, type, MAC and
 * connection counts into fields. Fields sit in a fixed order, but the SSID has its own length
 * byte, so every offset after it shifts by that length. Each field is read only when the body is
 * long enough to hold it, so a short body leaves later fields at their defaults. An exception
 * stops the parse but keeps what was already read. The parser returns null only for a null body,
 * and deviceID is never read from the body; it is set only through setDeviceID.
 */
package com.branoro.msmartsdk.access.local.response;

import android.text.TextUtils;

import com.branoro.msmartsdk.access.protocol.DataPacket;
import com.branoro.msmartsdk.common.utils.ByteCodec;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Arrays;

public class DeviceScanResult extends Response implements Serializable {
    public static final int CONFIGURATION_TYPE_FIRST_GENERATION = 0;
    public static final int CONFIGURATION_TYPE_SECOND_GENERATION = 1;
    public static final int CONFIGURATION_TYPE_THIRD_GENERATION = 2;
    /**
     * These match the initial identificationTimeOut and identificationType, which remain when the
     * body is too short for the identification byte.
     */
    public static final int DEFAULT_TIMEOUT = 0;
    public static final int DEFAULT_TYPE = -1;
    public static final int IDENTIFICATION_TYPE_DEVICE = 0;
    public static final int IDENTIFICATION_TYPE_SDK = 1;
    private static final byte IS_CONNECT_SERVER = 1;
    /**
     * Byte widths of the reply fields; the parser uses the same numbers as literals, so changing a
     * value here moves no offset.
     */
    private static final int LENGTH_DEVICE_IP = 4;
    private static final int LENGTH_DEVICE_PORT = 4;
    private static final int LENGTH_DEVICE_SN = 32;
    private static final int LENGTH_FUNCTION_RESERVE_SIZE = 3;
    private static final int LENGTH_IDENTIFICATION_RESERVE_SIZE = 3;
    private static final int LENGTH_IDENTIFICATION_SIZE = 1;
    private static final int LENGTH_IS_CONNECT_SERVER_SIZE = 1;
    private static final int LENGTH_MAC_SIZE = 6;
    private static final int LENGTH_MANUFACTURER_HIGH_SIZE = 1;
    private static final int LENGTH_MANUFACTURER_LOW_SIZE = 1;
    private static final int LENGTH_PROTOCOL_CODE_SIZE = 1;
    private static final int LENGTH_RANDOM_CODE_SIZE = 16;
    private static final int LENGTH_RESERVE_SIZE = 4;
    private static final int LENGTH_SSID_SIZE = 1;
    private static final int LENGTH_SUBTYPE_HIGH_SIZE = 1;
    private static final int LENGTH_SUBTYPE_LOW_SIZE = 1;
    private static final int LENGTH_SUBTYPE_RESERVE_SIZE = 4;
    private static final int LENGTH_TCP_CURRENT_SIZE = 1;
    private static final int LENGTH_TCP_MAX_SIZE = 1;
    private static final int LENGTH_TYPE_RESERVE_SIZE = 1;
    private static final int LENGTH_TYPE_SIZE = 1;
    private static final int LENGTH_UDP_VERSION_SIZE = 4;
    private static final int LENGTH_VERSION_SIZE = 6;
    private int currentTcpCount;
    private String deviceID;
    private String deviceIP;
    private byte[] deviceMAC;
    private int devicePort;
    private String deviceSN;
    private String deviceSSID;
    private short deviceSubType;
    private byte deviceType;
    private byte[] functionReserve;
    private byte[] identificationReserve;
    private int identificationTimeOut = 0;
    private int identificationType = -1;
    private int manufacturerCode;
    private int maxTcpCount;
    private byte protocolCode;
    private String protocolVersion;
    private String randomCode;
    private byte[] reserve;
    private boolean serverConnected;
    private int udpVersion = 0;

    public int getCurrentTcpCount() {
        return this.currentTcpCount;
    }

    public String getDecDeviceID() {
        // A 12-character id is treated as hex and converted with ByteCodec.hexToDecimal; ids of
        // other lengths are returned as stored.
        if (this.deviceID.length() == 12) {
            return ByteCodec.hexToDecimal(this.deviceID);
        }
        return this.deviceID;
    }

    public String getDeviceID() {
        return this.deviceID;
    }

    public String getDeviceIP() {
        return this.deviceIP;
    }

    public byte[] getDeviceMAC() {
        return this.deviceMAC;
    }

    public int getDevicePort() {
        return this.devicePort;
    }

    public String getDeviceSN() {
        return this.deviceSN;
    }

    public String getDeviceSSID() {
        return this.deviceSSID;
    }

    public short getDeviceSubType() {
        return this.deviceSubType;
    }

    public byte getDeviceType() {
        return this.deviceType;
    }

    public byte[] getFunctionReserve() {
        return this.functionReserve;
    }

    public byte[] getIdentificationReserve() {
        return this.identificationReserve;
    }

    public int getIdentificationTimeOut() {
        return this.identificationTimeOut;
    }

    public int getIdentificationType() {
        return this.identificationType;
    }

    public int getManufacturerCode() {
        return this.manufacturerCode;
    }

    public int getMaxTcpCount() {
        return this.maxTcpCount;
    }

    public byte getProtocolCode() {
        return this.protocolCode;
    }

    public String getProtocolVersion() {
        return this.protocolVersion;
    }

    public String getRandomCode() {
        return this.randomCode;
    }

    public byte[] getReserve() {
        return this.reserve;
    }

    public int getUdpVersion() {
        return this.udpVersion;
    }

    public boolean isServerConnected() {
        return this.serverConnected;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }


    public static DeviceScanResult parseDataBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        DeviceScanResult deviceScanResult = new DeviceScanResult();
        try {
            // Each field is read only if the data is long enough to hold it
            int length = data.length;
            if (length >= 4) {
                deviceScanResult.deviceIP = InetAddress.getByAddress(new byte[]{data[3], data[2], data[1], data[0]}).getHostAddress();
            }
            if (length >= 8) {
                deviceScanResult.devicePort = ByteCodec.toInt(Arrays.copyOfRange(data, 4, 8));
            }
            if (length >= 40) {
                // The 32-byte serial is decoded with the platform default charset, and every byte,
                // including any zeros, stays in the string.
                deviceScanResult.deviceSN = new String(Arrays.copyOfRange(data, 8, 40));
            }
            // SSID length at offset 40, SSID bytes follow
            int index = (length >= 41 ? data[40] : 0) + 41;
            // With SSID length 10, index is 51, and every later offset builds on it.
            if (length >= index) {
                deviceScanResult.deviceSSID = new String(Arrays.copyOfRange(data, 41, index));
            }
            int index2 = index + 1;
            if (length >= index2) {
                byte deviceIdentification = data[index];
                // Bit 4 gives the identification type and the low four bits the timeout; e.g. 0x13
                // gives type 1 and timeout 3.
                deviceScanResult.identificationType = (deviceIdentification >> 4) & 1;
                deviceScanResult.identificationTimeOut = deviceIdentification & 15;
            }
            // Continuing the example: the identification reserve is bytes 52-54, udpVersion 55-58
            // and protocolCode 59.
            int index3 = index2 + 3;
            if (length >= index3) {
                deviceScanResult.identificationReserve = Arrays.copyOfRange(data, index2, index3);
            }
            int index4 = index3 + 4;
            if (length >= index4) {
                deviceScanResult.udpVersion = ByteCodec.toInt(Arrays.copyOfRange(data, index3, index4));
            }
            int index5 = index4 + 1;
            if (length >= index5) {
                deviceScanResult.protocolCode = data[index4];
            }
            int index6 = index5 + 3;
            if (length >= index6) {
                deviceScanResult.functionReserve = Arrays.copyOfRange(data, index5, index6);
            }
            // Then the function reserve is 60-62, the manufacturer code 63-64 and the type 65.
            int index7 = index6 + 2;
            if (length >= index7) {
                // The two manufacturer bytes are padded with two zeros to make the four bytes
                // ByteCodec.toInt takes.
                deviceScanResult.manufacturerCode = ByteCodec.toInt(new byte[]{data[index6], data[index6 + 1], (byte) 0, (byte) 0});
            }
            int index8 = index7 + 2;
            // The type takes one byte plus one reserved byte, hence the step of 2; the type is
            // read only once its reserved byte also fits.
            if (length >= index8) {
                deviceScanResult.deviceType = data[index7];
            }
            int index9 = index8 + 6;
            // The subtype uses two bytes then four reserved ones, hence the step of 6; in the
            // example it is bytes 67-68, and the MAC follows at 73-78.
            if (length >= index9) {
                deviceScanResult.deviceSubType = ByteCodec.toShort(new byte[]{data[index8], data[index8 + 1]});
            }
            int index10 = index9 + 6;
            if (length >= index10) {
                deviceScanResult.deviceMAC = Arrays.copyOfRange(data, index9, index10);
            }
            int index11 = index10 + 6;
            if (length >= index11) {
                deviceScanResult.protocolVersion = ByteCodec.toVersionString(Arrays.copyOfRange(data, index10, index11));
            }
            int index12 = index11 + 1;
            if (length >= index12) {
                // Only the value 1 counts as connected; any other byte gives false.
                deviceScanResult.serverConnected = data[index11] == 1;
            }
            int index13 = index12 + 2;
            if (length >= index13) {
                // The maximum and current TCP counts are one byte each, read in that order.
                deviceScanResult.maxTcpCount = data[index12];
                deviceScanResult.currentTcpCount = data[index12 + 1];
            }
            // In the example the random code spans 88-103 and the reserve 104-107, so a complete
            // body is 98 bytes plus the SSID length.
            int index14 = index13 + 16;
            if (length >= index14) {
                deviceScanResult.randomCode = ByteCodec.toHexString(Arrays.copyOfRange(data, index13, index14));
            }
            int index15 = index14 + 4;
            if (length >= index15) {
                deviceScanResult.reserve = Arrays.copyOfRange(data, index14, index15);
            }
        } catch (Exception e2) {
            // Any exception is printed and parsing stops, but the fields read so far are kept and
            // the object is still returned.
            e2.printStackTrace();
        }
        // When an SSID was read but the type is 0, including when the body was too short to hold
        // the type, the type is derived from the SSID by ByteCodec.parseDeviceType.
        if (!TextUtils.isEmpty(deviceScanResult.getDeviceSSID()) && deviceScanResult.getDeviceType() == 0) {
            deviceScanResult.deviceType = ByteCodec.parseDeviceType(deviceScanResult.getDeviceSSID());
        }
        return deviceScanResult;
    }

    @Override
    public DeviceScanResult parseDataBytes(DataPacket payload) {
        // Narrows the return type to DeviceScanResult and hands the body to the static parser,
        // which builds a new object.
        return parseDataBytes(payload.getBody());
    }
    @Override
    public String toString() {
        // Lists only some of the fields and appends the inherited toString.
        return "DeviceScanResult{, deviceSSID='" + this.deviceSSID + "', deviceID='" + this.deviceID + "', deviceSN='" + this.deviceSN + "', deviceType=" + this.deviceType + ", protocolVersion=" + this.protocolVersion + ", deviceMAC='" + Arrays.toString(this.deviceMAC) + "', udpVersion='" + this.udpVersion + "', randomCode='" + this.randomCode + "', deviceIP=" + this.deviceIP + ", devicePort=" + this.devicePort + "} " + super.toString();
    }
}
