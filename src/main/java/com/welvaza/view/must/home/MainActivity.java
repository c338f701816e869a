/*
 * Hosts the app's bottom-tab home screen: it fetches the tab menu, filters it by the signed-in
 * user's type, and builds a TabLayout whose tabs show or hide cached fragments, with click
 * overlays on tabs that open other screens instead. Results of the requests it starts come back
 * through onFailure (and partly onSuccess2), keyed by action id and checked by result code, and
 * drive side effects such as push tags, growth credits, a share red packet and a password warning.
 * Adverts, the guide popup and the version dialog are chained through WeakHandler messages so the
 * full-screen advert, then the half-screen advert, then the guide and version prompts follow one
 * another. Event bus posts, EventDispatcher events and onResume refresh tab red dots and community
 * state.
 */
package com.welvaza.view.must.home;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.core.http.ResponseCallback;
import app.storage.StoragePaths;
import app.deeplink.DeepLinkRouter;
import app.result.SelectTabResult;
import app.result.ShareTabAgainResult;
import app.result.SwitchCommunityResult;
import app.result.UgcTabAgainResult;
import app.model.pair.KeyValuePair;
import app.userdata.UserDataStore;
import app.account.response.AccountResponseHandler;
import app.account.response.PasswordRuleHandler;
import app.user.auth.PasswordApi;
import app.user.auth.UserApi;
import app.prize.request.PrizeRequestManager;
import app.activity.request2.ActivityRequest;
import app.advert.action.AdvertFullScreenPopup;
import app.advert.action.AdvertHalfScreenDialog;
import app.advert.service.AdvertConfigManager;
import app.advert.service.AdvertService;
import app.advert.request.AdvertRequest;
import app.message.ChatProcessor;
import app.message.api.MessageApi;
import app.push.PushTagStore;
import app.push.PushTags;
import app.activity.request.ActivityApiRequest;
import app.localstore.CommonDataStore;
import app.localstore.RedPointCache;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;
import app.res4.StyleResources;

import com.framework.download.DownloadException;
import com.framework.download.DownloadManager;
import com.framework.download.Progress;
import com.framework.download.listener.TaskListener;
import com.framework.immersionbar.ImmersionBar;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.AppInfo;
import com.framework.lib.util.IntentUtils;
import com.framework.lib.util.NetworkUtils;
import com.framework.view.dialog.ProgressDialog;
import com.framework.view.dialog.callback.DialogCallback;
import com.google.android.material.tabs.TabLayout;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.base.exception.NoSdkImplementException;
import com.welvaza.baselib.bean.advert.AdvertInfo;
import com.welvaza.baselib.bean.common.StatusCode;
import com.welvaza.baselib.bean.integral.ShareRedPacketInfo;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AdvertTypeEnums;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.mp.dynamicui.menu.MenuRequestHandler;
import com.welvaza.baselib.mp.dynamicui.menuapi.MenuListUrlRequest;
import com.welvaza.baselib.mp.version.CheckVersionRequest;
import com.welvaza.baselib.mp.version.VersionInfo;
import com.welvaza.baselib.mp.version.VersionInfoRequest;
import com.welvaza.baselib.mp.version.VersionUpdateDialog;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.OfficialAccountsUtil;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.FragmentRegistry;
import com.welvaza.baselib.utils.JumpUtils;
import com.welvaza.baselib.utils.ScreenUtils;
import com.welvaza.baselib.utils.UrlParamUtils;
import com.welvaza.baselib.utils.WeakHandler;
import com.welvaza.baselib.view.dialog.MessageDialog;
import com.welvaza.baselib.view.popup.GuidePopupWindow;
import com.welvaza.baselib.view.redpacket.OpenRedPacketDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides request callbacks it implements EventListener for named app events and
 * WeakHandler.MessageCallback, whose onMessage receives every what code sent through handler: 2
 * refreshes dots, 1001 builds the full-screen advert, 1003 replays cached adverts, 1004 shows the
 * half-screen advert, 1008 runs the guide and version prompts, 10002 retries the push token.
 */
