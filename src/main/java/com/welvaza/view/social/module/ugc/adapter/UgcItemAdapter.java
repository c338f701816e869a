/*
 * Binds a list of community posts to list rows in one of two row types: a recommendation banner
 * for items that carry a recommendation, and a full post row for all others. getItemViewType picks
 * the type. getView then inflates or reuses a layout, caching post-row child views in an
 * ItemViewHolder kept as the row's tag. It fills in the author header, the picture grid, one
 * section chosen by the post's operationType, the praise and time controls, and the comment list.
 * Most clickable views share one listener and carry their data in the view's tag, so the listener
 * must tell views apart and cast each tag to the type set here.
 */
package com.welvaza.view.social.module.ugc.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res3.DimenRes2;
import app.res6.DrawableRes2;
import app.res3.LayoutRes;
import app.owner.resource.ResStyle;
import app.res6.ResourceIds;
import app.res6.StringRes2;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.enums.UGCTypeEnums;
import com.welvaza.baselib.utils.BitmapUtils;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.baselib.view.CustomImageLayout;
import com.welvaza.baselib.view.span.CenteredImageSpan;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;
import com.welvaza.mp.social.module.idle.enums.IdleTypeEnums;
import com.welvaza.mp.social.module.ugc.enums.TopicTypeEnums;
import com.welvaza.mp.social.module.ugc.model.ChildComment;
import com.welvaza.mp.social.module.ugc.model.UGCItemInfo;
import com.welvaza.mp.social.module.ugc.model.UGCModelInfo;
import com.welvaza.mp.social.module.ugc.model.UgcRecommend;
import com.welvaza.view.social.module.ugc.ui.UgcRecommendThemeViewPagerActivity;
import com.welvaza.view.social.module.ugc.view.ListCommentView;

import java.util.ArrayList;
import java.util.List;

/**
 * The status given at construction stays fixed for the adapter's life and decides how every post
 * row's header presents the author and community.
 */
public class UgcItemAdapter extends BaseListAdapter<UGCItemInfo>{


    /**
     * Used to inflate layouts, read resources and strings, load images, and start the
     * recommendation screen from a banner tap.
     */
    private Context context;
    /**
     * Receives clicks from the header, share button, cards, topic tag, praise and comment buttons,
     * comment list and more-comments link. Each sender's tag says which item or value was clicked.
     */
    private View.OnClickListener clickListener;
    /**
     * Created once from the context so getView does not look it up for every row.
     */
    private LayoutInflater inflater;
    /**
     * Header mode for all post rows. The values 1 and 2 each have their own branch in getView, and
     * any other value takes the third branch.
     */
    private int status;

    /**
     * The context, list and layout id go to the base adapter, which holds the list read here
     * through items. getView inflates its own two layouts instead of using layoutId.
     */
    public UgcItemAdapter(Context context, List<UGCItemInfo> datas, int layoutId, View.OnClickListener listener, int status) {
        super(context, datas, layoutId);
        this.context = context;
        this.clickListener = listener;
        this.inflater = LayoutInflater.from(this.context);
        this.status = status;
    }

    /**
     * Returns 0x01 when the item at this position has a ugcRecommend and 0x02 otherwise, including
     * when the item itself is null.
     */
    @Override
    public int getItemViewType(int position) {
        UGCItemInfo itemInfo = items.get(position);
        if (itemInfo != null){
            if(itemInfo.ugcRecommend != null){
                return 0x01;
            }
        }
        return 0x02;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ItemViewHolder holder = null;
        UGCItemInfo itemInfo = null;
        UserInfo user = null;
        UGCModelInfo model = null;
        ArrayList<ChildComment> comments = null;
        // Stores the position being bound in the inherited position field before any binding
        // starts.
        this.position = position;

        // The type comes from the same item read on the next line, so the switch branch and the
        // item's data always agree.
        int type = getItemViewType(position);
        itemInfo = items.get(position);
        user = itemInfo.user;
        model = itemInfo.model;
        comments = itemInfo.comment;

        switch (type) {
            // Banner rows are inflated fresh on every call and are never given a tag, so the
            // recycled view passed in is not reused for them.
            case 0x01:{
                view = inflater.inflate(LayoutRes.ugc_recomments_item, null);
                TextView ugcRecommendDate = (TextView) view.findViewById(ResourceIds.ugc_recommend_date);
                TextView ugcRecommendWeek = (TextView) view.findViewById(ResourceIds.ugc_recommend_week);
                TextView ugcRecommendYearMon = (TextView) view.findViewById(ResourceIds.ugc_recommend_year_mon);
                TextView ugcHolidayName = (TextView) view.findViewById(ResourceIds.ugc_recommend_festival);
                TextView ugcRecommendContentText = (TextView) view.findViewById(ResourceIds.ugc_recommend_content_text);
                // Tapping anywhere on the banner opens the recommendation theme screen with a bare
                // intent and no extras.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, UgcRecommendThemeViewPagerActivity.class);
                        context.startActivity(intent);
                    }
                });

