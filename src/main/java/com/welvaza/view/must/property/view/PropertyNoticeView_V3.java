/*
 * Shows the first two community news items as fixed rows, each with a title and a short date;
 * tapping a row opens that item's detail page in a web view. loadData requests the first page of
 * five items and returns early with no network. onFailure handles the reply, replaces noticeList
 * when it holds a list with result code 0, and bindData copies the first one or two entries into
 * the rows. Each row keeps its item as a tag for onClick, which drops rapid repeat taps.
 */
package com.welvaza.view.must.property.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res3.LayoutRes;
import app.res4.ResourceIds;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.must.MustItemInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.mp.must.property.action.AppInfoActionIds;
import com.welvaza.mp.must.property.handler.AppInfoApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通知view（显示2条通知栏数据）
 */
public class PropertyNoticeView_V3 extends RequestWidget implements View.OnClickListener {

    /** 第一行通知文本*/
    private TextView titleView1;
    /** 第二行通知文本*/
    private TextView titleView2;
    /** 第一行通知时间*/
    private TextView timeView1;
    /** 第二行通知时间*/
    private TextView timeView2;
    /** 第一个通知对应view*/
    private LinearLayout container1;
    /** 第二个通知对应view*/
    private LinearLayout container2;
    /**
     * Up to five entries are requested, but only the first two are ever displayed.
     */
    private List<MustItemInfo> noticeList = new ArrayList<>();

    public PropertyNoticeView_V3(@NonNull Context context, MenuSection menuSection, WidgetViewPadding padding, Bundle params) {
        super(context, menuSection, padding, params);
        initViews();
    }

    /** 绑定数据，最多显示2条内容*/
    private void bindData(){
        // Fills rows only for items that exist: one item updates just the first row and leaves the
        // second row's text and tag as they were, and an empty list changes nothing.
        if(noticeList.size() == 1){
            MustItemInfo info1 = noticeList.get(0);
            // A null entry leaves its row untouched.
            if(info1 != null) {
                titleView1.setText(info1.name);
                // The date text comes from the url field and shows only characters 5 to 9, so a
                // value shaped yyyy-MM-dd hh:mm gives MM-dd; a value shorter than ten characters
                // keeps the previous time text.
                String showTime1 = info1.url;
                if (!TextUtils.isEmpty(showTime1) && showTime1.length() >= 10) {
                    showTime1 = showTime1.substring(5,10);
                    timeView1.setText(showTime1);
                }
                // The tag is what makes a tap do something; a row without a tag ignores clicks.
                container1.setTag(info1);
            }
        }else if(noticeList.size() > 1){
            MustItemInfo info1 = noticeList.get(0);
            MustItemInfo info2 = noticeList.get(1);
            if(info1 != null) {
                titleView1.setText(info1.name);
                String showTime1 = info1.url;
                if (!TextUtils.isEmpty(showTime1) && showTime1.length() >= 10) {
                    showTime1 = showTime1.substring(5,10);
                    timeView1.setText(showTime1);
                }
                container1.setTag(info1);
            }

            if(info2 != null) {
                titleView2.setText(info2.name);
                String showTime2 = info2.url;
                if (!TextUtils.isEmpty(showTime2) && showTime2.length() >= 10) {
                    showTime2 = showTime2.substring(5,10);
                    timeView2.setText(showTime2);
                }
                container2.setTag(info2);
            }
        }
    }

    /**
     * Binds both rows, sends their clicks to onClick, then makes contentView the widget's only
     * child.
     */
    private void initViews() {
        titleView1 = contentView.findViewById(ResourceIds.notice_tv);
        titleView2 = contentView.findViewById(ResourceIds.notice_tv2);
        timeView1 = contentView.findViewById(ResourceIds.notice_tv_time);
        timeView2 = contentView.findViewById(ResourceIds.notice_tv_time2);
        container1 = contentView.findViewById(ResourceIds.notice_ll);
        container2 = contentView.findViewById(ResourceIds.notice_ll2);
        container1.setOnClickListener(this);
        container2.setOnClickListener(this);
        // Clearing first stops the content view from being added beside any existing children.
        removeAllViews();
        addView(contentView);
    }

    @NonNull
    @Override
    protected View createContentView(Context context, Bundle params) {
        return LayoutInflater.from(context).inflate(LayoutRes.property_notice_view_v3, null);
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {

    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        // Any reply other than a list with result code 0 leaves the rows as they were.
        if (request.getActionId() == AppInfoActionIds.queryAppInfoAction) {
            if (response.getResultCode() == 0) {
                Object object = response.getResultData();
                if(object instanceof List){
                    noticeList.clear();
                    List<MustItemInfo> infos = (List<MustItemInfo>)object;
                    noticeList.addAll(infos);
                    bindData();
                }
            }
        }
    }

    @Override
    public void loadData() {
        // With no network no request is made, so the rows keep what they last showed.
        if (NetworkUtils.isNetworkAvailable() == false) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "GANGLIAN");
        params.put("pageNo", "1");
        params.put("pageLimit", "5");
        newRequestAlt(AppInfoApi.getInstance(), AppInfoActionIds.queryAppInfoAction, params);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any intent is built.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        Object obj = v.getTag();
        if(obj instanceof MustItemInfo){
            MustItemInfo info = (MustItemInfo)obj;
            Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
            String infoId = info.id;
            // Appends the item id as infoId, e.g. id 42 ends the URL with "infoId=42"; the item
            // name becomes the page title.
            String baseUrl = AppConfig.baseUrl + "h5/community-news-h5/?#/news/newsDetail?isHideHeader=1&infoId="+infoId;
            intent.putExtra("params_url", baseUrl);
            intent.putExtra("params_title", info.name);
            getContext().startActivity(intent);
        }
    }
}
