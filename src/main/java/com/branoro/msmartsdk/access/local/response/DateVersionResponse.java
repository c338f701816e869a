/*
 * Decodes a reply whose bytes each hold two BCD digits into small numeric fields that toString
 * lists. The instance parseDataBytes passes the packet body to the static parser. The static
 * parser returns null for bodies shorter than 20 bytes, even though it reads only the first six.
 */
package com.branoro.msmartsdk.access.local.response;

import com.branoro.msmartsdk.access.protocol.DataPacket;

/**
 * The date and version response parameters of the device
 */
public class DateVersionResponse extends  Response {

    private byte week;
    private byte year;
    private byte version;
    private short hardwareAndProtocol;
    private  byte functionCode;

    public byte getWeek() {
        return week;
    }

    public byte getYear() {
        return year;
    }

    public byte getVersion() {
        return version;
    }

    public short getHardwareAndProtocol(){
        return  hardwareAndProtocol;
    }

    public  byte getFunctionCode(){
        return functionCode;
    }



    public static DateVersionResponse parseDataBytes(byte[] data){
        if (data == null || data.length < 20) {
            return null;
        }
        DateVersionResponse dateVersionReturn = new DateVersionResponse();
        // Byte order is function code, two hardware/protocol bytes, version, year, week; e.g.
        // bytes 0x12 0x34 give hardwareAndProtocol 1234.
        dateVersionReturn.functionCode = decodeBcd(data[0]);
        // two BCD bytes read as a four-digit decimal number
        dateVersionReturn.hardwareAndProtocol = (short) ((decodeBcd(data[1]) * 100) + decodeBcd(data[2]));
        dateVersionReturn.version = decodeBcd(data[3]);
        dateVersionReturn.year = decodeBcd(data[4]);
        dateVersionReturn.week = decodeBcd(data[5]);
        return dateVersionReturn;
    }

    @Override
    public Response parseDataBytes(DataPacket payload) {

        return parseDataBytes(payload.getBody());
    }

    /**
     * Takes the high nibble as tens and the low nibble as units, so 0x25 gives 25; valid BCD
     * digits give 0 to 99, which fits in a byte.
     */
    private static byte decodeBcd(byte data) {
        return (byte) ((((data & 240) >> 4) * 10) + (data & 15));
    }

    @Override
    public String toString() {
        String functionCode = String.valueOf(this.functionCode);
        String hardwareAndProtocol = String.valueOf(this.hardwareAndProtocol);
        String version = String.valueOf(this.version);
        String year = String.valueOf(this.year);
        String week = String.valueOf(this.week);
        return super.toString() + " functionCode: " + functionCode +
                " hardwareAndProtocol: " + hardwareAndProtocol +
                " version: " + version +
                " year: " + year +
                " week: " + week;
    }
}
