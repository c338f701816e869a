/*
 * Binds a mixed feed of user posts, dated recommendation banners and native advert slots to list
 * rows, picking one of three row layouts per item from which optional field the item carries. Each
 * layout caches its child views in a holder kept as the row's tag, so recycled rows skip the view
 * lookups. Post rows are filled by bindItem, which turns whole sections on or off by operation
 * type and display mode. setAdvertList, resetAdvertPositions and assignAdvertPositions give each
 * advert item an index into the advert list in round-robin order, and getView later reads that
 * index back to pick the advert to draw.
 */
package com.welvaza.view.social.module.ugc.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.crash.Logger;
import app.res3.DimenRes2;
import app.res6.DrawableRes2;
import app.res3.LayoutRes;
import app.owner.resource.ResStyle;
import app.res6.ResourceIds;
import app.res6.StringRes2;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.TencentAdvertInfo;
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
 * The layout id passed to the base constructor is not what draws rows here, because getView
 * inflates its own layout for each view type.
 */
public class UgcListAdapter extends BaseListAdapter<UGCItemInfo> {
    /**
     * Used for inflation, image loading, resources and starting the recommendation activity, so it
     * must be able to start activities.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * One listener shared by every clickable part of a row; each part carries a different tag
     * (user, model, item, position or channel id), so the listener must tell clicks apart by view
     * id or tag type.
     */
    private View.OnClickListener itemClickListener;
    /**
     * May be null. Each advert item's state field is an index into this list.
     */
    private List<TencentAdvertInfo> advertList;
    /**
     * 1 shows the nickname and the share popup, 2 shows the nickname and community name without
     * the popup, and any other value shows a coloured community caption in place of the name.
     */
    private int displayMode;
    /**
     * Round-robin cursor shared by resetAdvertPositions and assignAdvertPositions. It always stays
     * below the advert list size once one of them has stepped it, and assignAdvertPositions
     * carries on from wherever the last call stopped.
     */
    private int advertIndex = 0;
    private TencentAdvertApiService advertService;

    /**
     * advertService may be null, in which case advert rows render as blank views.
     */
    public UgcListAdapter(Context context, List<UGCItemInfo> dataList, View.OnClickListener itemClickListener, int displayMode, TencentAdvertApiService advertService) {
        super(context, dataList, LayoutRes.ugc_list_item_v2 );
        this.context = context;
        this.itemClickListener = itemClickListener;
		this.inflater = LayoutInflater.from(this.context);
        this.displayMode = displayMode;
        this.advertService=advertService;
    }

    /**
     * Logs the incoming size, with null counted as 0, then replaces the list and re-numbers every
     * advert item at once, so the old indexes never point into the new list.
     */
    public void setAdvertList(List<TencentAdvertInfo> advertList) {
    	int size=0;
    	
    	if(advertList!=null) {
    		size=advertList.size();
    	}
    	Logger.log("HHSJHHSJ","adview list size = "+size);
        this.advertList = advertList;
        resetAdvertPositions();
    }

