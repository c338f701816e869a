/*
 * Text view that reports, after every global layout pass, whether its last line was ellipsized and
 * how many characters were cut. Each constructor registers one layout listener that stays for the
 * view's life, and nothing is reported until a listener is set.
 */
package com.welvaza.baselib.view.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 省略展开的文本显示
 */
public class EllipsisTextView extends AppCompatTextView {

    private OnEllipsisListener listener;

    public EllipsisTextView(Context context) {
        super(context);
        registerLayoutListener();
    }

    public EllipsisTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        registerLayoutListener();
    }

    public EllipsisTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerLayoutListener();
    }


    private void registerLayoutListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                notifyEllipsis();
                // 这里不需要移除监听，文本多次修改，会多次调用这里
            }
        });
    }

    /**
     * Replaces any earlier listener; null stops the reports.
     */
    public void setOnEllipsisListener(OnEllipsisListener listener) {
        this.listener = listener;
    }

    private void notifyEllipsis() {
        if (listener == null) {
            return;
        }
        Layout textLayout = getLayout();
        int lines = getLineCount();
        if (lines > 0) {
            int ellipsisCount = textLayout.getEllipsisCount(lines - 1);
            boolean isEllipsized = ellipsisCount > 0;
            listener.onEllipsisChanged(isEllipsized, ellipsisCount);
        }
    }


    /**
     * Called on every layout pass, so the same result may arrive several times.
     */
    public interface OnEllipsisListener {


        void onEllipsisChanged(boolean isEllipsized, int ellipsisCount);
    }

}
