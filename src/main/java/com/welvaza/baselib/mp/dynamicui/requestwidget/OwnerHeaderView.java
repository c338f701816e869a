/*
 * Shows the signed-in user's header: name, description, community, an authentication badge, a
 * level icon and the avatar, all read from the user held by UserDataStore. The menu-data
 * constructor pads the content below the system status bar and fills the views at once. onResume
 * schedules a refill half a second later through the shared Handler and also requests the profile.
 * A successful profile result fills the views again, and onDestroy drops any pending refill.
 * Clicking the widget starts the first menu item's action as an Intent.
 */
package com.welvaza.baselib.mp.dynamicui.requestwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.enums.UserAuthEnums;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.baselib.utils.ApprovalChecker;
import com.welvaza.baselib.view.widget.EllipsisTextView;

import java.util.List;

/**
 * 个人中心头部部分
 */

public class OwnerHeaderView extends RequestWidget {

  private   TextView nameView;
  private ImageView statusView;
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * view. It only ever carries refreshTask.
     */
    private Handler handler = new Handler();
    /**
     * Refills the views from the stored user. onResume posts it, and both onResume and onDestroy
     * cancel it.
     */
    Runnable       refreshTask = new Runnable() {
      @Override
      public void run() {
        refreshViews();
      }
    };
    public OwnerHeaderView(Context context) {
        super(context);
    }

  public OwnerHeaderView(Context context, @Nullable  AttributeSet attrs) {
    super(context, attrs);
  }

