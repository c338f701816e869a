/*
 * Lets a TextView with clickable spans consume only the touches that land on a span, so other
 * touches reach the parent. FixTouchMovementMethod hit-tests DOWN and UP. On a hit it selects the
 * span on DOWN, clicks it on UP and sets the view's linkHit flag. onTouchEvent clears that flag,
 * runs the normal TextView handling, which calls the movement method, and then returns linkHit
 * instead of the usual result whenever this movement method is installed.
 */
package com.welvaza.baselib.view.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 含可点击链接的 TextView：只有点中链接时才消费触摸事件，其余触摸交给父控件（如列表项的点击）。
 */
public class TextViewFixTouchConsume extends TextView {

    /** Set by FixTouchMovementMethod for the current touch: whether a link was hit. */
    boolean linkHit;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cleared before each event so a hit from an earlier event cannot make this one count as
        // consumed.
        linkHit = false;
        boolean res = super.onTouchEvent(event);
        // With any other movement method, the ordinary TextView result is returned unchanged.
        if (getMovementMethod() instanceof FixTouchMovementMethod) {
            return linkHit;
        }
        return res;
    }

    /**
     * 链接点击处理：点中 ClickableSpan 时触发它，否则不处理该触摸。
     */
    public static class FixTouchMovementMethod extends LinkMovementMethod {

        /**
         * One lazily created instance is shared; the class keeps no per-view fields, so every view
         * can use it.
         */
        private static FixTouchMovementMethod instance;

        public static FixTouchMovementMethod getInstance() {
            if (instance == null) {
                instance = new FixTouchMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            // Only DOWN and UP are hit-tested; moves and other actions get LinkMovementMethod's
            // handling.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // Subtracting the padding and adding the scroll turns view coordinates into layout
                // coordinates, so the offset found is the character under the finger.
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                Layout layout = widget.getLayout();
                // Before layout there is no text to hit, so the touch is declined.
                if (layout == null) {
                    return false;
                }
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // A zero-length range returns the spans covering that character; only the first
                // one is used.
                ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
                if (links.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget);
                    } else {
                        Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                    }
                    if (widget instanceof TextViewFixTouchConsume) {
                        ((TextViewFixTouchConsume) widget).linkHit = true;
                    }
                    return true;
                }
                // A miss clears any selection left by the DOWN and returns false, so linkHit stays
                // false and the parent can take the touch.
                Selection.removeSelection(buffer);
                return false;
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
