/*
 * Both options default to true, so an unset value allows camera and album.
 */
package com.framework.template.model.init;

import java.io.Serializable;

/**
 * 文件上传：是否允许拍照、从相册选择
 */
public class InitDataM implements InitData, Serializable {
    public boolean needCamera = true;
    public boolean needAlbum = true;
}
