/*
 * Both object parameters are annotated non-null, so implementations need no null checks.
 */
package com.framework.view.crop;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * 裁剪并保存的结果：成功时给出输出文件与裁剪区在原图中的位置、尺寸
 */
public interface CropCallback {

    void onCropFinish(@NonNull Uri imageUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(@NonNull Throwable t);
}
