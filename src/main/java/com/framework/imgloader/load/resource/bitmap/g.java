package com.framework.imgloader.load.resource.bitmap;

import com.framework.imgloader.k;

/**
 * 位图的显示过渡效果
 */
public final class g extends k {

    private g(boolean crossFade) {
        super(crossFade);
    }

    /**
     * 淡入
     */
    public static g c() {
        return new g(true);
    }
}
