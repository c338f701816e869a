/*
 * Builds the pull-to-refresh header of a list. The owner grows or shrinks the header with
 * setVisibleHeight while dragging and moves it through states with setState. The style field picks
 * the layout inflated in initView and the branch run in both setters. At its initial value 3, a
 * GradientView ring fills and its arrow fades in with the pull, a rotation plays while refreshing,
 * and a result text appears once done. onLayout measures the content's natural height, which
 * setVisibleHeight uses as the full-pull reference, so pull proportions are meaningful only after
 * a layout pass.
 */
package com.welvaza.baselib.view.xlistview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.res3.AnimationIds;
import app.res3.ColorRes2;
import app.res3.LayoutRes;
import app.res3.StringRes2;
import app.res3.ViewIds;

import com.welvaza.baselib.utils.ScreenUtils;

public class XHeaderView extends LinearLayout {
    private LinearLayout contentLayout;
    /**
     * Natural height of contentLayout, taken in onLayout; it is the denominator of the pull
     * proportion in setVisibleHeight.
     */
    private int measuredHeight;

    //安卓默认样式，普通箭头样式
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView hintText;
    private TextView timeText;
    // 状态：0 普通，1 松开刷新，2 刷新中，3 刷新完成
    private int state = 0;
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;

    //风车样式
    private ImageView windmillImage;
    private ImageView sunImage;
    private ImageView activeWindmillImage;
    private View windmillContent;
    private AnimationDrawable windmillAnimation;

    //渐变样式
    private TextView gradientHintText;
    private GradientView gradientView;
    private RotateAnimation gradientRotate;//渐变动画
    private Context context;
    private TextView gradientText;
    /**
     * Text shown by state 3; it must be set with setRefreshSize before that state is entered.
     */
    private String refreshSize;
    private boolean pendingRefresh;

    // 加载效果图片的样式：1 普通箭头样式，2 风车样式，3 渐变样式
    private int style = 3;

    public XHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XHeaderView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * initialize the view
     */
    private void initView(Context context) {
        this.context = context;
        // Initial set header view height 0
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        // style stays as initialised, and the view fields of the styles not chosen stay null, so
        // it must not change after this method.
        if (style == 1) {
            contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(LayoutRes.vw_header_v2_common, null);
            addView(contentLayout, lp);
            // With zero height the content is collapsed until setVisibleHeight enlarges it; BOTTOM
            // gravity places it at the bottom of this layout.
            setGravity(Gravity.BOTTOM);
            arrowImage = (ImageView) findViewById(ViewIds.header_arrow);
            hintText = (TextView) findViewById(ViewIds.header_hint_text);
            progressBar = (ProgressBar) findViewById(ViewIds.header_progressbar);
            timeText = (TextView) findViewById(ViewIds.header_hint_time);
            // The arrow turns anticlockwise to -180 for the ready state and back to 0 afterwards,
            // pivoting on its centre and holding the end angle.
            rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateUpAnimation.setDuration(180);
            rotateUpAnimation.setFillAfter(true);
            rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateDownAnimation.setDuration(180);
            rotateDownAnimation.setFillAfter(true);
        } else if (style == 2) {
            contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(LayoutRes.vw_header_v2_windwill, null);
            addView(contentLayout, lp);
            setGravity(Gravity.BOTTOM);
            windmillContent = findViewById(ViewIds.header_content);
            sunImage = (ImageView) findViewById(ViewIds.animation_sun);
            windmillImage = (ImageView) findViewById(ViewIds.animation_windmill);
            activeWindmillImage = (ImageView) findViewById(ViewIds.animation_windmill_active);
            windmillAnimation = (AnimationDrawable) (activeWindmillImage).getDrawable();

            // 计算默认图片的高度
            int winBgHeight = (int) (ScreenUtils.getScreenWidth() * 0.21333334F);
            // Every size and margin in this branch is a fraction of the screen width, so the scene
            // keeps its proportions on any screen; vertical margins also scale with the background
            // height.
            int screenWidth = ScreenUtils.getScreenWidth();
            FrameLayout.LayoutParams sunParams = (FrameLayout.LayoutParams) sunImage.getLayoutParams();
            sunParams.height = (int) (ScreenUtils.getScreenWidth() * 0.050666668F);
            sunParams.width = (int) (ScreenUtils.getScreenWidth() * 0.050666668F);
            // The sun starts a tenth of the background height from the top, the same offset
            // setVisibleHeight uses once the header is fully pulled.
            sunParams.setMargins((int) (ScreenUtils.getScreenWidth() * 232 / 750.0F), (int) (winBgHeight * 0.1F), 0, 0);
            sunImage.setLayoutParams(sunParams);

            LayoutParams layoutParams = (LayoutParams) windmillContent.getLayoutParams();
            layoutParams.height = winBgHeight;
            layoutParams.width = ScreenUtils.getScreenWidth();
            windmillContent.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams windmillParams = (FrameLayout.LayoutParams) windmillImage.getLayoutParams();
            windmillParams.height = (int) (ScreenUtils.getScreenWidth() * 0.152F);
            windmillParams.width = (int) (ScreenUtils.getScreenWidth() * 0.152F);
            windmillParams.setMargins((int) (screenWidth / 750.0F * 341), (int) (winBgHeight / 160.0F * 19), 0, 0);
            windmillImage.setLayoutParams(windmillParams);

            // The static and active windmills get identical size and position, so swapping their
            // visibility in setState looks like one windmill starting to turn.
            FrameLayout.LayoutParams activeWindmillParams = (FrameLayout.LayoutParams) activeWindmillImage.getLayoutParams();
            activeWindmillParams.height = (int) (ScreenUtils.getScreenWidth() * 0.152F);
            activeWindmillParams.width = (int) (ScreenUtils.getScreenWidth() * 0.152F);
            activeWindmillParams.setMargins((int) (screenWidth / 750.0F * 341), (int) (winBgHeight / 160.0F * 19), 0, 0);
            activeWindmillImage.setLayoutParams(activeWindmillParams);

        } else if (style == 3) {
            contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(LayoutRes.vw_header_v2_gradient, null);
            addView(contentLayout, lp);
            setGravity(Gravity.BOTTOM);
            gradientText = findViewById(ViewIds.gradient_txt);
            gradientHintText = (TextView) findViewById(ViewIds.gradient_header_hint_text);
            gradientView = (GradientView) findViewById(ViewIds.gradient_header_view);
            // GradientView clamps 90 to its ringMax, so with the default maximum of 50 the ring
            // starts full.
            gradientView.setProgress(90);
            // The XML animation must be a rotate, since it is cast to RotateAnimation; the linear
            // interpolator set next replaces the one it declares.
            gradientRotate = (RotateAnimation) AnimationUtils.loadAnimation(context, AnimationIds.rotating); // 加载动画的xml文件;
            LinearInterpolator lirType = new LinearInterpolator();
            gradientRotate.setInterpolator(lirType); // 匀速旋转

        }
    }

