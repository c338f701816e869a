/*
 * Lets the user pick a service date, one ViewPager page per date group, with a tab strip showing
 * each date. Date groups for the provider, service and goods in the FirmOrderInfo extra are
 * fetched page by page through PROJECT_TIMES and appended to dateInfos. Selecting the last tab
 * requests the next page until noMoreData is set. Each load rebuilds the adapter, then returns to
 * the previous last tab. Times whose id equals the "extra_data2" extra are flagged as already
 * chosen.
 */
package com.welvaza.others.module.homeservice.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res3.DimenRes2;
import app.res9.ResIds;
import app.res3.LayoutRes;
import app.res9.ResString;
import homeservice.order.OrderApi;
import homeservice.order2.HomeServiceResponseParser;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseFragmentActivity;
import com.welvaza.baselib.bean.common.TimeInfo;
import com.welvaza.baselib.bean.common.TimeGroup;
import com.welvaza.baselib.view.PagerSlidingTabStrip;
import com.welvaza.others.module.homeservice.fragment.SelectDateTimeFragment;
import com.welvaza.others.module.homeservice.model.FirmOrderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择时间
 */
public class SelectDateTimeActivity extends BaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	//日期信息
	private ArrayList<TimeGroup> dateInfos;
	//选择的时间信息
	private int selectedTimeId =  0;//时间信息
	/**
	 * The next page to request. It starts at 1 and is incremented only when a response returns a
	 * non-empty list.
	 */
	private int pageNo = 1;//第一页
	//没有更多数据了
	private boolean noMoreData = false;

	@Override
	protected int getLayoutId() {
		return LayoutRes.hs_select_datetime;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	private void initDateInfos() {
		dateInfos = new ArrayList<TimeGroup>();
		// The intent must carry extras. A missing "extra_data2" key yields 0.
		selectedTimeId = getIntent().getExtras().getInt("extra_data2");
		loadTimeList();
	}

	private void loadTimeList() {
		showLoading();
		// The "extra_data1" extra must be a FirmOrderInfo; its three sids select which times are
		// listed.
		FirmOrderInfo myOrderInfo = (FirmOrderInfo) getIntent().getExtras().get("extra_data1");
		Map<String, String> params = new HashMap<String, String>();
		params.put("providerSid", myOrderInfo.providerSid);
		params.put("serviceSid", myOrderInfo.serviceSid);
		params.put("goodsSid", myOrderInfo.goodsSid);
		params.put("pageNo", Integer.toString(pageNo));
		sendRequest(HomeServiceResponseParser.getInstance(),OrderApi.PROJECT_TIMES,params);
	}
	@Override
	protected void initView() {
		
	}

	@Override
	protected void initListener() {

	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		viewPager = (ViewPager) findViewById(ResIds.viewPager);
		tabStrip = (PagerSlidingTabStrip) findViewById(ResIds.indicator);
		Button leftButton = (Button) findViewById(ResIds.LButton);
		leftButton.setText(ResString.hs_select_time);
		leftButton.setOnClickListener(this);

		// With COMPLEX_UNIT_PX, applyDimension returns its input unchanged, so demVal is simply
		// the x28 dimension in pixels.
		int demVal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenRes2.x28), getResources().getDisplayMetrics());
		tabStrip.setTextSize(demVal);
		tabStrip.setOnPageChangeListener(this);

		//显示加载
		showLoadingRes(true, ResString.loading);
		initDateInfos();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int pos) {
		//滚动到最后一页了
		if(pos == (dateInfos.size() - 1) && !noMoreData){
			loadTimeList();
		}
	}

	/**
	 * Reads dateInfos directly, so the page count and titles follow whatever has been appended so
	 * far.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter{

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return (dateInfos != null) ? dateInfos.size() : 0;
		}

		@Override
		public Fragment getItem(int arg0) {
			return SelectDateTimeFragment.newInstance(arg0,dateInfos.get(arg0));
		}

		@Override
		public int getItemPosition(Object object) {
			SelectDateTimeFragment fragment = (SelectDateTimeFragment) object;
			// Fragments not at the current item report POSITION_NONE, so the pager recreates them
			// with fresh data, while the visible page is kept.
			if(viewPager.getCurrentItem() != fragment.getIndex()){
				return PagerAdapter.POSITION_NONE;
			}
			return PagerAdapter.POSITION_UNCHANGED;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			TimeGroup dateInfo = dateInfos.get(position);
			// The tab title has two lines: the remark, then the group name.
			return dateInfo.remark + "\n" + dateInfo.groupName;
		}
	}
	@Override
	public void onFailure(IRequest request, IResponse response) {
		hideLoading();
		int actionId = request.getActionId();
		int statusCode = response.getResultCode();
		if (statusCode == 0) {
			if(actionId == OrderApi.PROJECT_TIMES){
				// A null payload is treated as the end of the list.
				if(response.getResultData() == null){
					noMoreData = true;
				}else{
					ArrayList<TimeGroup> result = (ArrayList<TimeGroup>) response.getResultData();
					if(result != null && result.size() > 0){
						// After the first page, pageNo becomes 2; after the second, 3. The pageNo
						// > 2 test below is therefore true from the second loaded page onward.
						pageNo++;
						//最后一页
						int lastPage = dateInfos.size() - 1;

						//为下次选择时做准备
						for(TimeGroup group : result){
							for(TimeInfo time : group.timeList){
								// Pre-checks the time that was chosen before, so the fragment can
								// show it as selected.
								if(time.id == selectedTimeId){
									time.isChoosed = true;
								}
							}
						}

						//设置上数据下次可以使用
						dateInfos.addAll(result);

						// A new adapter resets the pager to position 0. This is why later pages
						// restore lastPage below, while the first page stays on position 0.
						viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
						tabStrip.setViewPager(viewPager);

						//如果是第一页，则添加完后滚动到第一页,否则添加完后滚动到上次的最后一页
						if(pageNo  > 2){
							//判断是否没有更多数据
							if(result.size() < 7){
								noMoreData = true;
							}
							viewPager.setCurrentItem(lastPage);
						}
					}else{
						noMoreData = true;
					}
				}
				// The empty view is shown only when no date group has ever been loaded.
				if(dateInfos == null || dateInfos.isEmpty()){
					findViewById(ResIds.refresh_empty).setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
