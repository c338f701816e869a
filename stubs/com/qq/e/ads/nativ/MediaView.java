// Stand-in for Tencent GDT ads' MediaView (com.qq.e.ads.nativ): the video area of a native ad (stays empty).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