  public OwnerHeaderView(Context context, @Nullable  AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

    public OwnerHeaderView(Context context, MenuSection menuSection, WidgetViewPadding widgetViewPadding, Bundle data) {
        super(context, menuSection, widgetViewPadding, data);
        setTag("80002");
        // Looks up the platform's status_bar_height dimension by name, so the content starts below
        // the system status bar.
        int statusBarHeight = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
        contentView.setPadding(0, statusBarHeight, 0, 0);
        // Fills the views from the user already in the store, so the header shows data before any
        // profile response arrives.
        refreshViews();
    }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

  @Override
    protected void setMenuData(List<NewMenuInfo> menuTypes) {
        super.setMenuData(menuTypes);
        // Only the first menu item's action is used, so menuTypes must hold at least one item.
        final String action = menuTypes.get(0).action;
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (action != null) {
                    try {
                        Intent intent = new Intent(action);
                        // For personal-homepage actions, the current user's id is passed as
                        // extra_data1.
                        if (action.contains("action.PERSONAL_HOMEPAGE")) {
                            intent.putExtra("extra_data1", UserDataStore.getInstance().getUser().userId);
                        }

                        // If no activity handles the action, the exception is caught and printed,
                        // and the click does nothing.
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
        // Clears any refill still pending so repeated resumes do not stack tasks. The delayed
        // refill redraws from stored data even when the profile request is skipped or fails.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(refreshTask, 500);
        getUserInfo();
    }

    @Override
    public void refreshData() {
        //请求个人信息接口
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // When offline, no request is sent and only the delayed refill from onResume updates the
        // views.
        if (NetworkUtils.isNetworkAvailable()) {
            newRequestAlt(AccountResponseHandler.getInstance(), UserApi.PROFILE, null);
        }
    }

    @NonNull
    @Override
    protected View createContentView(Context context, Bundle data) {
        return LayoutInflater.from(context).inflate(LayoutRes.owner_header_view, null);
    }

    /**
     * Errors are ignored, and the views keep showing the last stored user.
     */
    @Override
    public void onRequestError(IRequest request, IResponse response) {

    }

    @Override
    public void onRequestResult(IRequest request, IResponse response) {
        if (request.getActionId() == UserApi.PROFILE) {
            // Only result code 0 triggers a redraw. Any other code leaves the views as they were.
            if (response.getResultCode() == 0) {
                refreshViews();
            }
        }
    }

  /**
   * Views are looked up again on every call. Description, community, badge and level views may be
   * absent from the layout and are null-checked, but the name view is not.
   */
  private void refreshViews() {
    UserInfo userInfo = UserDataStore.getInstance().getUser();

     nameView = (TextView) findViewById(ViewIds.owner_name);
      nameView.setText(userInfo.nickName);
      TextView descView = (TextView) findViewById(ViewIds.owner_desc);
      if (descView != null) {
        descView.setText(userInfo.desc);
    }
      if (((TextView) findViewById(ViewIds.owner_community_name)) != null) {
        TextView bindingTv = (TextView) findViewById(ViewIds.owner_community_name);
        bindingTv.setText(userInfo.communityName);
    }
    statusView = (ImageView) findViewById(ViewIds.owner_status);

      if (statusView!= null) {
      if (LoginState.isLogin()) { //已登录状态， 显示上是什么业主， 样式是什么
        // In a debug configuration, the badge is chosen from ApprovalChecker instead of the user's
        // authState.
        if (AppConfig.isDebug()) {
          statusView.setVisibility(View.VISIBLE);
          if (ApprovalChecker.needsApproval()) {
            statusView.setImageResource(DrawableIds.label_visitor); //访客
          } else {
            statusView.setImageResource(DrawableIds.label_auth); //认证
          }
        } else {
          // In a release configuration, AUTH_DEFAULT hides the badge. An authState matching none
          // of the four values leaves the badge's earlier image and visibility unchanged.
          if (UserAuthEnums.AUTH_DEFAULT.value() == userInfo.authState) { //认证状态
            statusView.setVisibility(View.GONE);
          } else if (UserAuthEnums.AUTH_USER.value() == userInfo.authState) {
            statusView.setImageResource(DrawableIds.label_household); //住户
            statusView.setVisibility(View.VISIBLE);
          } else if (UserAuthEnums.AUTH_SERVICE.value() == userInfo.authState) {
            statusView.setImageResource(DrawableIds.label_servicer); //员工
            statusView.setVisibility(View.VISIBLE);
          } else if (UserAuthEnums.AUTH_OFFIC.value() == userInfo.authState) {
            statusView.setImageResource(DrawableIds.label_official); //官方
            statusView.setVisibility(View.VISIBLE);
          }
        }
            // The level icon is handled only for a logged-in user. Its URL is the fixed host
            // followed by levelIcon.
            if (((ImageView) findViewById(ViewIds.owner_level)) != null) {
                if (LoginState.isShowLevel()) {
                    findViewById(ViewIds.owner_level).setVisibility(View.VISIBLE);
                    ImageLoaderFacade.displayImage(getContext(), (ImageView) findViewById(ViewIds.owner_level), "https://img.example" + userInfo.levelIcon, 0);
                } else {
                    findViewById(ViewIds.owner_level).setVisibility(View.GONE);
                }
            }
      } else { //未登录， 不显示
        // When logged out, only the badge is hidden. The level icon keeps its previous state.
        statusView.setVisibility(View.GONE);
      }




      // A new listener is set on every refill. When the name reports more than zero lines, the
      // badge's left margin uses x_10, and otherwise it uses x20.
      if (nameView instanceof EllipsisTextView) {
        ((EllipsisTextView)nameView).setOnEllipsisListener(new EllipsisTextView.OnEllipsisListener() {
          @Override
          public void onEllipsisChanged(boolean isEllipsized, int lineCount) {
            if (lineCount > 0 && statusView != null) {
              LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusView.getLayoutParams();
              layoutParams.setMargins(getResources().getDimensionPixelOffset(DimenRes2.x_10), 0, 0, 0);
              statusView.setLayoutParams(layoutParams);
            } else {
              LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusView.getLayoutParams();
              layoutParams.setMargins(getResources().getDimensionPixelOffset(DimenRes2.x20), 0, 0, 0);
              statusView.setLayoutParams(layoutParams);
            }
          }
        });
      }
    }
    // The avatar is loaded whether or not the user is logged in. An empty or null headPic leaves
    // the current image in place.
    ImageView iconView = (ImageView) findViewById(ViewIds.owner_icon);
    String headpic = userInfo.headPic;
    if (headpic != null && !TextUtils.isEmpty(headpic)) {//显示头像
      int headSize = LoginState.getHeadSize(getContext());
      // A head size of 0 loads the image without a size. Any other value is passed on as the
      // target size.
      if (headSize == 0) {
        ImageLoaderFacade.loadImage(getContext(), iconView, "https://img.example" + userInfo.headPic,
            DrawableIds.headportrait_default_160x160);
      } else {
        ImageLoaderFacade.loadImageWithSize(getContext(), iconView, "https://img.example" + userInfo.headPic,
            DrawableIds.headportrait_default_160x160, headSize);
      }

    }

  }
}
