/*
 * Mutable bean for one advert: text, image URLs and four layout flags. Setters store values and
 * getters return them with no checks, so nulls pass straight through.
 */
package com.framework.third.service.tencent.advert;

import java.util.List;

public class TencentAdvertInfo {

    /**
     * The four layout flags start false and are set independently; nothing here keeps them
     * exclusive, so more than one can be true at once.
     */
    private boolean isNativeVideo = false;
    private boolean isNative3Image = false;
    private boolean isNative1Image2Text = false;
    /**
     * Single image URL, set apart from imgList; nothing here ties the two together.
     */
    private String imgUrl;
    private String title;
    private String desc;
    private String iconUrl;
    private boolean isNative2Image2Text = false;
    /**
     * Held by reference: the setter stores the caller's list and the getter returns that same
     * list, so later changes to it show through.
     */
    private List<String> imgList;

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNative1Image2Text() {
        return isNative1Image2Text;
    }

    public boolean isNative2Image2Text() {
        return isNative2Image2Text;
    }

    public boolean isNative3Image() {
        return isNative3Image;
    }

    public boolean isNativeVideo() {
        return isNativeVideo;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNative1Image2Text(boolean native1Image2Text) {
        isNative1Image2Text = native1Image2Text;
    }

    public void setNative2Image2Text(boolean native2Image2Text) {
        isNative2Image2Text = native2Image2Text;
    }

    public void setNative3Image(boolean native3Image) {
        isNative3Image = native3Image;
    }

    public void setNativeVideo(boolean nativeVideo) {
        isNativeVideo = nativeVideo;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
