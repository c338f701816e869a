package com.framework.scan.encoding;

import android.content.Context;
import android.graphics.Bitmap;

import com.framework.scan.qrcode.QrCodeUtil;

/**
 * The QR code generator under the name the express screen uses; see {@link QrCodeUtil}.
 */
public class QRCodeEncoder extends QrCodeUtil {

    /** 同 {@link QrCodeUtil#createQrCode(Context, String, int)}。 */
    public static Bitmap createQRCode(Context context, String contents, int size) {
        return createQrCode(context, contents, size);
    }
}
