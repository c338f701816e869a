/*
 * Base class holding one cross-fade flag that each subclass fixes at construction and cannot
 * change afterwards.
 */
package com.framework.imgloader;

/**
 * 图片显示时的过渡效果
 */
public abstract class TransitionOptions {
    private final boolean crossFade;

    protected TransitionOptions(boolean crossFade) {
        this.crossFade = crossFade;
    }

    public boolean isCrossFade() {
        return crossFade;
    }
}
