package com.framework.scan.qrcode;

/**
 * The QR code generator under the name the door dialogs use; see {@link QrCodeUtil}.
 */
public class QrCodeUtils extends QrCodeUtil {
}
