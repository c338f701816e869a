/*
 * Hosts the activity list as tabs in a view pager, with a back button, a right button that opens
 * the user's sign-ups, and a lottery entry. The tabs are built once in initContentView. A
 * recommended tab is added when recommendation is enabled, then a second tab titled from the
 * act_title extra or a default string. While alive, the screen listens on EventDispatcher,
 * registered in loadData and removed in onDestroy. It refreshes the lottery badge on event 50001
 * and on each resume when logged in, and each resume also reports a browse action for growth
 * points.
 */
package com.welvaza.view.activities.module.welratia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.lib.login.LoginState;
import app.ui.animation.DrawableRes2;
import app.ui.animation.IdRes2;
import app.res3.LayoutRes;
import app.ui.animation.StringRes2;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.mp.integralchange.IntegralModuleCodeEnums;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.baselib.view.PagerSlidingTabStrip;
import com.welvaza.mp.activities.welratia.model.ActListTabInfo;
import com.welvaza.view.activities.module.welratia.adapter.WelraTiaListPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class WelraTiaListActivity extends BaseActivity implements View.OnClickListener, EventListener {
    private PagerSlidingTabStrip tabStrip;
    private TextView rightButton;
    /**
     * getTabs appends to this list rather than replacing it, so it is called only once, for the
     * pager adapter.
     */
    private List<ActListTabInfo> tabs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return LayoutRes.welratia_list_activity;
    }

    @Override
    protected void loadData() {
        EventDispatcher.addListener(this);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        tabStrip = (PagerSlidingTabStrip) findViewById(IdRes2.welratia_list_tabs);
        ViewPager pager = (ViewPager) findViewById(IdRes2.neighbor_help_viewPager);
        // getTabs reads tabStrip, so the strip must be found before this line.
        PagerAdapter adapter = new WelraTiaListPageAdapter(getSupportFragmentManager(), WelraTiaListActivity.this, getTabs());
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        adapter.notifyDataSetChanged();
        // The strip is bound after the adapter is set, so it can read the tab titles from the
        // pager.
        tabStrip.setViewPager(pager);
        ImageView leButton = (ImageView) findViewById(IdRes2.LButton);
        leButton.setOnClickListener(this);
        rightButton = (TextView) findViewById(IdRes2.RButton);
        rightButton.setText(StringRes2.actlist_title2);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);
    }

    private List<ActListTabInfo> getTabs() {
        // The recommended tab is marked with isRecommend "2". When recommendation is disabled only
        // one tab remains, and the strip draws its title in gray with a transparent indicator.
        if (LoginState.isRecommendEnabled()) {
            ActListTabInfo info = new ActListTabInfo();
            info.name = getResources().getString(StringRes2.act_list_title01);
            info.isRecommend = "2";
            tabs.add(info);
        } else {
            tabStrip.setSelectTitleColor(getResources().getColor(DrawableRes2.gray1));
            tabStrip.setIndicatorColor(getResources().getColor(DrawableRes2.transparent));
        }
        String title = getIntent().getStringExtra("act_title");
        ActListTabInfo tabInfo2 = new ActListTabInfo();
        tabInfo2.name = TextUtils.isEmpty(title) ? getResources().getString(StringRes2.act_list_title02) : title;
        // An empty isRecommend marks the plain, non-recommended tab.
        tabInfo2.isRecommend = "";
        tabs.add(tabInfo2);
        return tabs;
    }

    @Override
    protected void initListeners() {

    }


    @Override
    protected void onLotteryClick() {
        startActivity(new Intent(this, TouchLotteryActivity.class));
    }

    @Override
    public void onEvent(String eventCode, Object obj) {
        // Event 50001 refreshes the badge only for a logged-in user, and other event codes are
        // ignored.
        if ("50001".equals(eventCode) && LoginState.isLoggedIn()) {
            refreshLotteryBadge();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes2.RButton) {// 我的报名
            startActivity(new Intent(this, MineJoinActivity.class));
        } else if (id == IdRes2.LButton) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (LoginState.isLoggedIn()) {
            refreshLotteryBadge();
        }

        // 增加积分
        UpdateGrowthIntegralUtil updateGrowthIntegralUtil = ModuleRouter.getUpdateGrowthIntegralUtil();
        // When the router returns no util, no growth points are reported for the visit.
        if (null != updateGrowthIntegralUtil) {
            updateGrowthIntegralUtil.updateGrowthIntegral(this, IntegralBussEnums.BROWSE.value(), IntegralModuleCodeEnums.ACTIVITYSQUARE.value());
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onDestroy() {
        // The listener is removed here to match its registration in loadData, so no events reach a
        // destroyed activity.
        EventDispatcher.removeListener(this);
        super.onDestroy();
    }
}
