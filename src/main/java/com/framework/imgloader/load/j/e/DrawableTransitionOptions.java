package com.framework.imgloader.load.j.e;

import com.framework.imgloader.k;

/**
 * Drawable 的显示过渡效果
 */
public final class DrawableTransitionOptions extends k {

    private DrawableTransitionOptions(boolean crossFade) {
        super(crossFade);
    }

    /**
     * 按淡入工厂的设置创建
     */
    public static DrawableTransitionOptions withCrossFade(com.framework.imgloader.request.l.DrawableCrossFadeFactory factory) {
        return new DrawableTransitionOptions(factory != null && factory.isCrossFadeEnabled());
    }
}
