/*
 * ImageView that clips its drawing to a rounded rectangle covering the whole view before the image
 * is drawn. The corners come from an 8-value radius array, 14 px per corner by default, which
 * setCornerRadii replaces.
 */
package com.welvaza.baselib.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundCornerImageView extends ImageView{

    /**
     * Pairs of x and y radii in Path order: top-left, top-right, bottom-right, bottom-left.
     */
    private float[] radii = {
            14, 14,
            14, 14,
            14, 14,
            14, 14
    };

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Parameters come in top-left, top-right, bottom-left, bottom-right order but are stored in
     * the clockwise order Path expects; each corner uses the same x and y radius, and invalidate
     * redraws with the new clip.
     */
    public void setCornerRadii(float topLeft,float topRight,float bottomLeft,float bottomRight){
        //top left
        radii[0] = topLeft;
        radii[1] = topLeft;

        //top right
        radii[2] = topRight;
        radii[3] = topRight;

        //bottom right
        radii[4] = bottomRight;
        radii[5] = bottomRight;

        //bottom left
        radii[6] = bottomLeft;
        radii[7] = bottomLeft;

        invalidate();
    }
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();

        RectF rect = new RectF(0, 0, w, h);
        path.addRoundRect(rect, radii, Path.Direction.CW);

        // Clipping before super.onDraw limits the image to the rounded shape; the background is
        // drawn before onDraw and is not clipped.
        canvas.clipPath(path);

        super.onDraw(canvas);
    }
}
