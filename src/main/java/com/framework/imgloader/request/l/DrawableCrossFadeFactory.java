/*
 * Carries a duration and a cross-fade switch, built through Builder, for the code that sets up the
 * fade.
 */
package com.framework.imgloader.request.l;

/**
 * 淡入效果的工厂
 */
public class DrawableCrossFadeFactory {
    private final int duration;
    private final boolean crossFadeEnabled;

    protected DrawableCrossFadeFactory(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isCrossFadeEnabled() {
        return crossFadeEnabled;
    }

    public static class Builder {
        /**
         * Builder has no setter for this, so every factory it builds reports 300.
         */
        private int duration = 300;
        /**
         * Off unless setCrossFadeEnabled(true) is called.
         */
        private boolean crossFadeEnabled;

        /**
         * 是否启用淡入
         */
        public Builder setCrossFadeEnabled(boolean enabled) {
            crossFadeEnabled = enabled;
            return this;
        }

        public DrawableCrossFadeFactory build() {
            return new DrawableCrossFadeFactory(duration, crossFadeEnabled);
        }
    }
}