    //获取状态
    public int getState() {
        return state;
    }

    //获取headerview高度
    public int getVisibleHeight() {
        // This is the height last set by setVisibleHeight (0 at first), not the measured size.
        return contentLayout.getLayoutParams().height;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Measuring with UNSPECIFIED on both axes gives the content's natural height, whatever
        // height it is currently squeezed to.
        int specModeWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int specModeHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentLayout.measure(specModeWidth, specModeHeight);
        measuredHeight = contentLayout.getMeasuredHeight();
    }

    //设置刷新完成后显示的提示文字
    public void setRefreshSize(String data) {
        refreshSize = data;
    }

    //设置刷新的时间
    public void setRefreshTime(String time) {
        if (style == 1) {
            // Only style 1 has a time view; the other styles ignore the call.
            timeText.setText(time);
        }
    }

    //设置当前状态
    @SuppressLint("SetTextI18n")
    public void setState(int state) {

        //防重设置
        if (state == this.state) {
            // Repeating the current state only sets pendingRefresh; the display and this.state
            // stay as they are.
            pendingRefresh = true;
            return;
        }

        if (style == 1) {
            // Refreshing swaps the arrow for the spinner; every other state shows the arrow.
            if (state == 2) {
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }
            switch (state) {
                case 0:
                    // Only leaving the ready state rotates the arrow back, since only that state
                    // flipped it.
                    if (this.state == 1) {
                        arrowImage.startAnimation(rotateDownAnimation);
                    }
                    if (this.state == 2) {
                        arrowImage.clearAnimation();
                    }
                    hintText.setText(StringRes2.header_hint_refresh_normal);
                    break;
                case 1:
                    if (this.state != 1) {
                        arrowImage.clearAnimation();
                        arrowImage.startAnimation(rotateUpAnimation);
                        hintText.setText(StringRes2.header_hint_refresh_ready);
                    }
                    break;
                case 2:
                    hintText.setText(StringRes2.header_hint_refresh_loading);
                    break;
                default:
                    break;
            }
        } else if (style == 2) {
            // Only the refreshing state shows the animated windmill, and its frame animation is
            // started only when arriving from state 1.
            if (state == 2) {
                windmillImage.setVisibility(View.GONE);
                activeWindmillImage.setVisibility(View.VISIBLE);
            } else {
                windmillImage.setVisibility(View.VISIBLE);
                activeWindmillImage.setVisibility(View.GONE);
            }
            switch (state) {
                case 0:
                    if (this.state == 1) {
                        windmillImage.setVisibility(View.VISIBLE);
                    }
                    if (this.state == 2) {
                        if (windmillAnimation.isRunning())
                            windmillAnimation.stop();
                    }
                    break;
                case 1:
                    if (this.state != 1) {
                    }
                    break;
                case 2:
                    if (this.state == 1 && !windmillAnimation.isRunning()) {
                        windmillAnimation.start();
                    }
                    break;
                default:
                    break;
            }
        } else if (style == 3) {
            // Every state change first undoes the state 3 display, showing the ring and hint again and
            // blanking the count text.
            gradientView.setVisibility(View.VISIBLE);
            // The reset must come before the switch, because only case 3 hides these views and
            // sets the text and background again.
            gradientHintText.setVisibility(View.VISIBLE);
            gradientText.setText("");
            gradientText.setBackgroundColor(ContextCompat.getColor(context, ColorRes2.refresh_transparent));
            if (state == 2) {
                gradientView.clearAnimation();
            }
            switch (state) {
                case 0:
                    if (this.state == 2) {
                        gradientView.clearAnimation();
                    }
                    // The arrow icon shows only in the normal state; the ready and refreshing
                    // states hide it and leave the ring alone.
                    gradientView.setIsShowIcon(true);
                    gradientHintText.setText(StringRes2.header_hint_refresh_normal);
                    break;
                case 1:
                    if (this.state != 1) {
                        gradientView.setIsShowIcon(false);
                        gradientHintText.setText(StringRes2.header_hint_refresh_ready);
                    }
                    break;
                case 2:
                    gradientView.setIsShowIcon(false);
                    gradientHintText.setText(StringRes2.header_hint_refresh_loading);
                    // Entering state 2 starts the rotation from the beginning.
                    gradientView.startAnimation(gradientRotate);
                    break;
                case 3://显示刷新了多少条数据
                    gradientHintText.setVisibility(GONE);
                    gradientView.clearAnimation();
                    gradientView.setVisibility(GONE);
                    gradientText.setText(refreshSize);//显示具体的值
                    // gradientText must sit in a RelativeLayout for these params. It keeps its
                    // current pixel size, which is 0 by 0 if it has never been laid out, and is
                    // moved to the parent's bottom.
                    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams
                            (gradientText.getWidth(), gradientText.getHeight());
                    textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    gradientText.setLayoutParams(textParams);
                    gradientText.setBackgroundColor(ContextCompat.getColor(context, ColorRes2.refresh_top));
                    // The animation is loaded again on each entry to state 3 and plays on the text
                    // after its background changes from transparent to the refresh_top colour.
                    Animation animation = AnimationUtils.loadAnimation(context, AnimationIds.refresh_show);
                    gradientText.startAnimation(animation);
                    break;
                default:
                    break;
            }
        }
        // Saved last so the this.state checks above see the state being left.
        this.state = state;
    }

