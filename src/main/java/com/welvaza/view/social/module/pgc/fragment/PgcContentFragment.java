/*
 * Shows a pull-to-refresh list of pictorial entries for one type and loads them ten per page. The
 * request parameters come from the fragment arguments and the stored user's location fields.
 * initViews wires the list and starts a delayed pull-down refresh, and the refresh listener then
 * calls loadPage. List responses with result code 0 are handled in onFailure. That handler records
 * paging in the list's tag, appends or replaces pictorialInfos, regroups them into items (the list
 * the adapter holds), and ends both refresh indicators.
 */
package com.welvaza.view.social.module.pgc.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.userdata.UserDataStore;
import app.pgc.api.PictorialApiRequest;
import app.pgc.handler.PictorialResponseHandler;
import app.res6.AnimationIds;
import app.res3.ColorRes2;
import app.res6.DrawableRes2;
import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.res6.StringRes2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.mp.social.module.pgc.enums.PgcModeEnums;
import com.welvaza.mp.social.module.pgc.model.PgcItemVo;
import com.welvaza.mp.social.module.pgc.model.PictorialInfo;
import com.welvaza.mp.social.module.pgc.model.PictorialListInfo;
import com.welvaza.view.social.module.pgc.adapter.PgcContentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 美文列表
 *
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class PgcContentFragment extends BaseFragment {
	/** 列表 */
	private PullToRefreshListView refreshListView;
	/** tip */
	private TextView refreshTipView;
	/** 数据集合 */
	private List<PictorialInfo> pictorialInfos = new ArrayList<PictorialInfo>();
	/** listview 中的数据源集合 */
	private List<PgcItemVo> items = new ArrayList<PgcItemVo>();
	/** adapter */
	private PgcContentAdapter adapter;
	
	public PgcContentFragment() {
		super();
	}
	
	public PgcContentFragment(Context context) {
		super();
	}
	
	/**
	 * 创建实例并设置参数
	 * @param context
	 * @param typeId 类型id
	 * @param isRecommend 是否推荐
	 * @return 
	 */
	public static PgcContentFragment newInstance(Context context, String typeId, String isRecommend) {
		PgcContentFragment contentFragment = new PgcContentFragment(context);
		Bundle args = new Bundle();
		args.putString("pgc_type_id", typeId);
		args.putString("pgc_is_recommend", isRecommend);
		contentFragment.setArguments(args);
		return contentFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected int getLayoutId() {
		return LayoutRes.pgc_content_fragment;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		refreshListView = (PullToRefreshListView) findView(ResourceIds.pgc_content_list);
		
		//初始化下拉刷新
		refreshListView.setPullLoadEnabled(true);//上拉加载
		refreshListView.setScrollLoadEnabled(false);//自动滚动刷新
        
		refreshTipView = (TextView) findView(ResourceIds.refresh_num_tip);
		
		ListView lv = refreshListView.getRefreshableView();
		if (isAdded() && getActivity() != null) {
			Resources resources = getActivity().getResources();
			if (resources != null) {
				lv.setCacheColorHint(resources.getColor(ColorRes2.transparent));
				lv.setDivider(resources.getDrawable(DrawableRes2.line));
			}
		}
		lv.setVerticalScrollBarEnabled(false);
		// The adapter is given the items list itself, so groupPictorials must clear and refill
		// that same list in place for notifyDataSetChanged to show new rows.
		adapter = new PgcContentAdapter(getActivity(), items);
		lv.setAdapter(adapter);
		
		refreshListView.setOnRefreshListener(refreshListener);//设置下啦刷新监听
		adapter.notifyDataSetChanged();
		
		if (refreshListView != null) {
			// Triggers the first load: after 300 ms the pull-down listener runs and requests page
			// 1, since loadData does nothing.
			refreshListView.doPullRefreshing(false, 300L);
		}
	}

	/**
	 * 刷新
	 */
	private void loadPage(String pageNo) {
		Bundle args = getArguments();
		String typeId = args.getString("pgc_type_id");//类型
		String isRecommend = args.getString("pgc_is_recommend");
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNo", pageNo);
		params.put("pageSize", "10");
		// A typeId of "-1" leaves quizTypeId out, so the request is not narrowed to one type.
		if (!"-1".equals(typeId)) {
			params.put("quizTypeId", typeId);
		}
		params.put("isRecommend", isRecommend);
		params.put("type", String.valueOf(BbsBussEnums.PICTORIAL.value()));
		params.put("userId", UserDataStore.getInstance().getUser().userId);
		params.put("provinceId", UserDataStore.getInstance().getUser().provinceId);
		params.put("cityId", UserDataStore.getInstance().getUser().cityId);
		params.put("regionId", UserDataStore.getInstance().getUser().regionId);
		params.put("communityId", UserDataStore.getInstance().getUser().communityId);
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			newCachedRequest(PictorialResponseHandler.getInstance(), PictorialApiRequest.ACTION_PICTORIAL_LIST, params);
		}
	}

	/**
	 * 下拉刷新的监听器
	 */
	private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		// Always requests page 1; without network it ends the pull-down indicator at once and
		// shows a toast. Any exception is swallowed, which leaves the indicator as it was.
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			try {
				boolean net = NetworkUtils.isNetworkAvailable(getActivity());
				if (net) {
					loadPage("1");
				} else {
					refreshListView.onPullDownRefreshComplete();
					showToast(StringRes2.not_net_please_setting);
				}
			} catch (Exception e) {
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			try {
				boolean net = NetworkUtils.isNetworkAvailable(getActivity());
				if (net) {
					// The tag is null until the first list response and then holds a DateParts
					// whose year is the last loaded page and whose month is the total page count.
					Object tag = refreshListView.getTag();
					if (tag != null) {
						DateParts pageNo = (DateParts) tag;
						// For example, year 2 and month 5 loads page "3", while year 5 and month 5
						// only ends the pull-up indicator without a request.
						if (pageNo.year < pageNo.month) {
							loadPage(String.valueOf(pageNo.year + 1));
						} else {
							refreshListView.onPullUpRefreshComplete();
						}
					} else {
						refreshListView.onPullUpRefreshComplete();
					}
				} else {
					refreshListView.onPullUpRefreshComplete();
					showToast(StringRes2.not_net_please_setting);
				}
			} catch (Exception e) {
			}
		}
	};
	
	/**
	 * 设置刷新的数量提示
	 * 
	 * @param refreshNum
	 */
	private void showRefreshTip(String refreshNum) {
		if (refreshTipView == null) {
			return;
		}
		refreshTipView.setVisibility(View.VISIBLE);
		refreshTipView.setText("为你刷新了" + refreshNum + "条新内容");
		if (getActivity() != null) {
			// 隐藏动画效果
			final Animation refreshAnim = AnimationUtils.loadAnimation(getActivity(), AnimationIds.refresh_hide);
			refreshAnim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					refreshTipView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					refreshTipView.setVisibility(View.GONE);
				}
			});

			refreshTipView.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (refreshAnim != null) {
						/**
						 * 开始动画
						 */
						refreshTipView.startAnimation(refreshAnim);
					}
				}
			}, 1000L);
		}
	}
	
	/***
	 * 根据美文不同的样式来进行分组
	 */
	private void groupPictorials() {
		items.clear();
		for (PictorialInfo pictorial : pictorialInfos) {
			if (PgcModeEnums.DUBLE_PIC.value() == pictorial.pictorialStyle) {
				if (items.size() == 0) {
					PgcItemVo itemVo = new PgcItemVo();
					itemVo.pictorialInfoList.add(pictorial);//一项中存放两个大图
					items.add(itemVo);
				} else {
					PgcItemVo tempItemVo = items.get(items.size()-1);
					// Reading index 0 works because every row is created with one entry already
					// added.
					if (tempItemVo.pictorialInfoList.get(0).pictorialStyle == PgcModeEnums.DUBLE_PIC.value()) {
						if (tempItemVo.pictorialInfoList.size() < 2) {
							tempItemVo.pictorialInfoList.add(pictorial);//一项中存放两个大图
						} else {
							PgcItemVo itemVo = new PgcItemVo();
							itemVo.pictorialInfoList.add(pictorial);//一项中存放两个大图
							items.add(itemVo);
						}
					} else {
						PgcItemVo itemVo = new PgcItemVo();
						itemVo.pictorialInfoList.add(pictorial);//一项中存放两个大图
						items.add(itemVo);
					}
				}
			} else {
				PgcItemVo itemVo = new PgcItemVo();
				itemVo.pictorialInfoList.add(pictorial);
				items.add(itemVo);
			}
		}
	}
	
	@Override
	public void onSuccess2(IRequest request, IResponse response) {
		// Ends both refresh indicators whatever the request was, so a pull that led to any
		// successful request stops spinning.
		super.onSuccess2(request, response);
		if (refreshListView != null) {
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
		}
	}

	@Override
	public void onFailure(IRequest request, IResponse response) {
		super.onFailure(request, response);
		// Only responses to the pictorial list action are handled; other actions pass through to
		// the base class only.
		if (request.getActionId() == PictorialApiRequest.ACTION_PICTORIAL_LIST) {
			if (response.getResultCode() == 0) {
				Object obj = response.getResultData();
				if (obj != null) {
					PictorialListInfo item = (PictorialListInfo)obj;
					if (refreshListView != null) {
						// Paging state is kept in the DateParts fields: year holds the current
						// page and month holds the total page count, as the pull-up listener
						// expects.
						DateParts pageNo = new DateParts();
						pageNo.year = item.pageNo;
						pageNo.month = item.totalPage;
						refreshListView.setTag(pageNo);
						// Page 1 replaces the accumulated entries, so a pull-down starts the list
						// over; later pages are appended.
						if (1 == item.pageNo) {
							pictorialInfos.clear();
						}
						pictorialInfos.addAll(item.pictorialInfoList);
						/*刷新*/
						if (pageNo.year == 1) {
							showRefreshTip(String.valueOf(item.pictorialInfoList.size()));
						}
					}
				}
				// Runs even when the result data is null, regrouping whatever entries are already
				// held.
				groupPictorials();
				//刷新高度
				ViewPager pager = (ViewPager) getActivity().findViewById(ResourceIds.pgc_type_viewPager);
				if (pager != null && pager.getLayoutParams() != null) {
					ViewGroup.LayoutParams params = pager.getLayoutParams();
					if (isAdded() && getActivity() != null) {
						Resources resources = getActivity().getResources();
						if (resources != null) {
							params.height = resources.getDisplayMetrics().heightPixels;
						}
					}
					pager.setLayoutParams(params);
				}
			} else {
				// A non-zero result code hides the tip and leaves the loaded entries unchanged.
				if (refreshTipView != null) {
					this.refreshTipView.setVisibility(View.GONE);
				}
			}
			// For every list response, successful or not, ends both indicators and redraws the
			// list from items.
			if (refreshListView != null && adapter != null) {
				refreshListView.onPullDownRefreshComplete();
				refreshListView.onPullUpRefreshComplete();
				adapter.notifyDataSetChanged();
			}
		}
	}

	// Intentionally empty; the first page is requested through the delayed pull refresh started in
	// initViews.
	@Override
	protected void loadData() {
	}

}
