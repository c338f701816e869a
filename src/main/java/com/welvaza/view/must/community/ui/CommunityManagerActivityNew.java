/*
 * Runs a community-picking screen that swaps three fragments inside one container: a community
 * list, a search-result list and a city list. Typing two or more non-blank characters, or pressing
 * the keyboard search action, calls startSearch, which shows the search fragment and asks the
 * presenter to search. The presenter reports back through the anonymous view built in
 * createPresenter, which fills the fragments. The flags searchShown and cityListOpen record which
 * fragment is visible and must change together with every hide/show transaction in onClick,
 * onKeyDown and onCitySelected. The intent extra "extra_from" picks the mode: 1000 and 1001 hide
 * the header and send submitCommunity to one of two presenter registration calls.
 */
package com.welvaza.view.must.community.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.localstore.CommonDataStore;
import app.result.SwitchCommunityResult;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.account.model.CommunityInfo;
import com.welvaza.baselib.mp.account.model.HotCityInfo;
import com.welvaza.mp.must.community.CommunityManagerContract.CommunityManagerIPresenter;
import com.welvaza.mp.must.community.contract.CommunityManagerView;
import com.welvaza.mp.must.community.presenter.CommunityManagerPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 小区选择页
 */
public class CommunityManagerActivityNew extends
		BaseActivity<CommunityManagerIPresenter> implements OnClickListener {

	/***************************************Field***************************************************/
	/**
	 * 小区选择，城市选择以及搜索列表切换管理类
	 */
	private FragmentManager fragmentManager;
	/**
	 * 小区选择布局
	 */
	private CommunitySelectFragment selectFragment;
	/**
	 * 搜索列表布局
	 */
	private CommunitySearchFragment searchFragment;
	/**
	 * 城市列表布局
	 */
	private CityListFragment cityListFragment;
	/**
	 * 小区布局切换管理类
	 */
	private FragmentTransaction fragmentTransaction;
	/**
	 * 是否一搜索布局
	 */
	private boolean searchShown = false;
	/**
	 * 是否已展开城市列表
	 */
	private boolean cityListOpen = false;

	/**
	 * 当前城市名称,箭头布局
	 */
	private TextView cityText;
	private ImageView cityArrowImage;
	/**
	 * 需要刷新布局框标识
	 */
	private boolean cityRefreshPending = false;
	/**
	 * 搜索框
	 */
	private EditText searchEditText;
	/**
	 * 外面传递过来的参数，快速注册用
	 */
	private String phone1;
	/**
	 * Copied from extras extra_data1 to extra_data3 only when fromType is 1000, and passed
	 * unchanged to submitRegisterCommunity.
	 */
	private String phone2;
	private String phone3;

	// 拓展字段，快速注册时使用
	private String extra_data;
	/**
	 * Read from "extra_from" in initContentView, with 0 as the default; 1000 and 1001 pick the
	 * registration branches in submitCommunity, startMainPage and the header layout.
	 */
	private int fromType;
	// 快速注册前信息携带：电话号码和openid
	private String quick_register_telphone;
	/**
	 * Filled only when fromType is 1001, and used only by submitQuickRegister.
	 */
	private String quick_register_openid;
	/*******************************************************************************************/
	/**
	 * 输入框文本改变监听器
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// Whitespace is trimmed before measuring, so " a " counts as 1 and does not search,
			// while "ab" searches, and so does every later keystroke while the length stays at 2
			// or more.
			String keyword = s.toString().trim();
			if (keyword.length() >= 2) {
				startSearch();
			}
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	};

	/**
	 * 搜索动作监听器
	 *
	 */
	private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {

			// Only the IME search action is consumed; returning false for other actions leaves
			// them to the EditText's default handling.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {

				hideKeyBoard(searchEditText);
				startSearch();

				return true;

			}
			return false;
		}
	};

	/**
	 * 开始搜索
	 */
	private void startSearch() {
		// 搜索
		if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {

			// Blank or all-space input shows a prompt instead, so the presenter never receives an
			// empty keyword.
			showToast6((CharSequence) getString(StringResources.input_community_name));

		} else {
			// 显示搜索结果表单
			if (!searchShown) {
				// The fragment swap happens only on the first search; later searches keep the
				// visible search fragment and only query again.
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.hide(selectFragment).show(searchFragment)
						.commit();
				searchShown = true;
			}

			presenter.searchCommunity(searchEditText.getText().toString().trim());
		}
	}

	/**
	 * 返回需要搜索的关键字
	 */

	public String getSearchKeyword() {
		// Returns "" while there is no presenter, and CommunitySearchFragment.updateAdapter treats
		// that as no keyword and keeps its list header.
		if(null!=presenter){
			return presenter.getSearchKeyword();
		}
		return "";
	}

	public String getCityName() {
		return presenter.getCityName();
	}

	public int getFromType() {
		// Reads the intent directly rather than the field, so it gives a value even before
		// initContentView stores fromType; it falls back to 0 when the intent or the extra is
		// missing.
		Intent intent = getIntent();
		int fromType = 0;
		if (null != intent)
			fromType = intent.getIntExtra("extra_from", fromType);
		return fromType;

	}

	/**
	 * 获取列表数据
	 * 
	 * @return
	 */
	public ArrayList<CommunityInfo> getCommunityList() {
		// The same list the search fragment's adapter shows, so that fragment turns tapped
		// positions into indexes into this list.
		return presenter.getSearchResults();
	}

	/**
	 * 发送空的切换小区事件
	 */
	public void postEmptyEvent() {
		// Posts a SwitchCommunityResult holding null on the default EventBus; the search fragment
		// calls this from its onEmptyCommunity callback.
		SwitchCommunityResult result = new SwitchCommunityResult(null);
		EventBus.getDefault().post(result);
	}

	/***************************************** MListener ****************************************************/
	/**
	 * 隐藏键盘
	 * 
	 * @param v
	 */
	public void hideKeyBoard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			v.requestFocus();
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 restarts location through the presenter whatever resultCode is.
		if (requestCode == 1) {
			// 请求定位返回
			presenter.startLocation();
		}
	}

	@Override
	public void onClick(View v) {
		if (ResourceIds.LButton == v.getId()) {
			finish();
		} else if (ResourceIds.city_ll == v.getId()) {
			// 打开关闭城市列表
			hideKeyBoard(searchEditText);

			Bitmap bitmap;

			// One transaction serves both branches and is committed after the arrow bitmap is
			// chosen.
			fragmentTransaction = fragmentManager.beginTransaction();
			if (!cityListOpen) {
				// 箭头向上，小区选择与搜索结果隐藏，显示城市列表
				bitmap = BitmapFactory.decodeResource(this.getResources(),
						DrawableIds.btn_search_packup);
				// Guards against adding the city list twice; if it is already added the
				// transaction stays empty, but the open flag is still set.
				if (!cityListFragment.isAdded()) {
					// Hides whichever list is showing now: the search list when it is added and
					// searchShown is true, otherwise the community list.
					if (searchFragment.isAdded() && searchShown) {

						fragmentTransaction.hide(searchFragment);

					} else {

						fragmentTransaction.hide(selectFragment);
					}

					fragmentTransaction.add(ResourceIds.comm_container,
							cityListFragment,
							cityListFragment.getClass().getName());
					// Recorded on the back stack so a system back press pops the city list;
					// onKeyDown resets the flags to match.
					fragmentTransaction.addToBackStack(null);
				}

				cityListOpen = true;

				// While the city list is open the search box cannot take focus, and a tap on it
				// shows a "choose a city" prompt instead of the keyboard.
				searchEditText.setFocusableInTouchMode(false);
				searchEditText.setFocusable(false);

			} else {
				// 箭头向下，城市列表隐藏，显示小区选择或搜索结果
				bitmap = BitmapFactory.decodeResource(this.getResources(),
						DrawableIds.btn_search_default);
				if (cityListFragment.isAdded()) {
					if (searchFragment.isAdded() && searchShown) {
						fragmentTransaction.hide(selectFragment).show(
								searchFragment);

					} else {

						fragmentTransaction.show(selectFragment);
					}
					// The city fragment is removed here, and the back-stack entry recorded when it
					// was added is popped.
					fragmentTransaction.remove(cityListFragment);
					fragmentManager.popBackStack();
				}
				cityListOpen = false;
				searchEditText.setFocusableInTouchMode(true);
				searchEditText.setFocusable(true);
			}
			
			fragmentTransaction.commit();
			cityArrowImage.setImageBitmap(bitmap);
		} else if (ResourceIds.search_et == v.getId()) {
			if (!cityListOpen) {
				showKeyBoard(searchEditText);
			} else {
				showToast6((CharSequence) "请选择城市");
			}
		} else if (ResourceIds.RButton == v.getId()) {
			// 提交默认小区标识
			submitCommunity("1");
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Location starts once for each creation of the activity.
		super.onCreate(savedInstanceState);
		// 初始化定位信息
		presenter.initLocation();
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first resets the city-list flags and arrow. If the city list is still attached, it
		// falls through to super, which pops the back stack. For example, with the city list open
		// over search results, the first back press closes the city list and the second returns
		// from search results to the community list, consuming the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (cityListOpen) {
				// 关闭城市列表
				Bitmap bitmap = BitmapFactory.decodeResource(this
						.getResources(), DrawableIds.btn_search_default);
				cityArrowImage.setImageBitmap(bitmap);
				searchEditText.setFocusableInTouchMode(true);
				searchEditText.setFocusable(true);
				cityListOpen = false;
			}
			if (searchShown && !cityListFragment.isAdded()) {
				// 关闭搜索结果页
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.hide(searchFragment).show(selectFragment)
						.commit();

				searchShown = false;
				return true;
			}

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void showKeyBoard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			v.requestFocus();
			imm.showSoftInput(v, 0);
		}
	}
	/****************************************** Override ****************************************************/
	@Override
	protected int getLayoutId() {
		return LayoutRes.community_my;
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		//初始化标题（包含标题，右边关闭）
		TextView title = (TextView) findViewById(ResourceIds.LButton);
		// Falls back to the select_comm string when the inherited title is empty.
		title.setText(TextUtils.isEmpty(this.title) ? getResources().getString(StringResources.select_comm)
				: this.title);
		title.setOnClickListener(this);
		
		// 城市信息
		cityText = (TextView) findViewById(ResourceIds.city);
		cityText.setText(getResources().getString(
				StringResources.cur_city_comm_activity));
		cityArrowImage = (ImageView) findViewById(ResourceIds.cur_city_arrow);
		
		LinearLayout cityLL = (LinearLayout) findViewById(ResourceIds.city_ll);
		cityLL.setOnClickListener(this);
		
		//搜索输入框
		searchEditText = (EditText) findViewById(ResourceIds.search_et);
		searchEditText.setOnClickListener(this);
		searchEditText.addTextChangedListener(textWatcher);
		searchEditText.setOnEditorActionListener(onEditorActionListener);
		searchEditText.setHint(StringResources.input_community_name);
		
		//初始化fragmentManager
		selectFragment = new CommunitySelectFragment();
		searchFragment = new CommunitySearchFragment();
		cityListFragment = new CityListFragment();
		fragmentManager = getSupportFragmentManager();
		// Both list fragments are added once and only toggled with hide/show, so their views
		// survive switching; the city list alone is added and removed on demand.
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(ResourceIds.comm_container, selectFragment,
				selectFragment.getClass().getName());
		fragmentTransaction.add(ResourceIds.comm_container, searchFragment,
				searchFragment.getClass().getName());
		fragmentTransaction.hide(searchFragment).show(selectFragment)
				.commit();
		
		if (null!=getIntent()) {
			Intent intent=getIntent();
			// 获取传入参数，设置拓展信息和标识码信息
			if(null!=intent){
				fromType = intent.getIntExtra("extra_from",
						0);
				
				//根据来源判断是否显示右侧按钮
				if(fromType==1000){
					// 快速注册，填写拓展数据
					extra_data = intent.getStringExtra("extra_data4");
					phone1 = intent.getStringExtra("extra_data1");
					phone2 = intent.getStringExtra("extra_data2");
					phone3 = intent.getStringExtra("extra_data3");
					
					// Mode 1000 hides the right button and header, shows the registration title
					// and opens the keyboard.
					Button RButton = (Button) findViewById(ResourceIds.RButton);
					RButton.setVisibility(View.GONE);
					findViewById(ResourceIds.headRy).setVisibility(View.GONE);
					TextView tvTitile=(TextView)findViewById(ResourceIds.register_title);
					findViewById(ResourceIds.register_title).setVisibility(View.VISIBLE);
					// Posted on the EditText with a 100 ms delay so the keyboard request runs
					// after the view is laid out.
					searchEditText.postDelayed(new Runnable() {
						@Override
						public void run() {
							showKeyBoard(searchEditText);
						}
					}, 100);
					
				}else if (fromType==1001) {
					//快速注册回传
					findViewById(ResourceIds.headRy).setVisibility(View.GONE);
					findViewById(ResourceIds.register_title).setVisibility(View.VISIBLE);
					// Mode 1001 keeps the phone number and openid extras for submitQuickRegister.
					quick_register_telphone = intent.getStringExtra("fast_register_tel");
					quick_register_openid = intent.getStringExtra("fast_register_openid");
				}else{
					// Any other value, including the default 0, shows the header and top line and
					// hides the registration title.
					findViewById(ResourceIds.headRy).setVisibility(View.VISIBLE);
					findViewById(ResourceIds.register_title).setVisibility(View.GONE);
					findViewById(ResourceIds.line_top).setVisibility(View.VISIBLE);
				}
			}
		}
		
	}

	@Override
	protected void initListeners() {

	}
	/**
	 * 提交选中的小区
	 */
	public void submitCommunity(String id) {
		// Only 1000 and 1001 submit anything; in other modes this just hides the keyboard. The
		// right button submits the id "1".
		hideKeyBoard(searchEditText);
		if (fromType == 1000) {
			// 快速注册
			presenter.submitRegisterCommunity(phone1, phone2, phone3, id, extra_data);
		} else if (fromType == 1001) {
			presenter.submitQuickRegister(id,quick_register_telphone,quick_register_openid);
		}
	}
	@Override
	protected CommunityManagerIPresenter createPresenter() {
		// Presenter callbacks land in this anonymous view, which updates the activity's widgets
		// and fragments.
		return new CommunityManagerPresenter(new CommunityManagerView(this) {
			@Override
			public void checkPendingRegister() {
				if(null==searchFragment)
					return;
				//搜索小区失败页面，确定注册该小区
				if (CommonDataStore.getInstance().isRegisterSearchCommunityFail()) {
					presenter.confirmCommunity();
					CommonDataStore.getInstance().setRegisterSearchCommunityFail(false);
				}
			}
			// Relocation clears the city code and resets the label to the default current-city
			// text.
			@Override
			public void onRelocate() {
				// 重新定位
				//清空城市信息
				presenter.setCityCode("");
				//界面刷新
				cityText.setText(getResources().getString(StringResources.cur_city_comm_activity));
			}
			
			@Override
			public void onLocationFailed() {
				// 没有定位到城市，刷新
				cityText.setText(getResources().getString(
						StringResources.cur_city_comm_activity));
				//清空当前城市信息
				presenter.setCityCode("");
				// Sets the city list's text even when that fragment is not attached.
				if (cityListFragment != null) {
					cityListFragment
					.setCurrentCityText(getResources()
							.getString(
									StringResources.cur_city_citylist_fragment));
				}
				
			}
			
			@Override
			public void onLocationSuccess() {
				// 刷新城市定位信息
				String cityName=presenter.getCityName();
				// An empty city name leaves the label at the default current-city text.
				if (!TextUtils.isEmpty(cityName)) {
					cityText.setText(cityName);
				} else {
					//刷新界面
					cityText.setText(getResources().getString(
							StringResources.cur_city_comm_activity));
				}
				// Set through setCityRefreshPending. The attached city list is found by its
				// class-name tag, or a new one is created, and it is given the located city name
				// or the default text. Clearing the flag means only one location result refreshes
				// it.
				if (cityRefreshPending) {
					CityListFragment cityListFrag = (CityListFragment) fragmentManager
							.findFragmentByTag(CityListFragment.class
									.getName());
					// 没有，则新建一个
					if (cityListFrag == null) {
						cityListFrag = new CityListFragment();
						fragmentTransaction.add(ResourceIds.comm_container,
								cityListFrag, CityListFragment.class
										.getName());
						fragmentTransaction.addToBackStack(null);
					}
					if(TextUtils.isEmpty(cityName))
						cityListFrag
								.setCurrentCityText(getResources()
										.getString(
												StringResources.cur_city_citylist_fragment));
					else
						cityListFrag.setCurrentCityText("当前定位城市："+cityName);
					cityRefreshPending = false;
				}
				//修改小区列表展示
				if(null!=selectFragment)
					presenter.loadCommunityList();
				int fromTyee=fromType;
			}
			
			@Override
			public void startMainPage() {
				//跳转界面
				Intent intent=new Intent("com.ganglian.uhome.action.MAIN");
				// Modes 1000 and 1001 add FLAG_ACTIVITY_CLEAR_TOP to the main-screen intent; this
				// activity then finishes in every mode.
				if(fromType==1000 ||
				   fromType==1001){
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				startActivity(intent);
				finish();
			}
			
			@Override
			public int getFromType() {
				return fromType;
			}
			
			@Override
			public void showHotCities(ArrayList<HotCityInfo> cityList)
			{
				// 获取热门城市列表，更新到界面
				if (null!=selectFragment) {
					// Hot cities go to the community-list fragment, which is skipped if it does
					// not exist yet.
					selectFragment.setHotCities(cityList);
				}
			}

			@Override
			public void showConfirmDialog(String title, String content,
					String commfirmText, String commcelText,
					DialogCallback callback) {
				// The dialog is delegated to the activity's showButtonDialog.
				CommunityManagerActivityNew.this.showButtonDialog(title, content,
						commfirmText, commcelText, callback);
			}

			@Override
			public void showSearchResults(final ArrayList<CommunityInfo> list) {
				if (null != searchFragment) {
					searchFragment.showSearchResults(list);
					// Brings the search fragment forward whenever results arrive.
					fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.hide(selectFragment)
							.show(searchFragment).commit();
				}
				
			}
		});
	}
	
	/**
	 * 城市列表选中后关闭城市列表
	 *
	 * @param cityName
	 */
	public void onCitySelected(String cityName,String cityCode) {
		// Stores the city code, removes the city list and reloads communities. An empty search box
		// with results showing returns to the community list. Non-empty text searches again in the
		// new city, and text of only spaces reaches startSearch and shows the prompt.
		cityText.setText(cityName);
		//城市code赋值
		presenter.setCityCode(cityCode);
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.remove(cityListFragment);
		fragmentTransaction.commit();
		fragmentManager.popBackStack();
		//更新小区列表显示
		presenter.loadCommunityList();
		if (TextUtils.isEmpty(searchEditText.getText().toString()) && searchShown) {
			// 在搜索结果中选择城市的话，恢复到小区布局
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.show(selectFragment).hide(searchFragment)
					.commit();
			searchShown = false;
		} else if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
			startSearch();
		}
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
				DrawableIds.btn_search_default);
		// The arrow and search-box focus are reset the same way as in the closing branch of
		// onClick.
		cityArrowImage.setImageBitmap(bitmap);
		searchEditText.setFocusableInTouchMode(true);
		searchEditText.setFocusable(true);
		cityListOpen = false;
	}

	/**
	 * 修改城市列表刷新标记
	 * 
	 * @param pending
	 */
	public void setCityRefreshPending(boolean pending) {
		//重新初始化定位信息
		presenter.initLocation();
		// onLocationSuccess reads this flag to decide whether to refresh the city list's
		// located-city text.
		cityRefreshPending = pending;
	}
}
