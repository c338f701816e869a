/*
 * Pull-to-refresh header that shows a progress ring with an arrow icon and a status text, driven
 * by the state callbacks of its LoadingLayout base. createLoadingView supplies the inflated header
 * layout. init then looks up its child views and prepares a constant-speed rotation. While the
 * user drags, onPull maps the pull fraction to ring progress and arrow opacity. onPullToRefresh
 * and onReleaseToRefresh swap the hint text and arrow icon, and onRefreshing spins the ring until
 * onReset clears the animation.
 */
package com.welvaza.baselib.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.res3.AnimationIds;
import app.res3.ColorRes2;
import app.res3.ViewIds;
import app.res3.LayoutRes;
import app.res3.StringRes2;

import com.framework.view.refresh.LoadingLayout;
import com.welvaza.baselib.view.xlistview.GradientView;

public class UHomeHeaderLayout extends LoadingLayout {
    private RelativeLayout mHeaderContainer;

    private GradientView mGradientView;

    private RotateAnimation mRotateAnimation;

    private TextView mGradientTxt;

    private TextView ringRefreshStatus;

    public UHomeHeaderLayout(Context context) {
        super(context);
        init();
    }

    public UHomeHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * init runs after the super constructor, so these lookups find the children only if the header
     * layout is already in this view's hierarchy by then.
     */
    private void init() {
        // 内容布局
        mHeaderContainer = (RelativeLayout) findViewById(ViewIds.header_content);
        // 圆圈控件
        mGradientView = (GradientView) findViewById(ViewIds.gradient_header_view);
        // 状态提示文字
        ringRefreshStatus = (TextView) findViewById(ViewIds.gradient_header_hint_text);

        mGradientTxt = (TextView) findViewById(ViewIds.gradient_txt);

        mRotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mContext, AnimationIds.rotating);
        // A linear interpolator makes the ring turn at a constant speed instead of easing in and
        // out.
        LinearInterpolator lin = new LinearInterpolator();
        mRotateAnimation.setInterpolator(lin);

        // Starts the ring at 90, the same ceiling onPull allows.
        mGradientView.setProgress(90);
    }

    private void setViewVisibility() {
        mGradientView.setVisibility(View.VISIBLE);
        ringRefreshStatus.setVisibility(View.VISIBLE);
        // Each pull and refresh clears the extra text and sets its background to the transparent
        // color resource.
        mGradientTxt.setText("");
        mGradientTxt.setBackgroundColor(ContextCompat
                .getColor(mContext, ColorRes2.refresh_transparent));

    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        View container = LayoutInflater.from(context).inflate(
                LayoutRes.vw_header_v2_gradient, null);
        return container;
    }

    @Override
    public int getContentSize() {
        // Falls back to 60 dp in pixels when the container wasn't found, e.g. 120 px at density
        // 2.0. Once found, its current height is used, which is 0 until it has been laid out.
        if (null != mHeaderContainer) {
            return mHeaderContainer.getHeight();
        }
        return (int) (getResources().getDisplayMetrics().density * 60);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {

    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {

    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {

    }

    @Override
    public void onPull(float scale) {
        setViewVisibility();
        // The pull fraction is capped at 1, so realScale is at most 100. For example, scale 0.5
        // gives realScale 50, progress 50 and arrow alpha 155, while scale 1.2 is capped to 1,
        // giving progress 90 and alpha 255.
        if (scale > 1.0f) {
            scale = 1.0f;
        }
        int realScale = (int) (scale * 100);
        mGradientView.setProgress(realScale > 90 ? 90 : realScale);
        mGradientView.setArrowAlpha(55 + realScale * 2);


    }


    @Override
    public void onPullToRefresh() {
        ringRefreshStatus.setText(StringRes2.header_hint_refresh_normal);
        mGradientView.setIsShowIcon(true);
    }


    @Override
    public void onRefreshing() {
        setViewVisibility();
        mGradientView.setIsShowIcon(false);
        ringRefreshStatus.setText(StringRes2.header_hint_refresh_loading);
        // The rotation keeps running until onReset clears it.
        mGradientView.startAnimation(mRotateAnimation);
    }

    @Override
    public void onReleaseToRefresh() {
        ringRefreshStatus.setText(StringRes2.header_hint_refresh_ready);
        mGradientView.setIsShowIcon(false);
    }

    @Override
    public void onReset() {
        mGradientView.clearAnimation();
    }
}