    /**
     * Gives a slot only to advert items still waiting for one (not enabled and state -1), so
     * indexes already handed out stay put. With 2 adverts, advertIndex 0 and three waiting items,
     * they get 0, 1 and 0, and the cursor ends at 1 for the next call. With no adverts nothing
     * changes.
     */
    public void assignAdvertPositions() {
        int advertSize = (advertList == null) ? 0 : advertList.size();
        int dataSize = items.size();

        if (advertSize > 0) {
            for (int i = 0; i < dataSize; i++) {
                if (items.get(i).txAdListItemInfo == null) {
                    continue;
                }

                if (advertIndex < advertSize) {
                    // Both conditions must hold; an enabled item or one that already has an index
                    // is skipped without moving the cursor.
                    if (!items.get(i).txAdListItemInfo.enabled && items.get(i).txAdListItemInfo.state == -1) {
                        items.get(i).txAdListItemInfo.state = advertIndex;
                        advertIndex += 1;
                        // Wraps the cursor so the list is reused from the start once every advert
                        // has been handed out.
                        advertIndex %= advertSize;
                    }
                }
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Reports four types to the list view, which sizes its recycle pools by this count;
        // getItemViewType returns only 0, 1 or 2.
        return 4;
    }


    /**
     * A recommendation takes precedence over an advert if an item has both. Null items and plain
     * posts use type 0.
     */
    @Override
    public int getItemViewType(int position) {
        UGCItemInfo item = items.get(position);
        if (item != null && item.ugcRecommend != null) {
            return 1;
        }
        else if (item != null && item.txAdListItemInfo != null) {
            return 2;
        } else {
            return 0;
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stores the position in the shared field, which bindItem reads for the tags it puts on
        // idle rows, comments and the "more" button, so it must be set before binding.
        this.position = position;
        int type = getItemViewType(position);
        UGCItemInfo item = items.get(position);
        // Writes the current position back into the data item on every bind.
        item.position=position;
        // Starts as the recycled view; in the advert branch it becomes the wrapper container that
        // is actually returned.
        View newView2 = convertView;
        ContentHolder viewHolder=null;
        RecommendHolder recViewHolder=null;
        AdvertHolder adViewHolder=null;
        switch (type) {
            case 0:
                // The list view only hands back a recycled row of the same view type, so a tagged
                // convertView here carries a ContentHolder.
                if (convertView != null && (convertView.getTag() != null)) {
                    if (convertView.getTag() != null) {
                        viewHolder = (ContentHolder) convertView.getTag();
                    }
                }else{

                    // Inflated with a null parent, so the layout's root layout params are not
                    // applied from a parent.
                    convertView = inflater.inflate(LayoutRes.ugc_list_item_v2, null);
                    viewHolder = new ContentHolder();
                    viewHolder.userLayout=(RelativeLayout) convertView.findViewById(ResourceIds.user_lay);
                    viewHolder.userIcon= (UhomeHeaderImageView) convertView.findViewById(ResourceIds.join_user_icon);
                    ImageView joinUserSex=(ImageView) convertView.findViewById(ResourceIds.join_user_sex);
                    viewHolder.userNameText=(TextView) convertView.findViewById(ResourceIds.join_user_name);
                    viewHolder.timeText=(TextView) convertView.findViewById(ResourceIds.time_tv);
                    viewHolder.normalLayout=convertView.findViewById(ResourceIds.ugc_normal);
                    viewHolder.contentText = (TextView) convertView.findViewById(ResourceIds.ugc_content);
                    viewHolder.picLayout=(CustomImageLayout) convertView.findViewById(ResourceIds.ugc_pic);
                    View praiseCommentImg=convertView.findViewById(ResourceIds.praise_comment);
                    viewHolder.shareView= convertView.findViewById(ResourceIds.pgc_share);
                    viewHolder.pgcView=convertView.findViewById(ResourceIds.pgc_view);
                    viewHolder.pgcSharePic=(ImageView) convertView.findViewById(ResourceIds.pgc_share_pic);
                    viewHolder.pgcShareTitle=(TextView) convertView.findViewById(ResourceIds.pgc_share_title);
                    viewHolder.pgcShareContent=(TextView) convertView.findViewById(ResourceIds.pgc_share_content);
                    viewHolder.pgcShareChannel=(TextView) convertView.findViewById(ResourceIds.pgc_share_channel);
                    viewHolder.idleShareView= convertView.findViewById(ResourceIds.idle_share);
                    viewHolder.idleTitleText=(TextView) convertView.findViewById(ResourceIds.ugc_idle_title);
                    viewHolder.idlePriceText=(TextView) convertView.findViewById(ResourceIds.ugc_idle_price);
                    viewHolder. idlePic=(ImageView) convertView.findViewById(ResourceIds.ugc_idle_img);
                    viewHolder.idleContentText=(TextView) convertView.findViewById(ResourceIds.ugc_idle_content);
                    viewHolder.topicItemView=convertView.findViewById(ResourceIds.ugc_topic_item);
                    viewHolder.textTopicLayout=(RelativeLayout) convertView.findViewById(ResourceIds.text_topic_lay);
                    viewHolder.textTopicText = (TextView) convertView.findViewById(ResourceIds.text_topic_tv);
                    viewHolder.imageTopicLayout = (LinearLayout) convertView.findViewById(ResourceIds.image_topic_lay);
                    viewHolder.imageTopicContent = (TextView) convertView.findViewById(ResourceIds.image_topic_content);
                    viewHolder.imageTopicPic = (CustomImageLayout) convertView.findViewById(ResourceIds.image_topic_pic);
                    viewHolder.topicTagText=(TextView) convertView.findViewById(ResourceIds.topic_tag);
                    viewHolder.communityNameText=(TextView) convertView.findViewById(ResourceIds.community_name);
                    viewHolder.zanNumText=(TextView) convertView.findViewById(ResourceIds.tv_zan_num);

                    viewHolder.commentLayout=convertView.findViewById(ResourceIds.ugc_comment_lay);
                    // Storing the holder as the tag is what lets the branch above reuse this row
                    // later.
                    convertView.setTag(viewHolder);
                }
                if(viewHolder!=null)
                {
                    bindItem(convertView,viewHolder,item) ;
                }

                break;
            case 1:
            	if (convertView != null && (convertView.getTag() != null)) {
                    if (convertView.getTag() != null) {
                        recViewHolder = (RecommendHolder) convertView.getTag();
                    }
                }else{

                	convertView = inflater.inflate(LayoutRes.ugc_recomments_item, null);
                	recViewHolder = new RecommendHolder();
                	recViewHolder.dateText=(TextView) convertView.findViewById(ResourceIds.ugc_recommend_date);
                	recViewHolder.weekText=(TextView) convertView.findViewById(ResourceIds.ugc_recommend_week);
                	recViewHolder.yearMonthText=(TextView) convertView.findViewById(ResourceIds.ugc_recommend_year_mon);
                	recViewHolder.festivalText= (TextView) convertView.findViewById(ResourceIds.ugc_recommend_festival);
                	recViewHolder.contentText=(TextView) convertView.findViewById(ResourceIds.ugc_recommend_content_text);
                    convertView.setTag(recViewHolder);
                }

                if (recViewHolder != null)
                {
                    // A fresh listener is set on every bind; it opens the recommendation activity
                    // with no extras, so every banner leads to the same screen.
                    convertView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(context,UgcRecommendThemeViewPagerActivity.class);
							context.startActivity(intent);
						}
					});

                	UgcRecommend ugcr=item.ugcRecommend;
                	if (ugcr!=null) {
                		// onlineTime is in seconds, so it is turned into milliseconds; the long
                		// literal keeps the multiplication in long arithmetic. The parts array is
                		// then read at indexes 0 to 3.
                		String[] date=DateUtils2.getDateParts(ugcr.onlineTime*1000l); 
                		recViewHolder.contentText.setText(item.ugcRecommend.topicName);
						// The festival line is hidden when the holiday name is empty or null, and
						// shown again otherwise, since recycled rows may have hidden it.
						if (TextUtils.isEmpty(item.ugcRecommend.holidayName)) {
							recViewHolder.festivalText.setVisibility(View.GONE);
						}else {
							recViewHolder.festivalText.setVisibility(View.VISIBLE);
							recViewHolder.festivalText.setText(item.ugcRecommend.holidayName);
						}
	                	// Shows part 1 and part 0 joined by a dot, with parts 2 and 3 in their own
	                	// text views.
	                	recViewHolder.yearMonthText.setText(date[1]+"."+date[0]);
	                	recViewHolder.dateText.setText(date[2]);
	                	recViewHolder.weekText.setText(date[3]);	
					}
                	

                }

                break;
            case 2:
            	// Without an advert service there is nothing to bind; the row becomes an empty
            	// View further down.
            	if (advertService != null) {
                	TencentAdvertInfo advertData;
                    if (convertView != null && convertView.getTag() != null) {
                        // Only a tag that is an AdvertHolder is reused. Otherwise adViewHolder
                        // stays null, binding is skipped, and the recycled view is returned as it
                        // is.
                        if (convertView.getTag() != null && convertView.getTag() instanceof AdvertHolder) {
                            adViewHolder = (AdvertHolder) convertView.getTag();
                        }
                    } else {
                    	convertView = inflater.inflate(LayoutRes.ugc_list_advert_item, null);
						// The service wraps the inflated layout in its own container. The holder
						// is looked up and tagged on that wrapper, and the wrapper is what gets
						// returned, so later recycled views for this type are wrappers.
						newView2 = advertService.createNativeAdContainer(context, convertView);
                        adViewHolder = new AdvertHolder();
                        adViewHolder.parentLayout = (LinearLayout) newView2.findViewById(ResourceIds.advert_parent_layout);
                        adViewHolder.icon = (UhomeHeaderImageView) newView2.findViewById(ResourceIds.advert_icon);
                        adViewHolder.titleText = (TextView) newView2.findViewById(ResourceIds.advert_title);
                        adViewHolder.timeText = (TextView) newView2.findViewById(ResourceIds.advert_time);
                        adViewHolder.descText = (TextView) newView2.findViewById(ResourceIds.advert_desc);
                        adViewHolder.imageView = (ImageView) newView2.findViewById(ResourceIds.advert_img);
                        adViewHolder.videoLayout = (FrameLayout) newView2.findViewById(ResourceIds.advert_video);

                        newView2.setTag(adViewHolder);
                    }

					if (adViewHolder != null) {
						FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adViewHolder.parentLayout
								.getLayoutParams();
						// Reads the advert at the item's stored index; the index comes from
						// resetAdvertPositions or assignAdvertPositions.
						if (item.txAdListItemInfo != null && advertList != null && advertList.size() > 0) {
							advertData = advertList.get(item.txAdListItemInfo.state);
							ImageLoaderFacade.loadWithCrossFadeSized(context, adViewHolder.icon, advertData.getIconUrl(),
									DrawableRes2.headportrait_default_80x80);
							adViewHolder.titleText.setText(advertData.getTitle());
							adViewHolder.descText.setText(advertData.getDesc());
							ImageLoaderFacade.loadWithPlaceholderSized(context, adViewHolder.imageView, advertData.getImgUrl(),
									DrawableRes2.pic_default_330x220);

							// The advert shows the time of the post above it. If that row is a
							// recommendation banner, it looks one row further up. At position 3
							// with a banner at 2, the time comes from item 1. At position 1 with a
							// banner at 0, the banner item itself is used; it has no model, so the
							// fixed fallback text is shown.
							if (position > 0) {
								UGCItemInfo prevItem = items.get(position - 1);
								if (prevItem.ugcRecommend != null && position > 1) {
									prevItem = items.get(position - 2);
								}

								if (prevItem != null && prevItem.model != null && prevItem.model.time != null
										&& 0l != prevItem.model.time) {
									adViewHolder.timeText
											.setText(DateUtils2.getRelativeTime(prevItem.model.time * 1000));
								} else {
									adViewHolder.timeText.setText("刚刚");
								}
							} else {
								adViewHolder.timeText.setText("刚刚");
							}

							// Shows the video frame or the static image but never both, and resets
							// both each time because rows are recycled.
							if (advertData.isNativeVideo()) {
								adViewHolder.videoLayout.setVisibility(View.VISIBLE);
								adViewHolder.imageView.setVisibility(View.GONE);
							} else {
								adViewHolder.videoLayout.setVisibility(View.GONE);
								adViewHolder.imageView.setVisibility(View.VISIBLE);
							}

							// With data the slot wraps its content and is bound through the
							// service using the same index. Without data the height is set to 0,
							// which collapses the row while keeping it in the list.
							params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
							advertService.bindNativeAdvertView(context, item.txAdListItemInfo.state, newView2,
									adViewHolder.parentLayout, adViewHolder.videoLayout, null);
						} else {
							params.height = 0;
						}
						// Writes the changed params back so the height change takes effect.
						adViewHolder.parentLayout.setLayoutParams(params);
					}
					// Returns the service wrapper, or the recycled view when reused, in place of
					// the bare inflated layout.
					convertView = newView2;
                } else if (convertView == null) {
                    convertView = new View(context);
                }
                break;
        }


        return convertView;
    }


