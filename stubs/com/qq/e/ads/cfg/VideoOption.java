// Stand-in for Tencent GDT ads' VideoOption (com.qq.e.ads.cfg): video ad playback options. No video
// ad is ever played by the stand-in, so the options are not kept.
package com.qq.e.ads.cfg;

public class VideoOption {

    private VideoOption() {
    }

    public static class Builder {

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            return this;
        }

        public Builder setEnableUserControl(boolean enableUserControl) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
