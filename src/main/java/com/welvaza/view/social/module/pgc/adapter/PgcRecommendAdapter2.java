/*
 * Turns a list of feed items into list rows. Each item's pictorial style picks one layout, and the
 * row is filled with its title, pictures or comment lines, formatted counts and a footer whose
 * parts are shown or hidden. getItemViewType gives each row its style code. getView reuses a
 * recycled row only when the type tag stored on it matches that code; otherwise it inflates a new
 * layout and keeps a holder of its child views in a second tag. Ad rows rely on shared state:
 * setAdInfos stores the ad list, updateAdPositions gives each unassigned ad row an index into that
 * list from the rotating adIndex cursor, and getView later reads that index to bind the ad.
 * Callers go through setAdInfos or refresh so that new ad rows get indexes before the list
 * redraws.
 */
package com.welvaza.view.social.module.pgc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.social.pgc.R;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.TencentAdvertInfo;
import com.welvaza.baselib.bean.advert.AdvertGroup;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.mp.social.module.pgc.enums.PgcModeEnums;
import com.welvaza.mp.social.module.pgc.model.RecommendBean;

import java.util.List;

public class PgcRecommendAdapter2 extends BaseAdapter {
    /**
     * Used to inflate every layout, read the count strings, build the empty ad placeholder and
     * hand to the image loader and the ad service.
     */
    private Context context;
    /**
     * The caller's list is stored as passed, not copied. removeMiddleRefresh removes entries from
     * it and updateAdPositions writes ad indexes into its elements, so both changes are visible to
     * anyone else holding the list.
     */
    private List<RecommendBean> items;
    /**
     * Stays null until setAdInfos is called. updateAdPositions treats null as zero ads, and
     * getView collapses ad rows while it is null.
     */
    private List<TencentAdvertInfo> adInfos;
    /**
     * May be null. Ad rows then become empty placeholder views, and the ad branch of the binding
     * code returns before touching the service.
     */
    private TencentAdvertApiService adApiService;
    /**
     * The next ad index to hand out. It is kept between calls, so ads keep rotating across later
     * batches of items instead of starting again at 0. setAdInfos resets it when the new list is
     * null or too short for it.
     */
    private int adIndex = 0;

    /**
     * Holds views found inside the inflated ad layout, while the row root is the container the ad
     * service wraps around that layout.
     */
    private class AdViewHolder {
        private LinearLayout adContainer;
        private TextView    adTitle;
        private ImageView   adImage;
    }

    /**
     * Its views are looked up when the row is inflated, but binding leaves the refresh row as
     * inflated.
     */
    private class MiddleRefreshViewHolder {
        private TextView text;
        private ImageView image;
    }

    /**
     * Its three image slots are filled from the content strings of the item's comments, not from
     * its picture list.
     */
    private class PicCardViewHolder {
        private TextView title;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private TextView likeCount;
        private TextView commentCount;
        private TextView channelName;
    }

    /**
     * Up to three comment lines are shown under the title, each from the content of one comment.
     */
    private class TextCardViewHolder {
        private TextView title;
        private TextView comment1;
        private TextView comment2;
        private TextView comment3;
        private TextView likeCount;
        private TextView commentCount;
        private TextView channelName;

    }

    /**
     * Only a single banner image, with no footer.
     */
    private class RecommendViewHolder {
        private ImageView image;
    }

    /**
     * Title and footer only, with no image.
     */
    private class WordViewHolder {
        private TextView title;
        private TextView likeCount;
        private TextView commentCount;
        private TextView channelName;
    }

    /**
     * One wide image whose slot is removed entirely (GONE) when the item has no picture.
     */
    private class BigPicViewHolder {
        private TextView title;
        private TextView likeCount;
        private TextView commentCount;
        private TextView channelName;
        private ImageView image;
    }

    /**
     * One image whose slot keeps its space (INVISIBLE) when the item has no picture. It is also
     * used for styles no other branch knows.
     */
    private class SmallOnePicViewHolder {
        private TextView title;
        private TextView likeCount;
        private TextView commentCount;
        private TextView channelName;
        private ImageView image;
    }

    /**
     * Up to three images taken from the first three entries of the item's picture list.
     */
    private class SmallThreePicViewHolder {
        private TextView title;
        private TextView likeCount;
        private TextView commentCount;
        private TextView channelName;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
    }

    /**
     * Ad infos start as null, so no ad row gets an index until setAdInfos is called.
     */
    public PgcRecommendAdapter2(Context context, List<RecommendBean> items, TencentAdvertApiService adApiService) {
        this.context = context;
        this.items = items;
        this.adApiService = adApiService;
    }

    /**
     * The group argument is not read. The method only redraws rows from the current adInfos and
     * the indexes already assigned.
     */
    public void onAdvertUpdated(AdvertGroup group) {
        notifyDataSetChanged();
    }