    public void setVisibleHeight(int height) {
        // Negative heights are clamped to 0, which fully collapses the content.
        if (height < 0) height = 0;
        LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
        lp.height = height;
        contentLayout.setLayoutParams(lp);

        if (style == 2) {

            // The sun's position is driven by how far the current height is toward the natural
            // height.
            float Proportion = (float) height / (float) measuredHeight;
            if (Proportion < 1.0F) {
                FrameLayout.LayoutParams sunParams = (FrameLayout.LayoutParams) sunImage.getLayoutParams();
                // Below a full pull the sun's top margin slides from 0.9 to 0.1 of the natural
                // height. With measuredHeight 100 and height 50 it is 90 - 40 = 50 pixels, so the
                // sun rises as the header is pulled.
                sunParams.setMargins((int) (ScreenUtils.getScreenWidth() * 232 / 750.0F), (int) (measuredHeight * 0.9F - measuredHeight * Proportion * 0.8F), 0, 0);
                sunImage.setLayoutParams(sunParams);

            } else if (Proportion >= 1.0F) {
                FrameLayout.LayoutParams sunParams = (FrameLayout.LayoutParams) sunImage.getLayoutParams();
                sunParams.setMargins((int) (ScreenUtils.getScreenWidth() * 232 / 750.0F), (int) (measuredHeight * 0.1F), 0, 0);
                sunImage.setLayoutParams(sunParams);
            }
        } else if (style == 3) {

            // Example: height 60 of a natural 120 gives proportion 0.5 and progress 50, and pulls
            // past the full height give 100. Before onLayout runs, measuredHeight is 0, so a
            // positive height gives Infinity and progress 100, while height 0 gives NaN, which
            // casts to progress 0.
            float Proportion = (float) height / (float) measuredHeight;
            //渐变的进度值
            int progress = (Proportion > 1 ? 100 : (int) (Proportion * 100));
            // The ring is capped at 90 here before GradientView applies its ringMax clamp, while
            // the alpha below uses the uncapped value, for example 155 at progress 50.
            // setArrowAlpha posts no redraw, so the new alpha appears on the redraw that
            // setProgress just posted.
            gradientView.setProgress(progress > 90 ? 90 : progress);
            //中间箭头的透明度从55到255
            gradientView.setArrowAlpha(progress * 2 + 55);

        }

        // requestLayout schedules a layout pass, which runs onLayout again and refreshes
        // measuredHeight.
        requestLayout();

    }

}
