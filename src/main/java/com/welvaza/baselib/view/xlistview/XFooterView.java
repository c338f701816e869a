/*
 * Builds a list footer whose hint text and loading indicator follow the state value kept in the
 * state field. The style field picks which layout initView inflates and which branch of setState
 * runs. With its initial value 2, the windmill layout and its frame animation are used. The owner
 * drives the footer through setState and through the height and bottom-margin helpers. All of
 * those helpers cast footerView's params to LinearLayout.LayoutParams, which initView sets.
 */
package com.welvaza.baselib.view.xlistview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.res3.StringRes2;
import app.res3.ViewIds;

public class XFooterView extends LinearLayout {
    private View footerView;
    private View progressBar;
    private ImageView arrowImage;
    private TextView hintText;
    // 状态：0 普通，1 松开加载，2 加载中
    private int state = 0;

    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;
    //加载动画
    private AnimationDrawable loadingAnimation;

    // 加载效果图片的样式：1 普通箭头样式，2 风车动画样式
    private int style = 2;

    public XFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XFooterView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        // style is read only here and in setState, and the views of the branch not taken stay
        // null, so it must not change after construction.
        if (style == 1) {
            footerView = LayoutInflater.from(context).inflate(LayoutRes.vw_footer_v2_common, null);
            // Inflating with a null root leaves the view without layout params, so they are set
            // explicitly; the other methods cast these params back.
            footerView.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            this.addView(footerView);

            progressBar = footerView.findViewById(ViewIds.footer_progressbar);
            hintText = (TextView) footerView.findViewById(ViewIds.footer_hint_text);
            arrowImage = (ImageView) footerView.findViewById(ViewIds.footer_arrow);

            // Both rotations pivot on the arrow's centre and keep their end angle, so the arrow
            // stays flipped until the reverse rotation runs.
            rotateUpAnimation = new RotateAnimation(0.0f, 180.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateUpAnimation.setDuration(180);
            rotateUpAnimation.setFillAfter(true);
            rotateDownAnimation = new RotateAnimation(180.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateDownAnimation.setDuration(180);
            rotateDownAnimation.setFillAfter(true);
        } else if (style == 2) {
            footerView = LayoutInflater.from(context).inflate(LayoutRes.vw_footer_v2_windwill, null);
            footerView.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            this.addView(footerView);

            progressBar = (ImageView) footerView.findViewById(ViewIds.footer_progressbar);
            hintText = (TextView) footerView.findViewById(ViewIds.footer_hint_text);

            // The progress image's drawable must be an animation list, since it is cast to
            // AnimationDrawable here and started and stopped by setState.
            loadingAnimation = (AnimationDrawable) ((ImageView) progressBar).getDrawable();

        }

    }

    //显示第一种一般样式
    public void showNormalLayout() {
        // findViewById searches the inflated footer, so the layout must contain both normal_layout
        // and bottom_line_view for these calls to succeed.
        findViewById(ViewIds.normal_layout).setVisibility(View.VISIBLE);
        findViewById(ViewIds.bottom_line_view).setVisibility(View.GONE);
        // Restoring wrap_content undoes a collapse made by hideFooter; showBottomLine does the
        // same.
        LayoutParams normalContentLp = (LayoutParams) footerView.getLayoutParams();
        normalContentLp.height = LayoutParams.WRAP_CONTENT;
        footerView.setLayoutParams(normalContentLp);

    }

    //显示第二种，底部分割线样式
    public void showBottomLine() {
        findViewById(ViewIds.normal_layout).setVisibility(View.GONE);
        findViewById(ViewIds.bottom_line_view).setVisibility(View.VISIBLE);
        LayoutParams normalContentLp = (LayoutParams) footerView.getLayoutParams();
        normalContentLp.height = LayoutParams.WRAP_CONTENT;
        footerView.setLayoutParams(normalContentLp);

    }

    public void hideFooter() {
        LayoutParams lp = (LayoutParams) footerView.getLayoutParams();
        // A zero height hides the footer while keeping it attached, so a show method can bring it
        // back.
        lp.height = 0;
        footerView.setLayoutParams(lp);

    }

    //获取listview footers bottom space
    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams) footerView.getLayoutParams();
        return lp.bottomMargin;
    }

    public void setBottomMargin(int height) {
        // Negative values are ignored, leaving the previous margin in place rather than clamping
        // it to 0.
        if (height < 0) return;
        LayoutParams lp = (LayoutParams) footerView.getLayoutParams();
        lp.bottomMargin = height;
        footerView.setLayoutParams(lp);
    }

    public void setState(int state) {
        // Repeating the current state does nothing, so animations are not restarted on every call.
        if (state == this.state) return;

        //普通图片加载
        if (style == 1) {
            // Loading swaps the arrow and hint for the progress view; any other state shows the
            // arrow and hint again.
            if (state == 2) {
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.INVISIBLE);
            } else {
                hintText.setVisibility(View.VISIBLE);
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }
            switch (state) {
                case 0:
                    // The arrow is rotated back only when coming from the ready state, since only
                    // that transition flipped it with rotateUpAnimation.
                    if (this.state == 1) {
                        arrowImage.startAnimation(rotateDownAnimation);
                    }
                    if (this.state == 2) {
                        arrowImage.clearAnimation();
                    }
                    hintText.setText(StringRes2.footer_hint_load_normal);
                    break;
                case 1:
                    if (this.state != 1) {
                        arrowImage.clearAnimation();
                        arrowImage.startAnimation(rotateUpAnimation);
                        hintText.setText(StringRes2.footer_hint_load_ready);
                    }
                    break;
                case 2:
                    break;
            }
        } else
            //风车图片加载
            if (style == 2) {
                // The frame animation runs exactly while the target state is 2; the switch below
                // mostly adjusts visibility and text.
                if (state == 2) {
                    if (!loadingAnimation.isRunning())
                        loadingAnimation.start();
                } else {
                    if (loadingAnimation.isRunning())
                        loadingAnimation.stop();
                }
                switch (state) {
                    // Returning to normal hides the spinner image when leaving ready or loading,
                    // and always resets the hint text.
                    case 0:
                        if (this.state == 1) {
                            progressBar.setVisibility(View.GONE);
                            hintText.setVisibility(View.VISIBLE);
                            if (this.state != 1) {
                                hintText.setText(StringRes2.footer_hint_load_normal);
                            }
                        }
                        if (this.state == 2) {
                            progressBar.setVisibility(View.GONE);
                            if (loadingAnimation.isRunning())
                                loadingAnimation.stop();
                        }
                        hintText.setText(StringRes2.footer_hint_load_normal);
                        break;
                    case 1:
                        if (this.state != 1) {
                            hintText.setText(StringRes2.footer_hint_load_ready);
                        }
                        break;
                    case 2:
                        if (this.state != 2) {
                            hintText.setText(StringRes2.footer_hint_load_loading);
                        }
                        // Unlike style 1, the hint is not hidden while loading; it shows the
                        // loading text next to the spinner.
                        progressBar.setVisibility(View.VISIBLE);
                        if (this.state != 1 && !loadingAnimation.isRunning()) {
                            loadingAnimation.start();
                        }
                        break;
                }
            }
        // The previous state is kept until here, so every this.state check above compares against
        // the state being left.
        this.state = state;
    }

}
