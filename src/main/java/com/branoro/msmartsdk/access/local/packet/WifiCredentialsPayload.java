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


    /**
     * Layout: 16-byte random code, then a length-prefixed UTF-8 name, token, 6-byte MAC and GBK
     * name. Empty parts keep their zero length byte.
     */
    public byte[] toBytes() {
        int sN, sM, sT, sMac;
        byte[] bTmp1, bTmp2, bTmp3;
        byte[] bPayload = null;

        sN = 0;
        if (!TextUtils.isEmpty(name)) {
            try {
                bTmp1 = name.getBytes("UTF-8");
                sN = bTmp1.length;
            } catch (UnsupportedEncodingException e) {
                LogUtils.error(TAG, e.getMessage());
                return null;
            }
        } else {
            bTmp1 = null;
        }
        sM = 0;
        if (!TextUtils.isEmpty(name)) {
            try {
                bTmp2 = name.getBytes("GBK");
                sM = bTmp2.length;
            } catch (UnsupportedEncodingException e) {
                LogUtils.error(TAG, e.getMessage());
                return null;
            }
        } else {
            bTmp2 = null;
        }
        sT = TextUtils.isEmpty(token) ? 0 : token.length();

         sMac = TextUtils.isEmpty(mac) ? 0 : 6;
         // Example: a 2-byte name, a 4-character token and a MAC set give 16+1+2+1+4+1+6+1+2 = 34
         // bytes.
         bPayload = new byte[(((((((sN + 1) + 1) + sT) + 1) + sMac) + 16) + 1) + sM];
         // randomCode must hold at least 16 bytes or arraycopy throws.
         System.arraycopy(this.randomCode, 0, bPayload, 0, 16);
         bPayload[16] = (byte) sN;
         if (sN > 0) {
             System.arraycopy(bTmp1, 0, bPayload, 0 + (16 + 1), sN);
         }
         bPayload[(16 + 1) + sN] = (byte) sT;
         if (sT > 0) {
             System.arraycopy(token.getBytes(), 0, bPayload, ((16 + 1) + sN) + 1, sT);
         }
         bPayload[((16 + 1) + sN) + 1 + sT] = (byte) sMac;

         if(sMac > 0){
             // Exactly 6 bytes are copied, so mac must decode to at least 6 bytes.
             bTmp3 = ByteCodec.hexToBytes(mac);
             System.arraycopy(bTmp3, 0, bPayload, 0 + (((16 + 1) + sN) + 1 + sT + 1), 6);
         }

         bPayload[((((16 + 1) + sN) + 1 + sT) + 1) + sMac] = (byte) sM;   /* name again, GBK-encoded */
         if (sM > 0) {
             System.arraycopy(bTmp2, 0, bPayload, 0 + ((((16 + 1) + sN) + 1 + sT) + 1 + sMac + 1), sM);
         }

        return bPayload;
    }

}
