/*
 * Renders text as a square QR code bitmap. ZXing's QRCodeWriter encodes with UTF-8, medium error
 * correction and a one-module quiet zone into a BitMatrix, and each cell is copied to a black or
 * white ARGB pixel. createQrImage makes the same call under another name.
 */
package com.framework.scan.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片（ZXing 编码）：黑色模块、白色底，边长 size 像素。
 */
public class QrCodeUtil {

    /** 内容为空、尺寸非正或编码失败时返回 null。 */
    public static Bitmap createQrCode(Context context, String contents, int size) {
        if (TextUtils.isEmpty(contents) || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // The matrix is at least size by size, so the actual width and height are read back
            // instead of assuming size.
            BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index y*width+x matches the stride width passed to setPixels
                    // below.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            // Either failure gives null, the same as empty content or a non-positive size.
            e.printStackTrace();
            return null;
        }
    }

    /** 同 {@link #createQrCode(Context, String, int)}。 */
    public static Bitmap createQrImage(Context context, String contents, int size) {
        return createQrCode(context, contents, size);
    }
}