public class MainActivity extends BaseActivity implements EventListener, View.OnClickListener,
		WeakHandler.MessageCallback {

	/**
	 * Sent as the string extra extra_data1 to the sign detail screen, with null replaced by an
	 * empty string; this class only reads it.
	 */
	protected String extraData;
	/**
	 * Position of the selected tab, used as an index into both tabLayout and menuList, which
	 * rebuildTabs keeps aligned; reset to 0 on each rebuild and redirected by onResume before a
	 * message-center jump.
	 */
	protected int currentTabIndex = 0;
	protected ArrayList<NewMenuInfo> menuList = new ArrayList();// tab菜单list
	/**
	 * Set by handleAdvertList to the first type "0" advert with sort 0 and shown as the
	 * half-screen dialog through message 1004.
	 */
	private AdvertInfo homeAdvert;// 首页广告
	/**
	 * Last non-empty advert list from the server; while it has entries, showAdvertIfNeeded replays
	 * it instead of requesting again. Cleared on a community switch.
	 */
	private ArrayList<AdvertInfo>  advertList = new ArrayList<AdvertInfo>();
	/**
	 * First type "0" advert with sort 5, shown as the full-screen popup through message 1001,
	 * ahead of homeAdvert.
	 */
	private AdvertInfo popupAdvert;// 弹窗广告
	/**
	 * Label returned by the open-door activity check; a non-empty value lets showGuidePopup build
	 * the popup.
	 */
	private String guideText;
	/**
	 * Latest version check result; initData skips the check while it is non-null, and its
	 * isShowingDialog flag limits the update dialog to one showing per object.
	 */
	private VersionInfo versionInfo = null;
	/**
	 * Built once in message 1001 and reused until a community switch drops the reference.
	 */
	private AdvertFullScreenPopup advertPopup;
	/**
	 * Fragments keyed by menu action, so switching tabs shows or hides one instance per action
	 * instead of creating a new one; emptied when rebuildTabs removes all fragments.
	 */
	private HashMap<String,Fragment> fragmentCache = new HashMap<String, Fragment>();

	/**
	 * Delivers immediate and delayed messages to onMessage; onDestroy removes every pending one.
	 */
	private final WeakHandler<MainActivity> handler  = new WeakHandler<MainActivity>(this);
	private GuidePopupWindow guidePopup;
	private OpenRedPacketDialog shareRedPacketDialog;
	private VersionUpdateDialog versionDialog;
	private ProgressDialog downloadDialog;
	private AdvertHalfScreenDialog advertDialog;
	private MessageDialog passwordWarningDialog;
	private TabLayout tabLayout;

	/**
	 * Time in ms of the back press that last showed the exit toast; 0 until the first press.
	 */
	private long lastBackPressedTime;



	/**
	 * Runs on resume and when the share or service tab is selected; it is protected and empty
	 * here, so only an override does anything.
	 */
	protected void refreshTabState(){

	}

	/** 刷新悬浮抽奖数量（event "50001" = a lottery pushed, as the other screens handle it） */
	private void refreshUserData() {
		refreshLotteryBadge();
	}

	@Override
	protected void setupStatusBar() {
		// Applies dark status bar text through ImmersionBar.
		ImmersionBar bar = ImmersionBar.with(this);
		bar.statusBarDarkFont(true);
		bar.init();
	}

	/**
	 * Listeners are registered before any request is sent, and the tab listener is attached before
	 * initData so that tabs built from a menu response already show or hide fragments when one
	 * gets selected.
	 */
	@Override
	protected void loadData() {
		EventDispatcher.addListener(this);
		EventBus.getDefault().register(this);
		setupTabListeners();
		initData();
	}

	/**
	 * Starts the first round of requests: password rule check, community push tags, menu, a
	 * one-time version check, then the per-user refresh in refreshMainData. The community tag
	 * request needs both a stored user and network.
	 */
	protected void initData() {
		createRequest(PasswordRuleHandler.getInstance(), PasswordApi.CHECK_PWD, null);
		UserInfo user = UserDataStore.getInstance().getUser();
		if (user != null && NetworkUtils.isNetworkAvailable()) {
			String communityId = String.valueOf(user.communityId);
			if (!TextUtils.isEmpty(communityId)) {
				requestCommunityInfo(communityId);
			}
		}
		try {
			ModuleRouter.getPushModule().getJpushRegistrationID();
		} catch (NoSdkImplementException e) {
			e.printStackTrace();
		}
		requestMenus();
		// A non-null versionInfo from an earlier response suppresses a second version request.
		if (NetworkUtils.isNetworkAvailable() && versionInfo == null) {
			createRequest(VersionInfoRequest.getInstance(), CheckVersionRequest.VERSION_INSPECT_TYPE, null);
		}
		refreshMainData();
	}

	/**
	 * Grants the product-update growth credit once per installed version: the stored code is
	 * raised before the grant, so a current code of 120 against a stored 118 stores 120 and grants
	 * once, and the next call sees 120 > 120 as false. The stored code is advanced even when no
	 * growth util is available.
	 */
	private void refreshProductIntegralSafe() {
		int currentVersion = AppInfo.getVersionCode();
		int lastVersion = CommonDataStore.getInstance().getLastVersionCode();
		if (currentVersion > lastVersion) {
			CommonDataStore.getInstance().setLastVersionCode(currentVersion);
			UpdateGrowthIntegralUtil util = ModuleRouter.getUpdateGrowthIntegralUtil();
			if (util != null) {
				util.updateGrowthIntegral(this, IntegralBussEnums.UPDATEPRODUCT.value());
			}
		}
	}

	/**
	 * Requests the open-door activity check only for users whose ownerFlag is "Y" and whose
	 * userType is not 5; its result sets guideText in onFailure. A stored user is required.
	 */
	private void openDoorIfRequired() {
		UserInfo user = UserDataStore.getInstance().getUser();
		if ("Y".equals(user.ownerFlag)) {
			if(user.userType != 5){
				Map<String,String> params = new HashMap<String, String>();
				params.put("from", "opendoor");
				createRequest(PrizeRequestManager.getInstance(), ActivityRequest.TYPE_CHECK_ACTIVITY_ALT, params);
			}

		}
	}

	/**
	 * Loads business configuration for the user's community with its token; nothing is sent
	 * offline, and the result is saved in onFailure under UserApi.BIZ_CONFIG.
	 */
	private void requestCommunityConfig(UserInfo user) {
		if (!NetworkUtils.isNetworkAvailable()) return;

		Map<String,String> params = new HashMap<String, String>();
		params.put("communityId", user.communityId);
		params.put("token", user.token);
		createRequest(AccountResponseHandler.getInstance(), UserApi.BIZ_CONFIG, params);
	}

	/**
	 * Called only when AppConfig.debugEnabled: starts an async load of the local advert
	 * configuration, then requests the server configuration and reloads the local one if that
	 * request fails; success does nothing here.
	 */
	private void cancelAdvertRequest() {
		AdvertConfigManager.getInstance().loadLocalConfigAsync();
		AdvertConfigManager.getInstance().requestAdverts(new ResponseCallback() {
			@Override
			public void onFailure(IRequest request, IResponse response) {
				AdvertConfigManager.getInstance().loadLocalConfigAsync();
			}
			@Override
			public void onSuccess2(IRequest request, IResponse response) {

			}
		});
	}
	/**
	 * Reports the push registration id with the current userId; a zero result code grants growth
	 * credits in onFailure under submitTokenCode.
	 */
	private void reportPushToken() {
		try {
			String passCode = ModuleRouter.getPushModule().getJpushRegistrationID();
			JSONObject msg = new JSONObject();
			msg.put("tokenCode", passCode);
			msg.put("isOpen", "1");
			msg.put("userId", UserDataStore.getInstance().getUser().userId);

			// With an empty id nothing is sent and message 10002 calls this method again after 500
			// ms, so retries repeat until an id is returned or onDestroy clears the handler.
			if(!TextUtils.isEmpty(passCode)){
				createRequest(ChatProcessor.getInstance(), MessageApi.submitTokenCode, msg.toString());
			}else{
				// registration id not ready yet, retry shortly
				handler.sendEmptyMessageDelayed(10002, 500L);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		catch (NoSdkImplementException e) {
            e.printStackTrace();
        }
	}


	/**
	 * Requests the chat push tags of a community; onFailure applies them, falling back to the
	 * stored tags.
	 */
	private void requestCommunityInfo(String communityId) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("communityId", communityId);
		createRequest(ChatProcessor.getInstance(), MessageApi.chatTagsCode, params);
	}

	/**
	 * Picks the first step of the advert chain: the full-screen popupAdvert wins, otherwise the
	 * half-screen homeAdvert; with neither, the guide and version prompts run at once. Each
	 * advert's dismissal leads to the next step, so in that chain the prompts come after the
	 * adverts.
	 */
	private void showPopupAdvert() {
		Message msg;
		if (popupAdvert != null) {
			msg = handler.obtainMessage(1001);// 显示全屏广告
			msg.obj = popupAdvert;
			handler.sendMessage(msg);
		} else if (homeAdvert != null) {
			msg = handler.obtainMessage(1004);// 显示半屏广告
			msg.obj = homeAdvert;
			handler.sendMessage(msg);
		} else {
			showGuidePopup();
			showVersionUpdateDialog();
		}
	}


	/**
	 * Builds the guide popup anchored on btn_open_door only when guideText is set and no popup
	 * exists yet, so it is created at most once per activity even if guideText changes later.
	 */
	private void showGuidePopup() {
		if (!TextUtils.isEmpty(guideText) && guidePopup == null) {
			guidePopup = new GuidePopupWindow(this, findViewById(ResourceIds.btn_open_door),
					LayoutRes.guide_lottery_popupwindow, 0, 0, 3);
		}
	}
	
	/**
	 * Offers an update only when versionId is above the installed version code and this
	 * VersionInfo has not shown a dialog; the flag is set before the dialog is built, so a later
	 * call with the same object does nothing. updateType 1 downloads and installs inside the app,
	 * any other type opens the download page in a browser, and must == 0 is the dialog's last
	 * argument.
	 */
	private void showVersionUpdateDialog(){
		if(versionInfo != null && versionInfo.versionId > AppInfo.getVersionCode() && !versionInfo.isShowingDialog){
			versionInfo.isShowingDialog = true;
			versionDialog = new VersionUpdateDialog(this, new VersionUpdateDialog.UpdateListener() {
				@Override
				public void onUpdate() {
					if (versionInfo.updateType == 1) {
						downloadAndInstall(versionInfo.url);
					} else {
						String url = "http://download.example/app/download.html";
						Intent  intent = IntentUtils.createViewIntent(url);
						startActivity(intent);
					}
				}
			}, String.format(getString(StringResources.version_code), versionInfo.versionName),
					versionInfo.message,
					versionInfo.must == 0);
			// The dialog object is created even while finishing, but shown only when the activity
			// is not finishing.
			if (!isFinishing()) {
				versionDialog.show();
			}
		}
	}




	/**
	 * Shows the normal icon and hides the selected one for the tab at pos; pos must be valid in
	 * both tabLayout and menuList because the label comes from menuList.
	 */
	private void updateTabIndicatorNormal(int pos) {
		TabLayout.Tab tab = tabLayout.getTabAt(pos);
		View v = tab.getCustomView();
		ImageView indicatorImageView = (ImageView) v.findViewById(ResourceIds.indicatorImageView);
		ImageView indicatorImageView_normal = (ImageView) v.findViewById(ResourceIds.indicatorImageView_normal);
		indicatorImageView.setVisibility(View.GONE);
		indicatorImageView_normal.setVisibility(View.VISIBLE);
		TextView textView = (TextView) v.findViewById(ResourceIds.indicatorTextView);
		textView.setText(menuList.get(pos).serviceName);
	}


	/**
	 * Selected-state counterpart of updateTabIndicatorNormal.
	 */
	private void updateTabIndicatorSelected(int pos) {
		TabLayout.Tab tab = tabLayout.getTabAt(pos);
		View v = tab.getCustomView();
		ImageView indicatorImageView = (ImageView) v.findViewById(ResourceIds.indicatorImageView);
		ImageView indicatorImageView_normal = (ImageView) v.findViewById(ResourceIds.indicatorImageView_normal);
		indicatorImageView.setVisibility(View.VISIBLE);
		indicatorImageView_normal.setVisibility(View.GONE);
		TextView textView = (TextView) v.findViewById(ResourceIds.indicatorTextView);
		textView.setText(menuList.get(pos).serviceName);
	}
	/**
	 * Wraps the factory view for menuList entry pos in bottom-centred wrap-content params with
	 * weight 1.
	 */
	private View createTabView(int pos) {
		View v = TabViewFactory.createTabView(this, this.getLayoutInflater(), menuList.get(pos));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		params.weight = 1;
		v.setLayoutParams(params);
		return v;
	}

	/**
	 * Opens the lottery screen through an implicit intent action after the base class handling.
	 */
	@Override
	protected void onLotteryClick() {
		super.onLotteryClick();
		startActivity(new Intent("com.ganglian.uhome.action.ACT_TOUCH_LOTTERY"));
	}
	
	/**
	 * Opens the sign detail screen with extraData; an exception from starting it, such as no
	 * matching activity, is printed and ignored.
	 */
	@Override
	protected void onSignClick() {
		super.onSignClick();
		try{
			Intent intent = new Intent("com.ganglian.uhome.action.ACT_MANAGE_SGIN_DETAIL");
			intent.putExtra("extra_data1", extraData != null ? extraData : "");
			startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Same target and extra as onSignClick.
	 */
	@Override
	protected void onTaskClick() {
		super.onTaskClick();
		try{
			Intent intent = new Intent("com.ganglian.uhome.action.ACT_MANAGE_SGIN_DETAIL");
			intent.putExtra("extra_data1", extraData != null ? extraData : "");
			startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves the current time in ms through saveTaskPopDismissDay, then hides the task popup.
	 */
	@Override
	protected void onTaskCloseClick() {
		super.onTaskCloseClick();
		long currentTime = new Date().getTime();
		UserDataStore.getInstance().saveTaskPopDismissDay(currentTime);
		popTask.setVisibility(View.GONE);
	}
	
	/**
	 * Schedules the tab dot refresh, message 2, after 300 ms.
	 */
	@Override
	public void onRefresh() {
		handler.sendEmptyMessageDelayed(2, 300L);
	}
			
	/**
	 * Only the back key's ACTION_DOWN is consumed and routed to exitApp; the up event and all
	 * other keys go to the superclass.
	 */
	@Override
	@SuppressLint("RestrictedApi")
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			 exitApp();
		     return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Two back presses within 2000 ms leave the screen: the first, or one more than 2000 ms after
	 * the recorded time, shows the exit toast and records it. Presses at 10000 and 11500 ms differ
	 * by 1500, so the second sends the home intent. The activity is not finished, and
	 * lastBackPressedTime is kept.
	 */
	private void exitApp() {
		long currentBackPressedTime = System.currentTimeMillis();
		if (lastBackPressedTime == 0) {
			lastBackPressedTime = currentBackPressedTime;
			showToast(StringResources.exit_system);
		} else if (currentBackPressedTime - lastBackPressedTime > 2000) {
			showToast(StringResources.exit_system);
			lastBackPressedTime = currentBackPressedTime;
		} else {
			Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
			mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mHomeIntent.addCategory(Intent.CATEGORY_HOME);
			try {
				startActivity(mHomeIntent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	protected int getLayoutId() {
		return LayoutRes.main;
	}

	/**
	 * tabLayout is assigned here; setupTabListeners, rebuildTabs and the tab helpers all
	 * dereference it.
	 */
	@Override
	protected void initContentView(Bundle savedInstanceState) {


		tabLayout = (TabLayout) findViewById(ResourceIds.tab_layout);
		CommonDataStore.getInstance().setNeedAutoLogin(true);
	}

	/**
	 * With network the menu list is requested with fixed parameters; offline OP_RESERVED_1 is
	 * issued directly. Success and failure of OP_MENU_LIST both end in OP_RESERVED_1 too, whose
	 * result is the only path into rebuildTabs.
	 */
	private void requestMenus() {
		if(NetworkUtils.isNetworkAvailable()){
			Map<String,String> params = new HashMap<String, String>();
			params.put("menuSid", "0");
			params.put("settingsId", "0");
			params.put("menuVersion", "1");
			params.put("appCode", "GANGLIAN");
			createRequest(MenuRequestHandler.getInstance(),
					MenuListUrlRequest.OP_MENU_LIST, params);
		}else {
			createRequestSimple(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_RESERVED_1, null);
		}
	}

	/**
	 * Branches on the action id of a finished request and checks the result code itself; most
	 * branches treat code 0 as success, so successful results for these actions are processed
	 * here.
	 */
	@Override
	public void onFailure(IRequest request, IResponse response) {
		super.onFailure(request, response);

		final int code = request.getActionId();
		// A failed network menu fetch falls back to OP_RESERVED_1.
		if (code == MenuListUrlRequest.OP_MENU_LIST) {
			createRequestSimple(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_RESERVED_1, null);
		} else if(code == MenuListUrlRequest.OP_RESERVED_1){
			int responseCode = response.getResultCode();
			if (responseCode == 0) {
				Object data = response.getResultData();
				if (data instanceof ArrayList) {
					// menuList is cleared only when the result is a list; with other data the old
					// entries stay and are rebuilt below.
					menuList.clear();
					ArrayList<NewMenuInfo> menuInfos = (ArrayList<NewMenuInfo>) data;
					if (menuInfos.size()>0){
						UserInfo user = UserDataStore.getInstance().getUser();
						// Keeps only entries whose action is one of the ten tab actions and whose
						// pipe-separated userType lists the user's type. For "1|3|5" and a user of
						// type 3, the split gives 1, 3, 5; the match on "3" adds the entry once
						// and the break ends the check. Empty pieces, as in "1||3", are skipped.
						for (int i = 0;i<menuInfos.size();i++){
							if (("TAB_SHARE".equals(menuInfos.get(i).action) || "TAB_SERVICE".equals(menuInfos.get(i).action) || "TAB_MESSAGE".equals(menuInfos.get(i).action)
									|| "TAB_PROPERTY".equals(menuInfos.get(i).action) || "TAB_ME".equals(menuInfos.get(i).action)
									|| "TAB_UGC".equals(menuInfos.get(i).action) || "TAB_COMMUNITY".equals(menuInfos.get(i).action) || "TAB_DOOR".equals(menuInfos.get(i).action) ||
									"TAB_UGC_SECOND".equals(menuInfos.get(i).action) || "TAB_WEB_SECOND".equals(menuInfos.get(i).action) )
									&& !TextUtils.isEmpty(menuInfos.get(i).userType)){
								String[] userType = menuInfos.get(i).userType.split("\\|");
								if (userType.length>0){
									for (String item : userType){
										if(!TextUtils.isEmpty(item)){
											if (user.userType == Integer.parseInt(item)){
												menuList.add(menuInfos.get(i));
												break;
											}
										}
									}
								}
							}

						}
						// The response list is emptied after copying, then three flags record
						// whether message, UGC and share tabs survived the filter.
						menuInfos.clear();
						boolean hasMessage = false;
						boolean hasUgc = false;
						boolean hasShare = false;
						for (int i = 0; i < menuList.size(); i++) {
							if (menuList.get(i).action.equals("TAB_MESSAGE")) {
								hasMessage = true;
							} else if (menuList.get(i).action.equals("TAB_UGC")) {
								hasUgc = true;
							} else if (menuList.get(i).action.equals("TAB_SHARE")) {
								hasShare = true;
							}
						}
						CommonDataStore.getInstance().setHasMessageTab(hasMessage);
						CommonDataStore.getInstance().setHasUgcTab(hasUgc);
						CommonDataStore.getInstance().setHasShareTab(hasShare);
					}
				}
				// Runs for every zero result code; an empty list leaves menuList empty, so
				// rebuildTabs clears all tabs and fragments and returns early.
				rebuildTabs();
			} else {
				showToastText(response.getResultDesc());
			}
		} else if (code == MessageApi.chatTagsCode) {
			// Non-empty tags from the server are applied and stored; an empty set, null data or a
			// non-zero code applies the stored tags instead.
			int responseCode = response.getResultCode();
			if (responseCode == 0) {
				Object data = response.getResultData();
				if (data != null) {
					Set<String> tags = (Set<String>) data;
					if (tags.size() > 0) {
						PushTags.applyTags(tags);
						PushTagStore.getInstance().saveTags(tags);
					} else {
						PushTags.applyTags(PushTagStore.getInstance().getTags());
					}
				} else {
					PushTags.applyTags(PushTagStore.getInstance().getTags());
				}
			} else {
				PushTags.applyTags(PushTagStore.getInstance().getTags());
			}
		} else if (code == AdvertRequest.advListByPosition) { // 广告
			// A non-empty list replaces the cached adverts and starts the display chain; an empty
			// or failed result leaves the previous adverts in place.
			int responseCode = response.getResultCode();
			if (responseCode == 0) {
				List<AdvertInfo> list = (List<AdvertInfo>) response.getResultData();
				if (list != null && list.size() > 0) {
					advertList.clear();
					advertList.addAll(list);
					handleAdvertList(advertList);
				}
			}
		} else if (code == CheckVersionRequest.VERSION_INSPECT_TYPE) { // 版本检测
			// The update dialog shows now only when both adverts exist with non-zero category ids
			// or neither exists; otherwise it waits for the advert chain, which ends in
			// showVersionUpdateDialog.
			if(response.getResultCode() == 0 && response.getResultData() != null){
				versionInfo = (VersionInfo) response.getResultData();
				if((popupAdvert != null && popupAdvert.getCategoryId()!= 0 && homeAdvert != null && homeAdvert.getCategoryId()!= 0) || (popupAdvert == null && homeAdvert == null)){
					showVersionUpdateDialog();
				}
			}
		} else if (code == ActivityRequest.TYPE_CHECK_ACTIVITY_ALT) { // 引导
			if(response.getResultCode() == 0 && response.getResultData() != null){
				Object data = response.getResultData();
				if (data instanceof StatusCode) {
					guideText = ((StatusCode) data).label;
					// Same gate as the version dialog; otherwise the guide popup appears at the
					// end of the advert chain.
					if((popupAdvert != null && popupAdvert.getCategoryId()!= 0 && homeAdvert != null && homeAdvert.getCategoryId()!= 0) || (popupAdvert == null && homeAdvert == null)){
						showGuidePopup();
					}
				}
			}
		} else if (code == ActivityRequest.TYPE_CHECK_SHARE_RECORD) { // 分享app红包
			if(response.getResultCode() == 0 && response.getResultData() != null){
				Object data = response.getResultData();
				if (data instanceof ShareRedPacketInfo) {
					ShareRedPacketInfo info = (ShareRedPacketInfo) data;
					// The per-user share packet flag is turned off before the dialog shows, so
					// checkShareRedPacket stops requesting for this user.
					CommonDataStore.getInstance().setShareAppPacketOpen(UserDataStore.getInstance().getUser().userId, false);
					shareRedPacketDialog = new OpenRedPacketDialog(this, info);
					shareRedPacketDialog.show();
				}
			}
		} else if (code == MessageApi.submitTokenCode) {
			// After the push token is accepted: the version-upgrade credit, then one-time sign-up
			// and login credits, each flag cleared after use even when no growth util exists.
			int responseCode = response.getResultCode();
			if (responseCode == 0) {
				refreshProductIntegralSafe();
				if (CommonDataStore.getInstance().isRegisterSuccess()) {
					UpdateGrowthIntegralUtil util = ModuleRouter.getUpdateGrowthIntegralUtil();
					if (util != null) {
						util.updateGrowthIntegral(this, IntegralBussEnums.SIGNUP.value());
					}
				    CommonDataStore.getInstance().setRegisterSuccess(false);
				}

				if (CommonDataStore.getInstance().isLoginSuccess()) {
					UpdateGrowthIntegralUtil util = ModuleRouter.getUpdateGrowthIntegralUtil();
					if (util != null) {
						util.updateGrowthIntegral(this, IntegralBussEnums.LOGIN.value());
					}
					CommonDataStore.getInstance().setLoginSuccess(false);

				}
			}
		} else if (code == UserApi.BIZ_CONFIG) {
			// A KeyValuePair result is saved as the user's approve config; other types are
			// ignored.
			if(response.getResultCode() == 0 && response.getResultData() != null){
				Object data = response.getResultData();
				if (data instanceof KeyValuePair) {
					KeyValuePair config = (KeyValuePair) data;
					UserDataStore.getInstance().saveApproveConfig(config);
				}
			}
		} else if (code == PasswordApi.CHECK_PWD && 3001 == response.getResultCode()) {
            // Result code 3001 opens a non-cancelable warning; the positive action opens the
            // password change screen, the negative one dismisses it and reports back with
            // CHECK_PWD_CALLBACK.
            passwordWarningDialog = new MessageDialog.Builder(this)
                    .setLeftText("您的密码存在安全隐患，为了保障您的账号安全，请修改密码。")
                    .setTitle("安全提示")
                    .setRightText("暂时不")
                    .setMessage("去修改")
                    .setCancelable(false)
                    .setBoldRightText(false)
                    .setListener(new DialogCallback() {
                        @Override
                        public void onPositive() {
                        	startActivity(new Intent("com.ganglian.uhome.action.UPDATE_PSWD"));
                        }
                        @Override
                        public void onNegative() {
                            cancelPasswordWarning();
                        }
                    }).build();
            passwordWarningDialog.show();
		}
	}


	/**
	 * Resets both slots, then takes the first type "0" advert with sort 0 as homeAdvert and the
	 * first with sort 5 as popupAdvert; later matches and other sorts or types are ignored. For
	 * sorts 5, 0, 0 in order, popupAdvert gets the first and homeAdvert the second.
	 */
	private void handleAdvertList(List<AdvertInfo> li) {
		popupAdvert = null;
		homeAdvert = null;
		for (AdvertInfo info : li) {
			if ("0".equals(info.getType())) {
				if (info.getSort() == 0 && homeAdvert == null) {
					homeAdvert = info;
				} else if (info.getSort() == 5 && popupAdvert == null) {
					popupAdvert = info;
				}
			}
		}

		showPopupAdvert();
	}

	/**
	 * Opens the sign detail screen with extraData, as onSignClick does, unless the activity is
	 * already destroyed; it runs on the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBusEventReceived(SelectTabResult result) {
		if (isDestroyed()) return;
		try{
			Intent intent = new Intent("com.ganglian.uhome.action.ACT_MANAGE_SGIN_DETAIL");
			intent.putExtra("extra_data1", extraData != null ? extraData : "");
			startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Resets per-community state: schedules a dot refresh, reloads push tags and the menu through
	 * OP_RESERVED_1, forgets adverts and the guide text, then reruns refreshMainData, which
	 * requests adverts again when user type and network allow since advertList is now empty. A
	 * stored user is required.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBusEventReceived(SwitchCommunityResult result) {
		handler.sendEmptyMessageDelayed(2, 300L);
		UserInfo user = UserDataStore.getInstance().getUser();
		if(!TextUtils.isEmpty(user.communityId)){
			requestCommunityInfo(user.communityId);
		}
		try{
			ModuleRouter.getPushModule().getJpushRegistrationID();
		}catch (NoSdkImplementException e){
            e.printStackTrace();
        }
		createRequestSimple(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_RESERVED_1, null);
		//清理广告弹窗数据
		guideText = null;
		homeAdvert = null;
		popupAdvert = null;
		advertList.clear();
		// Dropping the reference makes message 1001 build a new popup for the next full-screen
		// advert.
		if (advertPopup!=null){
			advertPopup = null;
		}
		refreshMainData();
	}

	/**
	 * Unregisters both event sources and clears all pending handler messages so no delayed advert,
	 * dot or token retry step runs after destruction, then dismisses each dialog or popup still
	 * showing.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		AdvertConfigManager.getInstance().release();
		handler.removeCallbacksAndMessages(null);
		EventDispatcher.removeListener(this);
		if (advertDialog != null && advertDialog.isShowing()) {
			advertDialog.dismiss();
		}
		if (guidePopup != null && guidePopup.isShowing()) {
			guidePopup.dismiss();
		}
		if (shareRedPacketDialog != null && shareRedPacketDialog.isShowing()) {
			shareRedPacketDialog.dismiss();
		}
		if (versionDialog != null && versionDialog.isShowing()) {
			versionDialog.dismiss();
		}
		if (downloadDialog != null && downloadDialog.isShowing()) {
			downloadDialog.dismiss();
		}
		if (passwordWarningDialog != null && passwordWarningDialog.isShowing()) {
			passwordWarningDialog.dismiss();
		}
		if (advertPopup != null && advertPopup.isShowing()) {
			advertPopup.dismiss();
		}
	}

	/**
	 * Clears the stored intent so a later rebuildTabs does not reuse its extras, then selects the
	 * tab whose action equals the string extra extra_data1, or the intent's action when that extra
	 * is empty; nothing changes when no tab matches.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String action = null;
		setIntent(null);
		if (intent.getExtras() != null) {
			action = intent.getExtras().getString("extra_data1");
		}
		selectTab(TextUtils.isEmpty(action) ? intent.getAction() : action);
	}

	/**
	 * Marks the main screen as resumed, refreshes tab and user state, then follows a pending jump
	 * url from CommonDataStore; null, empty and the literal "null" are skipped.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		AppConfig.isMainResumed = true;
		refreshTabState();
		refreshUserData();
		String jumpUrl = CommonDataStore.getInstance().getTurnToActivity();
		if (jumpUrl != null && !TextUtils.isEmpty(jumpUrl) && !"null".equals(jumpUrl)) {
			// For a message-center target, currentTabIndex points at the last TAB_MESSAGE entry;
			// the loop is bounded by the tab count but indexes menuList, relying on rebuildTabs
			// keeping both the same length.
			if (jumpUrl.contains("ssegi.msg-center.list")) {
				for (int i = 0; i < tabLayout.getTabCount(); i++) {
					if ("TAB_MESSAGE".equals(menuList.get(i).action)) {
						currentTabIndex = i;
					}
				}
			}
			DeepLinkRouter.open(this, jumpUrl);
		}
	}

	/**
	 * Passes this activity's hash code as a string to openOfficialAccount when that util is
	 * available.
	 */
	private void cancelPendingRequests() {
		OfficialAccountsUtil util = ModuleRouter.getOfficialAccountsUtil();
		if (util != null) {
			util.openOfficialAccount(Integer.toString(hashCode()));
		}
	}

	/**
	 * Rebuilds the tab bar from menuList: removes tabs and all fragments, drops entries no tab can
	 * represent, adds one tab per remaining entry, overlays click views on door, second UGC and
	 * second web tabs, then selects the starting tab and schedules a dot refresh.
	 */
	private void rebuildTabs() {
		if(tabLayout.getTabCount()>0){
			tabLayout.removeAllTabs();
		}
		currentTabIndex = 0;
		//清空已存在的fragment
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		// Fragments are removed synchronously, allowing state loss, before the cache is cleared,
		// so getOrCreateFragment cannot return a removed instance; the cache is only cleared when
		// the manager held fragments.
		if (fragments.size() > 0) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			for (Fragment fragment : fragments) {
				transaction.remove(fragment);
			}
			transaction.commitNowAllowingStateLoss();
			fragmentCache.clear();
		}

		if(menuList.size() == 0){
			return;
		}

		// Entries without a registered fragment class are removed unless they are TAB_DOOR,
		// TAB_UGC_SECOND or TAB_WEB_SECOND. With SHARE, X, ME where only X is unregistered, index
		// 0 adds SHARE and index 1 removes X, then adds ME there, so tab positions equal menuList
		// indices.
		try {
			int i = 0;
			while (i < menuList.size()) {
				final String action = menuList.get(i).action;
				if (FragmentRegistry.getInstance().getFragmentClass(action) == null && !"TAB_DOOR".equals(action)   &&!"TAB_UGC_SECOND".equals(action) &&!"TAB_WEB_SECOND".equals(action)) {
					// the next entry moves into this index, so it is not advanced
					menuList.remove(menuList.get(i));
					continue;
				}

				TabLayout.Tab tab = tabLayout.newTab();
				tab.setCustomView(createTabView(i));
				tab.setTag(menuList.get(i));
				// Entries failing this test were removed above, so every tab created here is
				// added.
				if (FragmentRegistry.getInstance().getFragmentClass(action) != null || "TAB_DOOR".equals(action) ||"TAB_UGC_SECOND".equals(action) || "TAB_WEB_SECOND".equals(action)) {
					tabLayout.addTab(tab);
				}
				i++;
			}

			int size = tabLayout.getTabCount();

			// Door, second UGC and second web tabs get a plain View overlay in
			// second_page_tab_layout that takes their clicks; each is screen width / size wide at
			// left margin tabLayout width / size * j. With 5 tabs and both widths 1080, tab 2 gets
			// width 216 and margin 432.
			ViewGroup layout = (ViewGroup) findViewById(ResourceIds.second_page_tab_layout);
			layout.removeAllViews();
			for (int j = 0; j < size; j++) {
				TabLayout.Tab tab = tabLayout.getTabAt(j);
				final NewMenuInfo tabInfo = (NewMenuInfo) tab.getTag();
				if ("TAB_DOOR".equals(tabInfo.action)) {
					View view = new View(this);
					view.setVisibility(View.VISIBLE);
					FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth() / size, -1);
					parms.leftMargin = tabLayout.getWidth() / size * j;
					view.setLayoutParams(parms);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							onDoorTabClick();
						}
					});
					layout.addView(view);
				}
				if ("TAB_UGC_SECOND".equals(tabInfo.action)) {
					View view = new View(this);
					view.setVisibility(View.VISIBLE);
					FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth() / size, -1);
					parms.leftMargin = tabLayout.getWidth() / size * j;
					view.setLayoutParams(parms);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent("com.ganglian.uhome.action.UGC_LIST");
							startActivity(intent);
						}
					});
					layout.addView(view);
				}

				if ("TAB_WEB_SECOND".equals(tabInfo.action)) {
					View view = new View(this);
					view.setVisibility(View.VISIBLE);
					FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth() / size, -1);
					parms.leftMargin = tabLayout.getWidth() / size * j;
					view.setLayoutParams(parms);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
							intent.putExtra("params_url", tabInfo.linkUrl);
							intent.putExtra("params_title", tabInfo.serviceName);
							startActivity(intent);
						}
					});
					layout.addView(view);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}


		// An int extra_data1 other than -1 and below menuList.size() picks the starting tab; after
		// onNewIntent the intent is null and this is skipped.
		if (getIntent() != null && getIntent().getExtras() != null) {
			int tmpIndex = getIntent().getExtras().getInt("extra_data1", -1);
			if (-1 != tmpIndex && tmpIndex < menuList.size()) {
				currentTabIndex = tmpIndex;
			}
		}

		// TabLayout selects the first tab added to an empty bar, so index 0 is usually selected
		// already; another index is selected here and runs onTabSelected.
		if (currentTabIndex < menuList.size()) {
			if (currentTabIndex != tabLayout.getSelectedTabPosition()) {
				tabLayout.getTabAt(currentTabIndex).select();
			}
		}

		// All red points are cleared, then message 2 redraws the tab dots after 3000 ms.
		RedPointCache.getInstance().clearAllRedPoints();
		handler.sendEmptyMessageDelayed(2, 3000L);
	}
	/**
	 * Called only from the password warning's negative action, so the dialog exists; it is
	 * dismissed and CHECK_PWD_CALLBACK is sent.
	 */
	private void cancelPasswordWarning() {
        passwordWarningDialog.dismiss();
        createRequest(PasswordRuleHandler.getInstance(), PasswordApi.CHECK_PWD_CALLBACK, null);
    }
	/**
	 * Requests the share-app red packet only while the per-user flag is open and network is
	 * available; a successful result closes the flag.
	 */
	private void checkShareRedPacket(UserInfo user) {
		if (!CommonDataStore.getInstance().isShareAppPacketOpen(user.userId)) return;
		if(!NetworkUtils.isNetworkAvailable()) return;

		createRequest(PrizeRequestManager.getInstance(), ActivityRequest.TYPE_CHECK_SHARE_RECORD, null);
	}

    /**
     * Ignores rapid repeated clicks, then calls JumpUtils.openDoor.
     */
    private void onDoorTabClick() {
		if (ClickThrottle.isRapidClick()) return;

		JumpUtils.openDoor(this, true);
	}
	
	/**
	 * Ties tab selection to fragment visibility: the old tab's fragment is hidden, the new one is
	 * shown or added to tab_content, and reselection posts a bus event for the share or UGC tab.
	 */
	private void setupTabListeners() {
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				// getOrCreateFragment may create and cache a fragment here if none exists for that
				// action. The indicator is reset except for door and second web tabs.
				int pos = tab.getPosition();
				Fragment fragment = getOrCreateFragment(((NewMenuInfo) tab.getTag()).action);
				if(fragment != null){
					getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
				}
				if (!"TAB_DOOR".equals(menuList.get(pos).action) && !"TAB_WEB_SECOND".equals(menuList.get(pos).action)) {
					updateTabIndicatorNormal(pos);
				}
			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {

				final NewMenuInfo info = (NewMenuInfo) tab.getTag();
				// The door tab never stays selected: the previous tab is reselected and the
				// overlay built in rebuildTabs takes the door click.
				if ("TAB_DOOR".equals(info.action)) {
					tabLayout.getTabAt(currentTabIndex).select();
					return;
				}

				// A cached fragment is shown; otherwise a new one is added, and an action without
				// a registered class gets no fragment.
				if(fragmentCache.containsKey(info.action)){
					getSupportFragmentManager().beginTransaction().show(fragmentCache.get(info.action)).commitNowAllowingStateLoss();
				}else{
					Fragment fragment = getOrCreateFragment(info.action);
					if(fragment != null){
						getSupportFragmentManager().beginTransaction().add(ResourceIds.tab_content, fragment).commitNowAllowingStateLoss();
					}
				}
				// currentTabIndex changes only after the fragment is visible; the selected
				// indicator and the tab's red point follow.
				currentTabIndex = tab.getPosition();
				updateTabIndicatorSelected(currentTabIndex);
				RedPointCache.getInstance().updateRedPoint(info.settingsId);
				// Share and service tabs run refreshTabState; every other tab hides the sign and
				// task popups.
				if ("TAB_SHARE".equals(info.action)) {
					refreshTabState();
				} else if("TAB_SERVICE".equals(info.action)){
					refreshTabState();
				} else {
					popSign.setVisibility(View.GONE);
					popTask.setVisibility(View.GONE);
				}
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				// Reselecting marks the tab's red point and posts ShareTabAgainResult, also
				// tracked as BTM_REF, or UgcTabAgainResult for subscribers of those tabs.
				NewMenuInfo info = (NewMenuInfo) tab.getTag();
				RedPointCache.getInstance().updateRedPoint(info.settingsId);
				if ("TAB_SHARE".equals(info.action)) {
					EventBus.getDefault().post(new ShareTabAgainResult());
					EventTracker.track(MainActivity.this,  BehaviorsEventEnum.BTM_REF);
				} else if ("TAB_UGC".equals(info.action)){
					EventBus.getDefault().post(new UgcTabAgainResult());
				}
			}

		});
	}

	/**
	 * Shows a progress dialog and downloads the APK into the app's APK directory, keyed by this
	 * class's name. Success dismisses the dialog and starts the installer for the file, progress
	 * sets the percent, failure toasts, dismisses and opens the download page with platform
	 * parameters appended, and cancel does nothing.
	 */
	private void downloadAndInstall(String url) {
		downloadDialog = new ProgressDialog(this);
		downloadDialog.show();
		DownloadManager.getInstance().download(MainActivity.class.getName(), url, StoragePaths.getApkDir(),
				new TaskListener() {

					@Override
					public void onSuccess(String path) {
						if(downloadDialog != null && downloadDialog.isShowing()){
							downloadDialog.dismiss();
						}
						Intent intent = IntentUtils.createInstallIntentByPath(path);
						startActivity(intent);
					}

					@Override
					public void onProgress(Progress progress) {
						if(downloadDialog != null) {
							downloadDialog.setProgress(progress.getPercent());
						}
					}

					@Override
					public void onFailure(DownloadException e) {
						showToast(StringResources.download_fail);
						if(downloadDialog != null && downloadDialog.isShowing()){
							downloadDialog.dismiss();
						}
						String url = "http://download.example/app/download.html";
						startActivity(IntentUtils.createViewIntent(UrlParamUtils.appendPlatformParams(url)));

					}

					@Override
					public void onCancel() {
					}

				});
	}

	/**
	 * Per-user refresh run at start and after a community switch. An existing half-screen dialog
	 * is dismissed and dropped first so message 1004 builds one for the current advert; adverts,
	 * push token, community config, share red packet, open-door check, user data and official
	 * account follow. A stored user is required.
	 */
	private void refreshMainData() {
		if (AppConfig.debugEnabled) {
			cancelAdvertRequest();
		}
		
		UserInfo user = UserDataStore.getInstance().getUser();
		if(advertDialog != null){
			if(advertDialog.isShowing()){
				advertDialog.dismiss();
			}
			advertDialog = null;
		}
		
		showAdvertIfNeeded(user);

		reportPushToken();

		requestCommunityConfig(user);

		checkShareRedPacket(user);

		openDoorIfRequired();
		refreshUserData();
		cancelPendingRequests();
	}

	/**
	 * With cached adverts, message 1003 replays them after 200 ms without a request; otherwise,
	 * for a user type other than -1 and with network, first-page adverts are requested and arrive
	 * in onFailure.
	 */
	private void showAdvertIfNeeded(UserInfo user) {
		if (advertList!=null && advertList.size()!=0){
			handler.sendEmptyMessageDelayed(1003, 200L);
		}else {
			if (user.userType != -1) {
				if(NetworkUtils.isNetworkAvailable()){
					createRequest(AdvertService.getInstance(), AdvertRequest.advListByPosition, AdvertTypeEnums.FIRST_PAGE.value());
				}
			}
		}
	}
	
	/**
	 * Returns the cached fragment or creates and caches one; a null from createFragment is not
	 * cached, so the next call tries again.
	 */
	private Fragment getOrCreateFragment(final String action){
		if(fragmentCache.containsKey(action)){
			return fragmentCache.get(action);
		}else{
			Fragment fragment = createFragment(action);
			if(fragment != null){
				fragmentCache.put(action, fragment);
				return fragment;
			}
		}
		return null;
	}
	
	/**
	 * Returns the custom view of the first tab whose tag has this action, or null when none
	 * matches or there are no tabs.
	 */
	public View findTabView(@NonNull String action) {
		if(tabLayout.getTabCount() == 0) return null;
		
		for(int i = 0; i < tabLayout.getTabCount(); i++){
			NewMenuInfo info = (NewMenuInfo) tabLayout.getTabAt(i).getTag();
			if(info != null && action.equals(info.action)){
				return tabLayout.getTabAt(i).getCustomView();
			}
		}
		
		return null;
	}
	
	/**
	 * Instantiates the registered class through its no-argument constructor; returns null when the
	 * action has no class or instantiation fails.
	 */
	public Fragment createFragment(final String action) {
		Class fragmentCls = FragmentRegistry.getInstance().getFragmentClass(action);
		if (fragmentCls != null) {
			try {
				return (Fragment) fragmentCls.newInstance();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Selects the first tab whose menu action equals action unless it is already selected; an
	 * unknown or null action changes nothing.
	 */
	private void selectTab(String action) {
		if (tabLayout.getTabCount() > 0) {
			for (int i = 0; i < tabLayout.getTabCount(); i++) {
				if (((NewMenuInfo) tabLayout.getTabAt(i).getTag()).action.equals(action)) {
					if (tabLayout.getSelectedTabPosition() != i) {
						tabLayout.getTabAt(i).select();
					}
					return;
				}
			}
		}
	}

	/**
	 * Acts only when info belongs to action and that tab exists. A red point on the selected tab
	 * is marked through updateRedPoint instead of shown; otherwise the dot shows or hides. With
	 * TAB_ME selected, a red point on TAB_ME is marked, while one on TAB_SHARE makes its dot
	 * visible.
	 */
	private void updateTabDot(NewMenuInfo info, String action, boolean hasRedPoint, String positionAction){
		if(action.equals(info.action) && findTabView(action) != null){
			if(hasRedPoint && action.equals(positionAction)){
				RedPointCache.getInstance().updateRedPoint(info.settingsId);
			}else{
				findTabView(action).findViewById(ResourceIds.dotImage).setVisibility(hasRedPoint ? View.VISIBLE : View.INVISIBLE);
			}
		}

	}

	@Override
	public void onMessage(Message msg) {
		int what = msg.what;

		// Message 2: each menu entry is checked against the six dot actions and matches at most
		// one; currentTabIndex must be valid in menuList.
		if (what == 2) {
			if (menuList != null && menuList.size() > 0) {
				String positionAction = menuList.get(currentTabIndex).action;
				for (NewMenuInfo info : menuList) {
					boolean hasRedPoint = RedPointCache.getInstance().hasRedPoint(info.settingsId);
					updateTabDot(info, "TAB_SHARE", hasRedPoint,positionAction);
					updateTabDot(info, "TAB_SERVICE", hasRedPoint,positionAction);
					updateTabDot(info, "TAB_MESSAGE", hasRedPoint,positionAction);
					updateTabDot(info, "TAB_ME", hasRedPoint,positionAction);
					updateTabDot(info, "TAB_UGC", hasRedPoint,positionAction);
					updateTabDot(info, "TAB_PROPERTY", hasRedPoint,positionAction);

				}
			}
		} else if (what == 1003) {
			handleAdvertList(advertList);
		}  else if (what == 1004) {
			// Message 1004: the half-screen dialog is built once; its dismissal clears today's
			// flag for this user and community and queues message 1008 for the guide and version
			// prompts.
			final Object data = msg.obj;
			final UserInfo user = UserDataStore.getInstance().getUser();
			if (data instanceof AdvertInfo) {
				if (advertDialog == null) {
					AdvertInfo info = (AdvertInfo) data;
					advertDialog = new AdvertHalfScreenDialog(this, StyleResources.customDialog, info);
					advertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface dialog) {
							// The key joins userId, communityId, year, month and day without
							// separators; Calendar.MONTH counts from 0, hence the + 1.
							String dateKey = String.format("%s%s%d%d%d", user.userId, user.communityId,
									Calendar.getInstance().get(Calendar.YEAR),
									Calendar.getInstance().get(Calendar.MONTH) + 1,
									Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
							CommonDataStore.getInstance().setFlagFalse(dateKey);
							handler.sendEmptyMessageDelayed(1008, 200L);
						}
					});
				}
			} 

			// the half screen advert is shown at most once per user, community and day
			final String dateKey = String.format("%s%s%d%d%d", user.userId, user.communityId,
					Calendar.getInstance().get(Calendar.YEAR),
					Calendar.getInstance().get(Calendar.MONTH) + 1,
					Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
			// When the dialog is absent, already showing or already seen today, the guide and
			// version prompts run at once instead.
			if (advertDialog != null && !advertDialog.isShowing()
					&& CommonDataStore.getInstance().getFlag(dateKey)) {
					advertDialog.show();
			} else {
				showGuidePopup();
				showVersionUpdateDialog();
			}
		}else if (what == 1008) {
			showGuidePopup();
			showVersionUpdateDialog();
		}else if (what == 10002) {
			reportPushToken();
		}else if (what == 1001) {
			// Message 1001: the full-screen popup is built once for popupAdvert; its dismissal
			// passes homeAdvert to message 1004, or queues message 1008 when there is none.
			if (advertPopup == null) {
				advertPopup = new AdvertFullScreenPopup(this, popupAdvert, findViewById(ResourceIds.main_layout));
				advertPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						if (homeAdvert != null) {
							Message msg = handler.obtainMessage(1004);
							msg.obj = homeAdvert;
							handler.sendMessage(msg);
						}else{
							handler.sendEmptyMessageDelayed(1008, 200L);
						}
					}
					
				});
			}
		}
	}
    
	/**
	 * A network menu success is followed by OP_RESERVED_1, whose menu arrives in onFailure.
	 * Config, password, tag and task list actions skip the superclass; a task list success hides
	 * the task popup, and every other action goes to the superclass.
	 */
	@Override
	public void onSuccess2(IRequest request, IResponse response) {
		final int code = request.getActionId();
		if (code == MenuListUrlRequest.OP_MENU_LIST ) {
			createRequestSimple(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_RESERVED_1, null);
		} else if (code != UserApi.BIZ_CONFIG && code != PasswordApi.CHECK_PWD && code != PasswordApi.CHECK_PWD_CALLBACK &&
				code != ActivityApiRequest.queryTaskList && code != MessageApi.chatTagsCode
		) {
			super.onSuccess2(request, response);
		} else if (code == ActivityApiRequest.queryTaskList) {
			popTask.setVisibility(View.GONE);
		}
	}


	/**
	 * Event "50001" refreshes user data; any other event name schedules the tab dot refresh after
	 * 300 ms.
	 */
	@Override
	public void onEvent(String eventName, Object param) {
		if("50001".equals(eventName)) {
			refreshUserData();
		} else {
			handler.sendEmptyMessageDelayed(2, 300L);
		}
	}

	@Override
	public void onClick(View v) {

	}

}
