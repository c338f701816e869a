/*
 * RadioGroup that places its visible children left to right and wraps to a new row when the next
 * child would pass the group's width. onMeasure measures each child unconstrained and sizes the
 * group to the full given width and the bottom of the last row. onLayout repeats the same walk to
 * place each child. Row height comes from the current child's height plus its bottom margin, so
 * rows line up only when children share a height.
 */
package com.welvaza.baselib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public FlowRadioGroup(Context context) {
        super(context);


    }

    /**
     * 布丢最好加wrap_content
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = this.getChildCount();
        int curWidth, curHeight, curLeft, curTop;
        final int width = r - l; //得到的r和l只不过是相对于父控件的距离。
        int childNum = 0;
        curLeft = 0;
        curTop = 0;
        // Gone children are skipped and take no space; invisible ones still take their slot.
        for (int i = 0; i < childCount; i += 1) {
            final View childView = this.getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                final LayoutParams layoutParams = (LayoutParams) childView
                        .getLayoutParams();
                curWidth = childView.getMeasuredWidth();
                curHeight = childView.getMeasuredHeight();
                // Only right and bottom margins are added: they become the gap after a child and
                // below its row, while left and top margins are ignored.
                curWidth = curWidth + layoutParams.rightMargin;
                curHeight = curHeight + layoutParams.bottomMargin;
                curLeft += curWidth;
                curTop = childNum * curHeight + curHeight;
                // Wrap: the child starts a new row at x 0. With width 300 and children 120 wide,
                // the third child makes curLeft 360, so it moves to row 1 at left 0 and curLeft
                // becomes 120.
                if (curLeft > width) {
                    childNum++;
                    curLeft = curWidth;
                    curTop = childNum * curHeight + curHeight;
                    // The bounds leave out the margins, so the child gets exactly its measured
                    // size.
                    childView.layout(curLeft - curWidth, curTop - curHeight,
                            curLeft - layoutParams.rightMargin, curTop
                                    - layoutParams.bottomMargin);
                    continue;
                }
                childView.layout(curLeft - curWidth, curTop - curHeight,
                        curLeft - layoutParams.rightMargin, curTop
                                - layoutParams.bottomMargin);

            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int count = this.getChildCount();
        int curWidth, curHeight, curLeft, curTop;

        curWidth = 0;
        curHeight = 0;
        curLeft = 0;
        curTop = 0;
        //内层循环是计算每一行的行宽和行高，虽然没有折行的时候只有一行，可是还是需要for循环算出最大高度。
        int childNum = 0;
        for (int i = 0; i < count; i++) {

            final View childView = this.getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                // measure(0, 0) passes UNSPECIFIED specs, so each child takes its natural size
                // regardless of the group's width.
                childView.measure(0, 0);
                final LayoutParams layoutParams = (LayoutParams) childView
                        .getLayoutParams();
                curWidth = childView.getMeasuredWidth();
                curHeight = childView.getMeasuredHeight();
                curWidth = curWidth + layoutParams.rightMargin;
                curHeight = curHeight + layoutParams.bottomMargin;
                curLeft += curWidth;
                curTop = childNum * curHeight + curHeight;

                if (curLeft > width) {
                    curLeft = curWidth;
                    childNum++;
                    curTop = childNum * curHeight + curHeight;
                }
            }
        }

        // Height is the bottom of the last visible child's row; with no visible children it is 0.
        this.setMeasuredDimension(width, curTop);
    }

}
