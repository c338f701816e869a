/*
 * A toolbar widget with the current community name on the left, which opens the community list
 * when tapped, and a sign-in icon on the right. replaceItems, also used by updateItems, keeps only
 * the first menu item and uses its flags to style the background, text colour and bottom line; it
 * then binds the clicks and loads the icon while keeping it hidden. loadData sends the isSignShow
 * request. Its reply is handled in onFailure, which reveals the icon and stores a count in the
 * icon's tag; openSignDetail reads that tag when the icon is tapped. onReset refreshes the
 * community name from the stored user.
 */
package com.welvaza.view.activities.module.welratia.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.res3.ColorRes2;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.activity.request.ActivityApiRequest;
import app.userdata.UserDataStore;
import app.model.item.ItemInfo;
import app.welratia.net.WelraTiaDataParser;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.initializer.AppInitializer;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.AbsToolbarRequestView;
import com.welvaza.baselib.view.widget.ToolbarRelativeLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小区切换和点击签到
 */
public class ToolbarLeftCommunityRightCheckInRequestView extends AbsToolbarRequestView {

  /**
   * Both fields are assigned only in replaceItems and stay null before it runs, which is why
   * onReset checks for null.
   */
  TextView communityNameView;
  ImageView actionDescView;

  public ToolbarLeftCommunityRightCheckInRequestView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ToolbarLeftCommunityRightCheckInRequestView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ToolbarLeftCommunityRightCheckInRequestView(Context context) {
    super(context);
  }

  public ToolbarLeftCommunityRightCheckInRequestView(Context context, MenuSection section,
                                                     WidgetViewPadding paddingLeftOfMain, Bundle widgetExtraBudle) {
    super(context, section, paddingLeftOfMain, widgetExtraBudle);

    setTag("99005");
  }


  @Override
  protected View createContentView(Context context, Bundle budle) {
    initStyle(budle);
    return LayoutInflater.from(context).inflate(LayoutRes.toolbar_left_community_right_checkin,
        null);
  }

