// Stand-in for Tencent GDT ads' NativeAdContainer (com.qq.e.ads.nativ.widget): the frame a native ad is bound into.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }
}
