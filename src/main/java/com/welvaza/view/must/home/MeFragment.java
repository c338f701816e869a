/*
 * Builds the "me" tab: a user header with avatar, name, level, auth and gender badges, a points
 * total, and a menu that the server configures. initViews wires the header and calls requestMenu.
 * loadData sets the community name, posts refreshRunnable 500 ms later to re-request the profile
 * and coupon balances, and posts UPDATE_GROUP after 300 ms. All responses arrive in onFailure,
 * which branches on the action id: menu results refill menuItems and render them, a profile result
 * redraws the header, and a balance result sums the entries and shows the total. onMessage
 * reattaches group red points and rebinds the menu, and onRefresh and onEvent schedule it again.
 */
package com.welvaza.view.must.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.localstore.RedPointCache;
import app.userdata.UserDataStore;
import app.user.auth.UserApi;
import app.account.response.AccountResponseHandler;
import app.core.res.R;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.imgloader.request.target.ResourceCallback;
import com.framework.imgloader.request.transition.Transition;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.bean.menu.MenuCategory;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.enums.UserAuthEnums;
import com.welvaza.baselib.enums.UserSexEnums;
import com.welvaza.baselib.mp.assets.CouponBalanceRequest;
import com.welvaza.baselib.mp.assets.CouponInfo;
import com.welvaza.baselib.mp.assets.CouponRepository;
import com.welvaza.baselib.mp.dynamicui.MenuRendererBase;
import com.welvaza.baselib.mp.dynamicui.menu.BottomMenuCache;
import com.welvaza.baselib.mp.dynamicui.menu.MenuRequestHandler;
import com.welvaza.baselib.mp.dynamicui.menuapi.MenuListUrlRequest;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.NumberFormatUtil;
import com.welvaza.baselib.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeFragment extends BaseFragment implements View.OnClickListener, EventListener, WeakHandler.MessageCallback {

    /**
     * Header views, looked up once in initUserViews; loadData uses communityNameView, so initViews
     * must run before it.
     */
    private TextView userNameView;
    private ImageView userIconView;
    private TextView communityNameView;
    /**
     * Null until the first non-empty menu renders; after that it is reset and reused.
     */
    private MenuRendererBase menuManager;
    /**
     * Filled by the menu responses and read by refreshMenu and onMessage; the same list instance
     * is always kept.
     */
    private ArrayList<MenuCategory> menuItems = new ArrayList<>();
    /**
     * Carries both the delayed UPDATE_GROUP message and refreshRunnable; all of them are dropped
     * in onDestroy.
     */
    private WeakHandler<MeFragment> handler = new WeakHandler<>(this);

    // 延迟500ms刷新网络请求
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // 用户信息
            if (NetworkUtils.isNetworkAvailable()) {
                newCachedRequest(AccountResponseHandler.getInstance(), UserApi.PROFILE, null);
            }
            // 用户积分信息
            if (NetworkUtils.isNetworkAvailable()) {
                newCachedRequest(CouponRepository.getInstance(), CouponBalanceRequest.balanceAction, null);
            }
        }
    };

    // 初始化基础视图组件
    private void initUserViews() {
        // These lookups must come before updateUserInfo below, which writes into the same views.
        userNameView = (TextView) findView(R.id.join_user_name);
        userIconView = (ImageView) findView(R.id.join_user_icon);
        communityNameView = (TextView) findView(R.id.join_user_community_name);

        findView(R.id.my_account).setOnClickListener(this); // 用户信息区
        findView(R.id.integral_view).setOnClickListener(this); // 积分点击区域
        findView(R.id.community_view).setOnClickListener(this); // 小区点击区域

        updateUserInfo();
        // Registering here means every dispatched event posts a delayed red-point rebind through
        // onEvent.
        EventDispatcher.addListener(this);
    }

    // 初始化或更新菜单视图
    private void refreshMenu() {
        // An empty menu skips rendering entirely, so the old menu stays; unlike the other menu
        // fragments, no focus widget is moved into a title bar.
        if (menuItems != null && menuItems.size() > 0) {
            if (menuManager == null) {
                menuManager = new MenuRendererBase(getContext(), (LinearLayout) findView(R.id.me_menulayout), "TAB_ME");
            } else {
                menuManager.reset();
            }
            menuManager.loadMenu(menuItems);
        }
    }

    // 请求菜单数据
    private void requestMenu() {
        Map<String, String> body = new HashMap<>();
        body.put("menuVersion", "1");
        body.put("menuSid", BottomMenuCache.getInstance().getMenuSid("TAB_ME"));
        body.put("settingsId", BottomMenuCache.getInstance().getSettingsId("TAB_ME"));
        body.put("appCode", "GANGLIAN");
        // Online, OP_MENU_LIST is sent as a cached request; offline, OP_RESERVED_2 is sent
        // directly, and both use the TAB_ME keys.
        if (NetworkUtils.isNetworkAvailable()) {
            newCachedRequest(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_MENU_LIST, body);
        } else {
            newRequest(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_RESERVED_2, body);
        }
    }

    // 更新菜单数据并绑定到菜单容器
    private void updateMenu() {
        // Does nothing before refreshMenu has created menuManager, so an early UPDATE_GROUP from
        // loadData only updates red points in the cache.
        if (menuItems != null && menuItems.size() > 0) {
            if (menuManager != null) {
                menuManager.bindGroupItems(menuItems);
            }
        }
    }

    // 更新用户信息区显示内容
    private void updateUserInfo() {
        // Everything in the header is read from the stored user rather than from a response, so
        // callers refresh the header by calling this again.
        UserInfo userInfo = UserDataStore.getInstance().getUser();

        // 更新用户头像
        ImageLoaderFacade.loadWithPlaceholder(getContext(), userIconView,
                "https://pic.example" + userInfo.avatar, R.drawable.headportrait_default_130x130,
                getResources().getDimensionPixelOffset(R.dimen.x10));
        // 用户名
        userNameView.setText(userInfo.nickName);

        // 更新用户认证标签
        ImageView imgStatus = (ImageView) findView(R.id.join_user_status);
        ImageView imgLevel = (ImageView) findView(R.id.join_user_level);
        // The level icon is fetched as a bitmap and made visible only in the ready callback; until
        // then it keeps its previous visibility.
        final String levelImage = userInfo.levelIcon;//用户等级
        // 有等级图片时加载显示，否则隐藏等级图标
        if (levelImage != null && !TextUtils.isEmpty(levelImage)) {
            ImageLoaderFacade.preload(getContext(), "https://pic.example" + userInfo.levelIcon, new ResourceCallback<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    imgLevel.setVisibility(View.VISIBLE);
                    imgLevel.setImageBitmap(resource);
                }
            });
        } else {
            imgLevel.setVisibility(View.GONE);
        }
        // Only these four auth values change the badge; any other value leaves the image and
        // visibility as they were.
        if (UserAuthEnums.AUTH_DEFAULT.value() == userInfo.authStatus) { // 默认/未认证用户
            imgStatus.setVisibility(View.GONE);
        } else if (UserAuthEnums.AUTH_USER.value() == userInfo.authStatus) { // 已认证业主
            imgStatus.setImageResource(R.drawable.label_household);
            imgStatus.setVisibility(View.VISIBLE);
        } else if (UserAuthEnums.AUTH_SERVICE.value() == userInfo.authStatus) { // 已认证服务单位
            imgStatus.setImageResource(R.drawable.label_servicer);
            imgStatus.setVisibility(View.VISIBLE);
        } else if (UserAuthEnums.AUTH_OFFIC.value() == userInfo.authStatus) { // 官方认证
            imgStatus.setImageResource(R.drawable.label_official);
            imgStatus.setVisibility(View.VISIBLE);
        }

        // 更新用户性别标签
        ImageView imgGender = (ImageView) findView(R.id.img_gender);
        // A non-empty sex value that matches neither enum hides the icon, as an empty or null one
        // does.
        if (userInfo.sex != null && !TextUtils.isEmpty(userInfo.sex)) {
            imgGender.setVisibility(View.VISIBLE);
            if (UserSexEnums.SEX_MAN.value().equals(userInfo.sex)) {
                imgGender.setImageResource(R.drawable.icon_man);
            } else if (UserSexEnums.SEX_WOMAN.value().equals(userInfo.sex)) {
                imgGender.setImageResource(R.drawable.icon_woman);
            } else {
                imgGender.setVisibility(View.GONE);
            }
        } else {
            imgGender.setVisibility(View.GONE);
        }

        // 更新社区在小区点击区域显示的描述
        TextView desc = (TextView) findView(R.id.community_menu_desc);
        desc.setText(userInfo.communityName);
    }

    @Override
    public void onRefresh() {
        // 0 equals UPDATE_GROUP, so a refresh reattaches red points and rebinds the menu after 300
        // ms.
        handler.sendEmptyMessageDelayed(0, 300L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_my;
    }

    @Override
    protected void loadData() {
        // The profile and balance requests are deferred 500 ms, while the menu rebind below is
        // posted after 300 ms, so the rebind runs first.
        handler.postDelayed(refreshRunnable, 500L);
        UserInfo userInfo = UserDataStore.getInstance().getUser();
        communityNameView.setText(userInfo.communityName);
        handler.sendEmptyMessageDelayed(0, 300L);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.my_account) { // 用户信息区
            // The personal homepage is started inside a try block, so a failure to launch is only
            // printed; the user id goes in as extra_data1.
            try {
                Intent intent = new Intent("com.ganglian.uhome.action.PERSONAL_HOMEPAGE");
                intent.putExtra("extra_data1", UserDataStore.getInstance().getUser().userId);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.community_view) {//社区选择
            startActivity(new Intent("com.ganglian.uhome.action.COMMUNITY_LIST"));
        } else if (v.getId() == R.id.integral_view) { // 积分商城
            // The click is tracked before the points page opens; that page's address is
            // AppConfig.baseUrl plus a fixed path, passed as params_url.
            EventTracker.track(getContext(), BehaviorsEventEnum.CLK_MALL);
            Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
            intent.putExtra("params_url", AppConfig.baseUrl + "h5/bonuses-h5-v2/index.html#/");
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // All pending messages and the refresh runnable go before the listener is removed, so
        // nothing runs after destruction.
        handler.removeCallbacksAndMessages(null);
        EventDispatcher.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            super.onHiddenChanged(false);
        } else {
            // Hiding cancels a refresh that is still pending; showing forwards to the superclass
            // and does not re-post it.
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initUserViews();
        requestMenu();
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        super.onSuccess2(request, response);
        int id = request.getActionId();
        // A successful cached list request is always followed by an OP_RESERVED_2 request with the
        // same body.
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
            // Result code 0 refills the list with an unchecked cast; a missing result empties it
            // and the render leaves the old menu, while red points are cleared and then reattached
            // 300 ms later.
            if (response.getResultCode() == 0) {
                menuItems.clear();
                Object object = response.getResultData();
                if (object != null && object instanceof ArrayList) {
                    menuItems.addAll((ArrayList<MenuCategory>) object);
                }
                refreshMenu();
                RedPointCache.getInstance().clearAllRedPoints();
                handler.sendEmptyMessageDelayed(UPDATE_GROUP, 300L);
            } else {
                // Non-zero codes retry as OP_RESERVED_2 with three keys and no appCode.
                Map<String, String> body = new HashMap<>();
                body.put("menuVersion", "1");
                body.put("menuSid", BottomMenuCache.getInstance().getMenuSid("TAB_ME"));
                body.put("settingsId", BottomMenuCache.getInstance().getSettingsId("TAB_ME"));
                newRequest(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_RESERVED_2, body);
            }
        } else if (id == UserApi.PROFILE) {
            if (response.getResultCode() == 0) {
                // The response only signals that a redraw is due; its UserInfo object is not read,
                // since updateUserInfo loads the stored user.
                if (response.getResultData() != null && response.getResultData() instanceof UserInfo) {
                    updateUserInfo();
                }
            }
        } else if (id == CouponBalanceRequest.balanceAction) {
            // The total starts at 0, so a non-zero result code or missing data still sets the
            // text, shown as 0. Example: entries of type 5 with balances 1200 and 300 plus one of
            // type 3 with 50 add up to 1500, which is passed to formatThousands.
            int integral = 0;
            TextView integralTxt = (TextView) findView(R.id.integral_menu_desc);
            if (response.getResultCode() == 0) {
                if (response.getResultData() != null) {
                    // The data is cast to List<CouponInfo> without checking it; only entries whose
                    // balanceType is 5 are added.
                    List<CouponInfo> couponInfo = (List<CouponInfo>) response.getResultData();
                    for (CouponInfo c : couponInfo) {
                        if (5 == c.balanceType) {//积分
                            integral = integral + c.balance;
                        }
                    }
                }
            }
            integralTxt.setText(NumberFormatUtil.formatThousands(integral));
        } else if (id == MenuListUrlRequest.OP_RESERVED_2) {
            // A non-zero OP_RESERVED_2 result is ignored, so the current menu stays.
            if (response.getResultCode() == 0) {
                menuItems.clear();
                Object object = response.getResultData();
                if (object != null && object instanceof ArrayList) {
                    menuItems.addAll((ArrayList<MenuCategory>) object);
                }
                refreshMenu();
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
     * Matches the literal 0 posted by onRefresh, onEvent and loadData.
     */
    private static final int UPDATE_GROUP = 0;

    @Override
    public void onMessage(Message msg) {
        if (msg.what == UPDATE_GROUP) {
            // Red points go back onto the current items before they are rebound, undoing the
            // clearAllRedPoints done after each render.
            RedPointCache.getInstance().attachGroupRedPoints(menuItems);
            updateMenu();
        }
    }
}
