package com.framework.scan.encode;

import com.framework.scan.qrcode.QrCodeUtil;

/**
 * The QR code generator under the name the share picture adapters use; see {@link QrCodeUtil}.
 */
public class QrCodeEncoder extends QrCodeUtil {
}
