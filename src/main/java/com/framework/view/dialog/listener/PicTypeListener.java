/*
 * Maps onCamera to showCamera, onAlbum to showAlbum and onFile to showFile. Each of these is a
 * no-op unless overridden.
 */
package com.framework.view.dialog.listener;

import com.framework.view.dialog.callback.PicTypeCallback;

/**
 * 选择图片来源的回调（给 SelectPicTypePopupWindow）：实现其中任一拍照/相册/文件方法即可，
 * 弹窗的 onCamera/onAlbum/onFile 转到这些方法；onCancel 为取消。
 */
public interface PicTypeListener extends PicTypeCallback {

    @Override
    default void onCamera() {
        showCamera();
    }

    @Override
    default void onAlbum() {
        showAlbum();
    }

    @Override
    default void onFile() {
        showFile();
    }

    default void showCamera() {
    }

    default void showAlbum() {
    }

    default void showFile() {
    }

    default void onCancel() {
    }
}
