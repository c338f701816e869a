/*
 * TextView that picks one of two text sizes by line count after its next layout. It uses smallSize
 * when the text has more lines than maxLines, or more than 5 when maxLines is not positive, and
 * bigSize otherwise. The check runs once per applyAdaptiveTextSize call.
 */
package com.welvaza.baselib.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

@SuppressLint("AppCompatCustomView")
public class LineSizeTextView extends TextView {

    /**
     * Sizes go to setTextSize(float), so they are in sp; the defaults are 20 and 16.
     */
    private float bigSize =20;

    private float smallSize = 16;

    private int maxLines;

    public LineSizeTextView(Context context) {
        super(context);
    }

    public LineSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBigSize(float bigSize) {
        this.bigSize = bigSize;
    }

    public void setSmallSize(float smallSize) {
        this.smallSize = smallSize;
    }

    /**
     * 0 or less selects the default limit of 5 lines.
     */
    public void setTxtLines(int lines){
        maxLines = lines;
    }

    /**
     * Uses the sizes and limit in effect at the next global layout, not those at call time.
     */
    public void applyAdaptiveTextSize(){
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // removeOnGlobalLayoutListener needs API 16.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                int lines = LineSizeTextView.this.getLineCount();
                if (maxLines > 0){
                    if (lines > maxLines){
                        setTextSize(smallSize);
                    }else {
                        setTextSize(bigSize);
                    }
                }else {
                    if (lines > 5) {
                        setTextSize(smallSize);
                    } else {
                        setTextSize(bigSize);
                    }
                }
                // Removed after one pass, so a later text change keeps the current size unless
                // applyAdaptiveTextSize is called again.
                LineSizeTextView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}