    /**
     * Fills a post row. The sections for share, idle, topic and normal content all live in one
     * layout, so each operation-type branch must set the visibility of every section, or a
     * recycled row would keep the previous item's sections. It also reads the position field set
     * by getView. Every branch reads fields from item.user and item.model without null checks.
     */
    private void bindItem(View convertView,ContentHolder viewHolder,UGCItemInfo item) {

        final UserInfo userInfo = item.user;
        final UGCModelInfo ugcModelInfo = item.model;
        ArrayList<ChildComment> childComments=item.comment;
        viewHolder.userLayout.setTag(userInfo);
        viewHolder.userLayout.setOnClickListener(itemClickListener);
        // The status and level views are hidden on every bind without being cached in the holder.
        View userStatus=convertView.findViewById(ResourceIds.join_user_status);
        userStatus.setVisibility(View.GONE);
        View userLevel=convertView.findViewById(ResourceIds.join_user_level);
        userLevel.setVisibility(View.GONE);

        // The user icon path is appended to a fixed host prefix, with the default avatar shown as
        // the placeholder.
        ImageLoaderFacade.loadWithCrossFadeSized(context, viewHolder.userIcon, "https://img.photos.example/small" + userInfo.icon,
                DrawableRes2.headportrait_default_80x80);

        ImageView showSharePop=(ImageView) convertView.findViewById(ResourceIds.show_share_pop);
        // The whole item is the tag, so the shared listener can act on this post when the share
        // popup button is clicked.
        showSharePop.setTag(item);
        showSharePop.setOnClickListener(itemClickListener);
        if(displayMode==1)
        {
        	viewHolder.userNameText.setText(userInfo.nickName);
        	viewHolder.communityNameText.setVisibility(View.GONE);
        	showSharePop.setVisibility(View.VISIBLE);
        }else if(displayMode==2)
        {
        	viewHolder.userNameText.setText(userInfo.nickName);
        	viewHolder.communityNameText.setVisibility(View.VISIBLE);
        	viewHolder.communityNameText.setText(WebUtil.stripSource(ugcModelInfo.communityName));
        	showSharePop.setVisibility(View.GONE);
        }else {

        	// In the default mode the name view carries the model as its tag and is clickable, and
        	// shows a two-colour HTML caption: a fixed resource label followed by the community
        	// name.
        	viewHolder.userNameText.setTag(ugcModelInfo);
			String strTemp = "<font color=\"#999999\">"
					+ context.getResources().getString(StringRes2.flash_box_community_name) + "</font>"
					+ "<font color=\"#2170B3\">" + WebUtil.stripSource(ugcModelInfo.communityName) + "</font>";

			viewHolder.userNameText.setText(Html.fromHtml(strTemp));

			viewHolder.userNameText.setOnClickListener(itemClickListener);
			viewHolder.communityNameText.setVisibility(View.GONE);
			showSharePop.setVisibility(View.VISIBLE);
		}


        final String operationType = ugcModelInfo.operationType;
        final ArrayList<String> picturePaths = ugcModelInfo.picture;
        
        // Plain content is set first; the HELP branch below may replace it with a richer version.
        viewHolder.contentText.setText(ugcModelInfo.content);

        if (picturePaths == null || picturePaths.size() <= 0) {
			viewHolder.picLayout.setVisibility(View.GONE);
		} else {

            // Share and idle posts show only the first picture, in their own image view, and hide
            // the grid. Other types show all pictures in the grid.
            if (String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(operationType)) {
                viewHolder.picLayout.setVisibility(View.GONE);
                ImageLoaderFacade.loadWithPlaceholderSized(context, viewHolder.pgcSharePic, "https://img.photos.example" + picturePaths.get(0), DrawableRes2.pic_default_150x110);
            }else if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(operationType)) {
                viewHolder.picLayout.setVisibility(View.GONE);
                ImageLoaderFacade.loadWithPlaceholderSized(context, viewHolder.idlePic, "https://img.photos.example" + picturePaths.get(0), DrawableRes2.pic_default_150x110);
            }else {
                viewHolder.picLayout.setVisibility(View.VISIBLE);
                String[] info = picturePaths.toArray(new String[] {});
                // The grid width is the screen width minus twice x30 and also x76 and x12. On a
                // 1080 px screen with those dimensions at 30, 76 and 12 px, that is 1080 - 60 - 76
                // - 12 = 932 px.
                int screenSize = context.getResources().getDisplayMetrics().widthPixels
                        - context.getResources().getDimensionPixelSize(DimenRes2.x30)*2
                        -context.getResources().getDimensionPixelSize(DimenRes2.x76)
                        -context.getResources().getDimensionPixelSize(DimenRes2.x12);

				viewHolder.picLayout.setImages(context, info, 3, itemClickListener, screenSize);
			}
		}

