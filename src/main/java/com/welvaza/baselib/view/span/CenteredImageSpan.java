/*
 * Draws its drawable vertically centred on the text of the line, rather than sitting on the
 * baseline.
 */
package com.welvaza.baselib.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图片在文字行内垂直居中的ImageSpan
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        Drawable drawable = getDrawable();
        // Centres on the midpoint between baseline+ascent and baseline+descent. With y 100, ascent
        // -40, descent 10 and drawable bottom 30: (200 - 30) / 2 - 15 = 70, so the drawable spans
        // 70 to 100 around 85.
        int transY = (y + y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2 -
                drawable.getBounds().bottom / 2;

        // save/restore undoes the translation, so later drawing on the canvas is not shifted.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
