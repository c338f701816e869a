/*
 * Bitmap-specific TransitionOptions whose only public factory, withCrossFade, turns cross-fade on.
 */
package com.framework.imgloader.load.resource.bitmap;

import com.framework.imgloader.TransitionOptions;

/**
 * 位图的显示过渡效果
 */
public final class BitmapTransitionOptions extends TransitionOptions {

    /**
     * Private, so withCrossFade is the sole way to obtain an instance.
     */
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
