/*
 * Turns a list of RecommendBean entries into list rows, picking a layout for each row from the
 * bean's pictorial style and mixing native adverts into the ad slots. setAdvertList and refresh
 * both call assignAdPositions before notifyDataSetChanged. assignAdPositions uses the shared
 * adIndex cursor to give each open ad slot bean an index into advertList, and the rebind that
 * follows reads those indices. getView builds a row and caches a holder in view tags only when the
 * recycled view's stored type differs, then fills titles, counts and images from the bean. Every
 * row with a counter footer passes it to updateFooterVisibility, which decides which parts of the
 * footer show.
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

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.TencentAdvertInfo;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.mp.social.module.pgc.enums.PgcModeEnums;
import com.welvaza.mp.social.module.pgc.model.RecommendBean;

import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.res5.StringRes2;

import java.util.List;

/**
 * Rows are typed by the bean's pictorial style. getView stores that type and a per-layout holder
 * object in two keyed tags on each row view, and it reuses a recycled view only when the stored
 * type matches.
 */
public class PgcRecommendAdapter extends BaseAdapter {

    /**
     * Used to inflate layouts, to resolve format strings, and as the context passed to the image
     * loader and the advert service.
     */
    private Context context;

    /**
     * Stored as given, so a change the caller makes to this list shows up after refresh.
     * assignAdPositions writes advert indices straight into these beans.
     */
    private List<RecommendBean> items;

    /**
     * Null until setAdvertList is called. Beans hold plain indices into this list, so a shorter
     * replacement list leaves some indices out of range, and getView renders those slots at zero
     * height.
     */
    private List<TencentAdvertInfo> advertList; //广告列表

    /**
     * Index of the next advert to hand out. It is kept across calls, so new slots carry on from
     * where the last assignment stopped. It is never reset, and when advertList holds adIndex or
     * fewer entries it wraps back into range before slots are assigned.
     */
    private int adIndex = 0;

    /**
     * May be null. In that case every ad slot becomes an empty placeholder view and is never
     * bound.
     */
    private TencentAdvertApiService advertService;

    /**
     * advertList starts null, so no ad slot gets an advert until setAdvertList supplies one.
     */
    public PgcRecommendAdapter(Context context, List<RecommendBean> items, TencentAdvertApiService mAdvertService) {
        super();
        this.context = context;
        this.items = items;
        this.advertService = mAdvertService;
    }

    /**
     * Holds a title, three picture slots and the footer TextViews; getView looks the footer views
     * up inside the shared footer view, not the row root.
     */
    private class SmallThreePicViewHolder {

        private TextView title;
        private TextView channelName;
        private TextView commentTotal;
        private TextView praiseTotal;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;

    }

    /**
     * Holds one picture slot. It serves the SMALL_ONE_PIC layout and also the fallback layout used
     * for unknown styles.
     */
    private class SmallOnePicViewHolder {

        private TextView title;
        private TextView channelName;
        private TextView commentTotal;
        private TextView praiseTotal;
        private ImageView image;

    }

    /**
     * Holds the big-picture row's views; its image is set to GONE rather than INVISIBLE when the
     * bean has no picture.
     */
    private class BigPicViewHolder {

        private TextView title;
        private TextView channelName;
        private TextView commentTotal;
        private TextView praiseTotal;
        private ImageView image;

    }

    /**
     * Text-only row: title plus footer, no image to load.
     */
    private class WordViewHolder {

        private TextView title;
        private TextView channelName;
        private TextView commentTotal;
        private TextView praiseTotal;

    }

    /**
     * Banner row with a single image and no title or footer.
     */
    private class RecommendViewHolder {
        private ImageView image;
    }

    /**
     * Card that shows up to three comment lines under the title instead of pictures.
     */
    private class TextCardViewHolder {
        private TextView title;
        private TextView channelName;
        private TextView commentTotal;
        private TextView praiseTotal;
        private TextView comment1;
        private TextView comment2;
        private TextView comment3;

    }

    /**
     * Card whose three picture slots are filled from the bean's comment entries, not its picture
     * list.
     */
    private class PicCardViewHolder {
        private TextView title;
        private TextView channelName;
        private TextView commentTotal;
        private TextView praiseTotal;
        private ImageView pic1;
        private ImageView pic2;
        private ImageView pic3;

    }

    /**
     * Holder for the mid-list refresh row; getView binds nothing into it, so the row shows as
     * inflated.
     */
    private class LoadMoreViewHolder {
        private TextView text;
        private ImageView image;
    }

    /**
     * The container's height is switched between WRAP_CONTENT and 0 to show or collapse the
     * advert.
     */
    private class AdViewHolder {
        LinearLayout adContainer;
        TextView adContent;
        ImageView adImage;
    }

