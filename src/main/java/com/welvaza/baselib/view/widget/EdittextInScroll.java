/*
 * EditText for use inside a scrolling parent. While its own text can scroll, it asks the parent
 * not to intercept touches. Once its scroll reaches the top or bottom, it releases the parent and
 * cancels the rest of the gesture. onMeasure recomputes scrollRange, onScrollChanged sets atEdge
 * at 0 or scrollRange, and each new ACTION_DOWN clears it.
 */
package com.welvaza.baselib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class EdittextInScroll extends EditText {
    /**
     * true:已滑动到ScrollView的顶部或底部，false:ScrollVIew可滑动
     */
    private boolean atEdge = false;
    /**
     * 文本可滚动的距离
     */
    private int scrollRange;

    public EdittextInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollState();
    }

    public EdittextInScroll(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        initScrollState();
    }

    private void initScrollState(){
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new gesture starts with the text scrollable again.
            atEdge = false;
        }
        if(atEdge) {
            //该事件已经到达了EditText的顶部或底部，所以要中止分发动作
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //文本实际高度+PaddingTop+PaddingBottom-控件实际高度=文本可滚动距离（注：单位px）
        scrollRange = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getMeasuredHeight();
    }

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        // Scroll position 0 also counts as an edge, so reaching the top releases the parent just
        // as reaching the bottom does.
        if(vert == scrollRange || vert == 0) {
            this.getParent().requestDisallowInterceptTouchEvent(false);
            atEdge = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base handling runs first so the text still scrolls and the cursor moves; its result
        // is returned unchanged.
        boolean returnValue = super.onTouchEvent(event);
        if(!atEdge) {
            //该事件非分发动作，所以不需要去分发给ScrollView
            this.getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            //该事件是分发动作，所以要开放给ScrollView所接收
            this.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return returnValue;
    }

}
