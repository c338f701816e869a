/*
 * Text span that combines an absolute text size with bold, underline or strike-through, and a
 * slant, each chosen by integer codes. updateDrawState and updateMeasureState apply the same size,
 * weight and decoration rules, but only drawing sets the skew. Weight and decoration codes outside
 * the recognised values leave that paint setting as it was.
 */
package com.welvaza.baselib.utils;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;

/**
 * 显示可配置大小字体的Span
 *
 */

public class TextFontSpan extends AbsoluteSizeSpan {

    // 字体的粗细
    private int fontWeight;
    // 装饰
    private int decoration;
    // 字号
    private int size;
    // 字体倾斜
    private int skew;

    @Override public void updateDrawState(TextPaint ds) {
        // Negative sizes skip AbsoluteSizeSpan's size change and keep the paint's own text size.
        if (size >= 0) {
            super.updateDrawState(ds);
        }
        // 加粗
        if (fontWeight == 750) {
            // 750 forces fake bold and 400 clears it; any other weight leaves whatever bold
            // setting the paint already had.
            ds.setFakeBoldText(true);
        } else if (fontWeight == 400) {
            ds.setFakeBoldText(false);
        }
        // 控制字体显示方式
        if (decoration == 0) {
            // 0 clears both lines, 2 strikes through and 1 underlines; other values leave the
            // paint's lines unchanged.
            ds.setStrikeThruText(false);
            ds.setUnderlineText(false);
        }else if (decoration == 2) {
            ds.setStrikeThruText(true); //中划线
            ds.setUnderlineText(false); //下划线
        } else if (decoration == 1){
            ds.setStrikeThruText(false); //中划线
            ds.setUnderlineText(true); //下划线
        }
        // 控制斜体
        if (skew == 1000) {
            // Only exactly 1000 slants the text; every other value, including 0, resets the skew.
            ds.setTextSkewX(-0.5f);// 向右倾斜
        } else {
            ds.setTextSkewX(0); //设置不倾斜
        }
    }

    @Override
    public void updateMeasureState(TextPaint ds) {
        if (size >= 0) {
            super.updateMeasureState(ds);
        }
        // Uses the same weight and decoration rules as drawing; skew is set only in
        // updateDrawState.
        if (fontWeight == 750) {
            ds.setFakeBoldText(true);
        } else if (fontWeight == 400) {
            ds.setFakeBoldText(false);
        }
        // 控制字体显示方式
        if (decoration == 0) {
            ds.setStrikeThruText(false);
            ds.setUnderlineText(false);
        }else if (decoration == 2) {
            ds.setStrikeThruText(true); //中划线
            ds.setUnderlineText(false); //下划线
        } else if (decoration == 1){
            ds.setStrikeThruText(false); //中划线
            ds.setUnderlineText(true); //下划线
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // These three ints are written after the parent's own data.
        dest.writeInt(fontWeight);
        dest.writeInt(decoration);
        dest.writeInt(size);
    }

    protected TextFontSpan() {
        // Size 0 with every code at 0: no decoration, no skew, and bold left as the paint had it.
        super(0);
    }

    public TextFontSpan(int size, int fontWeight, int decoration, int skew) {
        super(size);
        // size is also kept here so the draw and measure hooks can check it for negative values.
        this.size = size;
        this.fontWeight = fontWeight;
        this.decoration = decoration;
        this.skew = skew;
    }
}