                UgcRecommend ugcRecommend = itemInfo.ugcRecommend;
                if(ugcRecommend != null){
                    // Multiplying by 1000L makes the product a long. An int product such as
                    // 1,700,000,000 × 1000 would wrap around instead.
                    String[] date = DateUtils2.getDateParts(ugcRecommend.onlineTime * 1000L);
                    ugcRecommendContentText.setText(itemInfo.ugcRecommend.topicName);

                    if(TextUtils.isEmpty(itemInfo.ugcRecommend.holidayName)){
                        ugcHolidayName.setVisibility(View.GONE);
                    }else {
                        ugcHolidayName.setVisibility(View.VISIBLE);
                        ugcHolidayName.setText(itemInfo.ugcRecommend.holidayName);
                    }

                    // Part 1 and part 0 are joined with a dot into one label, and parts 2 and 3
                    // fill the date and week views.
                    ugcRecommendYearMon.setText(date[1]+"."+date[0]);
                    ugcRecommendDate.setText(date[2]);
                    ugcRecommendWeek.setText(date[3]);
                }
            }
            break;
            case 0x02: {
                // A recycled view without a tag, such as a banner row, has no holder and is
                // replaced by a newly inflated post row. Only a tagged view is reused.
                if (view == null || (view != null && view.getTag() == null)) {
                    view = inflater.inflate(LayoutRes.ugc_list_item, null);
                    holder = new ItemViewHolder();
                    holder.userLay = (RelativeLayout) view.findViewById(ResourceIds.user_lay);
                    holder.userIcon = (UhomeHeaderImageView) view.findViewById(ResourceIds.join_user_icon);
                    ImageView ivUserSex = (ImageView) view.findViewById(ResourceIds.join_user_sex);
                    holder.userName = (TextView) view.findViewById(ResourceIds.join_user_name);
                    holder.ugcNormal = view.findViewById(ResourceIds.ugc_normal);
                    holder.ugcContent = (TextView) view.findViewById(ResourceIds.ugc_content);
                    holder.ugcPic = (CustomImageLayout) view.findViewById(ResourceIds.ugc_pic);
                    holder.praiseComment = view.findViewById(ResourceIds.praise_comment);
                    holder.pgcShare = view.findViewById(ResourceIds.pgc_share);
                    holder.pgcView = view.findViewById(ResourceIds.pgc_view);
                    holder.pgcSharePic = (ImageView) view.findViewById(ResourceIds.pgc_share_pic);
                    holder.pgcShareTitle = (TextView) view.findViewById(ResourceIds.pgc_share_title);
                    holder.pgcShareContent = (TextView) view.findViewById(ResourceIds.pgc_share_content);
                    holder.pgcShareChannel = (TextView) view.findViewById(ResourceIds.pgc_share_channel);

                    holder.idleShare = view.findViewById(ResourceIds.idle_share);
                    holder.idleTitle = (TextView) view.findViewById(ResourceIds.ugc_idle_title);
                    holder.idlePrice = (TextView) view.findViewById(ResourceIds.ugc_idle_price);
                    holder.idleImg = (ImageView) view.findViewById(ResourceIds.ugc_idle_img);
                    holder.idleContent = (TextView) view.findViewById(ResourceIds.ugc_idle_content);
                    holder.topicItem = view.findViewById(ResourceIds.ugc_topic_item);
                    holder.textTopicLay = (RelativeLayout) view.findViewById(ResourceIds.text_topic_lay);
                    holder.textTopicTv = (TextView) view.findViewById(ResourceIds.text_topic_tv);
                    holder.imageTopicLay = (LinearLayout) view.findViewById(ResourceIds.image_topic_lay);
                    holder.imageTopicContent = (TextView) view.findViewById(ResourceIds.image_topic_content);
                    holder.imageTopicPic = (CustomImageLayout) view.findViewById(ResourceIds.image_topic_pic);
                    holder.topicTag = (TextView) view.findViewById(ResourceIds.topic_tag);

                    holder.communityName = (TextView) view.findViewById(ResourceIds.community_name);
                    holder.commentBtn = (TextView) view.findViewById(ResourceIds.comment_btn);
                    holder.praiseBtn = (TextView) view.findViewById(ResourceIds.attion_btn);
                    holder.timeTv = (TextView) view.findViewById(ResourceIds.time_tv);
                    holder.commentLay = view.findViewById(ResourceIds.ugc_comment_lay);
                    // Keeping the holder as the tag is what lets the reuse branch skip all of
                    // these findViewById lookups.
                    view.setTag(holder);
                } else if (view != null && view.getTag() != null) {
                    holder = (ItemViewHolder) view.getTag();
                }

                // The author object is what the shared listener receives when the header area is
                // tapped.
                holder.userLay.setTag(user);
                holder.userLay.setOnClickListener(clickListener);

                // These two views are looked up on every bind instead of being cached in the
                // holder, and they are hidden on every bind.
                view.findViewById(ResourceIds.join_user_status).setVisibility(View.GONE);
                view.findViewById(ResourceIds.join_user_level).setVisibility(View.GONE);
                // The avatar is loaded from the small-size path on the image host joined to
                // user.icon, with the default head-portrait drawable passed in.
                ImageLoaderFacade.loadWithCrossFadeSized(context, holder.userIcon, "https://pic.cdn.example/small" + user.icon,
                        DrawableRes2.headportrait_default_80x80);

                // The share button's tag is the row position as an Integer, whereas the header and
                // topic tags carry model objects.
                ImageView show_share_pop = (ImageView) view.findViewById(ResourceIds.show_share_pop);
                show_share_pop.setTag(position);
                show_share_pop.setOnClickListener(clickListener);


                // Mode 1 shows the nickname, hides the separate community line and shows the share
                // button. Mode 2 shows the nickname and the community name but hides the share
                // button.
                if (status == 1) {
                    holder.userName.setText(user.nickName);
                    holder.communityName.setVisibility(View.GONE);
                    show_share_pop.setVisibility(View.VISIBLE);
                } else if (status == 2) {
                    holder.userName.setText(user.nickName);
                    holder.communityName.setVisibility(View.VISIBLE);
                    String fcommunityName = WebUtil.stripSource(model.communityName);
                    holder.communityName.setText(fcommunityName);
                    show_share_pop.setVisibility(View.GONE);
                } else {
                    // In every other mode, the name view shows a localized prefix followed by the
                    // community name, each in its own font colour. Tapping it sends the model to
                    // the listener, and the share button stays visible.
                    holder.userName.setTag(model);
                    String from = "<font color=\"#999999\">" + context.getResources().getString(StringRes2.flash_box_community_name) + "</font>";
                    String communityName = WebUtil.stripSource(model.communityName);
                    String fcommunityName = "<font color=\"#2170B3\">" + communityName + "</font>"; //显示小区名称
                    String start = from + fcommunityName;
                    holder.userName.setText(Html.fromHtml(start));
                    holder.userName.setOnClickListener(clickListener);


                    holder.communityName.setVisibility(View.GONE);
                    show_share_pop.setVisibility(View.VISIBLE);
                }

                // operationType is a string compared with each enum value passed through
                // String.valueOf. A null or unmatched type therefore reaches the plain-post branch
                // below.
                String operationType = model.operationType;
                ArrayList<String> pictures = model.picture;

                // The content is set here for every type. The help branch below may replace it
                // with a version that includes contacts and a label.
                holder.ugcContent.setText(model.content);
                if (pictures != null && pictures.size() > 0) {
                    // For a share post, the first picture goes into the share thumbnail. The share
                    // branch below then either loads sharePicture into that same view or hides it.
                    if (String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(operationType)) {
                        holder.ugcPic.setVisibility(View.GONE);
                        String url = "https://pic.cdn.example" + pictures.get(0);
                        ImageLoaderFacade.loadWithPlaceholderSized(context, holder.pgcSharePic, url, DrawableRes2.pic_default_150x110);
                    } else if(String.valueOf(UGCTypeEnums.IDLE.value()).equals(operationType)) {
                            holder.ugcPic.setVisibility(View.GONE);
                            String url = "https://pic.cdn.example" + pictures.get(0);
                            ImageLoaderFacade.loadWithPlaceholderSized(context, holder.idleImg, url, DrawableRes2.pic_default_150x110);
                    }else{
                            // Every other type shows the whole picture list in the grid, with 3
                            // and the available width passed to setImages.
                            holder.ugcPic.setVisibility(View.VISIBLE);
                            String[] pics = pictures.toArray(new String[] {});
                            Resources resources = context.getResources();
                            int widths = resources.getDisplayMetrics().widthPixels;
                            // The available width is the screen width minus two x30 margins, x76
                            // and x12. For example, on a 1080-pixel screen with those dimensions
                            // at 30, 76 and 12 pixels, 1080 - 60 - 76 - 12 = 932.
                            widths = widths - resources.getDimensionPixelSize(DimenRes2.x30) * 2 -
                                    resources.getDimensionPixelSize(DimenRes2.x76) - resources.getDimensionPixelSize(DimenRes2.x12);
                            holder.ugcPic.setImages(context, pics, 3, clickListener, widths);
                    }
                } else {
                    // With no pictures, the grid is hidden and the idle image is cleared, so a
                    // recycled row does not keep the previous post's image.
                    holder.ugcPic.setVisibility(View.GONE);
                    holder.idleImg.setImageDrawable(null);
                }

                // Each of the five branches below sets the visibility of the normal, share, idle
                // and topic sections. A recycled row therefore never keeps the section that
                // another post type showed in it.
                if (String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(operationType)) {
                    holder.topicTag.setVisibility(View.GONE);
                    holder.topicItem.setVisibility(View.GONE);
                    holder.ugcNormal.setVisibility(View.GONE);
                    holder.idleShare.setVisibility(View.GONE);
                    holder.praiseComment.setVisibility(View.VISIBLE);
                    holder.commentBtn.setVisibility(View.VISIBLE);
                    holder.praiseBtn.setVisibility(View.VISIBLE);
                    holder.pgcShare.setVisibility(View.VISIBLE);
                    holder.pgcView.setTag(model);
                    holder.pgcView.setOnClickListener(clickListener);
                    // A null or empty sharePicture hides the thumbnail, including any first
                    // picture loaded into it above.
                    if (model.sharePicture != null && !TextUtils.isEmpty(model.sharePicture)) {
                        holder.pgcSharePic.setVisibility(View.VISIBLE);
                        ImageLoaderFacade.loadWithPlaceholderSized(context, holder.pgcSharePic, "https://pic.cdn.example" + model.sharePicture, DrawableRes2.pic_default_150x110);
                    } else {
                        holder.pgcSharePic.setVisibility(View.GONE);
                    }
                    holder.pgcShareTitle.setText(model.shareTitle);
                    holder.pgcShareContent.setText(model.content);

                    // The label shows the channel name through a format string, but the click tag
                    // is the channel id.
                    if (model.channelName != null && !TextUtils.isEmpty(model.channelName)) {
                        holder.pgcShareChannel.setVisibility(View.VISIBLE);
                        holder.pgcShareChannel.setText(context.getString(StringRes2.pgc_channel_name, model.channelName));

                        holder.pgcShareChannel.setTag(model.channelId);
                        holder.pgcShareChannel.setOnClickListener(clickListener);
                    } else {
                        holder.pgcShareChannel.setVisibility(View.GONE);
                    }
                } else if (String.valueOf(UGCTypeEnums.HELP.value()).equals(operationType)) {
                    holder.topicTag.setVisibility(View.GONE);
                    holder.topicItem.setVisibility(View.GONE);
                    holder.pgcShare.setVisibility(View.GONE);
                    holder.idleShare.setVisibility(View.GONE);
                    holder.ugcNormal.setVisibility(View.VISIBLE);
                    holder.praiseComment.setVisibility(View.VISIBLE);
                    holder.commentBtn.setVisibility(View.VISIBLE);
                    holder.praiseBtn.setVisibility(View.VISIBLE);
                    // Contacts, phone and label are added only when isBroadCast is above zero.
                    // Otherwise the content set before the type branches stays as it is.
                    if (model.isBroadCast > 0) {
                        String contacts = "";
                        String telString = "";
                        // Each extra line is added only when its field is non-empty and is not the
                        // literal text null, and each starts on a new line.
                        if (model.contacts != null && !TextUtils.isEmpty(model.contacts) && !"null".equals(model.contacts)) {
                            contacts = "\n" + "联系人：" + model.contacts;
                        }
                        if (model.tel != null && !TextUtils.isEmpty(model.tel) && !"null".equals(model.tel)) {
                            telString = "\n" + "联系方式：" + model.tel;
                        }
                        String content = model.content + contacts + telString;

                        if (model.labelName != null && !TextUtils.isEmpty(model.labelName)) {
                            //构建文本加图片样式
                            String allContent = model.labelName + " " + content;
                            SpannableString spannableString = new SpannableString(allContent);

                            //处理标签
                            TextView labelTextView = new TextView(context);
                            // The label is drawn by rendering an off-screen TextView, styled with
                            // the theme background, text style and side padding, into a bitmap.
                            // That bitmap then becomes an image span over the label characters.
                            labelTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            labelTextView.setBackgroundResource(DrawableRes2.shape_rectangle_4px_theme_nor);
                            labelTextView.setTextAppearance(context, ResStyle.Txt_1_R_26);
                            Resources resources = context.getResources();
                            int padding = resources.getDimensionPixelSize(DimenRes2.x8);
                            labelTextView.setPadding(padding, 0, padding, 0);
                            labelTextView.setGravity(Gravity.CENTER);
                            labelTextView.setText(model.labelName);
                            Bitmap bitmap = BitmapUtils.viewToBitmap(labelTextView);
                            Drawable drawable = BitmapUtils.toDrawable(bitmap);
                            drawable.setBounds(0, 0, labelTextView.getMeasuredWidth(), resources.getDimensionPixelSize(DimenRes2.x36));        //此处指定图片的大小（当里面的字大时，需要指定图片的大小）
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text added at either end of the
                            // label outside the image span.
                            spannableString.setSpan(new CenteredImageSpan(drawable), 0, model.labelName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            holder.ugcContent.setText(spannableString);
                        } else {
                            holder.ugcContent.setText(content);
                        }
                    }
                } else if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(operationType)) {
                    holder.topicTag.setVisibility(View.GONE);
                    holder.topicItem.setVisibility(View.GONE);
                    holder.ugcNormal.setVisibility(View.GONE);
                    holder.pgcShare.setVisibility(View.GONE);
                    // Idle posts keep the footer area visible but hide its comment and praise
                    // buttons.
                    holder.praiseComment.setVisibility(View.VISIBLE);
                    holder.commentBtn.setVisibility(View.GONE);
                    holder.praiseBtn.setVisibility(View.GONE);
                    holder.idleShare.setVisibility(View.VISIBLE);
                    holder.idleTitle.setText(model.title);

                    // Lend items show rent joined to unitName, gift items hide the price, and
                    // every other market type shows salePrice through a formatted string resource.
                    if(String.valueOf(IdleTypeEnums.LEND.value()).equals(model.marketType)){
                        holder.idlePrice.setVisibility(View.VISIBLE);
                        holder.idlePrice.setText(String.valueOf(model.rent + model.unitName));
                    }else if (String.valueOf(IdleTypeEnums.GIFT.value()).equals(model.marketType)){
                        holder.idlePrice.setVisibility(View.GONE);
                    }else {
                        holder.idlePrice.setVisibility(View.VISIBLE);
                        holder.idlePrice.setText(context.getString(StringRes2.payment_record_count, model.salePrice));
                    }


                    holder.idleContent.setText(model.content);
                    // Tapping the idle card sends the row position, not the model, to the
                    // listener.
                    holder.idleShare.setTag(position);
                    holder.idleShare.setOnClickListener(clickListener);

                } else if (String.valueOf(UGCTypeEnums.TOPIC.value()).equals(operationType)) {
                    holder.ugcNormal.setVisibility(View.GONE);
                    holder.pgcShare.setVisibility(View.GONE);
                    holder.idleShare.setVisibility(View.GONE);
                    holder.topicItem.setVisibility(View.VISIBLE);
                    holder.praiseComment.setVisibility(View.VISIBLE);
                    holder.commentBtn.setVisibility(View.VISIBLE);
                    holder.praiseBtn.setVisibility(View.VISIBLE);
                    // Image topics show optional text plus a picture grid sized with the same
                    // width formula as the main grid. Any other pgcType shows the content as a
                    // text-only topic.
                    if (TopicTypeEnums.TOPIC_IMAGE.value() == model.pgcType) {
                        holder.textTopicLay.setVisibility(View.GONE);
                        holder.imageTopicLay.setVisibility(View.VISIBLE);

                        if (model.content != null && !TextUtils.isEmpty(model.content)) {
                            holder.imageTopicContent.setVisibility(View.VISIBLE);
                            holder.imageTopicContent.setText(model.content);
                        } else {
                            holder.imageTopicContent.setVisibility(View.GONE);
                        }
                        if (pictures != null && pictures.size() > 0) {
                            holder.imageTopicPic.setVisibility(View.VISIBLE);
                            String[] pics = pictures.toArray(new String[] {});
                            Resources resources = context.getResources();
                            int widths = resources.getDisplayMetrics().widthPixels;
                            widths = widths - resources.getDimensionPixelSize(DimenRes2.x30) * 2 -
                                    resources.getDimensionPixelSize(DimenRes2.x76) - resources.getDimensionPixelSize(DimenRes2.x12);
                            holder.imageTopicPic.setImages(context, pics, 3, clickListener, widths);
                        } else {
                            holder.imageTopicPic.setVisibility(View.GONE);
                        }
                    } else {
                        holder.textTopicLay.setVisibility(View.VISIBLE);
                        holder.imageTopicLay.setVisibility(View.GONE);
                        holder.textTopicTv.setText(model.content);
                    }
                    //显示话题
                    if (model.shareTitle != null && !TextUtils.isEmpty(model.shareTitle)) {
                        holder.topicTag.setVisibility(View.VISIBLE);
                        holder.topicTag.setText(model.shareTitle);
                    } else {
                        holder.topicTag.setVisibility(View.GONE);
                        // The text is cleared as well as hidden, so a recycled row cannot show an
                        // old topic name if the view is made visible again.
                        holder.topicTag.setText("");
                    }

                    // The model tag and listener are set even when the topic tag is hidden.
                    holder.topicTag.setTag(model);
                    holder.topicTag.setOnClickListener(clickListener);
                } else {
                    holder.topicTag.setVisibility(View.GONE);
                    holder.topicItem.setVisibility(View.GONE);
                    holder.pgcShare.setVisibility(View.GONE);
                    holder.idleShare.setVisibility(View.GONE);
                    holder.ugcNormal.setVisibility(View.VISIBLE);
                    holder.praiseComment.setVisibility(View.VISIBLE);
                    holder.commentBtn.setVisibility(View.VISIBLE);
                    holder.praiseBtn.setVisibility(View.VISIBLE);
                }

                // The praise and comment buttons carry the whole item as their tag, not just the
                // model.
                holder.praiseBtn.setTag(itemInfo);
                holder.commentBtn.setTag(itemInfo);
                holder.praiseBtn.setOnClickListener(clickListener);
                holder.commentBtn.setOnClickListener(clickListener);

                //  判断是否显示时间
                if (0 != model.time) {
                    holder.timeTv.setVisibility(View.VISIBLE);
                    holder.timeTv.setText(DateUtils2.getRelativeTime(model.time * 1000L));
                } else {
                    holder.timeTv.setVisibility(View.GONE);
                }

                // A zero count shows no number, leaving only the icon.
                if (model.praiseCount != 0) {
                    holder.praiseBtn.setText(String.valueOf(model.praiseCount));
                } else {
                    holder.praiseBtn.setText("");
                }

                // Any isPraise value other than "0" shows the pressed icon. setBounds is needed
                // because setCompoundDrawables draws each drawable at the bounds it already has.
                if (!model.isPraise.equals("0")) {

                    Drawable drawable = context.getResources().getDrawable(DrawableRes2.btn_list_zan_pre);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.praiseBtn.setCompoundDrawables(drawable, null, null, null);
                } else {

                    Drawable drawable = context.getResources().getDrawable(DrawableRes2.btn_list_zan_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.praiseBtn.setCompoundDrawables(drawable, null, null, null);
                }

                // Idle posts never show comments. For other types, the comment area appears only
                // when at least one child comment exists.
                if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(operationType)) {
                    holder.commentLay.setVisibility(View.GONE);
                }else {
                    if (comments != null && comments.size() > 0) {
                        holder.commentLay.setVisibility(View.VISIBLE);
                        ListCommentView comment_listview = (ListCommentView) view.findViewById(ResourceIds.comment_list);
                        comment_listview.loadChildComments(comments, position, clickListener);
                        TextView open_more_comment_tv = (TextView) view.findViewById(ResourceIds.open_more_comment_tv);
                        // When more is 1, the more-comments link is shown with the row position as
                        // its tag, and only the first three loaded comments stay visible. For
                        // example, with 5 comments, children 3 and 4 are hidden.
                        if (itemInfo.more == 1) {
                            open_more_comment_tv.setVisibility(View.VISIBLE); 
                            open_more_comment_tv.setTag(position);
                            open_more_comment_tv.setOnClickListener(clickListener);

                            if(comments.size() > 3){
                                for(int i = 3; i<comments.size(); i++){
                                    comment_listview.getChildAt(i).setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // When more is anything other than 1, the link is hidden and every
                            // loaded comment stays visible.
                            open_more_comment_tv.setVisibility(View.GONE);
                        }
                    } else {
                        holder.commentLay.setVisibility(View.GONE);
                    }
                }
            }
            break;
            default: break;
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        if(items != null && items.size() > 1){
            UGCItemInfo itemInfo = items.get(1);
            // Reports a type count of three (covering types 0x01 and 0x02) only when the item at
            // index 1 carries a recommendation. Every other list, including one with fewer than
            // two items, reports one type.
            if(itemInfo.ugcRecommend != null){
                return 3;
            }
        }
        return 1;
    }

    /**
     * Caches one post row's child views so that reuse skips lookups. The fields follow the row's
     * sections: header and plain content, share card, idle card, topic card, then footer controls
     * and the comment area.
     */
    private class ItemViewHolder {
        RelativeLayout userLay;
        UhomeHeaderImageView userIcon;
        TextView userName;
        View ugcNormal;
        TextView ugcContent;
        CustomImageLayout ugcPic;
        View praiseComment;
        View pgcShare;
        View pgcView;
        ImageView pgcSharePic;
        TextView pgcShareTitle;
        TextView pgcShareContent;
        TextView pgcShareChannel;

        View idleShare;
        TextView idleTitle;
        TextView idlePrice;
        ImageView idleImg;
        TextView idleContent;

        View topicItem;
        RelativeLayout textTopicLay;
        TextView textTopicTv;
        LinearLayout imageTopicLay;
        TextView imageTopicContent;
        CustomImageLayout imageTopicPic;
        TextView topicTag;

        TextView communityName;
        TextView commentBtn;
        TextView praiseBtn;
        TextView timeTv;
        View commentLay;

    }

    /**
     * Does nothing here; getView above builds and binds every row itself.
     */
    @Override
    public void convert(ViewHolder helper, UGCItemInfo item) {

    }


}