    /**
     * Assigns positions before notifying, so the rebind that follows already sees each slot's
     * advert index. With a null or empty list no new slot is assigned, and slots that already hold
     * an index collapse in getView because the bounds check fails.
     */
    public void setAdvertList(List<TencentAdvertInfo> list) {
        this.advertList = list;
        assignAdPositions();
        notifyDataSetChanged();
    }
    
    /**
     * Hands out advert indices round-robin to THRID_AD beans that are open and unassigned.
     * Example: with 3 adverts, adIndex 0 and open slots at rows 2, 5 and 9, those rows get 0, 1
     * and 2, and adIndex ends at 0. A later call with one new slot at row 14 gives it 0. Beans
     * that already hold an index keep it, so calling this repeatedly does not reshuffle rows on
     * screen.
     */
    public void assignAdPositions() {
    	 // A null list counts as zero adverts, so the loop assigns nothing and adIndex keeps its
    	 // value.
    	 final int count = (null == advertList) ? 0 : advertList.size();
         final int size = items.size();
         // The guard keeps the modulo from dividing by zero when there are no adverts.
         if (count > 0) {
             adIndex = adIndex % count;
         }
         
         // Walks every row in order, so slots receive indices in list order from top to bottom.
         for (int index = 0; index < size; index++) {
             RecommendBean bean = items.get(index);
             if (bean.getPictorialStyle() == PgcModeEnums.THRID_AD.value()) {
                 // A closed slot is passed over without using up an index, so the next open slot
                 // receives that index instead. A slot that is not given an index keeps -1, which
                 // getView treats as nothing to show.
                 if (count > 0 && (adIndex < count) && !bean.closedAd && bean.getAdPosition() == -1) {//如果该广告位还没有展示过广告
                     bean.setAdPosition(adIndex);
                     adIndex++;
                     // Wraps the cursor back into [0, count) for the next slot and the next call;
                     // with count 3, an adIndex of 2 becomes 3 and then 0.
                     adIndex = adIndex % count;

                 }
             }
         }
    }

    /**
     * Ad slots count as rows even when they end up empty or collapsed to zero height.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RecommendBean getItem(int position) {
        return items.get(position);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A null bean or a style of 0 maps to BIG_ONE_PIC. Any other style is returned unchanged,
     * including values that match no layout, which getView sends to the small one-picture
     * fallback.
     */
    @Override
    public int getItemViewType(int position) {

        RecommendBean bean = getItem(position);

        int type;

		// Treats 0 as the style a bean has when none was set, and renders it with the big-picture
		// layout.
		if (bean == null || bean.getPictorialStyle() == 0) {

			type = PgcModeEnums.BIG_ONE_PIC.value();

		} else {

			type = bean.getPictorialStyle();

		}

        return type;

    }

