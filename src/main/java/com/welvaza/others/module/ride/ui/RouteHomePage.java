/*
 * Hosts the ride-sharing home screen as two swipeable tabs, a route list and the user's own
 * routes, plus a release button that opens CreateRouteActivity. initData builds the fragment list,
 * connects the pager to its adapter and to the tab strip, and shows a guide popup on the first
 * visit. The adapter writes each fragment it actually attaches back into the fragments list.
 * onPageScrollStateChanged relies on that list when it calls hideTabs on the first tab.
 */
package com.welvaza.others.module.ride.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.localstore.CommonDataStore;
import app.res3.DimenRes2;
import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;

import com.welvaza.baselib.base.BaseFragmentActivity;
import com.welvaza.baselib.view.PagerSlidingTabStrip;
import com.welvaza.baselib.view.popup.GuidePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼车首页
 */
public class RouteHomePage extends BaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private List<Fragment> fragments = new ArrayList<>();

    TextView releaseButton;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        PagerSlidingTabStrip indicator = findViewById(ResIds.neighbor_help_tabs);
        ViewPager pager = findViewById(ResIds.neighbor_help_viewPager);
        // This order fixes the tab order: index 0 must be the RouteListFragment that
        // onPageScrollStateChanged casts to.
        fragments = new ArrayList<>();
        fragments.add(new RouteListFragment());
        fragments.add(new MainMyRouteFragment());

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        pager.setCurrentItem(0);
        adapter.notifyDataSetChanged();
        // The tab text size is taken from the x32 dimension in pixels.
        indicator.setTextSize(getResources().getDimensionPixelSize(DimenRes2.x32));

        ((ImageView) findViewById(ResIds.LButton)).setOnClickListener(this);

        releaseButton = (TextView) findViewById(ResIds.RButton);
        releaseButton.setText(ResString.release);
        releaseButton.setVisibility(View.VISIBLE);
        releaseButton.setOnClickListener(this);
        // Page events are registered on the tab strip rather than directly on the pager.
        indicator.setOnPageChangeListener(this);

        // The flag is cleared before the popup is created, so the guide is shown on the first
        // visit only.
        if (CommonDataStore.getInstance().isFirstRide()) {
            CommonDataStore.getInstance().setFirstRide(false);
            new GuidePopupWindow(this, releaseButton, LayoutRes.guide_popupwindow, ResString.first_use_ride, DrawableRes2.add_tips, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.common_slide_page;
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * The two titles drive getCount, so the fragments list must hold at least two entries.
         */
        private final String[] titles = { "路线", "我的" };

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may return a fragment already restored by the FragmentManager
            // instead of calling getItem. Storing it keeps the list pointing at the live instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ResIds.LButton) {
            finish();
        } else if (id == ResIds.RButton) {
            Intent intent = new Intent(this, CreateRouteActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Every scroll state change hides the tabs of the route list fragment, guarded against a
        // null or empty list.
        if (fragments != null && fragments.size() > 0 && null != fragments.get(0)) {
            ((RouteListFragment) fragments.get(0)).hideTabs();
        }
    }
}