        // Share post: shows the share card and praise count, hides the other sections, and makes
        // the card clickable with the model as its tag.
        if (String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(operationType)) {
        	viewHolder.topicTagText.setVisibility(View.GONE);
            viewHolder.topicItemView.setVisibility(View.GONE);
            viewHolder.normalLayout.setVisibility(View.GONE);
            viewHolder.idleShareView.setVisibility(View.GONE);
            viewHolder.zanNumText.setVisibility(View.VISIBLE);
            viewHolder.shareView.setVisibility(View.VISIBLE);
            viewHolder.pgcView.setTag(ugcModelInfo);
            viewHolder.pgcView.setOnClickListener(itemClickListener);

			String picUrl = ugcModelInfo.sharePicture;
			// A non-empty share picture is loaded into the same image view the picture block above
			// may have filled, so for share posts this picture wins.
			if (picUrl != null && !TextUtils.isEmpty(picUrl)) {
				viewHolder.pgcSharePic.setVisibility(View.VISIBLE);
                ImageLoaderFacade.loadWithPlaceholderSized(context, viewHolder.pgcSharePic, "https://img.photos.example" + ugcModelInfo.sharePicture, DrawableRes2.pic_default_150x110);
            } else {
                viewHolder.pgcSharePic.setVisibility(View.GONE);
            }

			viewHolder.pgcShareTitle.setText(ugcModelInfo.shareTitle);
			viewHolder.pgcShareContent.setText(ugcModelInfo.content);

			String channelName = ugcModelInfo.channelName;
			// The channel line is shown only for a non-empty name, and carries the channel id as
			// its tag for the click listener.
			if (channelName != null && !TextUtils.isEmpty(channelName)) {
				viewHolder.pgcShareChannel.setVisibility(View.VISIBLE);
				viewHolder.pgcShareChannel.setText(context.getString(StringRes2.pgc_channel_name, ugcModelInfo.channelName));
				viewHolder.pgcShareChannel.setTag(ugcModelInfo.channelId);
				viewHolder.pgcShareChannel.setOnClickListener(itemClickListener);
			} else {
				viewHolder.pgcShareChannel.setVisibility(View.GONE);
			}

        } else if (String.valueOf(UGCTypeEnums.HELP.value()).equals(operationType)) {

        	viewHolder.topicTagText.setVisibility(View.GONE);
            viewHolder.topicItemView.setVisibility(View.GONE);
            viewHolder.shareView.setVisibility(View.GONE);
            viewHolder.idleShareView.setVisibility(View.GONE);
            viewHolder.normalLayout.setVisibility(View.VISIBLE);
            viewHolder.zanNumText.setVisibility(View.VISIBLE);

			// Only broadcast help posts get the extended content; the others keep the plain
			// content set earlier.
			if(ugcModelInfo.isBroadCast>0){
				String contactStr = ugcModelInfo.contacts;
				// The contact and phone lines are each added on a new line after a fixed prefix,
				// and left out when null, empty or the literal text "null".
				String contactNameStr = (contactStr != null && !TextUtils.isEmpty(contactStr) && !"null".equals(ugcModelInfo.contacts)) ? "\n" + "联系人：" + ugcModelInfo.contacts : "";
				String telStr = ugcModelInfo.tel;
				String telTextStr = (telStr != null && !TextUtils.isEmpty(telStr) && !"null".equals(ugcModelInfo.tel)) ? "\n" + "联系方式：" + ugcModelInfo.tel : "";
				String allInfo = ugcModelInfo.content + contactNameStr + telTextStr;
				String tag = ugcModelInfo.labelName;
				// A non-empty label goes in front of the text. Its characters are then covered by
				// an image of a styled tag: label "A" and text "x" give "A x", with the span over
				// index 0 to 1.
				if (tag != null && !TextUtils.isEmpty(tag)) {
					String strTag = ugcModelInfo.labelName + " " + allInfo;
					SpannableString spannableString = new SpannableString(strTag);
					TextView tvTag = new TextView(context);
					tvTag.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					tvTag.setBackgroundResource(DrawableRes2.shape_rectangle_4px_theme_nor);

					tvTag.setTextAppearance(context, ResStyle.Txt_1_R_26);
					int padding = context.getResources().getDimensionPixelSize(DimenRes2.x8);

					tvTag.setPadding(padding, 0, padding, 0);
					tvTag.setGravity(Gravity.CENTER);
					tvTag.setText(ugcModelInfo.labelName);

					// The off-screen TextView is drawn to a bitmap. The drawable's width comes
					// from the view's measured width, so the image keeps the label's length, and
					// its height is fixed to x36.
					Bitmap bitmap = BitmapUtils.viewToBitmap(tvTag);
					Drawable drawable = BitmapUtils.toDrawable(bitmap);
					int size = context.getResources().getDimensionPixelSize(DimenRes2.x36);
					drawable.setBounds(0, 0, tvTag.getMeasuredWidth(), size);
					CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
					spannableString.setSpan(imageSpan, 0, ugcModelInfo.labelName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					viewHolder.contentText.setText(spannableString);
				} else {
					viewHolder.contentText.setText(allInfo);

				}
            }

        } else if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(operationType)) {

            viewHolder.topicTagText.setVisibility(View.GONE);
            viewHolder.topicItemView.setVisibility(View.GONE);
            viewHolder.normalLayout.setVisibility(View.GONE);
            viewHolder.shareView.setVisibility(View.GONE);
            viewHolder.zanNumText.setVisibility(View.GONE);
            viewHolder.idleShareView.setVisibility(View.VISIBLE);
            viewHolder.idleTitleText.setText(ugcModelInfo.title);
            // A lend post shows rent followed by the unit name, a gift shows no price, and any
            // other market type shows the sale price through a format string.
            if (String.valueOf(IdleTypeEnums.LEND.value()).equals(ugcModelInfo.marketType)) {
                viewHolder.idlePriceText.setVisibility(View.VISIBLE);
                viewHolder.idlePriceText.setText(String.valueOf(ugcModelInfo.rent+ugcModelInfo.unitName));
            } else if (String.valueOf(IdleTypeEnums.GIFT.value()).equals(ugcModelInfo.marketType)) {
                viewHolder.idlePriceText.setVisibility(View.GONE);
            } else {
                viewHolder.idlePriceText.setVisibility(View.VISIBLE);
                viewHolder.idlePriceText.setText(context.getString(StringRes2.payment_record_count,ugcModelInfo.salePrice));
            }
            viewHolder.idleContentText.setText(ugcModelInfo.content);
            // The idle card is tagged with the row position, not the model, so the listener must
            // look the item up by index.
            viewHolder.idleShareView.setTag(position);
            viewHolder.idleShareView.setOnClickListener(itemClickListener);

        }else if (String.valueOf(UGCTypeEnums.TOPIC.value()).equals(operationType)) {
        	viewHolder.normalLayout.setVisibility(View.GONE);
        	viewHolder.shareView.setVisibility(View.GONE);
        	viewHolder.idleShareView.setVisibility(View.GONE);
        	viewHolder.topicItemView.setVisibility(View.VISIBLE);
            viewHolder.zanNumText.setVisibility(View.VISIBLE);
        	// The image layout is used only when pgcType matches the image topic value; any other
        	// value falls back to the text layout.
        	if(TopicTypeEnums.TOPIC_IMAGE.value() == ugcModelInfo.pgcType) {
        		viewHolder.textTopicLayout.setVisibility(View.GONE);
				viewHolder.imageTopicLayout.setVisibility(View.VISIBLE);
				if(ugcModelInfo.content!= null && !TextUtils.isEmpty(ugcModelInfo.content)) {
					viewHolder.imageTopicContent.setVisibility(View.VISIBLE);
					viewHolder.imageTopicContent.setText(ugcModelInfo.content);
				} else {
					viewHolder.imageTopicContent.setVisibility(View.GONE);
				}
				// Uses the same width as the main grid above, so topic pictures line up with
				// normal post pictures.
				if (picturePaths != null && picturePaths.size() > 0) {
					viewHolder.imageTopicPic.setVisibility(View.VISIBLE);
					String[] info = picturePaths.toArray(new String[] {});

					int screenSize = context.getResources().getDisplayMetrics().widthPixels
							- context.getResources().getDimensionPixelSize(DimenRes2.x30)*2
							-context.getResources().getDimensionPixelSize(DimenRes2.x76)
							-context.getResources().getDimensionPixelSize(DimenRes2.x12);

					viewHolder.imageTopicPic.setImages(context, info, 3, itemClickListener, screenSize);
				} else {
					viewHolder.imageTopicPic.setVisibility(View.GONE);
				}
        	} else {
        		viewHolder.textTopicLayout.setVisibility(View.VISIBLE);
				viewHolder.imageTopicLayout.setVisibility(View.GONE);
				viewHolder.textTopicText.setText(ugcModelInfo.content);
        	}

        	String shareTitle = ugcModelInfo.shareTitle;
        	// The topic tag shows the share title and is cleared when hidden, so a recycled row
        	// never shows stale text.
        	if (shareTitle != null && !TextUtils.isEmpty(shareTitle)) {
				viewHolder.topicTagText.setVisibility(View.VISIBLE);

				viewHolder.topicTagText.setText(ugcModelInfo.shareTitle);
			} else {
				viewHolder.topicTagText.setVisibility(View.GONE);
				viewHolder.topicTagText.setText("");
			}

			viewHolder.topicTagText.setTag(ugcModelInfo);
			viewHolder.topicTagText.setOnClickListener(itemClickListener);

        }else
        {
			// Any other operation type, including null, uses the normal content layout and hides
			// the praise count.
			viewHolder.topicTagText.setVisibility(View.GONE);
			viewHolder.normalLayout.setVisibility(View.VISIBLE);
			viewHolder.topicItemView.setVisibility(View.GONE);
			viewHolder.shareView.setVisibility(View.GONE);
			viewHolder.idleShareView.setVisibility(View.GONE);
            viewHolder.zanNumText.setVisibility(View.GONE);

        }

