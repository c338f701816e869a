/*
 * Holds the one image URL returned after an avatar upload.
 */
package com.branoro.msmartsdk.access.cloud.response;

/**
 * 头像上传结果：图片地址
 */
public class PicUploadResponse {
    public String url;
}
