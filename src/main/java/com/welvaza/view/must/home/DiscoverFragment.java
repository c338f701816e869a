/*
 * Builds the TAB_SERVICE menu into variable_view with a MenuRendererBase created lazily on the
 * first result. When menuItems is empty, loadData calls refreshMenu: with network it shows a
 * loading dialog and sends OP_MENU_LIST, and without network it sends the local OP_RESERVED_2
 * request. onFailure handles both action ids, rendering on result code 0 and falling back to the
 * local request for a nonzero network code; onSuccess2 for OP_MENU_LIST also issues the local
 * request. Badges are refreshed by WeakHandler message 0, as in CommunityFragment, and the left
 * button shows the community name and opens the community list.
 */
package com.welvaza.view.must.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import app.userdata.UserDataStore;
import app.localstore.RedPointCache;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResDimens;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.bean.menu.MenuCategory;
import com.welvaza.baselib.mp.dynamicui.MenuRendererBase;
import com.welvaza.baselib.mp.dynamicui.menu.BottomMenuCache;
import com.welvaza.baselib.mp.dynamicui.menu.MenuRequestHandler;
import com.welvaza.baselib.mp.dynamicui.menuapi.MenuListUrlRequest;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.baselib.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发现
 */
public class DiscoverFragment extends BaseFragment implements EventListener,OnClickListener,WeakHandler.MessageCallback {

    /**
     * Stays null until renderMenu runs for the first result, so every caller checks it for null.
     */
    private MenuRendererBase dynamicUiManager = null;

    /**
     * Null until initDatas runs; loadData checks for null before reading the size.
     */
    private ArrayList<MenuCategory> menuItems;

    @Override
    public void onRefresh() {
        handler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        // For the network menu action, the loading dialog is closed and the local OP_RESERVED_2
        // request is issued; any other action goes to the base class.
        if(request.getActionId() == MenuListUrlRequest.OP_MENU_LIST){
            dismissDialog();
            loadMenuFromServer();
        }else {
            super.onSuccess2(request, response);
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.act_discover;
    }

    @Override
    protected void initDatas() {
        menuItems = new ArrayList<>();

    }

    @Override
    protected void initEvents() {
        EventDispatcher.addListener(this);
    }

    /**
     * Clears the list and issues the local OP_RESERVED_2 action with the TAB_SERVICE ids but
     * without appCode; the reply is handled in onFailure.
     */
    private void loadMenuFromServer(){
        menuItems.clear();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("menuVersion", "1");
        params.put("menuSid", BottomMenuCache.getInstance().getMenuSid("TAB_SERVICE"));
        params.put("settingsId", BottomMenuCache.getInstance().getSettingsId("TAB_SERVICE"));
        processLocalAction(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_RESERVED_2, params);
    }
    @Override
    protected void loadData() {
        // Fetches only while there is no menu yet, so returning to the tab reuses the items
        // already loaded.
        if (menuItems == null || menuItems.size() == 0){
            refreshMenu();
        }
        if(dynamicUiManager!=null){
            dynamicUiManager.onStop();
        }
        // A badge rebind is scheduled on every loadData, even when nothing is fetched.
        handler.sendEmptyMessageDelayed(0, 300);

    }

    @Override
    public void onClick(View view) {
        if(view.getId() == ResourceIds.LButton){
            // Opens the community list through an implicit intent with this action string.
            Intent intent = new Intent("com.ganglian.uhome.action.COMMUNITY_LIST");
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        EventDispatcher.removeListener(this);
        if(dynamicUiManager != null){
            dynamicUiManager.onStart();
        }
        super.onDestroy();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        if(hidden){
            if(dynamicUiManager!=null){
                dynamicUiManager.onResume();
            }
        }else {
            super.onHiddenChanged(false);
        }

    }

    /**
     * Returns whether the network request was sent. When it returns true, the loading dialog shown
     * here is dismissed in onSuccess2 or onFailure for OP_MENU_LIST.
     */
    private boolean tryRequestMenu() {
        if (NetworkUtils.isNetworkAvailable()) {
            showDialog();
            menuItems.clear();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("menuVersion", "1");
            params.put("menuSid", BottomMenuCache.getInstance().getMenuSid("TAB_SERVICE"));
            params.put("settingsId", BottomMenuCache.getInstance().getSettingsId("TAB_SERVICE"));
            params.put("appCode", "GANGLIAN");
            processNetAction(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_MENU_LIST, params);
            return true;
        }
        return false;
    }

    private void refreshMenu() {
        boolean canConnectNet = tryRequestMenu();
        if (canConnectNet) {
            //do nothing
        } else {
            // Without network, the menu comes only from the local action.
            loadMenuFromServer();
        }

    }

    /**
     * The first call creates the renderer on variable_view; later calls reset it before loading
     * the new items.
     */
    private void renderMenu(){
        if(dynamicUiManager == null){
            dynamicUiManager = new MenuRendererBase(getContext(), (LinearLayout)findView(ResourceIds.variable_view), "TAB_SERVICE");
        }else{
            dynamicUiManager.reset();
        }
        dynamicUiManager.loadMenu(menuItems);
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        Button leftBtn = (Button) findView(ResourceIds.LButton);
        leftBtn.setText(UserDataStore.getInstance().getUser().communityName);
        // The switch-community icon is placed on the right side of the button's text.
        leftBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.icon_qiehuanxiaoqu, 0);
        int padding = getResources().getDimensionPixelOffset(ResDimens.x10);
        leftBtn.setCompoundDrawablePadding(padding);
        leftBtn.setOnClickListener(this);
        // Creates the loading dialog that tryRequestMenu shows with showDialog.
        createLoadingDialogRes(false, StringResources.loading);

    }

    @Override
    public void onMessage(Message msg) {
        // Badges are attached to menuItems before the renderer is re-bound.
        if(msg.what == 0){
            RedPointCache.getInstance().attachGroupRedPoints(menuItems);
            updateMenuView();
        }
    }

    private void updateMenuView(){
        if(dynamicUiManager!=null){
            dynamicUiManager.bindGroupItems(menuItems);
        }
    }

    @Override
    public void onEvent(String key, Object param) {
        handler.sendEmptyMessageDelayed(0, 300);
    }

    /**
     * Initialized when the fragment is constructed, so it is ready before any lifecycle callback
     * uses it.
     */
    private WeakHandler<DiscoverFragment> handler = new WeakHandler<>(this);
    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        // A network result code of 0 replaces the items and renders them; any other code falls
        // back to the local request.
        if(MenuListUrlRequest.OP_MENU_LIST == request.getActionId()){
            dismissDialog();
            int code = response.getResultCode();
            if(code == 0) {
                menuItems.clear();
                Object obj = response.getResultData();
                if(obj!=null&&obj instanceof ArrayList)
                    menuItems.addAll(((ArrayList<MenuCategory>) obj));
                renderMenu();
                RedPointCache.getInstance().clearAllRedPoints();
                handler.sendEmptyMessageDelayed(0, 300);

            }else {
                loadMenuFromServer();
            }

        }else if(MenuListUrlRequest.OP_RESERVED_2 == request.getActionId()){
            // For the local reply, a nonzero code leaves menuItems and the rendered menu as they
            // were.
            int code = response.getResultCode();
            if(code == 0){
                menuItems.clear();
                Object obj = response.getResultData();
                if(obj!=null&&obj instanceof ArrayList)
                    menuItems.addAll(((ArrayList<MenuCategory>) obj));
                renderMenu();
                RedPointCache.getInstance().clearAllRedPoints();
                handler.sendEmptyMessageDelayed(0, 300);
            }
        }
    }
}