        //显示点赞数量
        if (viewHolder.zanNumText.getVisibility() == View.VISIBLE) {
            // Visibility at this point is whatever the branch above chose. Counts of 0 or less
            // hide it, counts up to 998 are shown whole, and larger counts are shown in thousands
            // with one decimal, so 1500 gives "1.5k". 999 gives 0.999, which formats as "1.0k".
            // String.format uses the default locale, so the decimal separator can vary.
            int praiseCount = ugcModelInfo.praiseCount;
            if (praiseCount <= 0){
                viewHolder.zanNumText.setVisibility(View.GONE);
            }else {
                viewHolder.zanNumText.setVisibility(View.VISIBLE);
                if (praiseCount < 999 ){
                    viewHolder.zanNumText.setText(praiseCount + " 赞");
                }else {
                    float praiseCountF = praiseCount / 1000f;
                    viewHolder.zanNumText.setText(String.format("%.1f", praiseCountF)+"k 赞");
                }
            }
        }
        //格式化时间
		if (ugcModelInfo.time != null && 0l != ugcModelInfo.time) {
			// Time is in seconds, converted to milliseconds; a missing or zero time hides the time text.
			viewHolder.timeText.setVisibility(View.VISIBLE);
			viewHolder.timeText.setText(DateUtils2.getRelativeTime(ugcModelInfo.time * 1000));
		} else {
			viewHolder.timeText.setVisibility(View.GONE);
		}


