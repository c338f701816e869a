/*
 * Shows a header with avatar, name, community, authentication badge, level icon and the user's
 * points total. The menu-data constructor caches the views, sets the background and fills them
 * from the stored user. getUserInfo sends two requests, one for the profile and one for coupon
 * balances, and onRequestResult tells their results apart by action id. The badge is drawn as a
 * compound drawable to the right of the name. Tapping the avatar or the name area starts the first
 * menu item's action.
 */
package com.welvaza.baselib.mp.dynamicui.requestwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.base.lib.login.LoginState;
import app.account.response.AccountResponseHandler;
import app.userdata.UserDataStore;
import app.user.auth.UserApi;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.enums.UserAuthEnums;
import com.welvaza.baselib.mp.assets.CouponBalanceRequest;
import com.welvaza.baselib.mp.assets.CouponInfo;
import com.welvaza.baselib.mp.assets.CouponRepository;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;

import java.util.List;

/**
 * 头部样式 头像部分
 */

public class OwnerHeaderViewBCH extends RequestWidget {

    private TextView nameView;
    private TextView integralView;
    private TextView communityView;
    /**
     * Used only for the delayed refill posted in onResume and cleared in onDestroy.
     */
    private Handler  handler     = new Handler();
    /**
     * Redraws the profile part from the stored user. It does not touch the points text.
     */
    Runnable         refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshViews();
        }
    };

    public OwnerHeaderViewBCH(Context context) {
        super(context);
    }

    public OwnerHeaderViewBCH(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OwnerHeaderViewBCH(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OwnerHeaderViewBCH(
        Context context, MenuSection menuSection, WidgetViewPadding padding, Bundle data) {
        super(context, menuSection, padding, data);
        setTag("80004");
        // initViews must run first, because refreshViews uses the cached nameView and
        // communityView fields.
        initViews();
        refreshViews();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        // Cancels any earlier refill before scheduling a new one 500 ms later, then asks the
        // server for fresh data.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(refreshTask, 500);
        getUserInfo();
    }

    @Override
    public void refreshData() {
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        if (NetworkUtils.isNetworkAvailable()) {
            newRequestAlt(AccountResponseHandler.getInstance(), UserApi.PROFILE, null);
            // Both requests are sent only when the network is available. Each result arrives in
            // onRequestResult under its own action id.
            newRequestAlt(CouponRepository.getInstance(), CouponBalanceRequest.balanceAction, null);
        }
    }

    @NonNull
    @Override
    protected View createContentView(Context context, Bundle data) {
        return LayoutInflater.from(context).inflate(LayoutRes.owner_header_view_bch, null);
    }

    @Override
    public void onRequestError(IRequest request, IResponse response) {
    }

    @Override
    public void onRequestResult(IRequest request, IResponse response) {
        int actionId = request.getActionId();
        if (actionId == UserApi.PROFILE) {
            if (response.getResultCode() == 0) {
                refreshViews();
            }
        } else if (actionId == CouponBalanceRequest.balanceAction) {
            if (response.getResultCode() == 0) {
                // Sums the balance of every item with balanceType 5. For example, type-5 balances
                // of 1200 and 300 plus a type-3 balance of 50 give 1500. A null result list leaves
                // the total at 0.
                long integralAllCount = 0;
                if (response.getResultCode() == 0 && response.getResultData() != null) {
                    List<CouponInfo> items = (List<CouponInfo>)response.getResultData();
                    for (CouponInfo couponInfo : items) {
                        if (5 == couponInfo.balanceType) { //积分
                            integralAllCount += couponInfo.balance;
                        }
                    }
                }
                integralView.setText(integralAllCount + "");
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)integralView.getLayoutParams();
                // Totals longer than four characters align to the bottom right, and shorter ones
                // are centred. For example, 12345 goes right, while 1500 stays centred.
                if ((integralAllCount + "").length() > 4) {
                    params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                } else {
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                }
            }
        }
    }

    private void refreshViews() {

        // Badge drawables are bounded to a square of the x32 dimension before being attached.
        int size = getResources().getDimensionPixelSize(DimenRes2.x32);
        UserInfo userInfo = UserDataStore.getInstance().getUser();
        // When logged out, the badge and level icon are left as they are. The avatar, name and
        // community below are still filled.
        if (LoginState.isLogin()) {
            // AUTH_DEFAULT removes the badge. An authState matching none of the four values keeps
            // whatever drawable was set before.
            if (UserAuthEnums.AUTH_DEFAULT.value() == userInfo.authState) { //认证状态
                nameView.setCompoundDrawables(null, null, null, null);
            } else if (UserAuthEnums.AUTH_USER.value() == userInfo.authState) {
                Drawable nav_up = getResources().getDrawable(DrawableIds.label_household);
                nav_up.setBounds(0, 0, size, size);
                nameView.setCompoundDrawables(null, null, nav_up, null);
            } else if (UserAuthEnums.AUTH_SERVICE.value() == userInfo.authState) {
                Drawable nav_up = getResources().getDrawable(DrawableIds.label_servicer);
                nav_up.setBounds(0, 0, size, size);
                nameView.setCompoundDrawables(null, null, nav_up, null);
            } else if (UserAuthEnums.AUTH_OFFIC.value() == userInfo.authState) {
                Drawable nav_up = getResources().getDrawable(DrawableIds.label_official);
                nav_up.setBounds(0, 0, size, size);
                nameView.setCompoundDrawables(null, null, nav_up, null);
            }
            if (((ImageView)findViewById(ViewIds.owner_level)) != null) { //会员等级显示
                if (LoginState.isShowLevel()) {
                    findViewById(ViewIds.owner_level).setVisibility(VISIBLE);
                    ImageLoaderFacade.displayImage(getContext(), (ImageView)findViewById(ViewIds.owner_level),
                        "https://img.example" + userInfo.levelIcon, 0);
                } else {
                    findViewById(ViewIds.owner_level).setVisibility(GONE);
                }
            }
        }

        // Loaded only when headPic is non-empty. A head size of 0 loads without a size, and any
        // other value is passed on.
        ImageView iconView = (ImageView)findViewById(ViewIds.owner_icon);
        String headpic = userInfo.headPic;
        if (headpic != null && !TextUtils.isEmpty(headpic)) {//显示头像
            int headSize = LoginState.getHeadSize(getContext());
            if (headSize == 0) {
                ImageLoaderFacade.loadImage(getContext(), iconView,
                    "https://img.example" + userInfo.headPic,
                    DrawableIds.headportrait_default_160x160);
            } else {
                ImageLoaderFacade.loadImageWithSize(getContext(), iconView,
                    "https://img.example" + userInfo.headPic,
                    DrawableIds.headportrait_default_160x160, headSize);
            }
        }
        // Name and community are set on every refill, whatever the login state.
        nameView.setText(userInfo.nickName);
        communityView.setText(userInfo.communityName);
    }

    private void initViews() {

        nameView = (TextView)findViewById(ViewIds.owner_name);
        communityView = (TextView)findViewById(ViewIds.owner_community_name);
        // These cached views must exist in the inflated layout, because later code uses them
        // without null checks.
        integralView = (TextView)findViewById(ViewIds.integral_info);
        findViewById(ViewIds.integral_layout).setOnClickListener(null);
        // The widget's own background comes from a drawable rather than from the layout.
        setBackground(getContext().getResources().getDrawable(DrawableIds.pic_mine_head_bg));
    }

    @Override
    protected void setMenuData(List<NewMenuInfo> menuTypes) {
        super.setMenuData(menuTypes);
        // Only the first item's action is used, so the list must not be empty. Both the avatar and
        // name_layout start it, but the widget as a whole gets no listener.
        final String action = menuTypes.get(0).action;
        findViewById(ViewIds.owner_icon).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (action != null) {
                    try {
                        Intent intent = new Intent(action);
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        findViewById(ViewIds.name_layout).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (action != null) {
                    try {
                        Intent intent = new Intent(action);
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
