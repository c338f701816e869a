/*
 * Activity-zone page with three short lists, recommended, hot and all, each under a header showing
 * a count. The presenter is built here around an ActClassifyListView, and its callbacks drive the
 * page. showActivities splits one list of activities by isTop into up to four recommended and four
 * hot items, caps the "all" list at three, and shows or hides sections and separator lines.
 * showError hides the scroll content and shows the empty view. Tapping a count header opens
 * ActListActivity filtered by a "top" value, and tapping an item opens ActDetailActivity with its
 * serviceId.
 */
package com.welvaza.view.activities.module.act.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.modules.activities.core.ActColors;
import app.modules.activities.core.ActIds;
import app.modules.activities.core.ActLayouts;
import app.activity.list.ActivityListAdapter;

import com.framework.view.scroll.NoScrollListView;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.mp.activities.act.contract.ActClassifyListIPresenter;
import com.welvaza.mp.activities.act.contract.ActClassifyListView;
import com.welvaza.mp.activities.act.model.ActivityInfo;
import com.welvaza.mp.activities.act.presenter.ActClassifyListPresenter;

import java.util.ArrayList;

/**
 * 活动专区列表界面
 *
 */
public class ActClassifyListFragment extends BaseFragment<ActClassifyListIPresenter>
		implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	/**
	 * 推荐活动列表
	 */
	private NoScrollListView recommendedList;

	/**
	 * 热门活动列表
	 */
	private NoScrollListView hotList;

	/**
	 * 全部活动列表
	 */
	private NoScrollListView allList;

	/**
	 * 推荐数
	 */
	private TextView recommendedNumText;

	/**
	 * 热门数
	 */
	private TextView hotNumText;

	/**
	 * 全部数
	 */
	private TextView allNumText;

	/**
	 * 推荐列表适配器
	 */
	private ActivityListAdapter recommendedAdapter;

	/**
	 * 热门列表适配器
	 */
	private ActivityListAdapter hotAdapter;

	/**
	 * 全部列表适配器
	 */
	private ActivityListAdapter allAdapter;

	/**
	 * scrollView and emptyView are looked up in initViews and toggled against each other by
	 * showActivities and showError.
	 */
	private ScrollView scrollView;

	private View emptyView = null;

	/**
	 * Builds a new full-width, one-pixel divider. Each list needs its own instance, because one
	 * view cannot be the footer of several lists.
	 */
	private View createDividerView() {
		View dividerView = new View(getActivity());
		dividerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
		dividerView.setBackgroundResource(ActColors.divider_color_l);
		return dividerView;
	}

	@Override
	public void onClick(View v) {
		// The "top" extra uses the same values as ActivityInfo.isTop in showActivities: "2" for
		// recommended, "1" for hot, and an empty string for all.
		Intent intent = new Intent(getActivity(), ActListActivity.class);
		int id = v.getId();
		if (id == ActIds.recommended_num) {
			intent.putExtra("top", "2");
		} else if (id == ActIds.hot_num) {
			intent.putExtra("top", "1");
		} else if (id == ActIds.all_num) {
			intent.putExtra("top", "");
		}
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read from the list's own adapter, so the same handler serves all three
		// lists.
		ActivityInfo serviceInfo = (ActivityInfo) parent.getAdapter().getItem(position);
		Intent intent = new Intent(getActivity(), ActDetailActivity.class);
		intent.putExtra("extra_data1", serviceInfo.serviceId);
		startActivity(intent);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	protected int getLayoutId() {
		return ActLayouts.act_classify_list;
	}

	@Override
	protected ActClassifyListIPresenter createPresenter() {
		return new ActClassifyListPresenter(new ActClassifyListView(this) {
			@Override
			public void showActivities(ArrayList<ActivityInfo> activities) {
				// Content is shown and the empty view hidden on every successful delivery, even
				// when the list is empty.
				scrollView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);

				ArrayList<ActivityInfo> hots = new ArrayList<ActivityInfo>();
				ArrayList<ActivityInfo> recommends = new ArrayList<ActivityInfo>();

				// Only the first four activities with isTop 2 and the first four with isTop 1 are
				// kept, in input order. For example, six activities with isTop 2 give recommends a
				// size of 4 and the header "4个". Other isTop values go only to the "all" list.
				for (ActivityInfo serviceInfo : activities) {
					if (serviceInfo.isTop == 2) {
						if (recommends.size() < 4) {
							recommends.add(serviceInfo);
						}
					} else if (serviceInfo.isTop == 1) {
						if (hots.size() < 4) {
							hots.add(serviceInfo);
						}
					}
				}

				if (recommends.size() == 0) {
					findView(ActIds.recommended_layout).setVisibility(View.GONE);
					recommendedList.setVisibility(View.GONE);
				} else {
					recommendedNumText.setText(recommends.size() + "个");
					findView(ActIds.recommended_layout).setVisibility(View.VISIBLE);
					recommendedList.setVisibility(View.VISIBLE);
				}

				if (hots.size() == 0) {
					findView(ActIds.hot_layout).setVisibility(View.GONE);
					hotList.setVisibility(View.GONE);
				} else {
					hotNumText.setText(hots.size() + "个");
					hotList.setVisibility(View.VISIBLE);
					findView(ActIds.hot_layout).setVisibility(View.VISIBLE);
				}

				// With no recommended section but a hot one, the hot separator line is hidden,
				// presumably so nothing sits above the first visible section.
				if (recommends.size() == 0) {
					if (hots.size() != 0) {
						findView(ActIds.hot_line).setVisibility(View.GONE);
					}
				}

				// The count is taken before trimming, so ten activities show "10个" while the list
				// below holds only three.
				allNumText.setText(activities.size() + "个");
				if (activities.size() == 0) {
					findView(ActIds.all_layout).setVisibility(View.GONE);
				} else {
					// When there are more than three activities, the first three are moved out of
					// the passed list and it is replaced by them. all_layout is set visible only
					// on this branch; with one to three activities its visibility is left
					// unchanged.
					if (activities.size() > 3) {
						findView(ActIds.all_layout).setVisibility(View.VISIBLE);
						ArrayList<ActivityInfo> newServiceAllList = new ArrayList<ActivityInfo>();
						newServiceAllList.add(activities.remove(0));
						newServiceAllList.add(activities.remove(0));
						newServiceAllList.add(activities.remove(0));
						activities = newServiceAllList;
					}
				}

				// When only the "all" section has items, its separator line is hidden.
				if (recommends.size() == 0) {
					if (hots.size() == 0) {
						if (activities.size() != 0) {
							findView(ActIds.all_line).setVisibility(View.GONE);
						}
					}
				}

				// A new adapter is built for each list on every delivery, and not refilled.
				allAdapter = new ActivityListAdapter(getActivity(), activities);
				allList.setAdapter(allAdapter);
				allAdapter.notifyDataSetChanged();

				recommendedAdapter = new ActivityListAdapter(getActivity(), recommends);
				recommendedList.setAdapter(recommendedAdapter);
				recommendedAdapter.notifyDataSetChanged();

				hotAdapter = new ActivityListAdapter(getActivity(), hots);
				hotList.setAdapter(hotAdapter);
				hotAdapter.notifyDataSetChanged();
			}

			@Override
			public void showEmpty() {}

			// Clears all three lists and shows the empty view. showEmpty leaves the page
			// unchanged.
			@Override
			public void showError() {
				allList.setAdapter(null);
				recommendedList.setAdapter(null);
				hotList.setAdapter(null);
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		recommendedList = (NoScrollListView) findView(ActIds.recommended_list);
		hotList = (NoScrollListView) findView(ActIds.hot_list);
		allList = (NoScrollListView) findView(ActIds.all_list);
		recommendedNumText = (TextView) findView(ActIds.recommended_num);
		hotNumText = (TextView) findView(ActIds.hot_num);
		allNumText = (TextView) findView(ActIds.all_num);
		scrollView = (ScrollView) findView(ActIds.scroll_list);
		emptyView = findView(ActIds.refresh_empty);

		// Footers are added before adapters are set, which older ListView versions require.
		recommendedList.addFooterView(createDividerView());
		hotList.addFooterView(createDividerView());
		allList.addFooterView(createDividerView());

		// The "all" list gets an adapter with null data until the presenter delivers activities.
		allList.setAdapter(new ActivityListAdapter(getActivity(), null));
		recommendedNumText.setOnClickListener(this);
		hotNumText.setOnClickListener(this);
		allNumText.setOnClickListener(this);

		recommendedList.setOnItemClickListener(this);
		hotList.setOnItemClickListener(this);
		allList.setOnItemClickListener(this);
		hotList.setOnScrollListener(this);
		allList.setOnScrollListener(this);
	}

	@Override
	protected void initEvents() {

	}

	@Override
	protected void loadData() {

	}

}
