/*
 * Shows a short list of community activities inside a menu-driven widget and opens their detail
 * screens. Every constructor calls initViews, which binds the act_more view, the list adapter and
 * the row click handler to the shared actItems list. loadData posts an activity query when the
 * network is up and otherwise shows the empty layout. onResponseReceived refills actItems and
 * toggles the empty layout, while onRequestError only shows it. replaceItems sets the header title
 * from the first menu entry, and the act_more click forwards that title to the list screen.
 */
package com.welvaza.view.activities.module.welratia.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.activity.request.ActivityApiRequest;
import app.userdata.UserDataStore;
import app.welratia.net.WelraTiaDataParser;
import app.res3.DimenRes2;
import app.res5.DrawableRes2;
import app.ui.animation.DrawableRes3;
import app.ui.animation.IdRes2;
import app.res3.LayoutRes;
import app.ui.animation.StringRes2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.framework.view.scroll.NoScrollListView;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.baselib.utils.ScreenUtils;
import com.welvaza.mp.activities.welratia.model.ActListInfo;
import com.welvaza.mp.activities.welratia.model.ActListItemInfo;
import com.welvaza.view.activities.module.welratia.ui.WelraTiaDetailActivity;
import com.welvaza.view.activities.module.welratia.ui.WelraTiaListActivity;
import com.welvaza.view.activities.module.welratia.ui.WelraTiaSignDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityActView extends RequestWidget {
	private com.welvaza.view.activities.module.welratia.adapter.ActListAdapter adapter;
	/**
	 * The adapter is built with this list and the click listener indexes it. Responses refill it
	 * in place with clear and addAll, so row positions in the list view match indexes here.
	 */
	private ArrayList<ActListItemInfo> actItems = new ArrayList<ActListItemInfo>();
	
	public CommunityActView(Context context) {
		super(context);
		initViews();
	}
	
	public CommunityActView(Context context, AttributeSet paramAttributeSet) {
		super(context, paramAttributeSet);
		initViews();
	}
	
	public CommunityActView(Context context,
			@Nullable AttributeSet paramAttributeSet, int defStyleAttr) {
		super(context, paramAttributeSet, defStyleAttr);
		initViews();
	}
	
	public CommunityActView(Context context, MenuSection menuSection,
			WidgetViewPadding paramWidgetViewPadding, Bundle bundle) {
		super(context, menuSection, paramWidgetViewPadding, bundle);
		initViews();
	}
	
	/**
	 * Runs after each constructor's super call and looks up child views by id, so those views must
	 * already be attached to this widget at that point.
	 */
	private void initViews(){
		this.findViewById(IdRes2.act_more).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getContext(), WelraTiaListActivity.class);
				// The title is read at click time, so it is whatever setTitleName last set, or the
				// layout's own text if no non-empty name has arrived.
				intent.putExtra("act_title", ((TextView)findViewById(IdRes2.act_view_title)).getText().toString());
				getContext().startActivity(intent);
			}
		});
		ListView actListView = (NoScrollListView) this.findViewById(IdRes2.community_activity_list);
		adapter = new com.welvaza.view.activities.module.welratia.adapter.ActListAdapter(getContext(), actItems, LayoutRes.communiyty_act_list_item);
		actListView.setAdapter(adapter);
		actListView.setOnItemClickListener(itemClickListener);
		// A transparent cache hint, a zero-colour selector and no divider remove the default press
		// highlight and the separators between rows.
		actListView.setCacheColorHint(getResources().getColor(DrawableRes2.transparent));
		actListView.setSelector(new ColorDrawable(0));
		actListView.setDivider(null);
		
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			// Position i indexes actItems directly. An actType of "6" opens
			// WelraTiaSignDetailActivity, and any other value, null included, opens
			// WelraTiaDetailActivity.
			Intent intent;
			//签到活动
			if("6".equals(actItems.get(i).actType)){
				intent = new Intent(getContext(), WelraTiaSignDetailActivity.class);}
			else {
				intent = new Intent(getContext(), WelraTiaDetailActivity.class);
			}
			// actId is always sent as a string under "extra_data1".
			intent.putExtra("extra_data1",String.valueOf(actItems.get(i).actId));
			getContext().startActivity(intent);
		}
	};
	
	/** 无数据的页面显示 */
	private void showEmptyView(){
		// Also reached when there is no network. Margins are converted from dimension resources to
		// pixels on each call, so repeated calls set the same values.
		findViewById(IdRes2.empty_layout).setVisibility(View.VISIBLE);
		TextView textView = (TextView)findViewById(IdRes2.emptytxt);
		textView.setText(StringRes2.data_null);
		ImageView emptyImgView = (ImageView) findViewById(IdRes2.empty_img);
		emptyImgView.setImageResource(DrawableRes3.pic_default_page);
		//移动图标位置
		((RelativeLayout.LayoutParams)emptyImgView.getLayoutParams()).setMargins(0, ScreenUtils.dimenToPx(getContext(), DimenRes2.x100), 0, 0);
		((RelativeLayout.LayoutParams)textView.getLayoutParams()).setMargins(0, ScreenUtils.dimenToPx(getContext(), DimenRes2.x38), 0, ScreenUtils.dimenToPx(getContext(), DimenRes2.x110));
	}
	
	@Override
	public void loadData() {
		// Without a network no request is sent and the empty layout appears at once. With one, the
		// result arrives later through onResponseReceived or onRequestError.
		boolean isNetOK = NetworkUtils.isNetworkAvailable();
		if(isNetOK){
			UserInfo userInfo = UserDataStore.getInstance().getUser();
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("pageNo", "1");
				// Page 1 with a limit of "2" asks for at most two activities; all paging values
				// are sent as strings.
				jsonObject.put("pageLimit", "2");
				jsonObject.put("userId", userInfo.userId);
				jsonObject.put("communityId", userInfo.communityId);
				jsonObject.put("provinceId", userInfo.provinceId);
				jsonObject.put("cityId", userInfo.cityId);
				jsonObject.put("region", userInfo.region);
				jsonObject.put("isMine", "2");
				jsonObject.put("isRecommend", "");
					
				// Both callbacks below match on this action id; responses carrying any other id
				// are ignored by this widget.
				newRequestAlt(WelraTiaDataParser.getInstance(),
						ActivityApiRequest.queryActivitys,
						jsonObject.toString());
			} catch (JSONException e) {
				// A JSON failure is only logged, so neither the list nor the empty layout changes.
				e.printStackTrace();
			}
		}else{//网络异常
			showEmptyView();
		}
	}
	
	public void setTitleName(String str){
		// Null or empty names are ignored, which keeps the title already shown.
		if(!TextUtils.isEmpty(str)){
			((TextView)findViewById(IdRes2.act_view_title)).setText(str);
		}
		
	}
	
	@Override
	protected void replaceItems(List<NewMenuInfo> list) {
		super.replaceItems(list);
		// Reads the inherited items after the superclass has handled the new list. With no
		// entries, the title is left unchanged.
		if(items.size() > 0){
			setTitleName(items.get(0).serviceName);
		}
	}
	
	@Override
	public void onRequestError(IRequest request, IResponse response) {
		// actItems keeps any earlier rows here; only the empty layout is made visible.
		if (request.getActionId() == ActivityApiRequest.queryActivitys) {
			showEmptyView();
		}
	}
	@Override
	public void onResponseReceived(IRequest request, IResponse response) {
		if (request.getActionId() == ActivityApiRequest.queryActivitys) {
			// Only result code 0 with non-null data replaces the rows; any other outcome keeps the
			// previous contents for the check below. For example, two rows from an earlier load
			// followed by a failing code leaves both rows and hides the empty layout.
			if (response.getResultCode() == 0) {
				Object obj = response.getResultData();
				if(obj != null){
					// The cast requires the parser passed in loadData to produce ActListInfo for
					// this action.
					ActListInfo actListInfo = (ActListInfo) obj;
					actItems.clear();
					actItems.addAll(actListInfo.actInfoList);
					adapter.notifyDataSetChanged();
				}
			} 
			
			// Visibility follows the current list. Any items hide the empty layout; none show
			// it.
			if(actItems == null || actItems.size() == 0){
				showEmptyView();
			}else{
				findViewById(IdRes2.empty_layout).setVisibility(View.GONE);
			}
		}
	}
	@NonNull
	@Override
	protected View createContentView(Context context, Bundle bundle) {
		// The layout is inflated without a parent, so its root's layout_ attributes are not
		// applied here.
		return LayoutInflater.from(context).inflate(LayoutRes.community_activity_view, null);
	}
}
