/*
 * Takes the first body byte as a function code, which callers can compare with the CODE_
 * constants.
 */
package com.branoro.msmartsdk.access.local.response;

import com.branoro.msmartsdk.access.protocol.DataPacket;

public class FunctionCodeResponse extends  Response {

    private byte functionCode;

    public static  FunctionCodeResponse parseDataBytes(byte[] bArrDecryptedPayload){
        // Never returns null: a null or empty body leaves the code at 0, equal to CODE_ZERO.
        FunctionCodeResponse functionReturn = new FunctionCodeResponse();
        if (bArrDecryptedPayload != null && bArrDecryptedPayload.length > 0) {
            functionReturn.functionCode = bArrDecryptedPayload[0];
        }
        return functionReturn;
    }

    @Override
    public Response parseDataBytes(DataPacket payload) {
        return parseDataBytes(payload.getBody());
    }
    public byte getFunctionCode(){
        return functionCode;
    }

    /**
     * The codes are plain byte values, 0 and 100 to 108, stored as non-final statics.
     */
    public static byte CODE_ZERO = 0;
    public static byte CODE_100 = 100;
    public static byte CODE_101 = 101;
    public static byte CODE_102 = 102;
    public static byte CODE_103 = 103;
    public static byte CODE_104 = 104;
    public static byte CODE_105 = 105;
    public static byte CODE_106 = 106;
    public static byte CODE_107 = 107;
    public static byte CODE_108 = 108;
}
