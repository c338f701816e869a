/*
 * One-method hook that turns a decoded Bitmap into another Bitmap.
 */
package com.framework.imgloader.facade.support;

import android.graphics.Bitmap;

/**
 * 解码后的位图再转换（如转码、压缩）
 */
public interface TranscoderFactory {

    Bitmap transcode(Bitmap bitmap);
}
