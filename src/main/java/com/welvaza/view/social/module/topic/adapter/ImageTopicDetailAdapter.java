/*
 * Shows a topic's posts as a list of image-and-text cards, with native advert cards in rows whose
 * item carries ad slot info. Ad rows are typed 1 and get their own holder. setAdList or refresh
 * first gives each unassigned slot an index into the advert list, then redraws. Binding reads that
 * index to fill the card and register it with the advert service. Post rows fill in author,
 * images, text, time, community and praise state, tagging each clickable view for the shared click
 * listener.
 */
package com.welvaza.view.social.module.topic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.task.DrawableRes;
import app.res3.LayoutRes;
import app.res6.ResourceIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.TencentAdvertInfo;
import com.welvaza.baselib.adapter.CommonRecyclerAdapter;
import com.welvaza.baselib.adapter.RecyclerViewHolder;
import com.welvaza.baselib.bean.social.QuizDetailInfo;
import com.welvaza.baselib.utils.DateUtils;
import com.welvaza.baselib.view.TopicImageLayout;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;

import java.util.List;

/**
 * description:图片类型话题详情适配器
 */

public class ImageTopicDetailAdapter extends CommonRecyclerAdapter<QuizDetailInfo> {

    private View.OnClickListener clickListener;
    private Context context;

    /**
     * Supplies the native ad container and binds the advert view. When it is null, ad rows are
     * left unfilled.
     */
    private TencentAdvertApiService adApiService;
    /**
     * Adverts that slot states index into. It stays null until setAdList is called.
     */
    private List<TencentAdvertInfo> adList;
    /**
     * Next index into adList to hand out. It is kept between calls and wrapped by the list size,
     * so each assignment pass continues the rotation where the previous pass stopped.
     */
    private int adCursor;

    public ImageTopicDetailAdapter(Context context,
                                   List<QuizDetailInfo> data,
                                   int layoutId,
                                   View.OnClickListener clickListener,
                                   TencentAdvertApiService adApiService) {
        super(context, data, layoutId);
        this.context = context;
        this.clickListener = clickListener;
        this.adApiService = adApiService;
    }

    /**
     * Re-runs slot assignment before redrawing, so items added to data since the last pass also
     * receive adverts.
     */
    public void refresh() {
        assignAdPositions();
        notifyDataSetChanged();
    }

