/*
 * Paints a top-to-bottom gradient background from one color and changes that color as a pager
 * scrolls. onPageScrolled picks a color from the colors list by scroll offset, when the list
 * exists, and passes it to setBg. setBg builds three alpha stops and gives the top stop to the
 * listener. setBaseColor replaces the color and repaints through the same path.
 */
package com.branoro.msmartsdk.h5;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 自定义的背景渐变View
 */
public class CustomBgView extends LinearLayout {
    /**
     * Holds RGB with zero alpha. Every use rebuilds the color with its own alpha, so only the RGB
     * channels matter.
     */
    private int currentColor = 0x1697e6;
    private List<Integer> colors;
    /**
     * Pixel offset from the previous scroll call. It goes back to 0 whenever the offset returns to
     * 0.
     */
    private float lastPosition = 0;

    public interface BackgroundChangeListener {
        public void onBackgroundChanged(int topColor);
    }

    BackgroundChangeListener listener = null;

    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        if (positionOffsetPixels == 0) {
            lastPosition = 0;
        }

        int flag = -1;
        if (lastPosition > positionOffsetPixels) {
            flag = 1;
        } else if (lastPosition == positionOffsetPixels) {

        } else {
            flag = -1;
        }
        lastPosition = positionOffsetPixels;

        // Maps the offset fraction to a list index: 0.3 gives 15 and 0.99 gives 49.
        int centerIndex = (int) (Math.abs(positionOffset) * (50));

        // At offset zero, or when the list is missing or too short for the index, the previous
        // color is kept and painted again.
        if (Math.abs(positionOffset) == 0) {
            // no offset: the current color stays
        } else {
            if (Math.abs(positionOffset) < .5) {
                if(colors!=null && colors.size() > centerIndex)
                    currentColor = colors.get(centerIndex);
            } else {
                if(colors!=null && colors.size() > centerIndex)
                    currentColor = colors.get(centerIndex);
            }
        }

        setBg(currentColor);
    }

    public void setBaseColor(int color) {
        // Divides each channel by 255 and multiplies back, so the color keeps its RGB, apart from
        // float truncation, and loses its alpha.
        float[] baseHsv = {Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f};
        float hue = baseHsv[0] * 255;
        float saturation = baseHsv[1] * 255;
        float value = baseHsv[2] * 255;
        currentColor = Color.rgb((int) (hue), (int) (saturation), (int) (value));

        // Replays a zero scroll, which keeps the new color and repaints it.
        onPageScrolled(0, 0, 0);
    }

    public void setBg(int currentColor) {
        // The stops run from alpha 170 at the top to 250 at the bottom. The listener receives the
        // top stop.
        int colorValue0 = Color.argb(170, Color.red(currentColor), Color.green(currentColor), Color.blue(currentColor));
        int colorValue1 = Color.argb(180, Color.red(currentColor), Color.green(currentColor), Color.blue(currentColor));
        int colorValue2 = Color.argb(250, Color.red(currentColor), Color.green(currentColor), Color.blue(currentColor));
        if (listener != null)
            listener.onBackgroundChanged(colorValue0);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorValue0, colorValue1, colorValue2});
        setBackgroundDrawable(gradientDrawable);
    }

    public void setCurBg(int currentColor) {
        // Two-stop variant from alpha 120 to 250. Unlike setBg, it does not notify the listener.
        int colorValue3 = Color.argb(120, Color.red(currentColor), Color.green(currentColor), Color.blue(currentColor));
        int colorValue4 = Color.argb(250, Color.red(currentColor), Color.green(currentColor), Color.blue(currentColor));
        GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorValue3, colorValue4});
        setBackgroundDrawable(gradientDrawable2);
    }

    public void setOnBackgroundChange(BackgroundChangeListener l) {
        this.listener = l;
    }

    public CustomBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
