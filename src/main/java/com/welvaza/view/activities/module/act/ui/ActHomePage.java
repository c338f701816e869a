/*
 * Builds a two-tab screen whose pager shows an activity list fragment and a group fragment, with
 * the tab titles supplied by the inner adapter. initContentView binds the tab strip to the pager
 * and wires the back and publish buttons to onClick. It then shows a one-time guide popup anchored
 * on the publish button. The adapter reads the activity's fragments list, so the number of titles
 * and the size of that list must stay equal.
 */
package com.welvaza.view.activities.module.act.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res3.DimenRes2;
import app.ui.animation.DrawableRes3;
import app.ui.animation.IdRes2;
import app.res3.LayoutRes;
import app.ui.animation.StringRes2;
import app.localstore.CommonDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.view.PagerSlidingTabStrip;
import com.welvaza.baselib.view.popup.GuidePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ActHomePage extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Replaced by a fresh list in initContentView before the adapter is built; the adapter reads
	 * this field on each getItem call.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	TextView rightButton;
	
	
	/**
	 * The first-use flag is cleared before the popup is shown, so the guide appears only once;
	 * rightButton must already be bound because the popup anchors on it.
	 */
	private void showGuidePopup(){
		if(CommonDataStore.getInstance().isFirstAct()){
			CommonDataStore.getInstance().setFirstAct(false);
			new GuidePopupWindow(this, rightButton, LayoutRes.guide_popupwindow, StringRes2.first_use_act, DrawableRes3.add_tips, 0);
		}
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		  
		PagerSlidingTabStrip   tabs = (PagerSlidingTabStrip) findViewById(IdRes2.neighbor_help_tabs);
		ViewPager pager = (ViewPager)findViewById(IdRes2.neighbor_help_viewPager);
		fragments = new ArrayList<Fragment>();
		fragments.add(new ActClassifyListFragment());
		fragments.add(new MainGroupFragment());
		FragmentManager manager =this.getSupportFragmentManager();
		PagerAdapter pagerAdapter = new MyPagerAdapter(manager);
		pager.setAdapter(pagerAdapter);
		// The strip reads its pages from the pager, so the adapter has to be set on the pager
		// first.
		tabs.setViewPager(pager);
		pager.setCurrentItem(0);
		pagerAdapter.notifyDataSetChanged();
		tabs.setTextSize(getResources().getDimensionPixelSize(DimenRes2.x32));
		ImageView   leftButton = (ImageView) findViewById(IdRes2.LButton);
		leftButton.setOnClickListener(this);
		rightButton = (TextView) findViewById(IdRes2.RButton);
		rightButton.setText(StringRes2.release);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		// Called last because the popup anchors on rightButton, which is assigned just above.
		showGuidePopup();
	}
	
	
	
	public class MyPagerAdapter extends FragmentPagerAdapter {
		 /**
		  * Built when the adapter is created, from the outer activity's resources; two titles give
		  * two pages.
		  */
		 private final String[] titles = {getResources().getString(StringRes2.act_list), getResources().getString(StringRes2.act_join)};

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
			// The index follows the titles order: 0 is the list fragment and 1 is the group
			// fragment.
			return fragments.get(position);
		}
		
	}
 
	 
	@Override
	protected void loadData() {
		 
	}
	
 
	@Override
	protected int getLayoutId() {
		return LayoutRes.common_slide_page;
	}

	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The back button closes this screen and the publish button opens CreateActActivity.
		if(id == IdRes2.LButton){
			finish();
		}else if(id == IdRes2.RButton){
			startActivity(new Intent(this,CreateActActivity.class));
		}
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	public void onFailure(IRequest request, IResponse response) {
		 
		
	}
	
}
