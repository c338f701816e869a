package com.welvaza.mp.must.message.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.message.presenter.MixedActionPresenter;
import app.result.UpdateMessageListResult;
import app.localstore.RedPointCache;
import app.localstore.ServiceNumberCache;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.menu.MenuCategory;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.bean.must.ServiceNumberInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.dynamicui.menu.BottomMenuCache;
import com.welvaza.baselib.mp.message.dao.MessageDao;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.notice.enums.TypeAndResCodeEnum;
import com.welvaza.baselib.utils.DeviceInfo;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.mp.must.message.contract.MessageCenterPresenterApi;
import com.welvaza.mp.must.message.contract.MessageCenterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageCenterPresenter extends BasePresenter<MixedActionPresenter, MessageCenterView> implements
        MessageCenterPresenterApi, EventListener {
    private ArrayList<NewMenuInfo> menuInfos = new ArrayList<>();
    private ArrayList<MessageInfo> messages = new ArrayList<>();

    public MessageCenterPresenter(MessageCenterView v) {
        super(v);
        // Both registrations are undone in onDestroy; they must stay paired, or the event sources
        // keep holding this presenter after the page is gone.
        EventDispatcher.addListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected MixedActionPresenter createModel() {
        return new MixedActionPresenter();
    }

    @Override
    public void loadMessageList() {
        String isProp = "0";
        ServiceNumberInfo serviceNumberInfo = ServiceNumberCache.getInstance().getServiceNumbers();
        // isHaveProperty is "1" only when cached service numbers exist with status "1"; otherwise
        // "0" is sent.
        if (serviceNumberInfo != null) {
            if ("1".equals(serviceNumberInfo.status)) {
                isProp = "1";
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("isHaveProperty", isProp);
        model.loadMessageSettings(params, new TypedResponseCallback<ArrayList<MessageInfo>>() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.notifyDataChanged();
            }

            @Override
            public void onDataLoaded(ArrayList<MessageInfo> datas) {
                // Clearing and refilling keeps the same list instance that getMessages hands out,
                // so anyone holding that reference sees the new content.
                messages.clear();
                messages.addAll(datas);
                if(messages.size() > 0){
                    view.showMessageList();
                }else{
                    view.showEmptyView();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                view.showEmptyView();
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onEmpty(String s) {
                view.showEmptyView();
            }
        });
    }

    @Override
    public void loadUserRegion() {
        UserInfo userInfo = UserDataStore.getInstance().getUser();
        Map<String, String> params = new HashMap<>();
        params.put("provinceId", userInfo.provinceId);
        params.put("cityId", userInfo.cityId);
        model.fetchMessages(params, new TypedResponseCallback() {

            // Every response reloads the message list through preProcess; on error the red point
            // is also marked from the local unread state.
            @Override
            public void preProcess(IRequest request, IResponse response) {
                loadMessageList();
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onError(int i, String s) {
                loadMessageResources();
            }

            @Override
            public void onDataLoaded(Object datas) {

            }

            @Override
            public void onEmpty(String s) {

            }
        });
    }

    @Override
    public ArrayList<MessageInfo> getMessages() {
        return messages;
    }

    @Override
    public ArrayList<NewMenuInfo> getMenuInfos() {
        return menuInfos;
    }

    @Override
    public void loadMenusByGet() {
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("menuVersion", "1");
        paramsMap.put("menuSid", BottomMenuCache.getInstance().getMenuSid("TAB_MESSAGE"));
        paramsMap.put("settingsId", BottomMenuCache.getInstance().getSettingsId("TAB_MESSAGE"));
        paramsMap.put("appCode", "GANGLIAN");

        model.loadDynamicUi(paramsMap, new TypedResponseCallback<List<MenuCategory>>() {

            @Override
            public void preProcess(IRequest request, IResponse response) {
            }

            @Override
            public void onEmpty(String s) {
                view.showMenuEmpty();
            }
            @Override
            public void onDataLoaded(List<MenuCategory> datas) {
                // applyMenus fills menuInfos, which cacheMenus and updateRedPoint then read, so it
                // has to run first.
                applyMenus(datas);
                cacheMenus();
                updateRedPoint();
                view.onMenusLoaded();
            }

            @Override
            public void onFailure(int i, String s) {
                view.showMenuEmpty();
            }

            @Override
            public void onError(int i, String s) {
                view.showMenuEmpty();
            }
        });
    }

    @Override
    public void loadMenusByPost() {
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("menuVersion", "1");
        paramsMap.put("menuSid", BottomMenuCache.getInstance().getMenuSid("TAB_MESSAGE"));
        paramsMap.put("settingsId", BottomMenuCache.getInstance().getSettingsId("TAB_MESSAGE"));
        paramsMap.put("appCode", "GANGLIAN");

        model.fetchDynamicUi(paramsMap, new TypedResponseCallback<List<MenuCategory>>() {

            @Override
            public void onEmpty(String s) {
                view.showMenuEmpty();
            }
            @Override
            public void onDataLoaded(List<MenuCategory> datas) {
                applyMenus(datas);
                cacheMenus();
                updateRedPoint();
                view.onMenusLoaded();
            }

            @Override
            public void onFailure(int i, String s) {
                // On failure or error the same menu request is retried once through the GET
                // variant, whose own failures end in the empty menu view, so the two calls cannot
                // loop.
                MessageCenterPresenter.this.loadMenusByGet();
            }

            @Override
            public void onError(int i, String s) {
                loadMenusByGet();
            }
        });
    }

    /**
     * 收到消息更新事件后重新加载消息列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEventReceived(UpdateMessageListResult result){
        // Events can still arrive after the view is released; without a view there is nothing to
        // refresh.
        if(view == null){
            return;
        }
        loadMessageList();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        EventBus.getDefault().unregister(this);
        EventDispatcher.removeListener(this);
        super.onDestroy(owner);
    }

    private void applyMenus(List<MenuCategory> menuCategories) {
        // A null or empty category list skips setMenuCategories; null categories and sections are
        // skipped, but each non-null category is expected to have a non-null sections list.
        if (menuCategories != null && menuCategories.size() > 0) {
            // 普通的menu布局控制
            view.setMenuCategories((ArrayList) menuCategories);
            for (MenuCategory category : menuCategories) {
                if (category != null) {
                    if (category.sections.size() > 0) {
                        for (MenuSection section : category.sections) {
                            if(section != null){
                                menuInfos.addAll(section.items);
                            }
                        }
                    }
                }
            }
        }

        if (menuInfos.size() > 0) {
            view.showMenuView();
            cacheMenus();
        } else {
            view.showMenuEmpty();
        }
    }

    /**
     * 刷新红点设置
     */
    private void updateRedPoint(){
        // The red point is shown if any menu item has isShowRedPoint "1", checking stops at the
        // first match, and with no menu items the view's red point is left as it was.
        if (menuInfos != null && menuInfos.size() > 0) {
            for(NewMenuInfo info : menuInfos){
                if("1".equals(info.isShowRedPoint)){
                    view.showRedPoint(true);
                    return;
                }
            }
            view.showRedPoint(false);
        }
    }

    /**
     * 标记红点资源
     */
    private void loadMessageResources(){
        // When unread messages exist the red point cache is left untouched.
        if(MessageDao.getInstance().hasUnread()){
            return;
        }else{
            // Splitting a string with no comma gives one element, so this passes the array
            // {"RES_MESSAGE"}.
            String[] resources =  "RES_MESSAGE".split(",");
            RedPointCache.getInstance().updateRedPoints(resources);
        }
    }

    /**
     * 缓存菜单对应的和红点组合在一起的数据
     */
    private void cacheMenus(){
        // Clearing first keeps red points from earlier menus from staying attached after the menus
        // change.
        RedPointCache.getInstance().clearAllRedPoints();
        RedPointCache.getInstance().attachMenuRedPoints(menuInfos);
    }

    @Override
    public void onEvent(String eventId, Object eventArg) {
        String resCode = TypeAndResCodeEnum.toTagName(eventId);
        // Only events whose tag name contains RES_MESSAGE trigger a reload; all others return
        // here.
        if (!resCode.contains("RES_MESSAGE")) {
            return;
        }
        // Events with these ids are ignored while the cached device id equals one of two of the
        // same values; every other RES_MESSAGE event falls through to the reload.
        if (("101800".equals(eventId) || "100320".equals(eventId) || "100888".equals(eventId))
                && ("100888".equals(DeviceInfo.cachedDeviceId) || "101800".equals(DeviceInfo.cachedDeviceId))) {
            return;
        }
        loadUserRegion();
    }

    @Override
    public void onPageHidden() {

    }

    @Override
    public void onRefresh() {

    }

}
