package com.welvaza.baselib.bean.must;

import java.io.Serializable;

/**
 * 图片信息：来源类型（1 本地路径，2 网络图片的服务器路径）和地址。
 * Passed between screens in intents ("image_list"), so it is Serializable.
 */
public class ImageInfo implements Serializable {

    private int sourceType;
    private String url;

    public ImageInfo(int sourceType, String url) {
        this.sourceType = sourceType;
        this.url = url;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getUrl() {
        return url;
    }
}
