/*
 * Transition options whose cross-fade flag is taken from a DrawableCrossFadeFactory; the private
 * constructor leaves withCrossFade as the only way to create one.
 */
package com.framework.imgloader.load.j.e;

import com.framework.imgloader.TransitionOptions;

/**
 * Drawable 的显示过渡效果
 */
public final class DrawableTransitionOptions extends TransitionOptions {

    private DrawableTransitionOptions(boolean crossFade) {
        super(crossFade);
    }

    /**
     * 按淡入工厂的设置创建
     */
    public static DrawableTransitionOptions withCrossFade(com.framework.imgloader.request.l.DrawableCrossFadeFactory factory) {
        // A null factory yields no cross-fade rather than an exception.
        return new DrawableTransitionOptions(factory != null && factory.isCrossFadeEnabled());
    }
}
