/*
 * Loads the share tab's menu list and renders it into a dynamic tab layout, then keeps red-point
 * badges bound to it. Control starts in onResume, which calls requestMenu when the list is empty.
 * requestMenu asks either the network operation or the local one. Results come back through
 * onSuccess2 and onFailure, which fill menuList and call refreshTabs. Refreshes are posted as
 * message 1 with a 300 ms delay, from onRefresh, onEvent and each loaded result. That message adds
 * red points to menuList and rebinds the group items. menuList is the one list shared by all of
 * these steps.
 */
package com.welvaza.view.must.home;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import app.localstore.RedPointCache;
import app.res3.LayoutRes;
import app.res4.ResourceIds;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.bean.menu.MenuCategory;
import com.welvaza.baselib.mp.dynamicui.DynamicUiManager;
import com.welvaza.baselib.mp.dynamicui.menu.BottomMenuCache;
import com.welvaza.baselib.mp.dynamicui.menu.MenuProcessor;
import com.welvaza.baselib.mp.dynamicui.menuapi.MenuListUrlRequest;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.baselib.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义Fragment
 */
public class ShareDIYFragment extends BaseFragment implements EventListener, WeakHandler.MessageCallback {

    /**
     * Wraps this fragment so that delayed messages reach onMessage. Only what == 1 is ever sent,
     * always with a 300 ms delay, and nothing removes earlier copies, so several triggers can
     * queue several refreshes.
     */
    private final Handler handler = new WeakHandler<>(this);
    /**
     * The one list shared by the request, the result handlers, the red-point cache and the tab
     * manager. It is cleared and refilled in place rather than replaced, so every holder of it
     * sees each new load.
     */
    private ArrayList<MenuCategory> menuList;
    /**
     * Stays null until the first non-empty list arrives in refreshTabs, which is why every
     * lifecycle callback and notifyMenuChanged check it first.
     */
    private DynamicUiManager tabManager;

    /**
     * Builds the tabs from menuList. It then moves the manager's focus widget, if there is one,
     * into the title container.
     */
    private void refreshTabs() {
        // An empty list leaves the current tabs and title untouched, so a failed or empty load
        // never clears what is on screen.
        if (menuList != null && menuList.size() > 0) {
            if (tabManager == null) {
                tabManager = new DynamicUiManager(getContext(),
                        (LinearLayout) findView(ResourceIds.variable_view), "TAB_SHARE");
            } else {
                // Later loads reuse the same manager and reset it before loadMenu runs again.
                tabManager.reset();
            }
            tabManager.loadMenu(menuList);

            if (tabManager.hasFocusWidget()) {
                if (tabManager.getFocusWidget() != null) {
                    final LinearLayout titleContent = (LinearLayout) findView(ResourceIds.title_content);
                    // The title container is emptied so that it only ever holds the current focus
                    // widget.
                    titleContent.removeAllViews();
                    // Detaching first keeps the widget from being attached while it still has a
                    // parent from an earlier refresh.
                    if ((tabManager.getFocusWidget().getParent()) != null) {
                        tabManager.getFocusWidget().removeFromParent();
                    }
                    tabManager.getFocusWidget().attachTo(titleContent);
                }
            }
        }
    }

    private void notifyMenuChanged() {
        if (tabManager != null) {
            tabManager.bindGroupItems(menuList);
        }
    }

    @Override
    public void onRefresh() {
        // Posts the same delayed red-point refresh that onEvent and a loaded result post.
        handler.sendEmptyMessageDelayed(1, 300L);
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 1) {
            // Red points are written onto the shared list before the manager rebinds it, so the
            // rebind shows the new badges.
            RedPointCache.getInstance().attachGroupRedPoints(menuList);
            notifyMenuChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.share_layout_diy;
    }

    @Override
    protected void initDatas() {
        // Created once here. requestMenu and onFailure call clear on it directly, so it must exist
        // before any request is made.
        menuList = new ArrayList<>();
    }

    @Override
    protected void initEvents() {
        EventDispatcher.addListener(this);
    }

    @Override
    protected void loadData() {
        if (tabManager != null) {
            tabManager.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // Drops queued refresh messages so that onMessage cannot touch menuList or the tab manager
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        EventDispatcher.removeListener(this);
        if (tabManager != null) {
            tabManager.onStart();
        }
        super.onDestroy();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            if (tabManager != null) {
                tabManager.onResume();
            }
        } else {
            super.onHiddenChanged(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tabManager != null) {
            tabManager.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests only when nothing is loaded yet. requestMenu empties the list at once, so a
        // resume that comes while a request is still pending sends another request.
        if (menuList == null || menuList.size() == 0) {
            requestMenu(false);
        }
        if (tabManager != null) {
            tabManager.onStop();
        }
    }

    /**
     * 加载底部Tab列表
     *
     * @param isUseCache 是否使用缓存
     */
    private void requestMenu(boolean isUseCache) {
        // Clearing first means the list stays empty until a result handler refills it.
        menuList.clear();
        Map<String, String> map = new HashMap<String, String>();
        String menuVersion = "1";
        map.put("menuVersion", menuVersion);
        map.put("menuSid", BottomMenuCache.getInstance().getMenuSid("TAB_SHARE"));
        map.put("settingsId",
                BottomMenuCache.getInstance().getSettingsId("TAB_SHARE"));
        map.put("appCode", "YOUR_APP_CODE");

        // Example: with isUseCache false and the network up, the network operation is sent. Its
        // success then calls this method again with true, which takes the local branch.
        if (isUseCache || !NetworkUtils.isNetworkAvailable()) {
            processLocalRequest(MenuProcessor.getInstance(), MenuListUrlRequest.OP_RESERVED_2, map);
        } else {
            processNetworkRequest(MenuProcessor.getInstance(), MenuListUrlRequest.OP_MENU_LIST, map);
        }
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        // Success of the network request does not fill the list itself. It re-requests through the
        // local path, whose result is handled in onFailure.
        if (request.getActionId() == MenuListUrlRequest.OP_MENU_LIST) {
            requestMenu(true);
        }
    }

    @Override
    public void onEvent(String eventType, Object object) {
        // Every event type schedules the same refresh; eventType and object are not read.
        handler.sendEmptyMessageDelayed(1, 300L);
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        if (MenuListUrlRequest.OP_MENU_LIST == request.getActionId()) {
            // A result code of 0 replaces the list, rebuilds the tabs and schedules red points.
            // Any other code falls back to the local request.
            if (response.getResultCode() == 0) {
                menuList.clear();
                Object object = response.getResultData();
                // Data that is not an ArrayList leaves the list empty, so refreshTabs then changes
                // nothing.
                if (object != null && object instanceof ArrayList) {
                    menuList.addAll((ArrayList<MenuCategory>) object);
                }
                refreshTabs();
                handler.sendEmptyMessageDelayed(1, 300L);
            } else {
                requestMenu(true);
            }
        } else if (MenuListUrlRequest.OP_RESERVED_2 == request.getActionId()) {
            // Only a result code of 0 is handled here. Any other code leaves the list empty with
            // no further request until the next resume.
            if (response.getResultCode() == 0) {
                menuList.clear();
                Object object = response.getResultData();
                if (object != null && object instanceof ArrayList) {
                    menuList.addAll((ArrayList<MenuCategory>) object);
                }
                refreshTabs();
                handler.sendEmptyMessageDelayed(1, 300L);
            }
        }
    }

}
