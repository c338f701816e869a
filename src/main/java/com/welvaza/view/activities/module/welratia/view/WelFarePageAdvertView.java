/*
 * An image view that clips its drawing to a rectangle with 16-pixel rounded corners. onLayout
 * records the current size, and onDraw builds the clipping path from it before the image is drawn.
 * Below API 18 the view uses a software layer, because clipPath is not hardware-accelerated there.
 */
package com.welvaza.view.activities.module.welratia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class WelFarePageAdvertView extends AppCompatImageView {

    float viewWidth;
    float viewHeight;

    public WelFarePageAdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayerType(context, attrs);
    }

    public WelFarePageAdvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayerType(context, attrs);
    }

    private void initLayerType(Context context, AttributeSet attrs) {

        if (android.os.Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips clipping before the first layout (size 0) or when too small. For a 300×200 view,
        // the straight edges run from 16 to 284 and 16 to 184, and each corner is a quadratic
        // curve whose control point is the corner itself.
        if (viewWidth >= 16 && viewHeight >16) {
            Path path = new Path();
            path.moveTo(16, 0);
            path.lineTo(viewWidth - 16, 0);
            path.quadTo(viewWidth, 0, viewWidth, 16);
            path.lineTo(viewWidth, viewHeight - 16);
            path.quadTo(viewWidth, viewHeight, viewWidth - 16, viewHeight);
            path.lineTo(16, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - 16);
            path.lineTo(0, 16);
            path.quadTo(0, 0, 16, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is refreshed on every layout, so the clip path follows any resize.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
