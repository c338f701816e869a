/*
 * Shows a flipping headline strip in which each TopLineInfo becomes one item in a ViewFlipper, and
 * the strip cycles only when there is more than one headline. loadData asks for headlines in the
 * current user's city through the neighborhood action when the network is up, and otherwise
 * through the placeholderCode action. Responses are handled in onFailure, where result code 0 with
 * a List replaces topLineItems and renders them. A neighborhood result with another code, or a
 * neighborhood call reaching onSuccess2, falls back to the placeholderCode request. Tapping a
 * headline stores its object id and type in CommonDataStore, flags the UGC list for refresh and
 * opens the main screen on the TAB_UGC tab.
 */
package com.welvaza.view.social.module.ugc.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.localstore.CommonDataStore;
import app.userdata.UserDataStore;
import app.cms.endpoints.CmsApiRequest;
import app.ugc.response.UgcResponseParser;
import app.res3.DimenRes2;
import app.res6.DrawableRes2;
import app.res3.LayoutRes;
import app.res6.ResourceIds;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.baselib.mp.dynamicui.menu.BottomMenuCache;
import com.welvaza.baselib.view.span.CenteredImageSpan;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.mp.social.module.ugc.enums.TopLineTypeEnums;
import com.welvaza.mp.social.module.ugc.model.TopLineInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopLineView extends RequestWidget implements View.OnClickListener {
    /**
     * Holds one inflated item per headline; assigned only by setupView in the four-argument
     * constructor.
     */
    private ViewFlipper flipper;
    /**
     * After a successful load this points at the response's own List rather than a copy.
     */
    private List<TopLineInfo> topLineItems = new ArrayList<>();
    /**
     * Bottom margin used by setupView; no code in this class assigns it, so it stays 0.
     */
    private int bottomMargin;

    public TopLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TopLineView(Context context) {
        super(context);
    }

    public TopLineView(Context context, MenuSection menuItemBean, WidgetViewPadding padding, Bundle args) {
        super(context, menuItemBean, padding, args);
        setupView();
        setTag("20004");
    }

    private void renderItems() {
        if (null != topLineItems && topLineItems.size() > 0) {
            flipper.removeAllViews();
            for (int i = 0; i < topLineItems.size(); i++) {
                TopLineInfo topLineInfo = topLineItems.get(i);
                // The header icon in the content view is given the news drawable once there is
                // data to show.
                ImageView imageView = (ImageView) contentView.findViewById(ResourceIds.header);
                imageView.setImageDrawable(getResources().getDrawable(DrawableRes2.pic_news));
                View item = LayoutInflater.from(getContext()).inflate(LayoutRes.bbs_header_view_item, null);
                TextView topLineTv = item.findViewById(ResourceIds.bbs_text);
                // The plain title is set first; the four operation types below overwrite it with a
                // tagged version.
                topLineTv.setText(topLineInfo.title);
                //在话题前面加上对应的图片
                if (TopLineTypeEnums.SECOND_HAND.value() == topLineInfo.operationType ||
                        TopLineTypeEnums.GIFT.value() == topLineInfo.operationType ||
                        TopLineTypeEnums.RENT.value() == topLineInfo.operationType ||
                        TopLineTypeEnums.HELP.value() == topLineInfo.operationType) {
                    // The numeric type and a space are prepended; an image span then covers the
                    // digits, and the space keeps the image apart from the title.
                    String text = topLineInfo.operationType + " " + topLineInfo.title;//注意在tag和正常文本之间加个空格
                    SpannableString spannableString = new SpannableString(text);
                    Drawable dr;
                    // Each of the four types picks its own tag drawable; HELP is the remaining
                    // case in the else branch.
                    if (TopLineTypeEnums.SECOND_HAND.value() == topLineInfo.operationType) {
                        dr = getResources().getDrawable(DrawableRes2.tab_ershou);
                    } else if (TopLineTypeEnums.GIFT.value() == topLineInfo.operationType) {
                        dr = getResources().getDrawable(DrawableRes2.tab_zengsong);
                    } else if (TopLineTypeEnums.RENT.value() == topLineInfo.operationType) {
                        dr = getResources().getDrawable(DrawableRes2.tab_zujie);
                    } else {
                        dr = getResources().getDrawable(DrawableRes2.tab_qiuzhu);
                    }
                    // An ImageSpan draws using the drawable's bounds, so the bounds are set here:
                    // x57 wide and x29 tall in pixels.
                    dr.setBounds(0, 0, getResources().getDimensionPixelSize(DimenRes2.x57), getResources().getDimensionPixelSize(DimenRes2.x29));
                    CenteredImageSpan imageSpan = new CenteredImageSpan(dr);
                    // The span covers exactly the digits of the type, e.g. two characters for a
                    // two-digit value, so the image replaces them while the space and title stay
                    // as text.
                    spannableString.setSpan(imageSpan, 0, String.valueOf(topLineInfo.operationType).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    topLineTv.setText(spannableString);
                }
                // The TopLineInfo tag is what onClick reads; views without it are ignored.
                item.setTag(topLineInfo);
                item.setOnClickListener(this);
                flipper.addView(item);
            }
            // With two or more headlines the flipper cycles; a single headline stays still, and
            // stopFlipping also halts cycling left over from an earlier render.
            if (topLineItems.size() > 1) {
                flipper.startFlipping();
            } else {
                flipper.stopFlipping();
            }
        }
    }

    private void setupView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Width matches the parent and height wraps content, with bottomMargin below.
        layoutParams.setMargins(0, 0, 0, bottomMargin);
        this.contentView.setLayoutParams(layoutParams);
        flipper = (ViewFlipper) this.contentView.findViewById(ResourceIds.bbs_header_view);
    }

    @Override
    @NonNull
    protected View createContentView(Context context, Bundle args) {
        return LayoutInflater.from(context).inflate(LayoutRes.bbs_header_view, null);
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        int actionId = request.getActionId();
        if (actionId == CmsApiRequest.neighborhood) {
            if (response.getResultCode() == 0) {//请求成功
                Object topsObj = response.getResultData();
                // Any List payload is accepted, and the unchecked cast assumes every element is a
                // TopLineInfo; a wrong element type fails only when renderItems reads it.
                if (null != topsObj && topsObj instanceof List) {
                    // The old list is emptied before the field is pointed at the response's List.
                    topLineItems.clear();
                    topLineItems = (List<TopLineInfo>) topsObj;
                    renderItems();
                }
            } else {
                // A neighborhood result with a nonzero code falls back to the placeholderCode
                // request.
                loadCachedTopLines();
            }
        } else if (actionId == CmsApiRequest.placeholderCode) {
            if (response.getResultCode() == 0) {//请求成功
                Object topsObj = response.getResultData();
                if (null != topsObj && topsObj instanceof List) {
                    topLineItems.clear();
                    topLineItems = (List<TopLineInfo>) topsObj;
                    renderItems();
                }
            }
        }
    }

    @Override
    public void loadData() {
        if (NetworkUtils.isNetworkAvailable()) {
            Map<String, String> params = new HashMap<String, String>();
            // The stored user's city id scopes the headlines, and the fallback request sends the
            // same parameter.
            params.put("cityId", UserDataStore.getInstance().getUser().cityId);
            newRequestAlt(UgcResponseParser.getInstance(), CmsApiRequest.neighborhood, params);
        } else {
            loadCachedTopLines();
        }
    }

    /**
     * 加载缓存的置顶信息
     */
    private void loadCachedTopLines() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityId", UserDataStore.getInstance().getUser().cityId);
        newRequest(UgcResponseParser.getInstance(), CmsApiRequest.placeholderCode, params);
    }

    @Override
    public void onClick(View v) {
        // Views without a TopLineInfo tag are ignored.
        if (null == v || null == v.getTag() || !(v.getTag() instanceof TopLineInfo)) {
            return;
        }
        EventTracker.track(getContext(), BehaviorsEventEnum.SHR_PT_NB);
        TopLineInfo item = (TopLineInfo) v.getTag();
        // The main screen opens only for cached bottom menu entries whose action is TAB_UGC; with
        // no menu, the click only records the event.
        ArrayList<NewMenuInfo> menuInfos = BottomMenuCache.getInstance().loadMenuList();
        if (null != menuInfos && menuInfos.size() > 0) {
            for (NewMenuInfo info : menuInfos) {
                if ("TAB_UGC".equals(info.action)) {
                    // Object id and type are saved in CommonDataStore, together with the refresh
                    // flag below, before the main screen is started.
                    CommonDataStore.getInstance().setUgcTopLineObjId(item.objId);
                    CommonDataStore.getInstance().setUgcTopLineObjType(item.objType);
                    //设置主页面UGC列表需要刷新
                    CommonDataStore.getInstance().setUgcListNeedRefresh(true);
                    Intent intent = new Intent();
                    intent.setAction("com.ganglian.uhome.action.MAIN");
                    // The main action carries TAB_UGC under the extra_data1 key.
                    intent.putExtra("extra_data1", "TAB_UGC");
                    getContext().startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        // A neighborhood call reaching this callback also triggers the placeholderCode request;
        // other actions are ignored.
        if (request.getActionId() == CmsApiRequest.neighborhood) {
            loadCachedTopLines();
        }
    }
}