    /**
     * Walks items from last to first. Each ad-style item that is not closed and still has position
     * -1 gets the cursor value, then the cursor moves on modulo the ad count. Rows that already
     * have an index keep it. Example: 3 ads, cursor 0, unassigned ad rows at 2, 5, 8 and 11; row
     * 11 gets 0, 8 gets 1, 5 gets 2, 2 gets 0, and the cursor ends at 1.
     */
    public void updateAdPositions() {
        // A null ad list counts as size 0, so the size check below stops any assignment.
        int size = adInfos == null ? 0 : adInfos.size();

        // Because the walk runs backwards, the bottom-most unassigned ad row takes the current
        // cursor value and rows above it take the following ones.
        for (int i = items.size() - 1; i >= 0; i -= 1) {
            if (items.get(i).getPictorialStyle() == PgcModeEnums.THRID_AD.value()
                    && size > 0 && adIndex < size && !items.get(i).closedAd && items.get(i).getAdPosition() == -1) {
                items.get(i).setAdPosition(adIndex);
                // Pre-increment then modulo works out to (adIndex + 1) % size, wrapping back to 0
                // after the last ad. Example: size 3 and adIndex 2 gives 0.
                adIndex = ++adIndex % size;
            }
        }
    }

    /**
     * 去除多余的中间刷新
     */
    public void removeMiddleRefresh() {
         // Set once the first middle-refresh row has been seen; that first row is always kept.
         boolean isMiddle = false;
        // size is read once before the loop. The return right after the removal stops the loop
        // before it can use that stale size on the shorter list.
        for (int i = 0, size = items.size(); i < size; i++) {
            if (items.get(i).getPictorialStyle() == PgcModeEnums.MIDDLE_REFRESH.value()) {
                if (isMiddle) {
                    // Only the second middle-refresh row found is removed per call. Example:
                    // refresh rows at 2, 7 and 9 lose only row 7; the one that was at 9 moves to 8
                    // and stays until another call.
                    items.remove(i);
                    return;
                }
                isMiddle = true;
            }
        }
    }

    @Override
    public int getCount() {
        // The row count follows the item list directly, so removals and appends show on the next
        // redraw.
        return items.size();
    }

