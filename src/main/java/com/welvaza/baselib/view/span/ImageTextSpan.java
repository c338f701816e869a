/*
 * Puts a drawable in front of a TextView's text, followed by a blank gap of chosen width, both
 * drawn centred on the text line. setImageText prepends two spaces. It covers the first with the
 * image span and the second with an empty drawable whose bounds width sets the gap.
 */
package com.welvaza.baselib.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class ImageTextSpan extends ImageSpan {

    /**
     * Package-private: outside the package, spans are created only through setImageText.
     */
    ImageTextSpan(Drawable d) {
        super(d);
    }

    /**
     * 在文字前插入图片,right为图片与文字之间的空白宽度
     */
    public static void setImageText(@NonNull TextView textView, @NonNull Drawable d, @NonNull String text, int width, int height, int left, int right) {

        // Two placeholder characters: index 0 carries the image, index 1 the gap.
        SpannableStringBuilder ssb = new SpannableStringBuilder("  ");
        ssb.append(text);
        // Zero or negative sizes fall back to the drawable's intrinsic size, and a negative gap
        // becomes 0.
        if (width <= 0) {
            width = d.getIntrinsicWidth();
        }
        if (height <= 0) {
            height = d.getIntrinsicHeight();
        }
        if (right < 0) {
            right = 0;
        }
        // A negative left is clamped to 0 on the left edge only, so left -5 with width 20 gives
        // bounds 0 to 15.
        d.setBounds(new Rect(left < 0 ? 0 : left, 0, left + width, height));
        ssb.setSpan(new ImageTextSpan(d), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        Drawable blankDrawable = new BitmapDrawable();
        // An empty BitmapDrawable draws nothing, but ImageSpan sizes itself from the bounds, so
        // this span takes up right pixels of width.
        blankDrawable.setBounds(new Rect(0, 0, right, 0));
        ssb.setSpan(new ImageTextSpan(blankDrawable), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // Same centring as CenteredImageSpan: the midpoint of ascent and descent around baseline
        // y, minus half the drawable's bottom.
        int transY = (y + y + fmPaint.descent + fmPaint.ascent) / 2 - drawable.getBounds().bottom / 2;

        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

}
