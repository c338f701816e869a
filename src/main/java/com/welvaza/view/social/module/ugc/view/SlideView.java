/*
 * Shows a set of topic cards, each with a title, a rounded banner image and an optional label,
 * followed by a trailing "more" entry. loadData requests page 1 with six topics through the
 * recommend action when the network is up, and otherwise sends the spareCode action with the same
 * parameters. Responses are handled in onFailure: result code 0 with a TopicInfo replaces
 * topicItems and calls renderItems. A recommend result with another code, or a recommend call
 * reaching onSuccess2, falls back to the spareCode request. Card clicks open a topic detail or an
 * activity page by objType, and the "more" entry opens the topic list.
 */
package com.welvaza.view.social.module.ugc.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cms.endpoints.CmsApiRequest;
import app.ugc.response.UgcResponseParser;
import app.res3.DimenRes2;
import app.res6.DrawableRes2;
import app.res3.LayoutRes;
import app.res6.ResourceIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.JumpUtils;
import com.welvaza.mp.social.module.ugc.model.TopicInfo;
import com.welvaza.mp.social.module.ugc.model.TopicItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlideView extends RequestWidget implements View.OnClickListener {
    /**
     * Holds the cards; assigned only by setupView, which only the four-argument constructor calls,
     * so renderItems needs that constructor.
     */
    private LinearLayout container;
    /**
     * Current topics; only cleared and refilled in this class, never set to null.
     */
    private List<TopicItemInfo> topicItems = new ArrayList<>();

    public SlideView(Context context) {
        super(context);
    }

    public SlideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SlideView(Context context, MenuSection menuItemBean, WidgetViewPadding padding, Bundle args) {
        super(context, menuItemBean, padding, args);
        setTag("20005");
        // setupView runs after the super constructor because it reads contentView, which must
        // exist by then.
        setupView();
    }

    public void renderItems() {
        // An empty list leaves the previous cards in place.
        if (null != topicItems && topicItems.size() > 0) {
            container.removeAllViews();
            // Corner radius for banner images, read in pixels from the x6 dimension.
            int imgRound = getResources().getDimensionPixelSize(DimenRes2.x6);
            for (int i = 0; i < topicItems.size(); i++) {
                TopicItemInfo item = topicItems.get(i);
                View view = LayoutInflater.from(getContext()).inflate(LayoutRes.slide_view_item, null);
                TextView titleTV = (TextView) view.findViewById(ResourceIds.title);
                ImageView imgView = (ImageView) view.findViewById(ResourceIds.img);
                TextView tagTV = (TextView) view.findViewById(ResourceIds.tag);
                titleTV.setText(item.title);
                // The banner field holds a path that is appended to a fixed image host.
                String url = "https://pic.example" + item.banner;
                ImageLoaderFacade.loadUrlRounded(getContext(), imgView, url, DrawableRes2.pic_default_142x142, imgRound);
                // The label shows only when it is non-empty; otherwise GONE hides it so it takes
                // no space.
                if (null != item.label && !TextUtils.isEmpty(item.label)) {
                    tagTV.setVisibility(VISIBLE);
                    tagTV.setText(item.label);
                } else {
                    tagTV.setVisibility(GONE);
                }
                // The TopicItemInfo tag is what onClick uses to tell a card from the more entry.
                view.setTag(item);
                view.setOnClickListener(this);
                container.addView(view);
            }
            // The trailing more entry has no tag, which sends its click to the topic list branch
            // of onClick.
            View view = LayoutInflater.from(getContext()).inflate(LayoutRes.slide_view_more, null);
            view.setOnClickListener(this);
            container.addView(view);
        }
    }

    private void setupView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        // Content fills the width and wraps its height, with no margins.
        this.contentView.setLayoutParams(layoutParams);
        container = (LinearLayout) this.contentView.findViewById(ResourceIds.slide_view);
    }

    @Override
    @NonNull
    protected View createContentView(Context context, Bundle args) {
        return LayoutInflater.from(getContext()).inflate(LayoutRes.slide_view, null);
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        // Handles results for both the recommend and the spareCode actions; result code 0 means
        // data arrived.
        int actionId = request.getActionId();
        if (actionId == CmsApiRequest.recommend) {
            if (response.getResultCode() == 0) {
                Object responseObj = response.getResultData();
                // Only a TopicInfo payload is used; anything else leaves the cards unchanged.
                if (null != responseObj && responseObj instanceof TopicInfo) {
                    TopicInfo topicInfo = (TopicInfo) responseObj;
                    topicItems.clear();
                    topicItems.addAll(topicInfo.list);
                    renderItems();
                }
            } else {
                // A recommend result with a nonzero code falls back to the spareCode request.
                loadCachedTopics();
            }
        } else if (actionId == CmsApiRequest.spareCode) {
            // A spareCode result with a nonzero code does nothing, so the current cards remain.
            if (response.getResultCode() == 0) {
                Object responseObj = response.getResultData();
                if (null != responseObj && responseObj instanceof TopicInfo) {
                    TopicInfo topicInfo = (TopicInfo) responseObj;
                    topicItems.clear();
                    topicItems.addAll(topicInfo.list);
                    renderItems();
                }
            }
        }
    }

    @Override
    public void loadData() {
        // Both paths ask for page 1 with at most 6 topics; only the action and the request method
        // differ.
        if (NetworkUtils.isNetworkAvailable()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("pageNo", "1");
            params.put("pageLimit", "6");
            newRequestAlt(UgcResponseParser.getInstance(), CmsApiRequest.recommend, params);
        } else {
            loadCachedTopics();
        }
    }

    /**
     * 加載缓存話題
     */
    private void loadCachedTopics() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", "1");
        params.put("pageLimit", "6");
        newRequest(UgcResponseParser.getInstance(), CmsApiRequest.spareCode, params);
    }

    @Override
    public void onClick(View v) {
        // A null view or one without a TopicItemInfo tag, such as the more entry, opens the topic
        // list screen through its custom action.
        if (null == v || null == v.getTag() || !(v.getTag() instanceof TopicItemInfo)) {
            Intent intent = new Intent("com.ganglian.uhome.action.TALK_LIST");
            getContext().startActivity(intent);
            return;
        }
        EventTracker.track(getContext(), BehaviorsEventEnum.SHR_SIDE_ADS);
        TopicItemInfo item = (TopicItemInfo) v.getTag();
        Intent intent = new Intent();
        try {
            // objType is a string, so it is compared with the string form of each enum value.
            if (String.valueOf(BbsBussEnums.ACTIVITY.value()).equals(item.objType)) {
                intent.setAction("com.ganglian.uhome.action.TOPIC_DETAIL");
                intent.putExtra("topic_id", item.objId);
            } else if (String.valueOf(BbsBussEnums.ACTIVITY_MANAGE.value()).equals(item.objType)) {
                // This type is handed to JumpUtils with the object id and returns, skipping the
                // intent below.
                JumpUtils.openActivity(getContext(), item.objId, false);
                return;
            }
            // An exception thrown while starting the target is caught and printed, so it does not
            // leave the click handler.
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        // A recommend call reaching this callback also triggers the spareCode request; other
        // actions are ignored.
        if (request.getActionId() == CmsApiRequest.recommend) {
            loadCachedTopics();
        }
    }
}
