/*
 * Lists group buys with pull-to-refresh and a cart badge. onCreate calls initViews, which sets up
 * the title bar, the list and its adapter, asks for the cart count and then calls initRefresh.
 * initRefresh clears the cached refresh times, installs the pull listeners and starts a pull-down.
 * A pull-down sends listAction, and a pull-up sends searchListAction with the cached scroll time.
 * Replies reach onFailure, which updates groupBuyList and the adapter by action id and then ends
 * both refresh states. Tapping a row opens one of two detail screens, chosen by the item's type.
 */
package com.welvaza.others.module.groupbuy.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.localstore.RefreshTimeCache;
import app.modules.others.R;
import app.cart.endpoints.CartRequest;
import cart.response.CartResponseHandler;
import shop.purchase.action.GroupBuyActions;
import shop.groupbuy.adapter.GroupBuyListAdapter;
import shop.groupbuy.data.GroupBuyDetailManager;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.others.module.cart.ui.ShoppingCartActivity;
import com.welvaza.others.module.groupbuy.model.NewGroupBuyBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 团购列表界面
 *
 */

public class GroupBuyListActivity extends BaseActivity 
	implements AdapterView.OnItemClickListener, View.OnClickListener, AbsListView.OnScrollListener{
	private GroupBuyListAdapter adapter;
	private PullToRefreshListView refreshListView;
	private ListView listView;	
	private TextView cartCountText;

	/**
	 * Null until the first list response. A non-empty list response replaces it, a paged response is put in
	 * front of it, and a search response is appended to it.
	 */
	private List<NewGroupBuyBean> groupBuyList;

	private GroupBuyDetailManager groupBuyService;	
	


	@Override
	protected int getLayoutId() {
		return R.layout.common_page_with_refreshlv; 
	}


	/**
	 * The initial list load depends on the doPullRefreshing call at the end. Nothing else in this
	 * class sends listAction.
	 */
	private void initRefresh() {
		RefreshTimeCache.getInstance().setNewGroupbuyRefreshTime("");
		RefreshTimeCache.getInstance().setNewGroupbuyScrollTime("");
		
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						Map<String, String> params = new HashMap<String, String>();
						try {							
							// The cached scroll time is URL-encoded as UTF-8 before it is sent as
							// "moreTime". If encoding throws, the error is only printed and no
							// request is sent.
							params.put("moreTime", URLEncoder.encode(RefreshTimeCache.getInstance()
									.getNewGroupbuyScrollTime(),"utf-8"));
							createRequest(groupBuyService, GroupBuyActions.searchListAction,
									params);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						createRequest(groupBuyService, GroupBuyActions.listAction,
								null);

					}

				});
		refreshListView.doPullRefreshing(true, 300);
	}
	
	/** 初始化界面参数 */
	private void initViews() {
		Button titleLeftBtn = (Button) findViewById(R.id.LButton);
		Button titleRightBtn = (Button) findViewById(R.id.RButton);
		
		titleLeftBtn.setTextColor(getResources().getColor(R.color.gray1));
		titleLeftBtn.setText(TextUtils.isEmpty(title) ? getResources().getString(R.string.groupbuy_title) : title);
		titleLeftBtn.setOnClickListener(this);
		
        Drawable drawable = this.getResources().getDrawable(R.drawable.navbar_btn_cart);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleRightBtn.setCompoundDrawables(null,null, drawable, null);
        // The right title button becomes an icon-only cart button, and its clicks open the cart in
        // onClick.
        titleRightBtn.setText("");
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightBtn.setOnClickListener(this);
        
        Drawable leftDrawable = this.getResources().getDrawable(R.drawable.btn_back);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        titleLeftBtn.setCompoundDrawables(leftDrawable,null, null, null);        
		
		groupBuyService = GroupBuyDetailManager.getInstance();

		refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_list);
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setScrollLoadEnabled(false);
		
		listView = refreshListView.getRefreshableView();
		listView.setCacheColorHint(getResources().getColor(R.color.transparent));
		listView.setVerticalScrollBarEnabled(false);
		listView.setSelector(R.drawable.selector_listview_item);
		listView.setDivider(getResources().getDrawable(R.color.white));
		listView.setDividerHeight(2);
		listView.setOnItemClickListener(this);
		
		// groupBuyList is still null here. Rows first arrive through adapter.setData in onFailure.
		adapter = new GroupBuyListAdapter(this, groupBuyList, R.layout.groupbuy_item);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		
		cartCountText = (TextView) findViewById(R.id.common_num);
		createRequest(CartResponseHandler.getInstance(), CartRequest.shoppingCount, null);

		initRefresh();
	}
	
	
	@Override
	public void onFailure(IRequest request, IResponse response) {
		// Replies are dispatched only on result code 0. Any other code shows its description as a
		// toast, except 1000000, which stays silent.
		super.onFailure(request, response);

		if (response.getResultCode() == 0) {
			int id = request.getActionId();
			
			if (id == GroupBuyActions.listAction) {
				onRefreshList(refreshListView);
				List<NewGroupBuyBean> listData = (List<NewGroupBuyBean>) response.getResultData();
				// A null or empty result keeps the adapter's previous rows and the previous
				// groupBuyList.
				if (listData != null && listData.size() > 0) {
					groupBuyList = listData;
					adapter.setData(groupBuyList);
				}
				// The empty view is attached only after the first list reply, so the list does not
				// show as empty during the first load.
				if (listView.getEmptyView() == null)
				listView.setEmptyView(findViewById(R.id.refresh_empty));
			}else if (id == GroupBuyActions.pagedListAction) {
				onRefreshList(refreshListView);
				List<NewGroupBuyBean> data = (List<NewGroupBuyBean>) response.getResultData();
				if (data != null && data.size() > 0) {
					data.addAll(groupBuyList);
					groupBuyList = data;
					adapter.setData(groupBuyList);
				}
			}else if (id == GroupBuyActions.searchListAction) {
				// Paging results are appended. An empty page turns off further loading, and a
				// first page with no existing list is copied into a new ArrayList.
				List<NewGroupBuyBean> data = (List<NewGroupBuyBean>) response.getResultData();
				if (data != null && data.size() > 0) {
					if (groupBuyList == null) {
						groupBuyList = new ArrayList<NewGroupBuyBean>(data);
					} else {
						groupBuyList.addAll(data);
					}
					adapter.setData(groupBuyList);
				}else {
					refreshListView.setHasMoreData(false);
				}
			}else if (id == CartRequest.shoppingCount) {
				// The badge rule matches the detail screen: counts above 99 show "..", and zero or
				// less hides it.
				if (response.getResultCode() == 0 && response.getResultData() != null) {
					Integer num = (Integer) response.getResultData();
					if (num > 0) {
						cartCountText.setVisibility(View.VISIBLE);
						if (num > 99) {
							cartCountText.setText("..");
						}else {
							cartCountText.setText(Integer.toString(num));
						}
					}else {
						cartCountText.setVisibility(View.GONE);
					}
				}
			}
		} else {
			if(1000000 != response.getResultCode()) {
    			showToast6(response.getResultDesc());
    		}
		}
		// Both calls run after every reply, whatever its action or code, so a pull animation never
		// stays stuck.
		refreshListView.onPullDownRefreshComplete();
		refreshListView.onPullUpRefreshComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The bounds check ignores taps on a position with no loaded item.
		if (groupBuyList != null && groupBuyList.size() > position) {
			NewGroupBuyBean groupBuy = groupBuyList.get(position);
			// Type 1 opens the convenience detail under the key "ID". Type 2 opens
			// GroupBuyDetailActivity with the "extra_data1" id and "extra_name" title. Any other
			// type does nothing.
			if (groupBuy.type == 1) {//便利店
				Intent intent = new Intent(this, ConvenienceDetailActivity.class);
				intent.putExtra("ID", groupBuy.ID);
				intent.putExtra("extra_name", groupBuy.name);
				startActivity(intent);
			}else if (groupBuy.type == 2) {
				Intent intent = new Intent(this, GroupBuyDetailActivity.class);
				intent.putExtra("extra_data1", groupBuy.ID);
				intent.putExtra("extra_name", groupBuy.name);
				startActivity(intent);
			}
		}		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.RButton) {
			Intent intent = new Intent(this, ShoppingCartActivity.class);
			startActivity(intent);
		} else if (id == R.id.LButton) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initViews runs after super.onCreate, so every view lookup and the first requests happen
		// once on creation.
		initViews();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// 获取购物车数量
		createRequest(CartResponseHandler.getInstance(), CartRequest.shoppingCount, null);
	}

}
