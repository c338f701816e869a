/*
 * Shows a swipeable screen whose only page is the received-express list fragment, labelled by a
 * sliding tab strip. initViews fills the fragment list before it creates the adapter, because the
 * adapter reads that list whenever the pager asks for a page. The adapter's title array has one
 * entry, which fixes the page count at one. The left button closes the activity.
 */
package com.welvaza.view.services.module.express.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.view.ids.DimenIds;
import app.res5.IdRes2;
import app.view.ids.LayoutIds;
import app.res5.StringRes2;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ExpressHomePage extends BaseActivity implements View.OnClickListener {
	/**
	 * getItem indexes this list directly, so it needs at least as many entries as titles has.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected int getLayoutId() {
		return LayoutIds.common_slide_page;
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		initViews();
	}

	private void initViews() {
		// PagerSlidingTabStrip是左右滑动的效果
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(IdRes2.neighbor_help_tabs);
		ViewPager viewPager = (ViewPager) findViewById(IdRes2.neighbor_help_viewPager);
		fragments = new ArrayList<Fragment>();
		fragments.add(new ExpressReceiveListFragment());

		FragmentManager fm = getSupportFragmentManager();
		MyPagerAdapter adapter = new MyPagerAdapter(fm);
		viewPager.setAdapter(adapter);
		// The pager already has its adapter at this point, so the strip can read the page titles
		// from it.
		tabs.setViewPager(viewPager);

		viewPager.setCurrentItem(0);
		adapter.notifyDataSetChanged();
		tabs.setTextSize(getResources().getDimensionPixelSize(DimenIds.x32));
		((ImageView) findViewById(IdRes2.LButton))
				.setOnClickListener(this);
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Holds one entry, so getCount returns 1. The entry is title when it is non-empty,
		 * otherwise the express_title string. It is read once when the adapter is built, so a
		 * later change to title does not show here.
		 */
		private final String[] titles = {TextUtils.isEmpty(title) ? getResources().getString(StringRes2.express_title) : title };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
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
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == IdRes2.LButton) {
			this.finish();
		}
	}

}
