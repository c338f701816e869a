/*
 * Shows community search results in a ListView hosted by CommunityManagerActivityNew, and casts
 * getActivity() to that class throughout. The activity pushes results in through
 * showSearchResults, which either fills the adapter or shows an empty page. A header view is kept
 * only while the activity reports no keyword. Taps turn list positions, minus header rows, into
 * indexes into the activity's getCommunityList, then either submit for registration (fromType 1000
 * or 1001) or select through this fragment's own presenter; fromType is read from the activity
 * again on every resume.
 */
package com.welvaza.view.must.community.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.localstore.CommonDataStore;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;
import city.list.adapter.CommunityAdapter;

import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.mp.account.model.CommunityInfo;
import com.welvaza.mp.must.community.CommunityManagerContract.CommunityManagerIPresenter;
import com.welvaza.mp.must.community.contract.CommunityManagerView;
import com.welvaza.mp.must.community.presenter.CommunityManagerPresenter;

import java.util.ArrayList;

public class CommunitySearchFragment extends BaseFragment<CommunityManagerIPresenter>
		implements OnClickListener {

	// ---------------------- Field --------------------------

	/**
	 * listView
	 */
	private ListView resultList;
	/**
	 * listView 的adapter
	 */
	private CommunityAdapter resultAdapter;
	/**
	 * 空页面
	 */
	private View emptyView;
	/**
	 * 来源类型
	 */
	private int fromType = -1;
	/**
	 * Inflated without a parent in initViews; it serves as the list header and as the view whose
	 * taps are ignored.
	 */
	private View headerView;

	// ---------------------- Listener --------------------------
	/**
	 * listview的item点击事件
	 */
	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			if (view == headerView)
				return;
			if (parent instanceof ListView && getActivity()!=null) {
					// Positions count header rows, so they are subtracted: with one header, a tap
					// at position 3 reads index 2.
					int headerViewCount = ((ListView) parent)
							.getHeaderViewsCount();
					// Items are read from the activity presenter's search results, the list the
					// adapter shows.
					ArrayList<CommunityInfo> mlist = ((CommunityManagerActivityNew) getActivity())
							.getCommunityList();
		
					if (getActivity() instanceof CommunityManagerActivityNew
							&& null != mlist && mlist.size() > 0) {
		
						if (mlist.size() >= position - headerViewCount) {
		
							// Registration modes pass the id as a string to the activity's
							// submitCommunity; other modes select the numeric id through this
							// fragment's presenter.
							if(fromType==1000 ||
									fromType==1001){
								// 快速注册
								((CommunityManagerActivityNew) getActivity())
								.submitCommunity(String.valueOf(mlist.get(
										position - headerViewCount).id));
							}else{
								presenter.selectCommunity(mlist.get(
											position - headerViewCount).id);
							}
						}
		
					}
			}
		}
	};
	/**
	 * 滚动监听
	 */
	OnScrollListener scrollListener = new OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view,
				int scrollState) {
			// The keyboard hides on touch scroll or fling but not on idle, using the fragment's
			// root view for the window.
			if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
					|| scrollState == OnScrollListener.SCROLL_STATE_FLING) {
				FragmentActivity activity=getActivity();
				if(activity instanceof CommunityManagerActivityNew){
					((CommunityManagerActivityNew)activity).hideKeyBoard(getView());
				}
			}
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			
		}
	};

	// ---------------------- Life Cycle --------------------------

	@Override
	protected int getLayoutId() {
		return LayoutRes.comm_search_fragment;
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initDatas() {
		super.initDatas();
		// Without an activity, fromType keeps -1, which matches neither registration mode.
		if(getActivity()==null)return;
		fromType = ((CommunityManagerActivityNew) getActivity())
				.getFromType();
	}

	@Override
	protected void initViews(Bundle paramBundle) {
		super.initViews(paramBundle);
		resultList = (ListView) findView(ResourceIds.search_list);
		resultList.setOnItemClickListener(itemClickListener);
		resultList.setOnScrollListener(scrollListener);
		emptyView = findView(ResourceIds.refresh_empty);
		((TextView) findView(ResourceIds.add)).setOnClickListener(this);
		// The empty page is configured once here with a search-no-result picture and text, and its
		// top image is hidden.
		showEmptyPage(DrawableIds.pic_default_search,
				StringResources.search_noresult_tv);
		((TextView) findView(ResourceIds.add))
				.setText(StringResources.ok);
		// 隐藏小区图标的显示
		emptyView.findViewById(ResourceIds.empty_top_img).setVisibility(
				View.GONE);
		headerView = LayoutInflater.from(getActivity()).inflate(
				LayoutRes.search_city_result_header, null);
		// The header is added before any adapter is set; updateAdapter adds or removes it later.
		initListView(resultList);
		//默认隐藏
		findView(ResourceIds.add).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Registration modes submit id "1" and set the CommonDataStore flag that the activity's
		// checkPendingRegister consumes; other modes select id 1 and confirm at once.
		if (ResourceIds.add == v.getId()) {
			if(fromType==1000 ||
					fromType==1001){
				// 快速注册，注册该小区
				if (null!= getActivity() && getActivity() instanceof CommunityManagerActivityNew) {
					String id = "1";
					((CommunityManagerActivityNew) getActivity())
							.submitCommunity(id);
					CommonDataStore.getInstance().setRegisterSearchCommunityFail(true);
				}
			}else{
				if (null!= getActivity() && getActivity() instanceof CommunityManagerActivityNew ) {
					presenter.selectCommunity(1);
					presenter.confirmCommunity();
				}
			}
			
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes fromType each time the fragment resumes.
		initDatas();
	}

	@Override
	protected CommunityManagerIPresenter createPresenter() {
		// This presenter only overrides onEmptyCommunity, which forwards to the activity's
		// postEmptyEvent.
		return new CommunityManagerPresenter(new CommunityManagerView(this) {
			@Override
			public void onEmptyCommunity() {
				if(null!=getActivity())
					((CommunityManagerActivityNew) getActivity()).postEmptyEvent();
			}
		});
	}
	/**
	 * 展示搜索数据
	 * @param list 列表数据
	 */
	public void showSearchResults(ArrayList<CommunityInfo> list) {
		// A null or empty list shows the empty page and hides the add button.
		if (null != list && list.size() > 0) {
			updateAdapter(list);
			// 隐藏空页面，显示查询结果
			findView(ResourceIds.search_result_ll).setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			// Jumps back to the top so a new result set starts at its first row.
			resultList.setSelection(0);
		} else {
			// 隐藏查询结果，显示空页面
			findView(ResourceIds.search_result_ll).setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			findView(ResourceIds.add).setVisibility(View.GONE);
		}
	}
	
	// ---------------------- other method --------------------------
	/**
	 * 初始化结果列表：头部先加上（旧版 ListView 须在 setAdapter 之前加头部），
	 * 有关键字时 updateAdapter 再去掉；适配器在第一次有结果时设置。
	 */
	private void initListView(ListView listView) {
		listView.addHeaderView(headerView);
	}

	/**
	 * 刷新listView的adapter
	 * @param list  列表数据
	 */
	private void updateAdapter(ArrayList<CommunityInfo> list) {
		// Header kept only while the activity's keyword is empty, which includes the "" returned
		// when its presenter is null.
		if (null != getActivity()) {
			// UI
			if (TextUtils.isEmpty(((CommunityManagerActivityNew) getActivity())
					.getSearchKeyword())) {
				if (resultList.getHeaderViewsCount() == 0)
					resultList.addHeaderView(headerView);
			} else {
				if (resultList.getHeaderViewsCount() != 0)
					resultList.removeHeaderView(headerView);
			}
		}
		// The adapter is created on the first non-empty result; later results reuse it through
		// setData.
		if (null == resultAdapter) {
			resultAdapter = new CommunityAdapter(getActivity(),
					list, LayoutRes.owner_choose_community_item);
			resultList.setAdapter(resultAdapter);
		} else {
			resultAdapter.setData(list);
		}

	}
}
