package com.framework.imgloader.load.resource.bitmap;

import com.framework.imgloader.k;

/**
 * 位图的显示过渡效果
 */
public final class BitmapTransitionOptions extends k {

    private BitmapTransitionOptions(boolean crossFade) {
        super(crossFade);
    }

    /**
     * 淡入
     */
    public static BitmapTransitionOptions withCrossFade() {
        return new BitmapTransitionOptions(true);
    }
}
