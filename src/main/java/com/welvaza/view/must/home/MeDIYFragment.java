/*
 * Shows the "me" tab as a menu that the server configures, with no user header. initViews
 * registers for events and calls requestMenu. Menu results are read in onFailure: a result code of
 * 0 refills menuItems, renders them, clears red points and posts UPDATE_GROUP. When that message
 * fires, onMessage reattaches group red points to the items and rebinds the groups. onRefresh and
 * onEvent post the same message, because the literal 0 they send equals UPDATE_GROUP.
 */
package com.welvaza.view.must.home;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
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

public class MeDIYFragment extends BaseFragment implements View.OnClickListener, EventListener, WeakHandler.MessageCallback {

    /**
     * Created on the first non-empty menu and then reset and reused; it stays null until a menu
     * arrives, so updateMenu, loadData and onResume skip it until then.
     */
    private MenuRendererBase menuManager;
    /**
     * Shared by the response handler, the renderer and onMessage; it is refilled by clear plus
     * addAll, so the same list instance is kept for the fragment's life.
     */
    private ArrayList<MenuCategory> menuItems = new ArrayList<>();
    /**
     * Delivers delayed messages to onMessage; onDestroy drops every pending message.
     */
    private WeakHandler<MeDIYFragment> handler = new WeakHandler<>(this);

    // 初始化或更新“我的”界面的菜单视图
    private void refreshMenuView() {
        // An empty result does nothing here, so the previous menu is neither reset nor redrawn and
        // stays on screen.
        if (menuItems != null && menuItems.size() > 0) {
            if (menuManager == null) {
                menuManager = new MenuRendererBase(getContext(), (LinearLayout) findView(R.id.me_menulayout), "TAB_ME");
            } else {
                menuManager.reset();
            }
            menuManager.loadMenu(menuItems);
            // The renderer's focus widget is moved into the title container: the container is
            // emptied, the widget is detached from any current parent and then attached, so only
            // one copy shows.
            if (menuManager.hasFocusWidget() && menuManager.getFocusWidget() != null) {
                ((LinearLayout) findView(R.id.title_content)).removeAllViews();
                if (menuManager.getFocusWidget().getParent() != null) {
                    menuManager.getFocusWidget().removeFromParent();
                }
                menuManager.getFocusWidget().attachTo((LinearLayout) findView(R.id.title_content));
            }
        }
    }

    // 请求菜单数据
    private void requestMenu() {
        Map<String, String> body = new HashMap<>();
        // Every menu request for this tab is built from these keys, with the sid and settings id
        // looked up under TAB_ME.
        body.put("menuVersion", "1");
        body.put("menuSid", BottomMenuCache.getInstance().getMenuSid("TAB_ME"));
        body.put("settingsId", BottomMenuCache.getInstance().getSettingsId("TAB_ME"));
        body.put("appCode", "GANGLIAN");
        // With a network the list is fetched as a cached OP_MENU_LIST request; without one an
        // OP_RESERVED_2 request is issued instead.
        if (NetworkUtils.isNetworkAvailable()) {
            newCachedRequest(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_MENU_LIST, body);
        } else {
            newRequest(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_RESERVED_2, body);
        }
    }

    /**
     * Rebinds groups only after a render has created menuManager; onMessage calls it after red
     * points are reattached to menuItems.
     */
    private void updateMenu() {
        if (menuItems != null && menuItems.size() > 0) {
            if (menuManager != null) {
                menuManager.bindGroupItems(menuItems);
            }
        }
    }

    @Override
    public void onRefresh() {
        handler.sendEmptyMessageDelayed(0, 300L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_my_diy;
    }

    @Override
    protected void loadData() {
        // Only forwards to an existing renderer; no request is made here.
        if (menuManager != null) {
            menuManager.onStop();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed first so that no delayed UPDATE_GROUP touches views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        EventDispatcher.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A hide notification is never passed to the superclass; only becoming visible is
        // forwarded.
        if (!hidden) {
            super.onHiddenChanged(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (menuManager != null) {
            menuManager.onResume();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        EventDispatcher.addListener(this);
        requestMenu();
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        super.onSuccess2(request, response);
        int id = request.getActionId();
        // A successful OP_MENU_LIST request is always followed by an OP_RESERVED_2 request with
        // the same four keys.
        if (id == MenuListUrlRequest.OP_MENU_LIST) {
            Map<String, String> body = new HashMap<>();
            body.put("menuVersion", "1");
            body.put("menuSid", BottomMenuCache.getInstance().getMenuSid("TAB_ME"));
            body.put("settingsId", BottomMenuCache.getInstance().getSettingsId("TAB_ME"));
            body.put("appCode", "GANGLIAN");
            newRequest(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_RESERVED_2, body);
        }
    }

    @Override
    protected void showToast(CharSequence message) {

    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        int id = request.getActionId();
        if (id == MenuListUrlRequest.OP_MENU_LIST) {
            // Items are cast without checking their element type; a missing or non-ArrayList
            // result leaves the list empty, and the render then changes nothing.
            if (response.getResultCode() == 0) {
                menuItems.clear();
                Object object = response.getResultData();
                if (object != null && object instanceof ArrayList) {
                    menuItems.addAll((ArrayList<MenuCategory>) object);
                }
                refreshMenuView();
                // Red points are cleared right after rendering and reattached 300 ms later when
                // UPDATE_GROUP reaches onMessage.
                RedPointCache.getInstance().clearAllRedPoints();
                handler.sendEmptyMessageDelayed(UPDATE_GROUP, 300L);
            } else {
                // A non-zero result for the list request falls back to OP_RESERVED_2; this body
                // carries three keys and no appCode.
                Map<String, String> body = new HashMap<>();
                body.put("menuVersion", "1");
                body.put("menuSid", BottomMenuCache.getInstance().getMenuSid("TAB_ME"));
                body.put("settingsId", BottomMenuCache.getInstance().getSettingsId("TAB_ME"));
                newRequest(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_RESERVED_2, body);
            }
        } else if (id == MenuListUrlRequest.OP_RESERVED_2) {
            // A non-zero OP_RESERVED_2 result is ignored, leaving the current menu in place.
            if (response.getResultCode() == 0) {
                menuItems.clear();
                Object object = response.getResultData();
                if (object != null && object instanceof ArrayList) {
                    menuItems.addAll((ArrayList<MenuCategory>) object);
                }
                refreshMenuView();
                RedPointCache.getInstance().clearAllRedPoints();
                handler.sendEmptyMessageDelayed(UPDATE_GROUP, 300L);
            }
        }
    }

    @Override
    public void onEvent(String eventName, Object data) {
        handler.sendEmptyMessageDelayed(0, 300L);
    }

    /**
     * Equals the literal 0 posted by onRefresh and onEvent, so both trigger the red-point rebind.
     */
    private static final int UPDATE_GROUP = 0;

    @Override
    public void onMessage(Message msg) {
        if (msg.what == UPDATE_GROUP) {
            RedPointCache.getInstance().attachGroupRedPoints(menuItems);
            updateMenu();
        }
    }
}
