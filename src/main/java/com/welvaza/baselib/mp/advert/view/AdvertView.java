/*
 * Wraps an AdvertLayout in a request-driven widget: it sizes the layout from a design width and
 * height, loads adverts for advertType from the network, and falls back to a cached list when the
 * request fails or there is no network. loadData starts the network request, and
 * onResponseReceived either feeds the result to setAdvertData or, on failure, calls getLocalData,
 * whose answer is handled in the cachedAdvList branch of the same method. setAdvertData filters
 * the list, passes it to the layout and sizes the indicator. loadListener is told when loading
 * ends, dataLoaded gives callers the same information, and hideWhenNoData hides the widget instead
 * of using the cache.
 */
package com.welvaza.baselib.mp.advert.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.advert.request.AdvertRequest;
import app.advert.service.AdvertService;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.welvaza.baselib.bean.advert.AdvertInfo;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.config.AdvertIndicatorTypeEnums;
import com.welvaza.baselib.config.AdvertTypeEnums;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.baselib.utils.RatioCalculator;
import com.welvaza.baselib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvertView extends RequestWidget implements View.OnClickListener {
    private AdvertLayout advertLayout;
    private ArrayList<AdvertInfo> advertInfos = new ArrayList<>();
    /**
     * Advert position sent with both requests; it also switches on first-page filtering and is
     * compared with each advert's sort in setAdvertData.
     */
    private int advertType;
    /**
     * Design width and height that RatioCalculator scales, together with layoutMode, into the
     * laid-out size.
     */
    private int adWidth;
    private int adHeight;
    private int indicatorPageColor;
    private int indicatorFillColor;
    private RatioCalculator.Ratio ratio;
    private int layoutMode;
    private int cornerRadius;
    private int defaultImgRes;
    private boolean indicatorCentered;
    private boolean showCommunity;
    private boolean hideWhenNoData = false;
    private AdvertLoadListener loadListener;
    private int indicatorType;
    /**
     * False while a request is outstanding and true once a response or finish callback arrives;
     * getDataOk returns it.
     */
    private boolean dataLoaded = false;

    public AdvertView(Context context) {
        super(context);
    }

    public AdvertView(Context context, MenuSection menuSection, WidgetViewPadding widgetViewPadding, Bundle bundle) {
        super(context, menuSection, widgetViewPadding, bundle);
        setTag("20003");
        initLayout();
    }

    /**
     * Variant built in code: it takes sizes, mode and default image directly, uses a fixed corner
     * radius of 10, round-rectangle indicators with indicatorCentered false and no community
     * label, then applies padding before laying out.
     */
    public AdvertView(Context context, int advertType, int limitSize, int crtlSize, int mode, int radius, int defaultImageId, WidgetViewPadding widgetViewPadding) {
        super(context);
        this.padding = widgetViewPadding;
        this.advertType = advertType;
        this.defaultImgRes = defaultImageId;
        adWidth = limitSize;
        adHeight = crtlSize;
        layoutMode = mode;
        cornerRadius = 10;
        indicatorCentered = false;
        indicatorType = AdvertIndicatorTypeEnums.ROUND_RECTANGLE.value();
        showCommunity = false;
        applyPadding();
        initLayout();
    }

    public AdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requests the cached advert list for advertType; dataLoaded drops back to false until that
     * answer arrives.
     */
    private void getLocalData() {
        dataLoaded = false;
        newRequest(AdvertService.getInstance(), AdvertRequest.cachedAdvList, advertType);
    }

    private void initLayout() {
        // ratio holds the computed width and height for adWidth by adHeight under layoutMode, and
        // both go straight into the advert layout's params.
        ratio = RatioCalculator.calculateRatio(adWidth, adHeight, layoutMode, getContext());
        advertLayout = (AdvertLayout) contentView.findViewById(ViewIds.advert_view);
        advertLayout.getRoundParams().setRadius(cornerRadius);

        ViewGroup.LayoutParams commonLayoutParams = advertLayout.getLayoutParams();
        commonLayoutParams.width = ratio.newWidth;
        commonLayoutParams.height = ratio.newHeight;
        // The indicator type is set before any data so AdvertLayout shows and binds the matching
        // indicator.
        advertLayout.setIndicatorType(AdvertIndicatorTypeEnums.toEnum(indicatorType));
        advertLayout.setIndicatorPageColor(indicatorPageColor);
        advertLayout.setIndicatorFillColor(indicatorFillColor);
        // Passes the height just set above so the pager and default images match the layout.
        advertLayout.setLayoutHeight(advertLayout.getLayoutParams().height);
        // The community label shows only for first-page adverts when showCommunity is on and the
        // current user has a non-empty community name; tapping it is handled in onClick.
        if (showCommunity && advertType == AdvertTypeEnums.FIRST_PAGE.value() && UserDataStore.getInstance().getUser().communityName != null &&
                !TextUtils.isEmpty(UserDataStore.getInstance().getUser().communityName)) {
            contentView.findViewById(ViewIds.advert_community_layout).setVisibility(VISIBLE);
            TextView textView = contentView.findViewById(ViewIds.advert_community);
            textView.setText(UserDataStore.getInstance().getUser().communityName);
            textView.setOnClickListener(this);
        } else {
            contentView.findViewById(ViewIds.advert_community_layout).setVisibility(GONE);
        }

    }

    @Override
    @NonNull
    protected View createContentView(Context context, Bundle bundle) {
        // Reads the bundle into fields each time the content view is created, then inflates
        // adver_view with no parent.
        readArguments(bundle);
        return LayoutInflater.from(context).inflate(LayoutRes.adver_view, null);
    }

    @Override
    public void onResponseReceived(IRequest request, IResponse response) {
        dataLoaded = true;
        int actionId = request.getActionId();
        // Network answer: success notifies the listener and shows the list; failure only notifies
        // when hideWhenNoData is set and otherwise falls back to the cache. For example, a failure
        // with hideWhenNoData false sets dataLoaded to true, then getLocalData resets it to false
        // until the cached answer arrives.
        if (actionId == AdvertRequest.advListByPosition) {
            if (response.getResultCode() == 0) {
                if (loadListener != null) {
                    loadListener.onFinished();
                }
                Object resultData = response.getResultData();
                // A result that is not a List is ignored and the layout keeps what it showed.
                if (resultData instanceof List) {
                    setAdvertData((ArrayList<AdvertInfo>) resultData);
                }
            } else {
                if (hideWhenNoData) {
                    if (loadListener != null) {
                        loadListener.onFinished();
                    }
                } else {
                    getLocalData();
                }
            }
        } else if (actionId == AdvertRequest.cachedAdvList) {
            if (loadListener != null) {
                loadListener.onFinished();
            }
            if (response.getResultCode() == 0) {
                Object resultData = response.getResultData();
                if (resultData instanceof List) {
                    setAdvertData((ArrayList<AdvertInfo>) resultData);
                }
            }
        }
    }

    @Override
    public void onRequestFinished(IRequest request, IResponse response) {
        dataLoaded = true;
        if (loadListener != null) {
            loadListener.onFinished();
        }
        if (request.getActionId() == AdvertRequest.advListByPosition) {
            advertLayout.setBackgroundResource(defaultImgRes);
        }
    }

    /** 同 requestData */
    public void loadAdvert() {
        requestData();
    }

    public void setLoadListener(AdvertLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Online, it asks for adverts by position; offline, it hides the widget when hideWhenNoData is
     * set and otherwise uses the cached list.
     */
    @Override
    public void loadData() {
        if (NetworkUtils.isNetworkAvailable()) {
            dataLoaded = false;
            newRequestAlt(AdvertService.getInstance(), AdvertRequest.advListByPosition, advertType);
        } else {
            //网络不可用的情况
            if (hideWhenNoData) {
                hideView();
            } else {
                getLocalData();
            }
        }
    }

    public AdvertLayout getAdvertLayout() {
        return advertLayout;
    }


    private void setAdvertData(ArrayList<AdvertInfo> resultData) {
        advertInfos.clear();
        // For first-page adverts, only entries of type "0" whose sort equals advertType are kept;
        // other advert types take the list as it is.
        if (advertType == AdvertTypeEnums.FIRST_PAGE.value()) {
            for (int i = 0; i < resultData.size(); i++) {
                if ("0".equals(resultData.get(i).getType()) && resultData.get(i).getSort() == advertType) {
                    advertInfos.add(resultData.get(i));
                }
            }
        } else {
            advertInfos.addAll(resultData);
        }
        // The default image is set before the adverts so that an empty list falls back to it.
        this.advertLayout.setDefaultImg(defaultImgRes);
        advertLayout.setAdvertInfos(advertInfos);
        // Indicator width changes only with two or more adverts, because AdvertLayout hides the
        // indicator for one or none.
        if (advertInfos.size() > 1) {
            if (!indicatorCentered) {
                if (AdvertIndicatorTypeEnums.CIRCLE.value() == indicatorType) {
                    int pageWidth = getResources().getDimensionPixelSize(DimenRes2.x12);
                    int pageMargin = getResources().getDimensionPixelSize(DimenRes2.x6);
                    int extendWidth = getResources().getDimensionPixelSize(DimenRes2.x20);
                    // The width fits n dots, n - 1 gaps and an extension on each side: with
                    // dimensions of 12, 6 and 20 px, three adverts give 3*12 + 2*6 + 2*20 = 88 px.
                    advertLayout.setIndicatorWidth(advertInfos.size() * pageWidth + (advertInfos.size() - 1) * pageMargin + extendWidth * 2);
                } else {
                    // Non-circle types, like the centered case below, set the circle indicator's
                    // width to the full screen width.
                    advertLayout.setIndicatorWidth(ScreenUtils.getScreenWidth());
                }
            } else {
                advertLayout.setIndicatorWidth(ScreenUtils.getScreenWidth());
            }
        }
    }

    public boolean getDataOk() {
        return dataLoaded;
    }

    /**
     * Collapses the widget to zero height by changing its layout params.
     */
    public void hideView() {
        getLayoutParams().height = 0;
    }

    /**
     * Height becomes zero when there are no adverts and hiding is on; otherwise it is top and
     * bottom padding plus the advert layout's height, e.g. 10 + 10 + 240 = 260 px.
     */
    public void adjustHeight() {
        if (advertInfos.size() == 0 && hideWhenNoData) {
            getLayoutParams().height = 0;
        } else {
            getLayoutParams().height = getPaddingTop() + getPaddingBottom() + advertLayout.getLayoutParams().height;
        }
        requestLayout();
    }

    public void setNoDataHideView(boolean hideWhenNoData) {
        this.hideWhenNoData = hideWhenNoData;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.advert_community) {
            //跳转到小区列表
            getContext().startActivity(new Intent("com.ganglian.uhome.action.COMMUNITY_LIST"));
        }
    }

    /**
     * Re-reads the arguments and reapplies sizing and indicator settings; data already shown is
     * not reloaded.
     */
    public void setBundle(Bundle bundle) {
        readArguments(bundle);
        initLayout();
    }

    /**
     * Defaults: advertType 1, a 750 by 240 design size, no corner radius, centered round-rectangle
     * indicators, community label hidden, a half-transparent white page color and an opaque white
     * fill color.
     */
    private void readArguments(Bundle bundle) {
        advertType = getInt(bundle, "advertType", 1);
        adWidth = getInt(bundle, "ad_width", 750);
        adHeight = getInt(bundle, "ad_height", 240);
        cornerRadius = getDimen(bundle, "radius", 0);
        defaultImgRes = getDrawable(bundle, "imgId", DrawableIds.pic_default_750x240);
        indicatorType = getInt(bundle, "indicator_type", AdvertIndicatorTypeEnums.ROUND_RECTANGLE.value());
        indicatorCentered = getBoolean(bundle, "is_indicator_center", true);
        showCommunity = getBoolean(bundle, "is_show_community", false);
        indicatorPageColor = parseColor(bundle, "indicatorPageColor", 0x80FFFFFF);
        indicatorFillColor = parseColor(bundle, "indicatorFillColor", 0xFFFFFFFF);
    }

    /**
     * Callback run when a load attempt ends, whether from a response or from the finish callback.
     */
    public interface AdvertLoadListener {
        void onFinished();
    }


}
