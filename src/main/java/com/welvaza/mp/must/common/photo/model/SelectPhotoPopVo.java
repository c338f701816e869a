/*
 * Data holder for one photo folder: its Uri, name and image count.
 */
package com.welvaza.mp.must.common.photo.model;

import android.net.Uri;

public class SelectPhotoPopVo {
    public Uri path;
    // 文件夹名称
    public String dirName;
    // 文件夹下图片数量
    public String count;
}
