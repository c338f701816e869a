/*
 * Footer for a pull-to-load list that shows a frame-animated progress image and a hint text for
 * each loading state. The content is inflated in createLoadingView. init then looks up the
 * progress image, its AnimationDrawable and the hint view before putting the layout in RESET. On
 * every state change both views are hidden first, and the matching handler below shows what that
 * state needs.
 */
package com.welvaza.baselib.view.layout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.res3.StringRes2;
import app.res3.ViewIds;

import com.framework.view.refresh.ILoadingLayout;
import com.framework.view.refresh.LoadingLayout;

/**
 * 底部加载更多的布局
 */
public class UHomeFooterLoadingLayout extends LoadingLayout {

    private ImageView mProgressBar;
    AnimationDrawable mProgressAnim;
    private TextView mHintView;

    /**
     * The footer shows no last-updated label, so the label is ignored.
     */
    @Override
    public void setLastUpdatedLabel(CharSequence label) {
    }

    public UHomeFooterLoadingLayout(Context context) {
        super(context);
        init(context);
    }

    public UHomeFooterLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mProgressBar = (ImageView) findViewById(ViewIds.pull_to_load_footer_progressbar);
        // The progress image's drawable must be an AnimationDrawable, or this cast throws.
        mProgressAnim = (AnimationDrawable) mProgressBar.getDrawable();
        mHintView = (TextView) findViewById(ViewIds.pull_to_load_footer_hint_textview);
        // Called last, once the views are found, since the state handlers use them.
        setState(ILoadingLayout.State.RESET);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        View container = LayoutInflater.from(context).inflate(
                LayoutRes.pull_updown_footer_for_uhome_new, null);
        return container;
    }

    @Override
    public int getContentSize() {
        // Falls back to 40 dp when the content view is missing, e.g. 120 px at density 3.
        View view = findViewById(ViewIds.pull_to_load_footer_content);
        if (null != view) {
            return view.getHeight();
        }

        return (int) (getResources().getDisplayMetrics().density * 40);
    }

    @Override
    protected void onNoMoreData() {
        mHintView.setVisibility(View.VISIBLE);
        mHintView.setText(StringRes2.pushmsg_center_no_more_msg);
    }

    @Override
    protected void onPullToRefresh() {
        mHintView.setVisibility(View.VISIBLE);
        mHintView.setText(StringRes2.pull_to_refresh_header_hint_normal2);
    }

    @Override
    protected void onRefreshing() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Stopping a running animation first makes start() replay it from the first frame.
        AnimationDrawable mProgressAnim = (AnimationDrawable) mProgressBar.getDrawable();
        if (mProgressAnim.isRunning()) {
            mProgressAnim.stop();
        }
        mProgressAnim.start();

        mHintView.setVisibility(View.VISIBLE);
        mHintView.setText(StringRes2.pull_to_refresh_header_hint_loading);
    }

    @Override
    protected void onReleaseToRefresh() {
        mHintView.setVisibility(View.VISIBLE);
        mHintView.setText(StringRes2.pull_to_refresh_header_hint_ready);
    }

    @Override
    protected void onReset() {
        AnimationDrawable mProgressAnim = (AnimationDrawable) mProgressBar.getDrawable();
        if (mProgressAnim.isRunning()) {
            mProgressAnim.stop();
        }
        // onStateChanged leaves the hint hidden; this only preloads the loading text.
        mHintView.setText(StringRes2.pull_to_refresh_header_hint_loading);
    }

    @Override
    protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        // Both views are hidden before the base class handles the new state, so a handler that
        // doesn't show a view leaves it hidden.
        mProgressBar.setVisibility(View.GONE);
        mHintView.setVisibility(View.INVISIBLE);
        super.onStateChanged(curState, oldState);
    }
}
