/*
 * A dashboard widget that fetches up to five notices from AppInfoApi and cycles through them in a
 * ViewFlipper. requestData sends the query when a network is available. onRequestResult replaces
 * the notices list and rebuilds the flipper's children. onShow and onHide start and stop the
 * cycling. Tapping a notice opens its detail page in a web-view screen. The right-action button
 * opens the first menu in the inherited items.
 */
package com.welvaza.view.must.property.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import app.res3.LayoutRes;
import app.res4.ResourceIds;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.bean.must.MustItemInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.mp.dynamicui.MenuNavigator;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.mp.must.property.action.AppInfoActionIds;
import com.welvaza.mp.must.property.handler.AppInfoApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertyNoticeViewBCH extends RequestWidget implements View.OnClickListener {
    private ViewFlipper flipper;
    /**
     * The list is replaced wholesale on each successful result, and the flipper's children are
     * rebuilt from it.
     */
    private List<MustItemInfo> notices = new ArrayList<>();

    public PropertyNoticeViewBCH(Context context) {
        super(context);

    }

    private void addNoticeViews() {
        if (notices != null && notices.size() > 0) {
            // The cap of five matches the pageLimit sent in requestData. For example, eight
            // results show only the first five.
            int length = notices.size() > 5 ? 5 : notices.size();
            // Clearing the old children first keeps repeated results from stacking extra pages in
            // the flipper.
            flipper.removeAllViews();
            for (int i = 0; i < length; i++) {
                final MustItemInfo noticeInfo = notices.get(i);
                View noticeItem = LayoutInflater.from(getContext()).inflate(LayoutRes.property_notice_view_item_bch, null);
                TextView noticeText = (TextView) noticeItem.findViewById(ResourceIds.notice_text);
                ImageView noticeUrgent = (ImageView) noticeItem.findViewById(ResourceIds.notice_urgent_img);
                // An icon value of "2" shows the urgent image. Any other value hides it.
                if (noticeInfo.icon.equals("2")) {
                    noticeUrgent.setVisibility(View.VISIBLE);
                } else {
                    noticeUrgent.setVisibility(View.GONE);
                }
                noticeText.setText(noticeInfo.name);
                noticeItem.setTag(noticeInfo);
                noticeItem.setOnClickListener(PropertyNoticeViewBCH.this);
                flipper.addView(noticeItem);
            }
            // Cycling runs only when more than one notice is shown. A single notice stays still.
            if (length > 1) {
                flipper.startFlipping();
            } else {
                flipper.stopFlipping();
            }
        }
    }


    /**
     * Only the section-based constructor calls this method. Under the other constructors flipper
     * stays null, which is why startAutoFlip and stopAutoFlip check for null.
     */
    private void initViews() {
        setTag("20106");
        findViewById(ResourceIds.right_action).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // items is inherited from the base widget. When it is empty, the tap does nothing.
                if(items.size()>0){
                    NewMenuInfo info = items.get(0);
                    MenuNavigator.navigateToMenu(getContext(), info);
                }
            }
        });
        flipper = (ViewFlipper) contentView.findViewById(ResourceIds.notice_header_view);

    }

    @Override
    public void onRequestError(IRequest request, IResponse response) {
    }

    @Override
    public void onRequestResult(IRequest request, IResponse response) {
        // The list is replaced only for the notice query when the result code is 0 and the data is
        // a List. Any other response leaves the current notices and views unchanged.
        if (request.getActionId() == AppInfoActionIds.queryAppInfoAction) {
            if (response.getResultCode() == 0) {
                Object obj = response.getResultData();
                if (obj instanceof List) {
                    notices.clear();
                    notices.addAll((Collection<? extends MustItemInfo>) obj);
                    addNoticeViews();
                }
            }
        }
    }

    @Override
    protected View createContentView(Context context, Bundle extras) {
        return LayoutInflater.from(getContext()).inflate(LayoutRes.property_notice_view_bch, null);
    }

    @Override
    public void onShow() {
        super.onShow();
        startAutoFlip();
    }

    @Override
    public void onHide() {
        super.onHide();
        stopAutoFlip();
    }

    @Override
    public void requestData() {
        // No request is made while offline. The query asks for page 1 with at most five entries.
        if (NetworkUtils.isNetworkAvailable()) {
            Map<String, String> paraMap = new HashMap<>();
            paraMap.put("platform", "GANGLIAN");
            paraMap.put("pageNo", "1");
            paraMap.put("pageLimit", "5");
            newRequestAlt(AppInfoApi.getInstance(), AppInfoActionIds.queryAppInfoAction, paraMap);
        }
    }

    public void startAutoFlip() {
        // Starts cycling only when more than one notice exists and the flipper is not already
        // flipping.
        if (flipper != null && !flipper.isFlipping() && notices.size() > 1) {
            flipper.startFlipping();
        }
    }

    public void stopAutoFlip() {
        if (flipper != null && flipper.isFlipping()) {
            flipper.stopFlipping();
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            Object obj = view.getTag();
            if (obj instanceof MustItemInfo) {
                MustItemInfo noticeInfo = (MustItemInfo) obj;
                // The detail URL is built from the configured base URL plus the notice id, and the
                // notice name becomes the page title.
                Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                intent.putExtra("params_url", AppConfig.baseUrl + "h5/community-news-h5/?#/news/newsDetail?isHideHeader=1&infoId=" + noticeInfo.id);
                intent.putExtra("params_title", noticeInfo.name);
                getContext().startActivity(intent);
            }

        }
    }

    public PropertyNoticeViewBCH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PropertyNoticeViewBCH(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PropertyNoticeViewBCH(Context context, MenuSection section, WidgetViewPadding padding, Bundle extras) {
        super(context, section, padding, extras);
        initViews();
    }
}