    /**
     * Runs in two phases. The first builds a fresh view with its holder when there is nothing to
     * recycle or the recycled type differs. The second binds the bean into whatever holder the
     * view carries. Both phases branch on the same type value, so each binding branch meets the
     * holder class its build branch created.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        RecommendBean bean = getItem(position);

        int tag = getItemViewType(position);

        // The stored type is read back as an Integer. Every view built below sets that tag,
        // including the empty ad placeholder. Reusing a view of another type would leave a holder
        // of the wrong class for the binding phase.
        if (view == null || (Integer) view.getTag(ResourceIds.pgc_conver_tag_id) != tag) {

            if (PgcModeEnums.SMALL_THREE_PIC.value() == tag) {

                view = LayoutInflater.from(context).inflate(LayoutRes.pgc_three_small_pic_item_v2, null);

                // Footer TextViews are looked up inside this footer view. updateFooterVisibility
                // later hides or shows channelName's parent as a whole.
                View channeView = view.findViewById(ResourceIds.pgc_item_channal_praise_comment_view);
                SmallThreePicViewHolder viewHolder = new SmallThreePicViewHolder();

                viewHolder.title = (TextView) view.findViewById(ResourceIds.pgc_three_content);
                viewHolder.image1 = (ImageView) view.findViewById(ResourceIds.pgc_three_one_iv);
                viewHolder.image2 = (ImageView) view.findViewById(ResourceIds.pgc_three_two_iv);
                viewHolder.image3 = (ImageView) view.findViewById(ResourceIds.pgc_three_three_iv);
                viewHolder.commentTotal = (TextView) channeView.findViewById(ResourceIds.comment_total);
                viewHolder.praiseTotal = (TextView) channeView.findViewById(ResourceIds.parise_total);
                viewHolder.channelName = (TextView) channeView.findViewById(ResourceIds.channel_name);
                // Two tags with separate ids: the holder for the binding phase, and the type for
                // the reuse check the next time this view is recycled.
                view.setTag(ResourceIds.pgc_conver_viewholder_id, viewHolder);
                view.setTag(ResourceIds.pgc_conver_tag_id, tag);

            } else if (PgcModeEnums.SMALL_ONE_PIC.value() == tag) {

                view = LayoutInflater.from(context).inflate(LayoutRes.pgc_one_small_pic_item_v2, null);

                View channeView = view.findViewById(ResourceIds.pgc_item_channal_praise_comment_view);
                SmallOnePicViewHolder viewHolder = new SmallOnePicViewHolder();

                viewHolder.title = (TextView) view.findViewById(ResourceIds.pgc_one_small_content);
                viewHolder.image = (ImageView) view.findViewById(ResourceIds.pgc_one_small_iv);
                viewHolder.commentTotal = (TextView) channeView.findViewById(ResourceIds.comment_total);
                viewHolder.praiseTotal = (TextView) channeView.findViewById(ResourceIds.parise_total);
                viewHolder.channelName = (TextView) channeView.findViewById(ResourceIds.channel_name);
                view.setTag(ResourceIds.pgc_conver_viewholder_id, viewHolder);
                view.setTag(ResourceIds.pgc_conver_tag_id, tag);

            } else if (PgcModeEnums.BIG_ONE_PIC.value() == tag) {

                view = LayoutInflater.from(context).inflate(LayoutRes.pgc_one_big_pic_item_v2, null);
                View channeView = view.findViewById(ResourceIds.pgc_item_channal_praise_comment_view);
                BigPicViewHolder viewHolder = new BigPicViewHolder();

                viewHolder.title = (TextView) view.findViewById(ResourceIds.pgc_one_big_content);
                viewHolder.image = (ImageView) view.findViewById(ResourceIds.pgc_one_big_iv);
                viewHolder.channelName = (TextView) channeView.findViewById(ResourceIds.channel_name);
                viewHolder.commentTotal = (TextView) channeView.findViewById(ResourceIds.comment_total);
                viewHolder.praiseTotal = (TextView) channeView.findViewById(ResourceIds.parise_total);
                view.setTag(ResourceIds.pgc_conver_viewholder_id, viewHolder);
                view.setTag(ResourceIds.pgc_conver_tag_id, tag);

            } else if (PgcModeEnums.WORD.value() == tag) {

                view = LayoutInflater.from(context).inflate(LayoutRes.pgc_word_item_v2, null);
                View channeView = view.findViewById(ResourceIds.pgc_item_channal_praise_comment_view);
                WordViewHolder viewHolder = new WordViewHolder();

                viewHolder.title = (TextView) view.findViewById(ResourceIds.pgc_content_word);
                viewHolder.channelName = (TextView) channeView.findViewById(ResourceIds.channel_name);
                viewHolder.commentTotal = (TextView) channeView.findViewById(ResourceIds.comment_total);
                viewHolder.praiseTotal = (TextView) channeView.findViewById(ResourceIds.parise_total);
                view.setTag(ResourceIds.pgc_conver_viewholder_id, viewHolder);
                view.setTag(ResourceIds.pgc_conver_tag_id, tag);

            } else if (PgcModeEnums.RECOMMEND.value() == tag) {

                // The banner layout has no footer, so no footer views are looked up and
                // updateFooterVisibility is not called for this type.
                view = LayoutInflater.from(context).inflate(LayoutRes.pgc_recomend_one_big_pic, null);

                RecommendViewHolder viewHolder = new RecommendViewHolder();

                viewHolder.image = (ImageView) view.findViewById(ResourceIds.pgc_three_one_iv);

                view.setTag(ResourceIds.pgc_conver_viewholder_id, viewHolder);

                view.setTag(ResourceIds.pgc_conver_tag_id, tag);
            } else if (PgcModeEnums.THRID_AD.value() == tag) {

                // Ad rows are built only when an advert service was supplied. Without one, an
                // empty view is used, and the binding step below leaves it untouched.
                if (advertService != null) {

                    // The advert layout is inflated first and handed to the service, and the view
                    // the service returns becomes the row. The holder lookups below run on that
                    // returned view, so the ids must still be reachable inside it.
                    View adView = LayoutInflater.from(context).inflate(LayoutRes.pgc_ad, null);

                    // 使用广告API创建一个广告容器
                    view = advertService.createNativeAdContainer(context, adView);

                    // 构建数据
                    AdViewHolder holder = new AdViewHolder();
                    // The container must be a LinearLayout, because the cast here fails otherwise.
                    holder.adContainer = (LinearLayout) view.findViewById(ResourceIds.pgc_ad_view);
                    holder.adContent = (TextView) view.findViewById(ResourceIds.pgc_ad_content);
                    holder.adImage = (ImageView) view.findViewById(ResourceIds.pgc_ad_iv);
                    view.setTag(ResourceIds.pgc_conver_viewholder_id, holder);
                    view.setTag(ResourceIds.pgc_conver_tag_id, tag);
                } else {
                    view = new View(context);
                    view.setTag(ResourceIds.pgc_conver_tag_id, tag);
                }

            } else if (PgcModeEnums.TEXT_SHUOSHUO.value() == tag) {
                // Text and picture cards take their title from a shared id and their footer from
                // the same footer view as the other rows.
                view = LayoutInflater.from(context).inflate(LayoutRes.pgc_text_card, null);
                View channeView = view.findViewById(ResourceIds.pgc_item_channal_praise_comment_view);
                TextCardViewHolder viewHolder = new TextCardViewHolder();

                viewHolder.title = (TextView) view.findViewById(ResourceIds.title);
                viewHolder.comment1 = (TextView) view.findViewById(ResourceIds.pgc_text_card1);
                viewHolder.comment2 = (TextView) view.findViewById(ResourceIds.pgc_text_card2);
                viewHolder.comment3 = (TextView) view.findViewById(ResourceIds.pgc_text_card3);
                viewHolder.channelName = (TextView) channeView.findViewById(ResourceIds.channel_name);
                viewHolder.commentTotal = (TextView) channeView.findViewById(ResourceIds.comment_total);
                viewHolder.praiseTotal = (TextView) channeView.findViewById(ResourceIds.parise_total);
                view.setTag(ResourceIds.pgc_conver_viewholder_id, viewHolder);
                view.setTag(ResourceIds.pgc_conver_tag_id, tag);

            } else if (PgcModeEnums.PIC_SHUOSHUO.value() == tag) {
                view = LayoutInflater.from(context).inflate(LayoutRes.pgc_pic_card, null);
                View channeView = view.findViewById(ResourceIds.pgc_item_channal_praise_comment_view);
                PicCardViewHolder viewHolder = new PicCardViewHolder();

                viewHolder.title = (TextView) view.findViewById(ResourceIds.title);
                viewHolder.pic1 = (ImageView) view.findViewById(ResourceIds.pgc_pic_card1);
                viewHolder.pic2 = (ImageView) view.findViewById(ResourceIds.pgc_pic_card2);
                viewHolder.pic3 = (ImageView) view.findViewById(ResourceIds.pgc_pic_card3);
                viewHolder.channelName = (TextView) channeView.findViewById(ResourceIds.channel_name);
                viewHolder.commentTotal = (TextView) channeView.findViewById(ResourceIds.comment_total);
                viewHolder.praiseTotal = (TextView) channeView.findViewById(ResourceIds.parise_total);
                view.setTag(ResourceIds.pgc_conver_viewholder_id, viewHolder);
                view.setTag(ResourceIds.pgc_conver_tag_id, tag);

            } else if (PgcModeEnums.MIDDLE_REFRESH.value() == tag) {

                // Mid-list refresh row: only its text and image views are kept, and nothing is
                // bound into them later.
                view = LayoutInflater.from(context).inflate(LayoutRes.pgc_load_more, null);
                LoadMoreViewHolder viewHolder = new LoadMoreViewHolder();

                viewHolder.text = (TextView) view.findViewById(ResourceIds.middle_refresh_text);
                viewHolder.image = (ImageView) view.findViewById(ResourceIds.middle_refresh_image);
                view.setTag(ResourceIds.pgc_conver_viewholder_id, viewHolder);
                view.setTag(ResourceIds.pgc_conver_tag_id, tag);

            } else {
                // Fallback for any style not matched above; it reuses the small one-picture layout
                // and holder, and the last binding branch fills them.
                view = LayoutInflater.from(context).inflate(LayoutRes.pgc_one_small_pic_item_v2, null);
                View channeView = view.findViewById(ResourceIds.pgc_item_channal_praise_comment_view);
                SmallOnePicViewHolder viewHolder = new SmallOnePicViewHolder();

                viewHolder.title = (TextView) view.findViewById(ResourceIds.pgc_one_small_content);
                viewHolder.image = (ImageView) view.findViewById(ResourceIds.pgc_one_small_iv);
                viewHolder.commentTotal = (TextView) channeView.findViewById(ResourceIds.comment_total);
                viewHolder.praiseTotal = (TextView) channeView.findViewById(ResourceIds.parise_total);
                viewHolder.channelName = (TextView) channeView.findViewById(ResourceIds.channel_name);
                view.setTag(ResourceIds.pgc_conver_viewholder_id, viewHolder);
                view.setTag(ResourceIds.pgc_conver_tag_id, tag);
            }
        }

        // A view without a holder tag, such as the ad placeholder, skips binding and is returned
        // as it is.
        if (view != null && view.getTag(ResourceIds.pgc_conver_viewholder_id) != null) {


            Object obj = view.getTag(ResourceIds.pgc_conver_viewholder_id);

            // Each binding branch checks both the type and the holder class, so a mismatched
            // holder leaves the row unbound instead of raising a ClassCastException.
            if (PgcModeEnums.SMALL_THREE_PIC.value() == tag) {

                if (obj instanceof SmallThreePicViewHolder) {

                    SmallThreePicViewHolder viewHolder = (SmallThreePicViewHolder) obj;

                    viewHolder.title.setText(bean.getTitle());

                    viewHolder.channelName.setText(bean.getChannelName());

                    // Each count is turned into its decimal string, formatted by
                    // WebUtil.formatCount, and inserted into the matching format string resource.
                    viewHolder.commentTotal.setText(context.getString(StringRes2.pgc_comment_tip,
                            WebUtil.formatCount(String.valueOf(bean.getCommentTotal()))));

                    viewHolder.praiseTotal.setText(context.getString(StringRes2.pgc_like_tip,
                            WebUtil.formatCount(String.valueOf(bean.getLikeItTotal()))));

                    // Shows as many picture slots as there are pictures, up to three, and ignores
                    // any extra. Unused slots are INVISIBLE, so they keep their space and the row
                    // height stays fixed. Example: with 2 pictures, slots 1 and 2 load and slot 3
                    // is hidden.
                    if (bean.getPic().size() > 0) {

                        if (bean.getPic().size() == 1) {

                            viewHolder.image1.setVisibility(View.VISIBLE);

                            viewHolder.image2.setVisibility(View.INVISIBLE);

                            viewHolder.image3.setVisibility(View.INVISIBLE);

                            // Each picture entry is appended to a fixed host prefix to form the
                            // image URL, and a sized placeholder shows while it loads.
                            ImageLoaderFacade.loadWithPlaceholderSized(context, viewHolder.image1, "https://pic.example" + bean.getPic().get(0),
                                    DrawableRes2.pic_default_170x120);

                        } else if (bean.getPic().size() == 2) {

                            viewHolder.image1.setVisibility(View.VISIBLE);

                            viewHolder.image2.setVisibility(View.VISIBLE);

                            viewHolder.image3.setVisibility(View.INVISIBLE);

                            ImageLoaderFacade.loadWithPlaceholderSized(context, viewHolder.image1, "https://pic.example" + bean.getPic().get(0),
                                    DrawableRes2.pic_default_170x120);

                            ImageLoaderFacade.loadWithPlaceholderSized(context, viewHolder.image2, "https://pic.example" + bean.getPic().get(1),
                                    DrawableRes2.pic_default_170x120);

                        } else if (bean.getPic().size() >= 3) {

                            viewHolder.image1.setVisibility(View.VISIBLE);

                            viewHolder.image2.setVisibility(View.VISIBLE);

                            viewHolder.image3.setVisibility(View.VISIBLE);

                            ImageLoaderFacade.loadWithPlaceholderSized(context, viewHolder.image1, "https://pic.example" + bean.getPic().get(0),
                                    DrawableRes2.pic_default_170x120);

                            ImageLoaderFacade.loadWithPlaceholderSized(context, viewHolder.image2, "https://pic.example" + bean.getPic().get(1),
                                    DrawableRes2.pic_default_170x120);

                            ImageLoaderFacade.loadWithPlaceholderSized(context, viewHolder.image3, "https://pic.example" + bean.getPic().get(2),
                                    DrawableRes2.pic_default_170x120);

                        }

                    } else {

                        // With no pictures all three slots are hidden but still take up space, so
                        // the row keeps the same height as a row with pictures.
                        viewHolder.image1.setVisibility(View.INVISIBLE);

                        viewHolder.image2.setVisibility(View.INVISIBLE);

                        viewHolder.image3.setVisibility(View.INVISIBLE);

                    }

                    updateFooterVisibility(bean, viewHolder.channelName, viewHolder.commentTotal, viewHolder.praiseTotal);

                }
            } else if (PgcModeEnums.SMALL_ONE_PIC.value() == tag) {

                if (obj instanceof SmallOnePicViewHolder) {

                    SmallOnePicViewHolder viewHolder = (SmallOnePicViewHolder) obj;

                    viewHolder.title.setText(bean.getTitle());

                    viewHolder.channelName.setText(bean.getChannelName());

                    viewHolder.commentTotal.setText(context.getString(StringRes2.pgc_comment_tip,
                            WebUtil.formatCount(String.valueOf(bean.getCommentTotal()))));

                    viewHolder.praiseTotal.setText(context.getString(StringRes2.pgc_like_tip,
                            WebUtil.formatCount(String.valueOf(bean.getLikeItTotal()))));

                    // A bean with no picture leaves an invisible gap where the image would be.
                    if (bean.getPic().size() > 0) {

                        viewHolder.image.setVisibility(View.VISIBLE);

                        ImageLoaderFacade.loadWithPlaceholderSized(context, viewHolder.image, "https://pic.example" + bean.getPic().get(0),
                                DrawableRes2.pic_default_330x220);

                    } else {
                        viewHolder.image.setVisibility(View.INVISIBLE);
                    }

                    updateFooterVisibility(bean, viewHolder.channelName, viewHolder.commentTotal, viewHolder.praiseTotal);

                }

            } else if (PgcModeEnums.BIG_ONE_PIC.value() == tag) {

                if (obj instanceof BigPicViewHolder) {

                    BigPicViewHolder viewHolder = (BigPicViewHolder) obj;

                    viewHolder.title.setText(bean.getTitle());

                    viewHolder.channelName.setText(bean.getChannelName());

                    viewHolder.commentTotal.setText(context.getString(StringRes2.pgc_comment_tip,
                            WebUtil.formatCount(String.valueOf(bean.getCommentTotal()))));

                    viewHolder.praiseTotal.setText(context.getString(StringRes2.pgc_like_tip,
                            WebUtil.formatCount(String.valueOf(bean.getLikeItTotal()))));

                    if (bean.getPic().size() > 0) {

                        viewHolder.image.setVisibility(View.VISIBLE);

                        ImageLoaderFacade.loadWithPlaceholderSized(context, viewHolder.image, "https://pic.example" + bean.getPic().get(0),
                                DrawableRes2.pic_default_690x240);

                    } else {
                        // GONE instead of INVISIBLE, so a big-picture row without a picture
                        // shrinks to its title and footer.
                        viewHolder.image.setVisibility(View.GONE);
                    }

                    updateFooterVisibility(bean, viewHolder.channelName, viewHolder.commentTotal, viewHolder.praiseTotal);

                }

            } else if (PgcModeEnums.WORD.value() == tag) {

                if (obj instanceof WordViewHolder) {

                    WordViewHolder viewHolder = (WordViewHolder) obj;

                    viewHolder.title.setText(bean.getTitle());

                    viewHolder.channelName.setText(bean.getChannelName());

                    viewHolder.commentTotal.setText(context.getString(StringRes2.pgc_comment_tip,
                            WebUtil.formatCount(String.valueOf(bean.getCommentTotal()))));

                    viewHolder.praiseTotal.setText(context.getString(StringRes2.pgc_like_tip,
                            WebUtil.formatCount(String.valueOf(bean.getLikeItTotal()))));

                    updateFooterVisibility(bean, viewHolder.channelName, viewHolder.commentTotal, viewHolder.praiseTotal);

                }
            } else if (PgcModeEnums.RECOMMEND.value() == tag) {

                if (obj instanceof RecommendViewHolder) {

                    RecommendViewHolder viewHolder = (RecommendViewHolder) obj;

                    // With no picture the placeholder drawable is set directly, which also
                    // replaces any image left over from the recycled row.
                    if (bean.getPic().size() > 0) {
                        ImageLoaderFacade.loadWithPlaceholderSized(context, viewHolder.image, "https://pic.example" + bean.getPic().get(0),
                                DrawableRes2.pic_default_690x240);
                    } else {
                        viewHolder.image.setImageResource(DrawableRes2.pic_default_690x240);
                    }

                }

            } else if (PgcModeEnums.THRID_AD.value() == tag) {

                // Skipped when the service is null. That cannot happen with an AdViewHolder
                // present, since such holders are built only when the service exists.
                if (obj instanceof AdViewHolder && advertService != null) {

                    AdViewHolder viewHolder = (AdViewHolder) obj;

                    // The container's existing layout params are changed in place and applied
                    // again further down.
                    ViewGroup.LayoutParams layoutParams = viewHolder.adContainer.getLayoutParams();

                    // Shows an advert only when the slot's index is inside the current list. An
                    // index of -1 (closed or never assigned) fails this check, and so does an
                    // index past the end of a shorter replacement list.
                    if (advertList != null && bean.getAdPosition() >= 0 && bean.getAdPosition() < advertList.size()) {

                        viewHolder.adContainer.setVisibility(View.VISIBLE);

                        int adPosition = bean.getAdPosition();

                        TencentAdvertInfo advertInfo = advertList.get(adPosition);

                        viewHolder.adContent.setText(advertInfo.getDesc());

                        ImageLoaderFacade.loadThumbnailSized(context, viewHolder.adImage, advertInfo.getImgUrl(),
                                DrawableRes2.pic_default_330x220);

                        // Resets the height, because an earlier bind of this recycled view may
                        // have set it to 0.
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                        // Hands the service the slot's advert index, the row view and the
                        // container, with null for the last two arguments.
                        advertService.bindNativeAdvertView(context, bean.getAdPosition(), view, viewHolder.adContainer, null, null);

                    } else {

                        // A zero height collapses the container, so an empty slot takes up no
                        // space while it still counts as a row.
                        layoutParams.height = 0;

                    }

                    // Applying the params again is what makes the new height take effect.
                    viewHolder.adContainer.setLayoutParams(layoutParams);

                }

            } else if (PgcModeEnums.TEXT_SHUOSHUO.value() == tag) {
                if (obj instanceof TextCardViewHolder) {

                    TextCardViewHolder holder = (TextCardViewHolder) obj;

                    holder.title.setText(bean.getTitle());

                    // Uses the same one-two-three slot pattern as the picture rows, but with
                    // comment text. Example: with 4 comments, the first three show and the fourth
                    // is ignored.
                    if (bean.getComment().size() > 0) {

                        if (bean.getComment().size() == 1) {

                            holder.comment1.setVisibility(View.VISIBLE);

                            holder.comment2.setVisibility(View.INVISIBLE);

                            holder.comment3.setVisibility(View.INVISIBLE);

                            holder.comment1.setText(bean.getComment().get(0).getContent());

                        } else if (bean.getComment().size() == 2) {

                            holder.comment1.setVisibility(View.VISIBLE);

                            holder.comment2.setVisibility(View.VISIBLE);

                            holder.comment3.setVisibility(View.INVISIBLE);

                            holder.comment1.setText(bean.getComment().get(0).getContent());

                            holder.comment2.setText(bean.getComment().get(1).getContent());

                        } else if (bean.getComment().size() >= 3) {

                            holder.comment1.setVisibility(View.VISIBLE);

                            holder.comment2.setVisibility(View.VISIBLE);

                            holder.comment3.setVisibility(View.VISIBLE);

                            holder.comment1.setText(bean.getComment().get(0).getContent());

                            holder.comment2.setText(bean.getComment().get(1).getContent());

                            holder.comment3.setText(bean.getComment().get(2).getContent());

                        }

                    } else {

                        holder.comment1.setVisibility(View.INVISIBLE);

                        holder.comment2.setVisibility(View.INVISIBLE);

                        holder.comment3.setVisibility(View.INVISIBLE);

                    }

                    holder.channelName.setText(bean.getChannelName());

                    // In this card the commentTotal view shows the like count and praiseTotal
                    // shows the comment count, using the topic format strings.
                    holder.commentTotal.setText(context.getString(StringRes2.pgc_topic_like_tip,
                            WebUtil.formatCount(String.valueOf(bean.getLikeItTotal()))));

                    holder.praiseTotal.setText(context.getString(StringRes2.pgc_topic_comment_tip,
                            WebUtil.formatCount(String.valueOf(bean.getCommentTotal()))));

                    updateFooterVisibility(bean, holder.channelName, holder.commentTotal, holder.praiseTotal);

                }

            } else if (PgcModeEnums.PIC_SHUOSHUO.value() == tag) {
                if (obj instanceof PicCardViewHolder) {

                    PicCardViewHolder holder = (PicCardViewHolder) obj;

                    holder.title.setText(bean.getTitle());

                    // Picture slots are filled from comment entries. Each comment's content is
                    // appended to the host prefix and used as the image path.
                    if (bean.getComment().size() > 0) {

                        if (bean.getComment().size() == 1) {

                            holder.pic1.setVisibility(View.VISIBLE);

                            holder.pic2.setVisibility(View.INVISIBLE);

                            holder.pic3.setVisibility(View.INVISIBLE);

                            ImageLoaderFacade.loadWithPlaceholderSized(context, holder.pic1,
                                    "https://pic.example" + bean.getComment().get(0).getContent(),
                                    DrawableRes2.pic_default_170x120);

                        } else if (bean.getComment().size() == 2) {

                            holder.pic1.setVisibility(View.VISIBLE);

                            holder.pic2.setVisibility(View.VISIBLE);

                            holder.pic3.setVisibility(View.INVISIBLE);

                            ImageLoaderFacade.loadWithPlaceholderSized(context, holder.pic1,
                                    "https://pic.example" + bean.getComment().get(0).getContent(),
                                    DrawableRes2.pic_default_170x120);

                            ImageLoaderFacade.loadWithPlaceholderSized(context, holder.pic2,
                                    "https://pic.example" + bean.getComment().get(1).getContent(),
                                    DrawableRes2.pic_default_170x120);

                        } else if (bean.getComment().size() >= 3) {

                            holder.pic1.setVisibility(View.VISIBLE);

                            holder.pic2.setVisibility(View.VISIBLE);

                            holder.pic3.setVisibility(View.VISIBLE);

                            ImageLoaderFacade.loadWithPlaceholderSized(context, holder.pic1,
                                    "https://pic.example" + bean.getComment().get(0).getContent(),
                                    DrawableRes2.pic_default_170x120);

                            ImageLoaderFacade.loadWithPlaceholderSized(context, holder.pic2,
                                    "https://pic.example" + bean.getComment().get(1).getContent(),
                                    DrawableRes2.pic_default_170x120);

                            ImageLoaderFacade.loadWithPlaceholderSized(context, holder.pic3,
                                    "https://pic.example" + bean.getComment().get(2).getContent(),
                                    DrawableRes2.pic_default_170x120);

                        }

                    } else {

                        holder.pic1.setVisibility(View.INVISIBLE);

                        holder.pic2.setVisibility(View.INVISIBLE);

                        holder.pic3.setVisibility(View.INVISIBLE);

                    }

                    holder.channelName.setText(bean.getChannelName());

                    holder.commentTotal.setText(context.getString(StringRes2.pgc_topic_like_tip,
                            WebUtil.formatCount(String.valueOf(bean.getLikeItTotal()))));

                    holder.praiseTotal.setText(context.getString(StringRes2.pgc_topic_comment_tip,
                            WebUtil.formatCount(String.valueOf(bean.getCommentTotal()))));

                    updateFooterVisibility(bean, holder.channelName, holder.commentTotal, holder.praiseTotal);
                }
            } else if (PgcModeEnums.MIDDLE_REFRESH.value() != tag && obj instanceof SmallOnePicViewHolder) {

                SmallOnePicViewHolder viewHolder = (SmallOnePicViewHolder) obj;

                viewHolder.title.setText(bean.getTitle());

                viewHolder.channelName.setText(bean.getChannelName());

                viewHolder.commentTotal.setText(context.getString(StringRes2.pgc_comment_tip,
                        WebUtil.formatCount(String.valueOf(bean.getCommentTotal()))));

                viewHolder.praiseTotal.setText(context.getString(StringRes2.pgc_like_tip,
                        WebUtil.formatCount(String.valueOf(bean.getLikeItTotal()))));

                if (bean.getPic().size() > 0) {

                    viewHolder.image.setVisibility(View.VISIBLE);

                    ImageLoaderFacade.loadWithPlaceholderSized(context, viewHolder.image, "https://pic.example" + bean.getPic().get(0),
                            DrawableRes2.pic_default_330x220);

                } else {
                    viewHolder.image.setVisibility(View.INVISIBLE);
                }

                updateFooterVisibility(bean, viewHolder.channelName, viewHolder.commentTotal, viewHolder.praiseTotal);

            }

        }
        // Never null: either the recycled view, or the new view built by whichever branch ran.
        return view;
    }

    /**
     * Runs ad assignment again before redrawing, so beans added to items since the last call get
     * adverts.
     */
    public void refresh() {
        assignAdPositions();
        notifyDataSetChanged();
    }