    @Override
    public RecommendBean getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Every row reports id 0, so no row identity is exposed through ids.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to the big-picture type when the item is null or its style is 0. Any other
        // style value, known or not, is returned unchanged, and unknown ones reach getView's
        // default branch.
        RecommendBean item = getItem(position);
        int viewType = PgcModeEnums.BIG_ONE_PIC.value();
        if (item != null && item.getPictorialStyle() != 0){
            viewType = item.getPictorialStyle();
        }
        return viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is read before the type check, and every binding branch below reads it.
        final RecommendBean item = getItem(position);
        View viewHolderView = null;
        View thirdAdView = null;
        int viewType = getItemViewType(position);
        // A recycled row is reused only when its stored type equals this row's type. Every row
        // built here, the empty ad placeholder included, stores that type tag.
        if (convertView == null || ((int)convertView.getTag(R.id.pgc_conver_tag_id) != viewType)) {
            if(PgcModeEnums.SMALL_THREE_PIC.value() == viewType) {
                // With a null parent, the layout's root does not pick up layout params from a
                // parent group.
                convertView = LayoutInflater.from(context).inflate(R.layout.pgc_three_small_pic_item_v2, null);
                // The footer group that holds channel name, comment total and like total. Those
                // three are looked up inside it rather than in the whole row.
                viewHolderView = convertView.findViewById(R.id.pgc_item_channal_praise_comment_view);
                SmallThreePicViewHolder smallThreePicViewHolder = new SmallThreePicViewHolder();
                smallThreePicViewHolder.title = (TextView) convertView.findViewById(R.id.pgc_three_content);
                smallThreePicViewHolder.image1 = (ImageView) convertView.findViewById(R.id.pgc_three_one_iv);
                smallThreePicViewHolder.image2 = (ImageView) convertView.findViewById(R.id.pgc_three_two_iv);
                smallThreePicViewHolder.image3 = (ImageView) convertView.findViewById(R.id.pgc_three_three_iv);
                smallThreePicViewHolder.commentCount = (TextView) viewHolderView.findViewById(R.id.comment_total);
                smallThreePicViewHolder.likeCount = (TextView) viewHolderView.findViewById(R.id.parise_total);
                smallThreePicViewHolder.channelName = (TextView) viewHolderView.findViewById(R.id.channel_name);
                // Both tags are needed: the holder tag is read during binding and the type tag by
                // the reuse check above.
                convertView.setTag(R.id.pgc_conver_viewholder_id, smallThreePicViewHolder);
                convertView.setTag(R.id.pgc_conver_tag_id, viewType);
            } else if(PgcModeEnums.SMALL_ONE_PIC.value() == viewType) {
                convertView = LayoutInflater.from(context).inflate(R.layout.pgc_one_small_pic_item_v2, null);
                viewHolderView = convertView.findViewById(R.id.pgc_item_channal_praise_comment_view);
                SmallOnePicViewHolder smallOnePicViewHolder = new SmallOnePicViewHolder();
                smallOnePicViewHolder.title = (TextView) convertView.findViewById(R.id.pgc_one_small_content);
                smallOnePicViewHolder.image = (ImageView) convertView.findViewById(R.id.pgc_one_small_iv);
                smallOnePicViewHolder.commentCount = (TextView) viewHolderView.findViewById(R.id.comment_total);
                smallOnePicViewHolder.likeCount = (TextView) viewHolderView.findViewById(R.id.parise_total);
                smallOnePicViewHolder.channelName = (TextView) viewHolderView.findViewById(R.id.channel_name);
                convertView.setTag(R.id.pgc_conver_viewholder_id, smallOnePicViewHolder);
                convertView.setTag(R.id.pgc_conver_tag_id, viewType);
            } else if(PgcModeEnums.BIG_ONE_PIC.value() == viewType) {
                convertView = LayoutInflater.from(context).inflate(R.layout.pgc_one_big_pic_item_v2, null);
                viewHolderView = convertView.findViewById(R.id.pgc_item_channal_praise_comment_view);
                BigPicViewHolder bigPicViewHolder = new BigPicViewHolder();
                bigPicViewHolder.title = (TextView) convertView.findViewById(R.id.pgc_one_big_content);
                bigPicViewHolder.image = (ImageView) convertView.findViewById(R.id.pgc_one_big_iv);
                bigPicViewHolder.channelName = (TextView) viewHolderView.findViewById(R.id.channel_name);
                bigPicViewHolder.commentCount = (TextView) viewHolderView.findViewById(R.id.comment_total);
                bigPicViewHolder.likeCount = (TextView) viewHolderView.findViewById(R.id.parise_total);
                convertView.setTag(R.id.pgc_conver_viewholder_id, bigPicViewHolder);
                convertView.setTag(R.id.pgc_conver_tag_id, viewType);
            } else if(PgcModeEnums.WORD.value() == viewType) {
                convertView = LayoutInflater.from(context).inflate(R.layout.pgc_word_item_v2, null);
                viewHolderView = convertView.findViewById(R.id.pgc_item_channal_praise_comment_view);
                WordViewHolder wordViewHolder = new WordViewHolder();
                wordViewHolder.title = (TextView) convertView.findViewById(R.id.pgc_content_word);
                wordViewHolder.channelName = (TextView) viewHolderView.findViewById(R.id.channel_name);
                wordViewHolder.commentCount = (TextView) viewHolderView.findViewById(R.id.comment_total);
                wordViewHolder.likeCount = (TextView) viewHolderView.findViewById(R.id.parise_total);
                convertView.setTag(R.id.pgc_conver_viewholder_id, wordViewHolder);
                convertView.setTag(R.id.pgc_conver_tag_id, viewType);
            } else if(PgcModeEnums.RECOMMEND.value() == viewType) {
                // No footer lookup here, because the recommend row only has an image.
                convertView = LayoutInflater.from(context).inflate(R.layout.pgc_recomend_one_big_pic, null);
                RecommendViewHolder recommendViewHolder = new RecommendViewHolder();
                recommendViewHolder.image = (ImageView) convertView.findViewById(R.id.pgc_three_one_iv);
                convertView.setTag(R.id.pgc_conver_viewholder_id, recommendViewHolder);
                convertView.setTag(R.id.pgc_conver_tag_id, viewType);
            } else if(PgcModeEnums.THRID_AD.value() == viewType) {
                // Without an ad service an empty view is returned in place of the ad row.
                if (adApiService == null) {
                    // The placeholder gets a type tag but no holder tag, so it can be recycled for
                    // another ad row and is returned before any binding.
                    convertView = new View(context);
                    convertView.setTag(R.id.pgc_conver_tag_id, viewType);
                    return convertView;
                }
                thirdAdView = LayoutInflater.from(context).inflate(R.layout.pgc_ad, null);
                // The service's container becomes the row root and carries the tags. The holder's
                // views still point into the inflated ad layout nested inside it.
                convertView = adApiService.createNativeAdContainer(context, thirdAdView);
                AdViewHolder adViewHolder = new AdViewHolder();
                // The container is cast to LinearLayout because its height is later set through
                // layout params.
                adViewHolder.adContainer = (LinearLayout) thirdAdView.findViewById(R.id.pgc_ad_view);
                adViewHolder.adTitle = (TextView) thirdAdView.findViewById(R.id.pgc_ad_content);
                adViewHolder.adImage = (ImageView) thirdAdView.findViewById(R.id.pgc_ad_iv);
                convertView.setTag(R.id.pgc_conver_viewholder_id, adViewHolder);
                convertView.setTag(R.id.pgc_conver_tag_id, viewType);
            } else if(PgcModeEnums.TEXT_SHUOSHUO.value() == viewType) {
                convertView = LayoutInflater.from(context).inflate(R.layout.pgc_text_card, null);
                viewHolderView = convertView.findViewById(R.id.pgc_item_channal_praise_comment_view);
                TextCardViewHolder textCardViewHolder = new TextCardViewHolder();
                textCardViewHolder.title = (TextView) convertView.findViewById(R.id.title);
                textCardViewHolder.comment1 = (TextView) convertView.findViewById(R.id.pgc_text_card1);
                textCardViewHolder.comment2 = (TextView) convertView.findViewById(R.id.pgc_text_card2);
                textCardViewHolder.comment3 = (TextView) convertView.findViewById(R.id.pgc_text_card3);
                textCardViewHolder.channelName = (TextView) viewHolderView.findViewById(R.id.channel_name);
                textCardViewHolder.commentCount = (TextView) viewHolderView.findViewById(R.id.comment_total);
                textCardViewHolder.likeCount = (TextView) viewHolderView.findViewById(R.id.parise_total);
                convertView.setTag(R.id.pgc_conver_viewholder_id, textCardViewHolder);
                convertView.setTag(R.id.pgc_conver_tag_id, viewType);
            } else if(PgcModeEnums.PIC_SHUOSHUO.value() == viewType) {
                convertView = LayoutInflater.from(context).inflate(R.layout.pgc_pic_card, null);
                viewHolderView = convertView.findViewById(R.id.pgc_item_channal_praise_comment_view);
                PicCardViewHolder picCardViewHolder = new PicCardViewHolder();
                picCardViewHolder.title = (TextView) convertView.findViewById(R.id.title);
                picCardViewHolder.image1 = (ImageView) convertView.findViewById(R.id.pgc_pic_card1);
                picCardViewHolder.image2 = (ImageView) convertView.findViewById(R.id.pgc_pic_card2);
                picCardViewHolder.image3 = (ImageView) convertView.findViewById(R.id.pgc_pic_card3);
                picCardViewHolder.channelName = (TextView) viewHolderView.findViewById(R.id.channel_name);
                picCardViewHolder.commentCount = (TextView) viewHolderView.findViewById(R.id.comment_total);
                picCardViewHolder.likeCount = (TextView) viewHolderView.findViewById(R.id.parise_total);
                convertView.setTag(R.id.pgc_conver_viewholder_id, picCardViewHolder);
                convertView.setTag(R.id.pgc_conver_tag_id, viewType);
            } else if(PgcModeEnums.MIDDLE_REFRESH.value() == viewType) {
                // The refresh row is built from the load-more layout; its text and image are
                // looked up but later left as inflated.
                convertView = LayoutInflater.from(context).inflate(R.layout.pgc_load_more, null);
                MiddleRefreshViewHolder refreshHolder = new MiddleRefreshViewHolder();
                refreshHolder.text = (TextView) convertView.findViewById(R.id.middle_refresh_text);
                refreshHolder.image = (ImageView) convertView.findViewById(R.id.middle_refresh_image);
                convertView.setTag(R.id.pgc_conver_viewholder_id, refreshHolder);
                convertView.setTag(R.id.pgc_conver_tag_id, viewType);
            } else {
                // Style codes not matched above get the small one-picture layout, which the
                // default binding branch below also expects.
                convertView = LayoutInflater.from(context).inflate(R.layout.pgc_one_small_pic_item_v2, null);
                viewHolderView = convertView.findViewById(R.id.pgc_item_channal_praise_comment_view);
                SmallOnePicViewHolder smallOnePicViewHolder = new SmallOnePicViewHolder();
                smallOnePicViewHolder.title = (TextView) convertView.findViewById(R.id.pgc_one_small_content);
                smallOnePicViewHolder.image = (ImageView) convertView.findViewById(R.id.pgc_one_small_iv);
                smallOnePicViewHolder.commentCount = (TextView) viewHolderView.findViewById(R.id.comment_total);
                smallOnePicViewHolder.likeCount = (TextView) viewHolderView.findViewById(R.id.parise_total);
                smallOnePicViewHolder.channelName = (TextView) viewHolderView.findViewById(R.id.channel_name);
                convertView.setTag(R.id.pgc_conver_viewholder_id, smallOnePicViewHolder);
                convertView.setTag(R.id.pgc_conver_tag_id, viewType);
            }
        }

