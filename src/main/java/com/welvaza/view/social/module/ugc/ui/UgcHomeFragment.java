/*
 * Home-tab form of the UGC list fragment: it replaces the common title with a home header holding
 * three menu buttons and a new-message image, and keeps a badge in step with the "RES_NEIGHBOR"
 * red-point count. loadData runs on every resume. It logs the page view, refreshes the list once
 * when the shared store flags it, then re-checks the badge through onListChangedHook. The fragment
 * registers with EventBus in initViews and unregisters in onDestroy, and a UgcTabAgainResult event
 * scrolls to the top and refreshes. Tapping the new-message image clears the red point and opens
 * the UGC list activity by intent action.
 */
package com.welvaza.view.social.module.ugc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.localstore.CommonDataStore;
import app.router.ARouterHelper;
import com.framework.third.service.umeng.analytics.UmengAnalyticsApiService;
import app.localstore.RedPointCache;
import app.result.UgcTabAgainResult;
import app.res6.DrawableRes2;
import app.res6.ResourceIds;
import app.res6.StringRes2;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UgcHomeFragment extends UGCListFragment {

    private TextView menuButton;
    private ImageView newMessageImage;
    /**
     * The tracker is looked up by router path when the fragment is constructed, and the cast
     * requires whatever that path resolves to to implement UmengAnalyticsApiService.
     */
    private final UmengAnalyticsApiService pageTracker = (UmengAnalyticsApiService) ARouterHelper.getInstance()
            .build("/third_service/umeng_analytics/api").navigation();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        EventBus.getDefault().register(this);

        findView(ResourceIds.ugc_common_title).setVisibility(View.GONE);
        findView(ResourceIds.ugc_home_title).setVisibility(View.VISIBLE);
        TextView title = (TextView) findView(ResourceIds.ugc_home_title).findViewById(ResourceIds.title);
        title.setText(StringRes2.ugc_list_title);

        TextView rightMenuButton = (TextView) findView(ResourceIds.menu_btn_right);
        rightMenuButton.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.btn_fabu, 0, 0, 0);
        rightMenuButton.setVisibility(View.VISIBLE);
        rightMenuButton.setOnClickListener(this);
        // The dot beside the publish button stays visible until the store records that publish has
        // been tapped.
        if (!CommonDataStore.getInstance().isClickUgcPublish()) {
            findView(ResourceIds.menu_btn_right_point).setVisibility(View.VISIBLE);
        }

        TextView middleMenuButton = (TextView) findView(ResourceIds.menu_btn_middle);
        middleMenuButton.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.btn_mine, 0, 0, 0);
        middleMenuButton.setVisibility(View.VISIBLE);
        middleMenuButton.setOnClickListener(this);

        menuButton = (TextView) findView(ResourceIds.menu_btn_left);
        menuButton.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.btn_benshequ, 0, 0, 0);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setOnClickListener(this);

        newMessageImage = (ImageView) findView(ResourceIds.community_new_new_message_iv);
        newMessageImage.setOnClickListener(this);
        // The image starts out GONE, while setBadgeVisible later switches it only between VISIBLE
        // and INVISIBLE.
        newMessageImage.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        pageTracker.trackPage("tab_ugc_list");

        // The flag is cleared right after the refresh, so the next resume does not scroll and
        // refresh again.
        if (CommonDataStore.getInstance().isUgcListNeedRefresh()) {
            scrollToTopAndRefresh();
            CommonDataStore.getInstance().setUgcListNeedRefresh(false);
        }
        onListChangedHook();
    }

    @Override
    protected void onListChangedHook() {
        // A count above zero shows the new-message image, and a count of zero or less shows the
        // left menu button instead.
        if (RedPointCache.getInstance().getRedPointCount("RES_NEIGHBOR") > 0) {
            setBadgeVisible(true);
        } else {
            setBadgeVisible(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEventReceived(UgcTabAgainResult event) {
        // Events arriving while the fragment is detached are dropped, so no refresh runs without a
        // host.
        if (isDetached()) {
            return;
        }
        scrollToTopAndRefresh();
    }

    @Override
    public void onClick(View v) {
        if (ResourceIds.community_new_new_message_iv == v.getId()) {
            setBadgeVisible(false);
            // The red point is removed before onListChangedHook runs, so the re-check sees a zero
            // count and keeps the menu button showing.
            RedPointCache.getInstance().removeRedPoint("RES_NEIGHBOR");
            onListChangedHook();
            Intent intent = new Intent("com.ganglian.uhome.action.UGC_LIST");
            intent.putExtra("scope_id", "1");
            startActivity(intent);
        } else {
            // The three menu buttons also use this listener, and their ids are handled by the
            // parent list fragment.
            super.onClick(v);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    public void setBadgeVisible(boolean isVisible) {
        // Exactly one of the new-message image and the left menu button is visible; INVISIBLE
        // keeps the hidden view's layout space so the rest of the header does not shift.
        if (isVisible) {
            newMessageImage.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.INVISIBLE);
        } else {
            newMessageImage.setVisibility(View.INVISIBLE);
            menuButton.setVisibility(View.VISIBLE);
        }
    }
}
