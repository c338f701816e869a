/*
 * Callback for the chosen picture source; only onFile has a no-op default.
 */
package com.framework.view.dialog.callback;

/**
 * 选择图片来源：拍照、相册、文件
 */
public interface PicTypeCallback {

    void onCamera();

    void onAlbum();

    default void onFile() {
    }
}