    /**
     * 控制头部/脚部的显隐
     */
    private void updateFooterVisibility(RecommendBean bean, TextView channelName, TextView favor, TextView comment) {

        // Compares objType as a string against the decimal form of the ACTIVITY value. The second
        // and third views passed in are called favor and comment here. For activity rows favor
        // follows the like count and comment follows the comment count, and a count of zero hides
        // its view (GONE).
        if (String.valueOf(BbsBussEnums.ACTIVITY.value()).equals(bean.getObjType())) {

            if (bean.getLikeItTotal() == 0) {
                favor.setVisibility(View.GONE);
            } else {
                favor.setVisibility(View.VISIBLE);
            }

            if (bean.getCommentTotal() == 0) {
                comment.setVisibility(View.GONE);
            } else {
                comment.setVisibility(View.VISIBLE);
            }

        } else {

            // For all other rows the mapping is reversed: favor follows the comment count and
            // comment follows the like count. Callers pass commentTotal as favor, so in the small,
            // big and word rows each view's visibility follows the count it displays.
            if (bean.getCommentTotal() == 0) {
                favor.setVisibility(View.GONE);
            } else {

                favor.setVisibility(View.VISIBLE);
            }

            if (bean.getLikeItTotal() == 0) {

                comment.setVisibility(View.GONE);
            } else {
                comment.setVisibility(View.VISIBLE);
            }

        }

        // Hides the footer parent when the channel name is empty and both counts are zero.
        // Otherwise it shows the parent.
        if (TextUtils.isEmpty(bean.getChannelName()) && bean.getLikeItTotal() == 0 && bean.getCommentTotal() == 0) {

            ((ViewGroup) channelName.getParent()).setVisibility(View.GONE);

        } else {
            ((ViewGroup) channelName.getParent()).setVisibility(View.VISIBLE);
        }

        // The channel name is hidden in every row, whatever its text, so only the two count views
        // can show in the footer.
        channelName.setVisibility(View.GONE);

        // This check runs last, so it sets the footer parent's final visibility: visible when at
        // least one count is non-zero. Example: 0 likes and 4 comments leave it visible, and two
        // zeros hide it.
        if (bean.getLikeItTotal() == 0 && bean.getCommentTotal() == 0) {
            ((ViewGroup) channelName.getParent()).setVisibility(View.GONE);
        } else {
            ((ViewGroup) channelName.getParent()).setVisibility(View.VISIBLE);
        }
    }
}