    /**
     * Gives each ad slot that is not enabled and still has state -1 the current cursor, then
     * advances the cursor modulo the advert count. Slots that already have an index keep it. With
     * 3 adverts, cursor 0 and four fresh slots, the slots receive 0, 1, 2, 0 and the cursor ends
     * at 1.
     */
    public void assignAdPositions() {
        int adCount;
        if (adList == null) {
            adCount = 0;
        }else {
            adCount = adList.size();
        }
        int datasize = data.size();
        if (adCount > 0) {
            for (int i = 0; i < datasize; i++) {
                if (data.get(i).txAdListItemInfo != null) {
                    // After each wrap the cursor is below the count it was wrapped by. This check
                    // therefore only stops the pass when adList has been replaced by a list
                    // shorter than the cursor.
                    if (adCursor >= adCount) {
                        break;
                    }
                    if(!data.get(i).txAdListItemInfo.enabled && data.get(i).txAdListItemInfo.state == -1) {
                        data.get(i).txAdListItemInfo.state = adCursor;
                        adCursor++;
                        adCursor %= adCount;
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        QuizDetailInfo info = data.get(position);
        // A null item is treated as a normal post row.
        if (info != null && info.txAdListItemInfo != null) {
            return 1;
        }
        return 0;
    }

    @Override
    protected void onBindItem(RecyclerViewHolder holder, int position, QuizDetailInfo info) {
        if (getItemViewType(position) == 1) {
            if (adApiService != null) {
                FrameLayout advertParent = (FrameLayout) holder.getView(ResourceIds.image_topic_ad_item_parent);
                // A fresh ad layout is inflated on every bind, and the parent's old children are
                // removed first, so a recycled holder never shows two ad views.
                View adView = LayoutInflater.from(context).inflate(LayoutRes.aditem_image_topic_adapter,null);
                advertParent.removeAllViews();
                // The service wraps the ad layout in its own container, and that container is what
                // goes into the parent. The child views below are still looked up through adView.
                View container = adApiService.createNativeAdContainer(context, adView);
                advertParent.addView(container);

                RelativeLayout advertLay = (RelativeLayout) adView.findViewById(ResourceIds.advert_layout_parent);
                UhomeHeaderImageView icon = (UhomeHeaderImageView) adView.findViewById(ResourceIds.join_user_icon);
                TextView title = (TextView) adView.findViewById(ResourceIds.join_user_name);
                ImageView img = (ImageView) adView.findViewById(ResourceIds.topic_ad_img);
                FrameLayout advertVideo = (FrameLayout) adView.findViewById(ResourceIds.advert_video);
                TextView content = (TextView) adView.findViewById(ResourceIds.topic_ad_tv);
                TextView time = (TextView) adView.findViewById(ResourceIds.time_tv);
                ViewGroup.LayoutParams params = advertLay.getLayoutParams();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
                // Only slots that received an index, with a non-empty advert list, are filled.
                // Otherwise the card height is set to 0 so the row takes no space.
                if (info.txAdListItemInfo != null && info.txAdListItemInfo.state != -1 && adList.size() > 0) {
                    TencentAdvertInfo advertInfo = adList.get(info.txAdListItemInfo.state);

                    ImageLoaderFacade.loadWithCrossFadeSized(context, icon, advertInfo.getIconUrl(), DrawableRes.headportrait_default_80x80);
                    title.setText(advertInfo.getTitle());
                    // The advert card shows the time of the post just above it. It falls back to
                    // "刚刚" when this is the first row, that item is null, or it has no time.
                    if (position > 0) {
                        QuizDetailInfo topicInfo = data.get(position - 1);
                        if (topicInfo != null) {
                            if (topicInfo.createTime != null) {
                                time.setText(DateUtils.getRelativeTime(Long.parseLong(topicInfo.createTime)));
                            }else {
                                time.setText("刚刚");
                            }
                        }else {
                            time.setText("刚刚");
                        }
                    }else {
                        time.setText("刚刚");
                    }
                    ImageLoaderFacade.loadWithCrossFadeSized(context, img, advertInfo.getImgUrl(), DrawableRes.pic_default_690x345);
                    content.setText(advertInfo.getDesc());
                    // Video adverts show the video frame and hide the image; all others do the
                    // reverse.
                    if (advertInfo.isNativeVideo()) {
                        advertVideo.setVisibility(View.VISIBLE);
                        img.setVisibility(View.GONE);
                    }else {
                        advertVideo.setVisibility(View.GONE);
                        img.setVisibility(View.VISIBLE);
                    }

                    // The slot's index tells the service which advert in its list this view
                    // belongs to.
                    adApiService.bindNativeAdvertView(context, info.txAdListItemInfo.state, advertParent, advertLay, advertVideo, null);
                    layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                }else {
                    layoutParams.height = 0;
                }
                advertLay.setLayoutParams(layoutParams);
            }
        }else {
            RelativeLayout userLay = (RelativeLayout) holder.getView(ResourceIds.user_lay);
            UhomeHeaderImageView talkLayIcon = (UhomeHeaderImageView) holder.getView(ResourceIds.join_user_icon);
            TextView talkLayName = (TextView) holder.getView(ResourceIds.join_user_name);
            ImageLoaderFacade.loadWithCrossFadeSized(context, talkLayIcon, "https://pic.example/small" + info.joinUserIco, DrawableRes.headportrait_default_80x80);
            talkLayName.setText(info.joinUserName);
            userLay.setTag(info);
            userLay.setOnClickListener(clickListener);

            TopicImageLayout topicDetailImg = (TopicImageLayout) holder.getView(ResourceIds.topic_detail_img);
            TextView topicDetailTv = (TextView) holder.getView(ResourceIds.topic_detail_tv);

            String quizPic = info.quizPic;
            // quizPic is a comma-separated list of image paths. Only the first path is loaded, and
            // the total count is passed along. A value such as ",," splits into an empty array,
            // which hides the image view.
            if (quizPic != null && !TextUtils.isEmpty(quizPic)) {
                String[] imgUrl = info.quizPic.split(",");
                if (imgUrl.length > 0) {
                    topicDetailImg.setVisibility(View.VISIBLE);
                    topicDetailImg.setImageUrl("https://pic.example" + imgUrl[0], imgUrl.length);
                }else {
                    topicDetailImg.setVisibility(View.GONE);
                }
                // The tag is the whole path array rather than the item, so the click listener
                // receives every image.
                topicDetailImg.setTag(imgUrl);
                topicDetailImg.setOnClickListener(clickListener);
            }else {
                topicDetailImg.setVisibility(View.GONE);
            }

            String quizContent = info.quizContent;
            if (quizContent != null && !TextUtils.isEmpty(quizContent)) {
                topicDetailTv.setVisibility(View.VISIBLE);
                topicDetailTv.setText(info.quizContent);
            }else {
                topicDetailTv.setVisibility(View.GONE);
            }

            TextView attiondBtn = (TextView) holder.getView(ResourceIds.attion_btn);

            // createTime is parsed with Long.parseLong, which throws on a non-numeric value.
            if(!TextUtils.isEmpty(info.createTime)) {
                holder.getView(ResourceIds.time_tv).setVisibility(View.VISIBLE);
                holder.setText(ResourceIds.time_tv, DateUtils.getRelativeTime(Long.parseLong(info.createTime)));
            }else {
                holder.getView(ResourceIds.time_tv).setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(info.communityName)) {
                holder.getView(ResourceIds.community_name).setVisibility(View.VISIBLE);
                holder.setText(ResourceIds.community_name, info.communityName);
            }else {
                holder.getView(ResourceIds.community_name).setVisibility(View.GONE);
            }
            // A zero praise count shows an empty label rather than "0".
            if (info.praiseTotal != 0) {
                attiondBtn.setText(String.valueOf(info.praiseTotal));
            }else {
                attiondBtn.setText("");
            }
            // A positive isParise selects the pressed icon. setCompoundDrawables draws with the
            // drawable's own bounds, so the bounds are set to its minimum size first; without this
            // the icon would not show.
            if (info.isParise > 0) {
                Drawable drawable = context.getResources().getDrawable(DrawableRes.btn_huati_zan_gray_pre);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                attiondBtn.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = context.getResources().getDrawable(DrawableRes.btn_huati_zan_gray_nor);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                attiondBtn.setCompoundDrawables(drawable, null, null, null);
            }
            attiondBtn.setTag(info);
            attiondBtn.setOnClickListener(clickListener);

            TextView shareBtn = (TextView) holder.getView(ResourceIds.share_btn);
            shareBtn.setTag(info);
            shareBtn.setOnClickListener(clickListener);

            ImageView img = (ImageView) holder.getView(ResourceIds.topic_detail_more);
            img.setTag(info);
            img.setOnClickListener(clickListener);
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Ad rows inflate a separate parent layout here, and onBindItem fills it in later.
            return new AdViewHolder(LayoutInflater.from(context).inflate(LayoutRes.aditem_image_topic_adapter_parent, null));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public void setAdList(List<TencentAdvertInfo> list) {
        this.adList = list;
        assignAdPositions();
        notifyDataSetChanged();
    }

    private static class AdViewHolder extends RecyclerViewHolder {
        public AdViewHolder(View view) {
            super(view);
        }
    }
}
