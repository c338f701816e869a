/*
 * Builds styled text one segment at a time. append closes the previous segment, applying its
 * color, and opens a new one. create closes the last segment and shows the result on the TextView
 * when there is one.
 */
package com.framework.lib.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 拼带样式的文字：append 一段，再设这段的颜色，create 后显示到 TextView。
 * 例：SpanUtils.with(tv).append(" * ").setForegroundColor(red).append(title).create()
 */
public final class SpanUtils {

    private final TextView textView;

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * 当前一段的起止与颜色
     */
    private int segmentStart = -1;

    private int segmentColor;

    private boolean hasColor;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    /**
     * 追加一段文字，之后的设置作用于这一段
     */
    public SpanUtils append(CharSequence text) {
        // The pending color is applied before the new text starts. A color set before the first
        // append is therefore dropped here, because no segment is open yet.
        applySegment();
        segmentStart = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    /**
     * 当前一段的文字颜色
     */
    public SpanUtils setForegroundColor(int color) {
        segmentColor = color;
        hasColor = true;
        return this;
    }

    /**
     * 生成文字并显示到 TextView
     */
    public SpannableStringBuilder create() {
        applySegment();
        if (textView != null) {
            textView.setText(builder);
        }
        return builder;
    }

    private void applySegment() {
        // A segment is colored only if setForegroundColor came after its append and the segment is
        // not empty. For example, append("a").setForegroundColor(red).append("b") colors only "a".
        if (segmentStart >= 0 && hasColor && builder.length() > segmentStart) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the segment
            // uncolored.
            builder.setSpan(new ForegroundColorSpan(segmentColor), segmentStart, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        segmentStart = -1;
        hasColor = false;
    }
}
