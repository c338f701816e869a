package com.framework.view.crop;

/**
 * 裁剪 Fragment 的宿主：显示/隐藏加载进度，接收裁剪结果
 */
public interface CropFragmentCallback {

    /**
     * @param cropping 是否为裁剪中（否则为加载图片中）
     * @param shown    是否显示进度
     */
    void onLoadingProgress(boolean cropping, boolean shown);

    void onCropFinish(BaseCropFragment.CropResult result);
}
