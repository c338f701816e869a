/*
 * Shows the service tab's menu, which the server configures under TAB_SERVICE. onResume loads the
 * menu while menuItems is empty and otherwise only resumes the renderer. loadMenu clears the list
 * and either sends a cached OP_MENU_LIST request or forces OP_RESERVED_2. Responses are read in
 * onFailure, where result code 0 refills the list and calls renderMenu, which builds or resets the
 * renderer and moves its focus widget into the title container. Events and refreshes post
 * UPDATE_GROUP, which reattaches red points and rebinds the groups.
 */
package com.welvaza.view.must.home;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import app.localstore.RedPointCache;
import app.core.res.R;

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

public class ServiceDIYFragment extends BaseFragment implements EventListener, WeakHandler.MessageCallback {

    private MenuRendererBase menuManager;
    private ArrayList<MenuCategory> menuItems = new ArrayList<>();
    /**
     * Declared as a plain Handler, which compiles only because WeakHandler extends Handler; its
     * messages reach onMessage.
     */
    private final Handler handler = new WeakHandler<>(this);

    // 更新菜单数据并绑定到菜单容器
    private void updateMenu() {
        // Has no effect until renderMenu has created menuManager.
        if (menuItems != null && menuItems.size() > 0) {
            if (menuManager != null) {
                menuManager.bindGroupItems(menuItems);
            }
        }
    }

    // 渲染菜单：创建/重置菜单容器并加载菜单数据
    private void renderMenu() {
        if (menuItems != null && menuItems.size() > 0) {
            if (menuManager == null) {
                menuManager = new MenuRendererBase(getContext(), (LinearLayout) findView(R.id.variable_view), "TAB_SERVICE");
            } else {
                menuManager.reset();
            }
            menuManager.loadMenu(menuItems);
            // The title container is emptied and the focus widget is detached before it is
            // attached, so the widget sits only in the title container.
            if (menuManager.hasFocusWidget() && menuManager.getFocusWidget() != null) {
                ((LinearLayout) findView(R.id.title_content)).removeAllViews();
                menuManager.getFocusWidget().removeFromParent();
                menuManager.getFocusWidget().attachTo((LinearLayout) findView(R.id.title_content));
            }
        }
    }

    @Override
    public void onRefresh() {
        handler.sendEmptyMessageDelayed(UPDATE_GROUP, 300L);
    }

    @Override
    public void onEvent(String eventName, Object data) {
        // Every dispatched event schedules a rebind after 300 ms; several events in a row queue
        // several messages.
        handler.sendEmptyMessageDelayed(UPDATE_GROUP, 300L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Registration happens in initDatas and is undone in onDestroy.
        EventDispatcher.addListener(this);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        EventDispatcher.removeListener(this);
        if (menuManager != null){
            menuManager.onStart();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (menuManager != null){
            // The renderer is told it is hidden whenever the fragment pauses; onResume below
            // resumes it.
            menuManager.onHidden();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading is keyed on an empty list, so each resume re-requests until a non-empty menu
        // arrives, and never after that.
        if (menuItems == null || menuItems.size() == 0) {
            loadMenu(false);
        }
        if (menuManager != null) {
            menuManager.onResume();
        }
    }

    /**
     * Set to 1 here, and both posting sites use this constant rather than a literal.
     */
    private static final int UPDATE_GROUP = 1;

    @Override
    public void onMessage(Message msg) {
        if (msg.what == UPDATE_GROUP) {
            RedPointCache.getInstance().attachGroupRedPoints(menuItems);
            updateMenu();
        }
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        int id = request.getActionId();
        if (MenuListUrlRequest.OP_MENU_LIST == id) {
            // After a render, red points are cleared but no UPDATE_GROUP is posted; they come back
            // only on the next onRefresh or onEvent.
            if (response.getResultCode() == 0) {
                menuItems.clear();
                Object object = response.getResultData();
                if (object != null && object instanceof ArrayList) {
                    menuItems.addAll((ArrayList<MenuCategory>) object);
                }
                renderMenu();
                RedPointCache.getInstance().clearAllRedPoints();
            } else {
                // A non-zero list result calls loadMenu(true), which always sends OP_RESERVED_2
                // whatever the network state.
                loadMenu(true);
            }
        } else if (MenuListUrlRequest.OP_RESERVED_2 == id) {
            // A non-zero OP_RESERVED_2 result is ignored, so the list stays empty and the next
            // onResume requests again.
            if (response.getResultCode() == 0) {
                menuItems.clear();
                Object object = response.getResultData();
                if (object != null && object instanceof ArrayList) {
                    menuItems.addAll((ArrayList<MenuCategory>) object);
                }
                renderMenu();
                RedPointCache.getInstance().clearAllRedPoints();
            }
        }
    }

    // 加载菜单数据
    private void loadMenu(boolean isStart) {
        // The list is emptied before the request, so until a response arrives, onResume sees it as
        // empty and onMessage has nothing to bind.
        menuItems.clear();
        Map<String, String> body = new HashMap<>();
        body.put("menuVersion", "1");
        body.put("menuSid", BottomMenuCache.getInstance().getMenuSid("TAB_SERVICE"));
        body.put("settingsId", BottomMenuCache.getInstance().getSettingsId("TAB_SERVICE"));
        body.put("appCode", "GANGLIAN");
        // isStart true, or no network, selects OP_RESERVED_2; only isStart false with a network
        // uses the cached OP_MENU_LIST request.
        if (!isStart && NetworkUtils.isNetworkAvailable()) {
            newCachedRequest(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_MENU_LIST, body);
        } else{
            newRequest(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_RESERVED_2, body);
        }
    }
}