        // Rows without a holder, such as the empty ad placeholder, are returned unbound.
        if (convertView == null || convertView.getTag(R.id.pgc_conver_viewholder_id) == null)
            return convertView;

        // Each branch checks the holder's class before casting. A mismatch returns the row unbound
        // rather than throwing.
        Object holder = convertView.getTag(R.id.pgc_conver_viewholder_id);
        if(PgcModeEnums.SMALL_THREE_PIC.value() == viewType) {
            if (!(holder instanceof SmallThreePicViewHolder)) {
                return convertView;
            }
            SmallThreePicViewHolder sViewHolder = (SmallThreePicViewHolder) holder;
            sViewHolder.title.setText(item.getTitle());
            sViewHolder.channelName.setText(item.getChannelName());
            // Totals are turned into strings, shortened by WebUtil.formatCount and placed into the
            // matching string resource. updateFooterViews may then hide the same views.
            sViewHolder.commentCount.setText(context.getString(R.string.pgc_comment_tip, WebUtil.formatCount(String.valueOf(item.getCommentTotal()))));
            sViewHolder.likeCount.setText(context.getString(R.string.pgc_like_tip, WebUtil.formatCount(String.valueOf(item.getLikeItTotal()))));
            // Shows as many slots as there are pictures, up to three. Unused slots are INVISIBLE
            // so the row keeps its layout. Example: two pictures show image1 and image2 and hide
            // image3. Pictures past the third are ignored.
            if(item.getPic().size() > 0) {
                if(item.getPic().size() == 1) {
                    sViewHolder.image1.setVisibility(View.VISIBLE);
                    sViewHolder.image2.setVisibility(View.INVISIBLE);
                    sViewHolder.image3.setVisibility(View.INVISIBLE);
                    // Each stored picture path is added to a fixed base address to make the full
                    // image address.
                    ImageLoaderFacade.loadWithPlaceholderSized(context, sViewHolder.image1, "https://pic.example"+item.getPic().get(0), R.drawable.pic_default_170x120);
                } else if(item.getPic().size() == 2) {
                    sViewHolder.image1.setVisibility(View.VISIBLE);
                    sViewHolder.image2.setVisibility(View.VISIBLE);
                    sViewHolder.image3.setVisibility(View.INVISIBLE);
                    ImageLoaderFacade.loadWithPlaceholderSized(context, sViewHolder.image1, "https://pic.example"+item.getPic().get(0), R.drawable.pic_default_170x120);
                    ImageLoaderFacade.loadWithPlaceholderSized(context, sViewHolder.image2, "https://pic.example"+item.getPic().get(1), R.drawable.pic_default_170x120);
                } else if(item.getPic().size() >= 3) {
                    sViewHolder.image1.setVisibility(View.VISIBLE);
                    sViewHolder.image2.setVisibility(View.VISIBLE);
                    sViewHolder.image3.setVisibility(View.VISIBLE);
                    ImageLoaderFacade.loadWithPlaceholderSized(context, sViewHolder.image1, "https://pic.example"+item.getPic().get(0), R.drawable.pic_default_170x120);
                    ImageLoaderFacade.loadWithPlaceholderSized(context, sViewHolder.image2, "https://pic.example"+item.getPic().get(1), R.drawable.pic_default_170x120);
                    ImageLoaderFacade.loadWithPlaceholderSized(context, sViewHolder.image3, "https://pic.example"+item.getPic().get(2), R.drawable.pic_default_170x120);
                }
            } else {
                // Without pictures all three slots are hidden but keep their space, and no load is
                // started for them.
                sViewHolder.image1.setVisibility(View.INVISIBLE);
                sViewHolder.image2.setVisibility(View.INVISIBLE);
                sViewHolder.image3.setVisibility(View.INVISIBLE);
            }
            // Runs last, so the visibility it picks is what stays on screen.
            updateFooterViews(item, sViewHolder.channelName, sViewHolder.commentCount, sViewHolder.likeCount);
        }else if(PgcModeEnums.SMALL_ONE_PIC.value() == viewType) {
            if (!(holder instanceof SmallOnePicViewHolder)) {
                return convertView;
            }
            SmallOnePicViewHolder sViewHolder = (SmallOnePicViewHolder) holder;
            sViewHolder.title.setText(item.getTitle());
            sViewHolder.channelName.setText(item.getChannelName());
            sViewHolder.commentCount.setText(context.getString(R.string.pgc_comment_tip, WebUtil.formatCount(String.valueOf(item.getCommentTotal()))));
            sViewHolder.likeCount.setText(context.getString(R.string.pgc_like_tip, WebUtil.formatCount(String.valueOf(item.getLikeItTotal()))));
            if(item.getPic().size() > 0) {
                sViewHolder.image.setVisibility(View.VISIBLE);
                // The single small picture uses a different placeholder size than the
                // three-picture row.
                ImageLoaderFacade.loadWithPlaceholderSized(context, sViewHolder.image, "https://pic.example"+item.getPic().get(0), R.drawable.pic_default_330x220);
            } else {
                sViewHolder.image.setVisibility(View.INVISIBLE);
            }
            updateFooterViews(item, sViewHolder.channelName, sViewHolder.commentCount, sViewHolder.likeCount);
        } else if(PgcModeEnums.BIG_ONE_PIC.value() == viewType) {
            if (!(holder instanceof BigPicViewHolder)) {
                return convertView;
            }
            BigPicViewHolder sViewHolder = (BigPicViewHolder) holder;
            sViewHolder.title.setText(item.getTitle());
            sViewHolder.channelName.setText(item.getChannelName());
            sViewHolder.commentCount.setText(context.getString(R.string.pgc_comment_tip, WebUtil.formatCount(String.valueOf(item.getCommentTotal()))));
            sViewHolder.likeCount.setText(context.getString(R.string.pgc_like_tip, WebUtil.formatCount(String.valueOf(item.getLikeItTotal()))));
            if(item.getPic().size() > 0) {
                sViewHolder.image.setVisibility(View.VISIBLE);
                ImageLoaderFacade.loadWithPlaceholderSized(context, sViewHolder.image, "https://pic.example"+item.getPic().get(0), R.drawable.pic_default_690x240);
            } else {
                // GONE removes the wide image's space entirely, unlike the small layouts, which
                // keep theirs.
                sViewHolder.image.setVisibility(View.GONE);
            }
            updateFooterViews(item, sViewHolder.channelName, sViewHolder.commentCount, sViewHolder.likeCount);
        } else if(PgcModeEnums.WORD.value() == viewType) {
            if (!(holder instanceof WordViewHolder)) {
                return convertView;
            }
            WordViewHolder sViewHolder = (WordViewHolder) holder;
            sViewHolder.title.setText(item.getTitle());
            sViewHolder.channelName.setText(item.getChannelName());
            sViewHolder.commentCount.setText(context.getString(R.string.pgc_comment_tip, WebUtil.formatCount(String.valueOf(item.getCommentTotal()))));
            sViewHolder.likeCount.setText(context.getString(R.string.pgc_like_tip, WebUtil.formatCount(String.valueOf(item.getLikeItTotal()))));
            // No picture work is needed here, because the word layout has no image.
            updateFooterViews(item, sViewHolder.channelName, sViewHolder.commentCount, sViewHolder.likeCount);
        } else if(PgcModeEnums.RECOMMEND.value() == viewType) {
            if (!(holder instanceof RecommendViewHolder)) {
                return convertView;
            }
            RecommendViewHolder rViewHolder = (RecommendViewHolder) holder;
            if(item.getPic().size() > 0) {
                ImageLoaderFacade.loadWithPlaceholderSized(context, rViewHolder.image, "https://pic.example"+item.getPic().get(0), R.drawable.pic_default_690x240);
            } else {
                // Without a picture the placeholder drawable is set directly, so a recycled row
                // does not keep an earlier item's image.
                rViewHolder.image.setImageResource(R.drawable.pic_default_690x240);
            }
        } else if(PgcModeEnums.THRID_AD.value() == viewType) {
            if  (!(holder instanceof AdViewHolder))
                return convertView;
            // Rows built without the service never get this far, since they have no holder. This
            // check guards the service call below.
            if (adApiService == null)
                return convertView;
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // The height is set on every bind because a recycled ad view may have been collapsed
            // earlier: WRAP_CONTENT restores it when the item's ad index is within the ad list,
            // and 0 collapses the slot otherwise.
            ViewGroup.LayoutParams lp = adViewHolder.adContainer.getLayoutParams();
            // An index of -1 means updateAdPositions has not assigned this row yet.
            int adPosition = item.getAdPosition();
            // Binds only when the index falls inside the current ad list. Example: with 2 ads,
            // index 2 or -1 collapses the slot to height 0.
            if (adInfos != null && adPosition >= 0 && adPosition < adInfos.size()) {
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
                TencentAdvertInfo adInfo = adInfos.get(adPosition);
                // The ad's description fills the title and its image address goes to the thumbnail
                // loader.
                adViewHolder.adTitle.setText(adInfo.getDesc());
                ImageLoaderFacade.loadThumbnailSized(context, adViewHolder.adImage, adInfo.getImgUrl(), R.drawable.pic_default_330x220);

                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                // The service gets the ad index, the row root it created and the inner container;
                // the last two arguments are passed as null.
                adApiService.bindNativeAdvertView(context, adPosition, convertView, adViewHolder.adContainer, null, null);
            } else {
                lp.height = 0;
            }
            adViewHolder.adContainer.setLayoutParams(lp);
        } else if(PgcModeEnums.TEXT_SHUOSHUO.value() == viewType) {
            if (!(holder instanceof TextCardViewHolder)) {
                return convertView;
            }
            TextCardViewHolder tViewHolder = (TextCardViewHolder) holder;
            tViewHolder.title.setText(item.getTitle());
            // Comment lines follow the same pattern as pictures: up to three visible, the rest
            // INVISIBLE, and any beyond the third ignored.
            if(item.getComment().size() > 0) {
                if(item.getComment().size() == 1) {
                    tViewHolder.comment1.setVisibility(View.VISIBLE);
                    tViewHolder.comment2.setVisibility(View.INVISIBLE);
                    tViewHolder.comment3.setVisibility(View.INVISIBLE);
                    tViewHolder.comment1.setText(item.getComment().get(0).getContent());
                } else if(item.getComment().size() == 2) {
                    tViewHolder.comment1.setVisibility(View.VISIBLE);
                    tViewHolder.comment2.setVisibility(View.VISIBLE);
                    tViewHolder.comment3.setVisibility(View.INVISIBLE);
                    tViewHolder.comment1.setText(item.getComment().get(0).getContent());
                    tViewHolder.comment2.setText(item.getComment().get(1).getContent());
                } else if(item.getComment().size() >= 3) {
                    tViewHolder.comment1.setVisibility(View.VISIBLE);
                    tViewHolder.comment2.setVisibility(View.VISIBLE);
                    tViewHolder.comment3.setVisibility(View.VISIBLE);
                    tViewHolder.comment1.setText(item.getComment().get(0).getContent());
                    tViewHolder.comment2.setText(item.getComment().get(1).getContent());
                    tViewHolder.comment3.setText(item.getComment().get(2).getContent());
                }
            } else {
                tViewHolder.comment1.setVisibility(View.INVISIBLE);
                tViewHolder.comment2.setVisibility(View.INVISIBLE);
                tViewHolder.comment3.setVisibility(View.INVISIBLE);
            }
            // Text cards set the channel name after the comment lines, then apply the footer
            // rules.
            tViewHolder.channelName.setText(item.getChannelName());
            // On card rows the view held as commentCount shows the like total with the topic-like
            // string, and likeCount shows the comment total. Which of them is visible is left to
            // updateFooterViews, whose zero checks depend on objType.
            tViewHolder.commentCount.setText(context.getString(R.string.pgc_topic_like_tip, WebUtil.formatCount(String.valueOf(item.getLikeItTotal()))));
            tViewHolder.likeCount.setText(context.getString(R.string.pgc_topic_comment_tip, WebUtil.formatCount(String.valueOf(item.getCommentTotal()))));
            updateFooterViews(item,  tViewHolder.channelName,  tViewHolder.commentCount,  tViewHolder.likeCount);
        } else if(PgcModeEnums.PIC_SHUOSHUO.value() == viewType) {
            if (!(holder instanceof PicCardViewHolder)) {
                return convertView;
            }
            PicCardViewHolder tViewHolder = (PicCardViewHolder) holder;
            tViewHolder.title.setText(item.getTitle());
            if(item.getComment().size() > 0) {
                if(item.getComment().size() == 1) {
                    tViewHolder.image1.setVisibility(View.VISIBLE);
                    tViewHolder.image2.setVisibility(View.INVISIBLE);
                    tViewHolder.image3.setVisibility(View.INVISIBLE);
                    // Image addresses come from the base address plus each comment's content
                    // string.
                    ImageLoaderFacade.loadWithPlaceholderSized(context, tViewHolder.image1,  "https://pic.example"+item.getComment().get(0).getContent(), R.drawable.pic_default_170x120);
                } else if(item.getComment().size() == 2) {
                    tViewHolder.image1.setVisibility(View.VISIBLE);
                    tViewHolder.image2.setVisibility(View.VISIBLE);
                    tViewHolder.image3.setVisibility(View.INVISIBLE);
                    ImageLoaderFacade.loadWithPlaceholderSized(context, tViewHolder.image1,  "https://pic.example"+item.getComment().get(0).getContent(), R.drawable.pic_default_170x120);
                    ImageLoaderFacade.loadWithPlaceholderSized(context, tViewHolder.image2,  "https://pic.example"+item.getComment().get(1).getContent(), R.drawable.pic_default_170x120);
                } else if(item.getComment().size() >= 3) {
                    tViewHolder.image1.setVisibility(View.VISIBLE);
                    tViewHolder.image2.setVisibility(View.VISIBLE);
                    tViewHolder.image3.setVisibility(View.VISIBLE);
                    ImageLoaderFacade.loadWithPlaceholderSized(context, tViewHolder.image1,  "https://pic.example"+item.getComment().get(0).getContent(), R.drawable.pic_default_170x120);
                    ImageLoaderFacade.loadWithPlaceholderSized(context, tViewHolder.image2,  "https://pic.example"+item.getComment().get(1).getContent(), R.drawable.pic_default_170x120);
                    ImageLoaderFacade.loadWithPlaceholderSized(context, tViewHolder.image3,  "https://pic.example"+item.getComment().get(2).getContent(), R.drawable.pic_default_170x120);
                }
            } else {
                tViewHolder.image1.setVisibility(View.INVISIBLE);
                tViewHolder.image2.setVisibility(View.INVISIBLE);
                tViewHolder.image3.setVisibility(View.INVISIBLE);
            }
            tViewHolder.channelName.setText(item.getChannelName());
            // Same count swap as the text card, and the footer rules come after it.
            tViewHolder.commentCount.setText(context.getString(R.string.pgc_topic_like_tip, WebUtil.formatCount(String.valueOf(item.getLikeItTotal()))));
            tViewHolder.likeCount.setText(context.getString(R.string.pgc_topic_comment_tip, WebUtil.formatCount(String.valueOf(item.getCommentTotal()))));
            updateFooterViews(item,  tViewHolder.channelName,  tViewHolder.commentCount,  tViewHolder.likeCount);
        } else if(PgcModeEnums.MIDDLE_REFRESH.value() == viewType) {
            ///do nothing
        } else {
            // Binding for unknown styles matches the small one-picture branch, in line with the
            // default inflate branch above.
            if (!(holder instanceof SmallOnePicViewHolder)) {
                return convertView;
            }
            SmallOnePicViewHolder sViewHolder = (SmallOnePicViewHolder) holder;
            sViewHolder.title.setText(item.getTitle());
            sViewHolder.channelName.setText(item.getChannelName());
            sViewHolder.commentCount.setText(context.getString(R.string.pgc_comment_tip, WebUtil.formatCount(String.valueOf(item.getCommentTotal()))));
            sViewHolder.likeCount.setText(context.getString(R.string.pgc_like_tip, WebUtil.formatCount(String.valueOf(item.getLikeItTotal()))));
            if(item.getPic().size() > 0) {
                sViewHolder.image.setVisibility(View.VISIBLE);
                ImageLoaderFacade.loadWithPlaceholderSized(context, sViewHolder.image, "https://pic.example"+item.getPic().get(0), R.drawable.pic_default_330x220);
            } else {
                sViewHolder.image.setVisibility(View.INVISIBLE);
            }
            updateFooterViews(item, sViewHolder.channelName, sViewHolder.commentCount, sViewHolder.likeCount);
        }

