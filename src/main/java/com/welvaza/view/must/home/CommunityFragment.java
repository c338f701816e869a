/*
 * Builds the community tab's menu: MenuRendererBase renders menuItems into contentLayout, which
 * sits inside a pull-to-refresh ScrollView. requestMenu asks the network when it is available and
 * the local source otherwise. Both replies are handled in onFailure by action id: result code 0
 * fills menuItems and re-renders, while a nonzero network result falls back to the local request.
 * Red-point badges are re-attached by WeakHandler message 0, posted 300 ms after loads, dispatcher
 * events and onRefresh. The user's authStatus picks the menu or the approval page, and the
 * listeners registered in initEvents are removed in onDestroy.
 */
package com.welvaza.view.must.home;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.core.crash.Logger;
import app.userdata.UserDataStore;
import app.result.SwitchCommunityResult;
import app.localstore.RedPointCache;
import app.res3.LayoutRes;
import app.res4.ResourceIds;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshScrollView;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.bean.menu.MenuCategory;
import com.welvaza.baselib.mp.dynamicui.MenuRendererBase;
import com.welvaza.baselib.mp.dynamicui.menu.BottomMenuCache;
import com.welvaza.baselib.mp.dynamicui.menu.MenuRequestHandler;
import com.welvaza.baselib.mp.dynamicui.menuapi.MenuListUrlRequest;
import com.welvaza.baselib.utils.ApprovalNavigator;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.baselib.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends BaseFragment implements EventListener, WeakHandler.MessageCallback,OnClickListener{

    private MenuRendererBase dynamicUiManager;
    /**
     * Shared by the renderer and RedPointCache; it is cleared at the start of each menu reply and
     * refilled only on result code 0.
     */
    private ArrayList<MenuCategory> menuItems = new ArrayList<>();
    private LinearLayout contentLayout;
    private ScrollView scrollView;
    /**
     * Routes messages back to onMessage through MessageCallback; only message 0 is acted on.
     */
    private WeakHandler<CommunityFragment> handler = new WeakHandler<>(this);
    private PullToRefreshScrollView refreshLayout;
    /**
     * Pull-down re-requests the menu; pull-up is disabled in initViews, so its callback does
     * nothing.
     */
    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener(){

        @Override
        public void onPullDownToRefresh(PullToRefreshBase view) {
            requestMenu();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase view) {

        }

    };

    /**
     * A ScrollView may hold only one direct child, so contentLayout is detached before the
     * renderer rebuilds it and then re-added. After that the view scrolls back to the top.
     */
    private void renderMenu(){
        if(dynamicUiManager == null) return;
        dynamicUiManager.reset();
        scrollView.removeAllViews();
        dynamicUiManager.loadMenu(menuItems);
        scrollView.addView(contentLayout);
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    private void requestMenu(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("menuVersion", "1");
        // The menu id and settings id are read from BottomMenuCache under the TAB_COMMUNITY key.
        params.put("menuSid", BottomMenuCache.getInstance().getMenuSid("TAB_COMMUNITY"));
        params.put("settingsId", BottomMenuCache.getInstance().getSettingsId("TAB_COMMUNITY"));
        params.put("appCode", "GANGLIAN");
        if (NetworkUtils.isNetworkAvailable()) {
            processNetAction(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_MENU_LIST, params);
        } else {
            // When offline, the same params go to the local action OP_RESERVED_2, whose reply
            // onFailure handles.
            processLocalAction(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_RESERVED_2, params);
        }
    }

    @Override
    public void onRefresh() {
        // Each call queues another delayed message, so several triggers within 300 ms each cause a
        // rebind.
        handler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    public void onMessage(Message msg) {
        if(msg.what == 0){
            // Badges are attached to menuItems before the renderer is re-bound, so the bind shows
            // them.
            RedPointCache.getInstance().attachGroupRedPoints(menuItems);
            refreshMenuView();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        refreshLayout = (PullToRefreshScrollView)findView(ResourceIds.community_scroll);
        refreshLayout.setScrollLoadEnabled(false);
        refreshLayout.setPullLoadEnabled(false);
        refreshLayout.setPullRefreshEnabled(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        scrollView = refreshLayout.getRefreshableView();
        scrollView.setFillViewport(true);
        scrollView.setSmoothScrollingEnabled(true);
        scrollView.setVerticalScrollBarEnabled(false);
        // Inflated with no parent; renderMenu places it inside scrollView.
        contentLayout = (LinearLayout) getLayoutInflater().inflate(LayoutRes.scroll_content_linearlayout, null);
        dynamicUiManager = new MenuRendererBase(getContext(), contentLayout, "TAB_COMMUNITY");
        TextView title = (TextView)findView(ResourceIds.community_title);
        // Reads the system status_bar_height dimen and uses it as the title's top margin, pushing
        // the title below the status bar.
        int statusBarHeightSysId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getContext().getResources().getDimensionPixelSize(statusBarHeightSysId);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)title.getLayoutParams();
        params.topMargin = statusBarHeight;
        findView(ResourceIds.turn_approve).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.community_activity_layout;
    }

    @Override
    protected void initDatas() {
        // Issues the first menu request when the fragment's data is initialized.
        requestMenu();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        EventBus.getDefault().register(this);
        EventDispatcher.addListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        Logger.log(CommunityFragment.class.getName(), "visibleToRefreshData...");
        // Passing false re-checks the approval state without resuming the renderer; only onResume
        // passes true.
        updateApproveState(false);
    }

    private void refreshMenuView(){
        // Re-binding is skipped when there are no items, so badge updates before the first reply
        // do nothing.
        if (menuItems != null && menuItems.size() > 0){
            if(dynamicUiManager!=null){
                dynamicUiManager.bindGroupItems(menuItems);
            }
        }
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        // Both menu actions are handled here by action id and result code; a code of 0 follows the
        // same path as a successful load.
        int actionId = request.getActionId();
        if (actionId == MenuListUrlRequest.OP_MENU_LIST) {
            // The list is cleared before the result is read, so after a failed network call it
            // stays empty until the local reply arrives.
            menuItems.clear();
            int code = response.getResultCode();
            if (code == 0) {
                handleMenuResponse(response);
            } else {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("menuVersion", "1");
                params.put("menuSid", BottomMenuCache.getInstance().getMenuSid("TAB_COMMUNITY"));
                params.put("settingsId", BottomMenuCache.getInstance().getSettingsId("TAB_COMMUNITY"));
                params.put("appCode", "GANGLIAN");
                processLocalAction(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_RESERVED_2, params);
            }
        } else if (actionId == MenuListUrlRequest.OP_RESERVED_2) {
            menuItems.clear();
            int code = response.getResultCode();
            if (code == 0) {
                handleMenuResponse(response);
            }
        }
        // Both refresh indicators are stopped after any action, whatever its result.
        refreshLayout.onPullDownRefreshComplete();
        refreshLayout.onPullUpRefreshComplete();
    }

    /**
     * Appends the result only when it is an ArrayList, but renders either way, so a reply with no
     * data leaves an empty menu. It then clears every badge and schedules message 0 to re-attach
     * the badges for the new items.
     */
    private void handleMenuResponse(IResponse response) {
        Object obj = response.getResultData();
        if (obj != null && obj instanceof ArrayList) {
            menuItems.addAll(((ArrayList<MenuCategory>) obj));
        }
        renderMenu();
        RedPointCache.getInstance().clearAllRedPoints();
        handler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    public void onEvent(String key, Object param) {
        // Any dispatcher event, whatever its key, triggers a delayed badge rebind.
        handler.sendEmptyMessageDelayed(0, 300);
    }
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEventReceived(SwitchCommunityResult result){
        // A community switch posted on EventBus is delivered on the main thread and re-requests
        // the menu.
        requestMenu();
    }
    /********
     * 审批相关
     *********************/
    @Override
    public void onClick(View view) {
        // Opens the approval page when the turn_approve control is tapped.
        if(view.getId()==ResourceIds.turn_approve){
            ApprovalNavigator.openApprovalPage(getContext());
        }
    }
    @Override
    public void onDestroy() {
        // Listeners and pending handler messages are removed before super.onDestroy, so no
        // callback reaches the fragment after it is destroyed.
        EventDispatcher.removeListener(this);
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(dynamicUiManager!=null){
            // The renderer is told it is hidden whenever the fragment pauses.
            dynamicUiManager.onHidden();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(CommunityFragment.class.getName(),"onResume...");
        updateApproveState(true);
    }

    private void updateApproveState(boolean onResume){
        // An authStatus of 5 shows the approval page; any other value shows the menu. The renderer
        // is resumed only when this is called from onResume.
        int topCount = UserDataStore.getInstance().getUser().authStatus;
        if(5 != topCount){
            //普通页面
            refreshLayout.setVisibility(View.VISIBLE);
            findView(ResourceIds.approve_page).setVisibility(View.GONE);
            if(onResume){
                if(dynamicUiManager!=null){
                    dynamicUiManager.onResume();
                }
            }
        }else{
            //审批页面
            refreshLayout.setVisibility(View.GONE);
            findView(ResourceIds.approve_page).setVisibility(View.VISIBLE);
        }
    }
}
