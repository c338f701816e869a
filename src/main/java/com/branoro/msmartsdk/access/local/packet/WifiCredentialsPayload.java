/*
 * Builds a credential block: a 16-byte random code, then one-byte length prefixes, each followed
 * by its field: the name in UTF-8, the token, a 6-byte MAC parsed from hex, and the name again in
 * GBK. An empty field gets prefix 0 and no bytes. A charset failure is logged and returns null
 * instead of a partial block.
 */
package com.branoro.msmartsdk.access.local.packet;

import android.text.TextUtils;

import com.branoro.msmartsdk.common.utils.ByteCodec;
import com.branoro.msmartsdk.common.utils.LogUtils;

import java.io.UnsupportedEncodingException;

public class WifiCredentialsPayload  {

    private static final String TAG = "g";
    private String name;
    private byte[] randomCode;
    private String token;
    private String mac;

    public WifiCredentialsPayload(String name, String token, String mac, byte[] randomCode) {
        this.name = name;
        this.token = token;
        this.mac = mac;
        this.randomCode =  randomCode;
    }


    public byte[] toBytes() {
        int sN, sM, sT, sMac;
        byte[] nameUtf8, nameGbk, macBytes;
        byte[] bPayload = null;

        // sN and sM stay 0 for an empty name, so both name fields shrink to a bare zero prefix.
        sN = 0;
        if (!TextUtils.isEmpty(name)) {
            try {
                nameUtf8 = name.getBytes("UTF-8");
                sN = nameUtf8.length;
            } catch (UnsupportedEncodingException e) {
                LogUtils.error(TAG, e.getMessage());
                return null;
            }
        } else {
            nameUtf8 = null;
        }
        sM = 0;
        if (!TextUtils.isEmpty(name)) {
            try {
                nameGbk = name.getBytes("GBK");
                sM = nameGbk.length;
            } catch (UnsupportedEncodingException e) {
                LogUtils.error(TAG, e.getMessage());
                return null;
            }
        } else {
            nameGbk = null;
        }
        // The token's prefix is its length() and that many bytes are copied from it further down.
        sT = TextUtils.isEmpty(token) ? 0 : token.length();

         sMac = TextUtils.isEmpty(mac) ? 0 : 6;
         // Total size is 16 plus each field's length and its prefix byte; e.g. a 4-byte name, an
         // 8-char token and a MAC give 16+5+9+7+5 = 42.
         bPayload = new byte[(((((((sN + 1) + 1) + sT) + 1) + sMac) + 16) + 1) + sM];
         // Only the first 16 bytes of randomCode are copied, so it must hold at least 16.
         System.arraycopy(this.randomCode, 0, bPayload, 0, 16);
         bPayload[16] = (byte) sN;
         if (sN > 0) {
             System.arraycopy(nameUtf8, 0, bPayload, 0 + (16 + 1), sN);
         }
         bPayload[(16 + 1) + sN] = (byte) sT;
         if (sT > 0) {
             System.arraycopy(token.getBytes(), 0, bPayload, ((16 + 1) + sN) + 1, sT);
         }
         // In the 42-byte example the MAC prefix sits at 30, the MAC at 31-36, the GBK prefix at
         // 37 and the GBK name at 38-41.
         bPayload[((16 + 1) + sN) + 1 + sT] = (byte) sMac;

         if(sMac > 0){
             macBytes = ByteCodec.hexToBytes(mac);
             System.arraycopy(macBytes, 0, bPayload, 0 + (((16 + 1) + sN) + 1 + sT + 1), 6);
         }

         bPayload[((((16 + 1) + sN) + 1 + sT) + 1) + sMac] = (byte) sM;   /* name again, GBK-encoded */
         if (sM > 0) {
             System.arraycopy(nameGbk, 0, bPayload, 0 + ((((16 + 1) + sN) + 1 + sT) + 1 + sMac + 1), sM);
         }

        return bPayload;
    }

}
