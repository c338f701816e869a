package com.framework.imgloader.load.j.e;

import com.framework.imgloader.k;

/**
 * Drawable 的显示过渡效果
 */
public final class c_2 extends k {

    private c_2(boolean crossFade) {
        super(crossFade);
    }

    /**
     * 按淡入工厂的设置创建
     */
    public static c_2 b(com.framework.imgloader.request.l.DrawableCrossFadeFactory factory) {
        return new c_2(factory != null && factory.isCrossFadeEnabled());
    }
}