        return convertView;
    }

    /**
     * Stores the list as given. It resets the cursor when the list is null or too short for it;
     * example: cursor 4 with a new list of 3 starts again at 0. Rows that already have indexes
     * keep them, and indexes past the new end are collapsed by getView. It then assigns indexes to
     * rows still at -1 and redraws.
     */
    public void setAdInfos(List<TencentAdvertInfo> infos) {
        this.adInfos = infos;
        if (infos == null || adIndex >= infos.size()) {
            adIndex = 0;
        }
        updateAdPositions();
        notifyDataSetChanged();
    }

    /**
     * Call after adding items so new ad rows get indexes before redrawing; plain
     * notifyDataSetChanged would leave them at -1 and collapsed.
     */
    public void refresh() {
        updateAdPositions();
        notifyDataSetChanged();
    }

    // 根据点赞数、评论数和频道名控制底部栏各控件的显示，活动类型的两项判断条件互换
    private void updateFooterViews(RecommendBean viewItem, TextView receivedChannelName, TextView receivedCommentTotal, TextView receivedPriseTotal) {
        // objType is a string, so it is compared with the string form of the activity enum value.
        if (String.valueOf(BbsBussEnums.ACTIVITY.value()).equals(viewItem.getObjType())) {
            // Example for an activity item with 0 likes and 4 comments: the comment-total view is
            // hidden and the like-total view is shown.
            if(viewItem.getLikeItTotal() == 0){
                receivedCommentTotal.setVisibility(View.GONE);
            }else{
                receivedCommentTotal.setVisibility(View.VISIBLE);
            }
            if(viewItem.getCommentTotal() == 0){
                receivedPriseTotal.setVisibility(View.GONE);
            }else{
                receivedPriseTotal.setVisibility(View.VISIBLE);
            }
        }else{
            // Other items check each view against its own total. Example: 0 comments and 3 likes
            // hides the comment total and shows the like total.
            if(viewItem.getCommentTotal() == 0){
                receivedCommentTotal.setVisibility(View.GONE);
            }else{
                receivedCommentTotal.setVisibility(View.VISIBLE);
            }

            if(viewItem.getLikeItTotal() == 0){
                receivedPriseTotal.setVisibility(View.GONE);
            }else{
                receivedPriseTotal.setVisibility(View.VISIBLE);
            }
        }
        // 频道名为空且没有点赞和评论时隐藏整个底部栏
        if (TextUtils.isEmpty(viewItem.getChannelName())  && (viewItem.getLikeItTotal() == 0) && (viewItem.getCommentTotal() == 0)) {
            ((ViewGroup) receivedChannelName.getParent()).setVisibility(View.GONE);
        } else {
            ((ViewGroup) receivedChannelName.getParent()).setVisibility(View.VISIBLE);
        }
        // The channel name is hidden on its own when empty, even while the footer stays visible
        // for nonzero counts. Example: no channel and 5 likes leaves the footer visible, the name
        // gone and the like total shown.
        if (TextUtils.isEmpty(viewItem.getChannelName())) {
            receivedChannelName.setVisibility(View.GONE);
        } else {
            receivedChannelName.setVisibility(View.VISIBLE);
        }
    }
}
