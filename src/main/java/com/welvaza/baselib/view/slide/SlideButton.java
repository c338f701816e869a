/*
 * Implements a slide-to-open control: a key image is dragged horizontally along a background track
 * through its own touch listener. A press records the finger's screen X and, the first time, the
 * allowed travel range. A move sets the key's left margin to the finger's offset; once the offset
 * reaches the far end, the key is pinned there and the listener's onOpen runs once. A lift or
 * cancel always snaps the key back and restores the idle look, and each handled event tells
 * onSlideChanged whether the finger is still down.
 */
package com.welvaza.baselib.view.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;

/**
 * @Description: 可滑动的按钮
 */
public class SlideButton extends LinearLayout implements View.OnTouchListener {
    public static int defaultSlideMode = 1;

    public enum SlideStatus {
        SlideEnable,
        SlideDisable
    }

    ;
    private Context context;
    private ImageView bgImage;
    private ImageView keyImage;
    private ImageView doorPathBg;
    private TextView nameText;

    /**
     * Set when the key reaches the far end; it stops further tracking and repeat onOpen calls
     * until UP or CANCEL clears it.
     */
    private boolean opened = false;
    private SlideStatus status = SlideStatus.SlideEnable;
    private int slideThresholdPx;//滑动阈值
    private int touchStartX;//按下时触摸点的屏幕X坐标
    /**
     * The travel range is computed on the first ACTION_DOWN, once the views have real bounds; a
     * max of 0 makes the next DOWN compute it again.
     */
    private int minSlideOffset;
    private int maxSlideOffset;
    /**
     * The key's params, cast to FrameLayout.LayoutParams, so the key's parent in the inflated
     * layout has to be a FrameLayout; captured on DOWN and reused by MOVE, UP and CANCEL.
     */
    private FrameLayout.LayoutParams layoutParams;
    private OnOpenListener openListener;

    public SlideButton(Context context) {
        super(context);
        initView(context);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        View viewContent = LayoutInflater.from(getContext()).inflate(LayoutRes.view_slide_btn, null);
        bgImage = viewContent.findViewById(ViewIds.bg);
        doorPathBg = viewContent.findViewById(ViewIds.slide_door_path_bg);
        keyImage = viewContent.findViewById(ViewIds.key);
        nameText = viewContent.findViewById(ViewIds.name);

        keyImage.setBackgroundResource(DrawableIds.icon_door_open_nor);
        bgImage.setBackgroundResource(DrawableIds.shape_slide_button_door_bg_corners_44px);
        doorPathBg.setBackgroundResource(DrawableIds.red_bg_gradient_open_door_slide_btn);
        doorPathBg.setVisibility(GONE);

        keyImage.setOnTouchListener(this);
        addView(viewContent);

        // 3dp in pixels, e.g. 9px at density 3; used as the minimum drag before the key moves and
        // as the gap left at the far end.
        slideThresholdPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());//参数：dip，压缩比例，显示指标
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When disabled, the event goes to this layout's own onTouchEvent and its result is
        // returned, so the key stays put and no listener is called.
        if (status == SlideStatus.SlideDisable) {
            return super.onTouchEvent(event);
        }

        boolean briefOpen = true;

        int action = event.getAction();
        // Raw screen X, so the offset is not skewed by the key itself moving under the finger.
        int x = (int) event.getRawX();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                touchStartX = x;

                if (maxSlideOffset == 0) {
                    minSlideOffset = slideThresholdPx;
                    int bgWidth = bgImage.getRight() - bgImage.getLeft();
                    int width = v.getRight() - v.getLeft();
                    // Example: track 600px, key 120px, threshold 9px gives a range of 9 to 471px.
                    maxSlideOffset = bgWidth - width - slideThresholdPx;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Every release resets the margin to the x4 dimension, even after opening, so the
                // key springs back.
                layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(DimenRes2.x4);
                v.setLayoutParams(layoutParams);
                opened = false;
                nameText.setVisibility(VISIBLE);
                v.setBackgroundResource(DrawableIds.icon_door_open_nor);
                doorPathBg.setVisibility(GONE);
                briefOpen = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                if (!opened) {
                    // Offsets strictly inside the range track the finger; offsets at or below min,
                    // including leftward drags, leave the key where it is.
                    if (x - touchStartX < maxSlideOffset && (x - touchStartX) > minSlideOffset) {
                        layoutParams.leftMargin = x - touchStartX;//与父亲View左侧的距离
                        v.setLayoutParams(layoutParams);

                    } else if (x - touchStartX >= maxSlideOffset) {
                        Log.d("SlideButton", "isOpen.....");
                        if (openListener != null) {
                            openListener.onOpen(this);
                        }
                        // onOpen runs before the key is pinned; opened then blocks a second call
                        // during the same gesture.
                        layoutParams.leftMargin = maxSlideOffset;
                        v.setLayoutParams(layoutParams);
                        opened = true;
                    }
                }
                // Runs on every MOVE, even below min or after opening, so the pressed look shows
                // as soon as the finger moves.
                v.setBackgroundResource(DrawableIds.icon_door_open_pre);
                doorPathBg.setVisibility(VISIBLE);

                break;
            default:
                break;
        }

        // briefOpen is false only for UP or CANCEL, so listeners learn when the finger has lifted.
        if (openListener != null) {
            openListener.onSlideChanged(briefOpen);
        }

        // Always consumes, so the key keeps getting MOVE and UP for the gesture.
        return true;
    }

    public void setButtonSlideEnable(SlideStatus status) {
        this.status = status;
    }

    public void setName(String name) {
        nameText.setText(name);
    }

    public void setOnOpenListener(OnOpenListener listener) {
        this.openListener = listener;
    }
}
