/*
 * Shows up to five community news items in a rotating banner; tapping an item opens its detail
 * page in a web view. loadData asks for the first page of five items and returns early with no
 * network. onFailure reads the reply, replaces noticeList when it holds a list with result code 0,
 * and calls fillFlipper to build one row per item. Rotation runs only with two or more rows, and
 * pause and resume stop and restart it.
 */
package com.welvaza.view.must.property.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res3.DimenRes2;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.must.MustItemInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.mp.must.property.action.AppInfoActionIds;
import com.welvaza.mp.must.property.handler.AppInfoApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通知栏
 */
public class PropertyNoticeView_V2 extends RequestWidget implements View.OnClickListener {

    /**
     * Found by setupHeaderLayout, which only the menu-section constructor calls; after the other
     * constructors it stays null, and startFlipping and stopFlipping check for that.
     */
    private ViewFlipper noticeFlipper;
    /**
     * Bottom margin for the content view; nothing here changes it from zero.
     */
    private int bottomMargin = 0;
    /**
     * Replaced whole on each usable reply; its size decides whether rotation restarts on resume.
     */
    private List<MustItemInfo> noticeList = new ArrayList<>();

    public PropertyNoticeView_V2(Context context) {
        super(context);
    }

    /**
     * 填充flipper
     */
    private void fillFlipper() {
        // An empty list leaves the existing rows in place instead of clearing them.
        if (noticeList != null && noticeList.size() > 0) {
            noticeFlipper.removeAllViews();
            // Five or more items give five rows; exactly one gives a single still row.
            int count = Math.min(noticeList.size(), 5);
            for (int i = 0; i < count; i++) {
                MustItemInfo info = noticeList.get(i);
                View itemView = LayoutInflater.from(getContext())
                        .inflate(LayoutRes.property_notice_view_item, null);
                TextView textView = itemView.findViewById(ViewIds.notice_text);
                ImageView ivUrgent = itemView.findViewById(ViewIds.notice_urgent_img);
                // The urgent marker is visible only when icon is the string "2" and hidden for any
                // other value.
                if(info.icon.equals("2")){
                    ivUrgent.setVisibility(VISIBLE);
                }else{
                    ivUrgent.setVisibility(GONE);
                }
                textView.setText(info.name);
                // The row's tag holds its item so onClick can tell which news item was tapped.
                itemView.setTag(info);
                itemView.setOnClickListener(this);
                noticeFlipper.addView(itemView);
            }

            if (count > 1) {
                noticeFlipper.startFlipping();
            } else {
                noticeFlipper.stopFlipping();
            }
        }
    }

    private void setupHeaderLayout() {
        // Fixes the widget's height to the x108 dimension at full width.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(DimenRes2.x108));
        params.setMargins(0, 0, 0, bottomMargin);
        contentView.setLayoutParams(params);

        noticeFlipper = (ViewFlipper) contentView.findViewById(ViewIds.notice_header_view);
    }

    @NonNull
    @Override
    protected View createContentView(Context context, Bundle params) {
        View v= LayoutInflater.from(getContext())
                .inflate(LayoutRes.property_notice_view_v2, null);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        stopFlipping();
    }

    @Override
    public void onResume() {
        super.onResume();
        startFlipping();
    }

    @Override
    public void loadData() {
        if (NetworkUtils.isNetworkAvailable() == false) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "GANGLIAN");
        params.put("pageNo", "1");
        params.put("pageLimit", "5");
        newRequestAlt(AppInfoApi.getInstance(), AppInfoActionIds.queryAppInfoAction, params);
    }

    public void startFlipping() {
        if (noticeFlipper != null && !noticeFlipper.isFlipping() && noticeList.size() > 1) {
            noticeFlipper.startFlipping();
        }
    }

    public void stopFlipping() {
        if (noticeFlipper != null && noticeFlipper.isFlipping()) {
            noticeFlipper.stopFlipping();
        }
    }

    @Override
    public void onClick(View v) {
        if(v != null){
            Object obj = v.getTag();
            if(obj instanceof MustItemInfo){
                MustItemInfo info = (MustItemInfo)obj;
                Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                String infoId = info.id;
                // Appends the item id as infoId, e.g. id 42 ends the URL with "infoId=42"; the
                // item name becomes the page title.
                String baseUrl = AppConfig.baseUrl + "h5/community-news-h5/?#/news/newsDetail?isHideHeader=1&infoId="+infoId;
                intent.putExtra("params_url", baseUrl);
                intent.putExtra("params_title", info.name);
                getContext().startActivity(intent);
            }
        }
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {

        // Only a reply with result code 0 and a List payload updates the banner; any other reply
        // leaves the old rows.
        if (request.getActionId() == AppInfoActionIds.queryAppInfoAction) {
            if (response.getResultCode() == 0) {
                Object object = response.getResultData();
                if(object instanceof List){
                    noticeList.clear();
                    List<MustItemInfo> infos = (List<MustItemInfo>)object;

                    noticeList.addAll(infos);

                    fillFlipper();
                }
            }
        }
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
    }

    public PropertyNoticeView_V2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PropertyNoticeView_V2(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
    }

    public PropertyNoticeView_V2(@NonNull Context context, MenuSection menuSection, WidgetViewPadding padding, Bundle params) {
        super(context, menuSection, padding, params);

        setTag("20103");
        // Sizing and the flipper lookup happen only here, so only this constructor leaves the
        // banner able to show items.
        setupHeaderLayout();
    }

}
