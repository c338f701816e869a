/*
 * Shows a single-tab pager screen that holds one list fragment. initContentView fills the
 * fragments list, then MyPagerAdapter serves pages from that list while its own titles array sets
 * the page count and the tab labels. The tab strip is bound to the pager. A click on the left
 * button closes the screen, and the failure callback and the data hooks do nothing.
 */
package com.welvaza.view.activities.module.welratia.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.module.res.Dimens;
import app.home.worksheet.Ids;
import app.home.worksheet.Layouts;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.view.PagerSlidingTabStrip;
import com.welvaza.view.activities.module.welratia.fragment.WelraTiaListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *@Title:我参加的
 **/
public class MineJoinActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * It is an inner class so getItem can read the activity's fragments field. That list needs at
     * least as many entries as titles has, or getItem fails for the missing position.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private final String[] titles = {"我参加的"};

        public MyPagerAdapter(FragmentManager fragManager) {
            super(fragManager);
        }


        @Override
        public int getCount() {
            // The count comes from titles, not from the fragment list, so one title means exactly
            // one page.
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(Ids.neighbor_help_tabs);
        viewPager = (ViewPager) findViewById(Ids.neighbor_help_viewPager);
        // Replaces the field's first list before the adapter exists, so getItem sees only the
        // fragment added below.
        fragments = new ArrayList<Fragment>();

        WelraTiaListFragment myJoinFragment = WelraTiaListFragment.newInstance(this, "", "1");
        fragments.add(myJoinFragment);

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabs.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        adapter.notifyDataSetChanged();
        tabs.setTextSize(getResources().getDimensionPixelSize(Dimens.x32));
        findViewById(Ids.LButton).setOnClickListener(this);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return Layouts.common_slide_page;
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {

    }

    @Override
    public void onClick(View v) {
        // This listener is registered only on the left button, so any click that reaches it closes
        // the screen.
        finish();
    }


}
