package com.framework.imgloader;

/**
 * 图片显示时的过渡效果
 */
public abstract class k {
    private final boolean crossFade;

    protected k(boolean crossFade) {
        this.crossFade = crossFade;
    }

    public boolean isCrossFade() {
        return crossFade;
    }
}