			//idle不显示评论
			if (!String.valueOf(UGCTypeEnums.IDLE.value()).equals(operationType)) {
				// The comment block appears only for non-idle posts that have at least one
				// comment; the row position is passed through so comment clicks can be traced back
				// to the item.
				if (childComments != null && childComments.size() > 0) {
					viewHolder.commentLayout.setVisibility(View.VISIBLE);
					ListCommentView commentListView = (ListCommentView) convertView.findViewById(ResourceIds.comment_list);
					commentListView.loadChildComments(childComments, position, itemClickListener);
					TextView openMore = (TextView) convertView.findViewById(ResourceIds.open_more_comment_tv);
					// When more is 1 the expand button is shown, tagged with the position, and
					// only the first three comment children stay visible: with 5 comments,
					// children 3 and 4 are hidden.
					if (item.more == 1) {

						openMore.setVisibility(View.VISIBLE);
						openMore.setTag(position);
						openMore.setOnClickListener(itemClickListener);
						if (childComments.size() > 3) {
							for (int i = 3; i < childComments.size(); i++) {

								commentListView.getChildAt(i).setVisibility(View.GONE);
							}
						}


					} else {
						openMore.setVisibility(View.GONE);
					}
				} else {
					viewHolder.commentLayout.setVisibility(View.GONE);
				}

			} else{
				viewHolder.commentLayout.setVisibility(View.GONE);
			}

    }

    /**
     * Does nothing; getView here binds every row itself and does not call it.
     */
    @Override
    public void convert(final ViewHolder holder, final UGCItemInfo item) {

    }

    /**
     * Starts numbering again from advert 0 for every advert item that is not enabled, overwriting
     * any earlier index. Enabled items keep theirs. With no adverts, every advert item gets -1,
     * which makes assignAdvertPositions treat it as waiting. Redraws the list at the end.
     */
    public void resetAdvertPositions() {
        advertIndex = 0;
        int advertSize = (advertList == null) ? 0 : advertList.size();
        int dataSize = items.size();
        for (int i = 0; i < dataSize; i++) {
            if (items.get(i).txAdListItemInfo == null) {
                continue;
            }
            if (advertSize > 0) {
                if (!items.get(i).txAdListItemInfo.enabled) {
                    items.get(i).txAdListItemInfo.state = advertIndex;
                    advertIndex += 1;
                    advertIndex %= advertSize;
                }
            } else {
                items.get(i).txAdListItemInfo.state = -1;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Fills in indexes only for items still waiting, keeping the ones already given, then redraws.
     */
    public void refreshAdverts() {
        assignAdvertPositions();
        notifyDataSetChanged();
    }

    /**
     * View cache for post rows, created once per inflated row and stored as its tag.
     */
    private class ContentHolder {

    	private RelativeLayout userLayout;
    	private UhomeHeaderImageView userIcon;
    	private TextView userNameText;
    	private TextView timeText;
        private View normalLayout;
        private TextView contentText;
        private CustomImageLayout picLayout;
        private View shareView;
        private View pgcView;
        private ImageView pgcSharePic;
        private TextView pgcShareTitle;
        private TextView pgcShareContent;
        private TextView pgcShareChannel;
        private View idleShareView;
        private TextView idleTitleText;
        private TextView idlePriceText;
        private ImageView idlePic;
        private TextView idleContentText;
        private RelativeLayout textTopicLayout;
        private TextView textTopicText;
        private LinearLayout imageTopicLayout;
        private TextView imageTopicContent;
        private CustomImageLayout imageTopicPic;
        private View topicItemView;
        private TextView topicTagText;
        private TextView communityNameText;
        private View commentLayout;
        private TextView zanNumText;
    }
    /**
     * View cache for recommendation banner rows.
     */
    private class RecommendHolder {

    	private TextView dateText;
    	private TextView weekText;
    	private TextView yearMonthText;
    	private TextView festivalText;
    	private TextView contentText;
    }
    
    /**
     * View cache for advert rows, stored as the tag on the service's wrapper container.
     */
    private class AdvertHolder {
        /**
         * Its layout params are cast to FrameLayout params, so this view must sit directly inside
         * a FrameLayout.
         */
        private LinearLayout parentLayout;
        private UhomeHeaderImageView icon;
        private TextView titleText;
        private TextView timeText;
        private TextView descText;
        private ImageView imageView;
        private FrameLayout videoLayout;
        
    }
}