  @Override
  public void replaceItems(List<NewMenuInfo> list) {
      // Keeps at most one item. An empty list clears it and returns early, leaving previously
      // bound views as they were.
      items.clear();

      if (list.size() > 0) {
          items.add(list.get(0));
      }
    if (items.size() == 0) {
      return;
    }



    communityNameView = (TextView) contentView
        .findViewById(ViewIds.community_name);
    DisplayMetrics metrics = AppInitializer.getContext().getResources()
        .getDisplayMetrics();
    int width = metrics.widthPixels;
    // Caps the name at half the screen width; for example, 1080 px wide gives a 540 px limit.
    communityNameView.setMaxWidth(width / 2);

    // The theme colour takes precedence: if both isShowThemeColor and isTransparent are 1, the
    // transparent branch never runs.
    if (items.get(0).isShowThemeColor == 1) {//显示主题色
      contentView
          .setBackgroundColor(getResources().getColor(ColorRes2.color_theme));
      communityNameView
          .setTextColor(getResources().getColor(themeTextColor));
    } else if (items.get(0).isTransparent == 1) {//透明
      contentView.setBackgroundColor(Color.TRANSPARENT);

      // 空点击监听，拦截点击事件
      contentView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
      });
      communityNameView
          .setTextColor(getResources().getColor(transparentTextColor));
    } else {
      contentView.setBackgroundColor(getResources().getColor(ColorRes2
          .more_light_gray));

      // Clears any empty listener left by an earlier transparent pass, since replaceItems can run
      // repeatedly.
      contentView.setOnClickListener(null);
      communityNameView.setTextColor(getResources().getColor(textColor));
    }

    // Only a ToolbarRelativeLayout gets the status-bar top margin on its first child and the
    // configurable bottom line.
    if (contentView instanceof ToolbarRelativeLayout) {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ToolbarRelativeLayout) contentView)
          .getChildAt(0).getLayoutParams();
      params.setMargins(0, statusBarHeight, 0, 0);
      ((ToolbarRelativeLayout) contentView).setTransparentLine(items.get(0).isTransparent == 1);
      ((ToolbarRelativeLayout) contentView).setLineColor(getResources().getColor(bottomLineColor));
      ((ToolbarRelativeLayout) contentView).setLineHeight(bottomLineHeight);
      ((ToolbarRelativeLayout) contentView).setLineLeftRightMargin(bottomLineMargin);

      if (items.get(0).isShowLine == 1) {//显示底部线条
        ((ToolbarRelativeLayout) contentView).showLine();
      } else {
        ((ToolbarRelativeLayout) contentView).hideLine();
      }
    }

    // Tapping the title area opens the community list by implicit action.
    contentView.findViewById(ViewIds.title_lot)
        .setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
              Intent intent = new Intent("com.ganglian.uhome.action.COMMUNITY_LIST");
              getContext().startActivity(intent);
          }

        });


    actionDescView = (ImageView) contentView.findViewById(ViewIds.action_desc);

    communityNameView.setText(UserDataStore.getInstance().getUser().communityName);
    // The icon stays hidden until onFailure gets a positive answer. The image is loaded now so it
    // is ready when revealed.
    actionDescView.setVisibility(View.GONE);

    ImageLoaderFacade.loadWithPlaceholderSized(getContext(), actionDescView, "https://images.example" + items.get(0).androidIcon, DrawableIds.btn_qiandao);

      actionDescView.setOnClickListener(v -> {
        openSignDetail();
      });

  }

  @Override
  public void updateItems(List<NewMenuInfo> list) {

    // An update is handled exactly like a full replacement.
    replaceItems(list);

  }

  @Override
  public void onReset() {
    super.onReset();
    if (communityNameView != null) {
      communityNameView.setText(UserDataStore.getInstance().getUser().communityName);
    }
  }

  @Override
  public void loadData() {
    // Sends the sign-entry check for whichever user is current at load time.
    requestSignInfo(UserDataStore.getInstance().getUser());
  }

  @Override
  public void onShow() {
      super.onShow();

  }

  @Override
  public void onSuccess2(IRequest request, IResponse response) {

  }


  @Override
  public void onFailure(IRequest request, IResponse response) {
    // Only isSignShow replies are handled. Result code 0 with an ItemInfo named "1" reveals the
    // icon and stores the count as text in its tag. Any non-zero code hides it. Code 0 with
    // another name leaves the icon unchanged.
    if (request.getActionId() == ActivityApiRequest.isSignShow) {
      if (response.getResultCode() == 0) {
        if (response.getResultData() instanceof ItemInfo) {
          ItemInfo item = ((ItemInfo) response.getResultData());
          if (item != null && ("1".equals(item.name))) {
            actionDescView.setTag(String.valueOf(item.count));
            actionDescView.setVisibility(View.VISIBLE);
          } 
        }
      } else {
        actionDescView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 请求显示签到入口标识
   */
  private void requestSignInfo(UserInfo userInfo) {
    // Without a network, no request is sent and the icon stays as it was. A JSON error is only
    // printed.
    if (NetworkUtils.isNetworkAvailable()) {
      try {
        JSONObject json = new JSONObject();
        json.put("communityId", userInfo.communityId);
        json.put("provinceId", userInfo.provinceId);
        json.put("cityId", userInfo.cityId);
        json.put("region", userInfo.region);
        newRequestAlt(WelraTiaDataParser.getInstance(),
            ActivityApiRequest.isSignShow, json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  private void openSignDetail() {
      // The icon can only be tapped once onFailure has made it visible and stored the count in its
      // tag. That string is passed as extra_data1.
      String title = (String) actionDescView.getTag();
      if (!TextUtils.isEmpty(String.valueOf(title))) {
          Intent intent = new Intent("com.ganglian.uhome.action.ACT_MANAGE_SGIN_DETAIL");
          intent.putExtra("extra_data1", title);
          getContext().startActivity(intent);
      }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
