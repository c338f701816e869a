package com.framework.imgloader.load;

/**
 * 图片变换（裁剪、圆角等）
 */
public interface Transformation<T> {

    /**
     * 变换资源；outWidth/outHeight 为目标尺寸，未知时 <= 0
     */
    T a(T resource, int outWidth, int outHeight);

    /**
     * 区分不同变换的键（用于缓存）
     */
    String key();
}
