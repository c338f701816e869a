/*
 * Two-tab pager that shows OtherRouteFragment and MyRouteFragment, with titles that switch pages
 * when clicked and a cursor image that slides under the selected title. initViews measures the
 * cursor and the screen to place the cursor, then builds the page listener. That order matters
 * because the listener computes its slide distance from those values when it is created. Each page
 * selection resumes the LocalActivityManager, recolors the titles and animates the cursor.
 */
package com.welvaza.others.module.ride.ui;

import android.app.LocalActivityManager;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.owner.resource.ColorIds;
import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;

import com.welvaza.baselib.adapter.ViewPagerAdapter;
import com.welvaza.baselib.base.BaseFragment;

import java.util.ArrayList;

public class MainMyRouteFragment extends BaseFragment {
	private ViewPager pager;//页卡内容

	private ImageView cursor;//滑动条以显示当前选中项
	private TextView firstTabView, secondTabView;//页头标题
	/**
	 * Left margin that centres the cursor within the first half of the screen.
	 */
	private int slideOffset = 0;//动画图片偏移量
	private int cursorWidth;//动画图片宽度 
	private int currentPage = 0;//当前页卡编号

	private LocalActivityManager localActivityManager  ;
	private ViewPagerAdapter pagerAdapter;
	private ArrayList<Fragment> pageFragments;
	private TranslateAnimation slideAnimation;

	@Override
	protected int getLayoutId() {
		return LayoutRes.common_viepager;
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void initViews(Bundle savedInstanceState) {

		pager = (ViewPager) findView(ResIds.pager);
		firstTabView = (TextView) findView(ResIds.text_1);
		secondTabView = (TextView) findView(ResIds.text_2);
		cursor = (ImageView) findView(ResIds.cursor);

		firstTabView.setText(ResString.ride_other_title);
		secondTabView.setText(ResString.exchange_irelease);
		firstTabView.setOnClickListener(tabClickListener);
		secondTabView.setOnClickListener(tabClickListener);
		
		localActivityManager = new LocalActivityManager(this.getActivity(), true);
		localActivityManager.dispatchCreate(savedInstanceState);

		//将选中标题高亮
		firstTabView.setTextColor(getResources().getColor(ColorIds.color_theme));  

		// Cursor width in pixels, taken from the decoded bitmap of the drawable.
		cursorWidth= BitmapFactory.decodeResource(getResources(), DrawableRes2.nav_slidar).getWidth();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// With a 1080-pixel screen and a 100-pixel cursor, (540 - 100) / 2 = 220 pixels from the
		// left edge.
		slideOffset = (displayMetrics.widthPixels / 2 - cursorWidth) / 2;

		Matrix matrix = new Matrix();
		matrix.postTranslate(slideOffset, 0);
		cursor.setImageMatrix(matrix);

		pageFragments = new ArrayList<Fragment>();
		pageFragments.add(new OtherRouteFragment());
		pageFragments.add(new MyRouteFragment());

		pagerAdapter = new ViewPagerAdapter(this.getChildFragmentManager(), pageFragments);
		pager.setAdapter(pagerAdapter);
		// Set before the page listener is attached, so no animation runs for this initial page.
		pager.setCurrentItem(0);
		// Created only after slideOffset and cursorWidth are known, since the listener's field
		// reads them at construction.
		pager.setOnPageChangeListener(new MyOnPageChangeListener());

	}

	private void highlightFirstTab(){
		firstTabView.setTextColor(getResources().getColor(ColorIds.color_theme));
		secondTabView.setTextColor(getResources().getColor(ColorIds.gray1)); 
	}

	private void highlightSecondTab(){
		firstTabView.setTextColor(getResources().getColor(ColorIds.gray1)); 
		secondTabView.setTextColor(getResources().getColor(ColorIds.color_theme));
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Distance between the cursor positions under the two titles, which is half the screen
		 * width: with the numbers above, 220 * 2 + 100 = 540.
		 */
		int initialOffset = slideOffset * 2 + cursorWidth;//页卡1 -> 页卡2 偏移量
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		};
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Runs on every page selection, before the titles and cursor are updated.
			localActivityManager.dispatchResume();
			if (arg0 == 0) {
				// The animation is rebuilt only when moving from the other page, and it runs from
				// the cursor's old spot to the new one.
				if(currentPage == 1) {
					slideAnimation = new TranslateAnimation(initialOffset, 0, 0, 0); 
				}
				highlightFirstTab();  
			} else if(arg0 == 1) {
				if(currentPage == 0) {
					slideAnimation = new TranslateAnimation(0, initialOffset, 0, 0);
				}
				highlightSecondTab();
			}
			
			currentPage = arg0;
			// Fill-after keeps the cursor at its end position, since a translate animation does
			// not move the view itself.
			slideAnimation.setFillAfter(true);		
			slideAnimation.setDuration(300);
			cursor.startAnimation(slideAnimation);
		}

	}

	/**
	 * 给title加监听
	 */
	View.OnClickListener tabClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			int id = v.getId();
			// A title click only changes the pager page; the recoloring and the cursor slide
			// follow from onPageSelected.
			if (id == ResIds.text_1) {
				pager.setCurrentItem(0);
			} else if (id == ResIds.text_2) {
				pager.setCurrentItem(1);
			}
		}
	};

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void initDatas() {
		
	}

	@Override
	protected void initEvents() {
		
	}

	@Override
	protected void loadData() {
		
	}

}
