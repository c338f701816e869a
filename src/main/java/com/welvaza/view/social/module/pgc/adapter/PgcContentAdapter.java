/*
 * Supplies rows to an AdapterView from a list of PgcItemVo entries, choosing one of five row
 * layouts per item from the pictorialStyle of its first PictorialInfo. getView inflates a layout
 * only when the recycled row is absent or was built for another view type, and stores the type and
 * a holder of looked-up child views as keyed tags on the row. It then fills the title, counters,
 * label badge, relative time and images from the item's entries. Each bound area gets the shared
 * click listener and its PictorialInfo as its plain tag, so a tap opens that entry through
 * PictorialLinkNavigator. bindLabIcon and bindTypeVisibility apply the badge and counter
 * visibility rules that every layout shares.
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

import app.res6.DrawableRes2;
import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.social.link.PictorialLinkNavigator;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.util.StringUtil2;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.baselib.utils.RatioCalculator;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.mp.social.module.pgc.enums.PgcLabEnums;
import com.welvaza.mp.social.module.pgc.enums.PgcModeEnums;
import com.welvaza.mp.social.module.pgc.model.PgcItemVo;
import com.welvaza.mp.social.module.pgc.model.PictorialInfo;

import java.util.List;

/**
 * pgc内容适配器
 */
public class PgcContentAdapter extends BaseAdapter {
	/**
	 * Used to inflate layouts, load images, size pictures through RatioCalculator and open tapped
	 * entries.
	 */
	private Context context;
	/**
	 * Held by reference exactly as passed in; getCount and getItem read it on every call, so the
	 * adapter always reflects the list's current contents.
	 */
	private List<PgcItemVo> items;
	/**
	 * Shared by every clickable area in every layout; getView puts the PictorialInfo an area shows
	 * into that view's plain tag, and this listener reads it back on tap. Views with no tag, or a
	 * tag of another type, are ignored.
	 */
	private View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			Object tag = view.getTag();
			if (tag == null) {
				return;
			}
			if (tag instanceof PictorialInfo) {
				PictorialLinkNavigator.openByInfo((PictorialInfo) tag, context);
			}
		}
	};

	/**
	 * items must not be null, since getCount calls size() on it; context must be usable for
	 * inflation, image loading and navigation.
	 */
	public PgcContentAdapter(Context context, List<PgcItemVo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public PgcItemVo getItem(int i) {
		return items.get(i);
	}

	/**
	 * Returns the first entry's pictorialStyle as the view type, falling back to BIG_ONE_PIC when
	 * that entry is null or its style is 0; for example, style 0 gives BIG_ONE_PIC.value(), while
	 * any nonzero style is passed through unchanged. Each item's pictorialInfoList must hold at
	 * least one entry, because get(0) is read unconditionally here and again in getView.
	 */
	@Override
	public int getItemViewType(int position) {
		PgcItemVo pgcItemVo = getItem(position);
		int viewType = PgcModeEnums.BIG_ONE_PIC.value();
		PictorialInfo pictorialInfo = pgcItemVo.pictorialInfoList.get(0);
		if (pictorialInfo != null) {
			int pictorialStyle = pictorialInfo.pictorialStyle;
			if (pictorialStyle != 0) {
				viewType = pictorialStyle;
			}
		}
		return viewType;
	}

	/**
	 * Picks the badge by comparing lab with String.valueOf of each PgcLabEnums value. ADVERT,
	 * ORIGINAL and POPULARIZE show their drawables, while PICTORIAL, a null lab or any other text
	 * hide the icon with GONE. Visibility is set on every path, so a recycled icon never keeps
	 * showing a badge from an earlier row.
	 */
	private void bindLabIcon(ImageView labIcon, String lab, String labDesc) {
		if(String.valueOf(PgcLabEnums.ADVERT.value()).equals(lab)){
			labIcon.setVisibility(View.VISIBLE);
			labIcon.setImageResource(DrawableRes2.pic_guanggao);
		}else if(String.valueOf(PgcLabEnums.ORIGINAL.value()).equals(lab)){
			labIcon.setVisibility(View.VISIBLE);
			labIcon.setImageResource(DrawableRes2.pic_yuanchuang);
		}else if(String.valueOf(PgcLabEnums.PICTORIAL.value()).equals(lab)){
			labIcon.setVisibility(View.GONE);
		}else if(String.valueOf(PgcLabEnums.POPULARIZE.value()).equals(lab)){
			labIcon.setVisibility(View.VISIBLE);
			labIcon.setImageResource(DrawableRes2.pic_tuiguang);
		}else{
			labIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Works in two phases: first make sure contentView is a layout built for this item's view
	 * type, then bind data through the holder stored under pgc_conver_viewholder_id.
	 */
	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		PgcItemVo pgcItemVo = getItem(position);
		int itemViewType = getItemViewType(position);
		// A recycled row is reused only if the Integer stored under pgc_conver_tag_id equals this
		// item's type; otherwise a fresh layout is inflated, so a holder is never bound to a
		// layout of another shape. Every inflate branch must store both tags, because this check
		// casts the type tag and the binding phase reads the holder tag.
		if (((contentView == null) || (((Integer) contentView.getTag(ResourceIds.pgc_conver_tag_id)).intValue() != itemViewType))) {
			if (itemViewType == PgcModeEnums.SMALL_THREE_PIC.value()) {
				contentView = LayoutInflater.from(context).inflate(LayoutRes.pgc_three_small_pic_item, null);
				// The bottom bar is found first so the counter, badge and time views are looked up
				// inside it; every layout reuses the same child ids in its bottom bar.
				View threeSmallBottomView = contentView.findViewById(ResourceIds.pgc_three_bottom);
				SmallThreePicHolder threeSmallHolder = new SmallThreePicHolder();
				threeSmallHolder.imageOne = (ImageView) contentView.findViewById(ResourceIds.pgc_three_one_iv);
				threeSmallHolder.imageTwo = (ImageView) contentView.findViewById(ResourceIds.pgc_three_two_iv);
				threeSmallHolder.imageThree = (ImageView) contentView.findViewById(ResourceIds.pgc_three_three_iv);
				threeSmallHolder.commentTotal = (TextView) threeSmallBottomView.findViewById(ResourceIds.comment_total);
				threeSmallHolder.praiseTotal = (TextView) threeSmallBottomView.findViewById(ResourceIds.parise_total);
				threeSmallHolder.labIcon = (ImageView) threeSmallBottomView.findViewById(ResourceIds.lab_icon);
				threeSmallHolder.pushTime = (TextView) threeSmallBottomView.findViewById(ResourceIds.push_time);
				threeSmallHolder.title = (TextView) contentView.findViewById(ResourceIds.pgc_three_content);
				contentView.setTag(ResourceIds.pgc_conver_viewholder_id, threeSmallHolder);
				contentView.setTag(ResourceIds.pgc_conver_tag_id, Integer.valueOf(itemViewType));
			} else if (itemViewType == PgcModeEnums.SMALL_ONE_PIC.value()) {
				contentView = LayoutInflater.from(context).inflate(LayoutRes.pgc_one_small_pic_item, null);
				View smallOneBottomView = contentView.findViewById(ResourceIds.pgc_one_small_bottom);
				SmallOnePicHolder smallOneHolder = new SmallOnePicHolder();
				smallOneHolder.image = (ImageView) contentView.findViewById(ResourceIds.pgc_one_small_iv);
				smallOneHolder.commentTotal = (TextView) smallOneBottomView.findViewById(ResourceIds.comment_total);
				smallOneHolder.praiseTotal = (TextView) smallOneBottomView.findViewById(ResourceIds.parise_total);
				smallOneHolder.labIcon = (ImageView) smallOneBottomView.findViewById(ResourceIds.lab_icon);
				smallOneHolder.pushTime = (TextView) smallOneBottomView.findViewById(ResourceIds.push_time);
				smallOneHolder.title = (TextView) contentView.findViewById(ResourceIds.pgc_one_small_content);
				contentView.setTag(ResourceIds.pgc_conver_viewholder_id, smallOneHolder);
				contentView.setTag(ResourceIds.pgc_conver_tag_id, Integer.valueOf(itemViewType));
			} else if (itemViewType == PgcModeEnums.BIG_ONE_PIC.value()) {
				contentView = LayoutInflater.from(context).inflate(LayoutRes.pgc_one_big_pic_item, null);
				BigOnePicHolder bigOneHolder = new BigOnePicHolder();
				View onebigBottomView = contentView.findViewById(ResourceIds.pgc_one_big_bottom);
				bigOneHolder.image = (ImageView) contentView.findViewById(ResourceIds.pgc_one_big_iv);
				bigOneHolder.commentTotal = (TextView) onebigBottomView.findViewById(ResourceIds.comment_total);
				bigOneHolder.praiseTotal = (TextView) onebigBottomView.findViewById(ResourceIds.parise_total);
				bigOneHolder.labIcon = (ImageView) onebigBottomView.findViewById(ResourceIds.lab_icon);
				bigOneHolder.pushTime = (TextView) onebigBottomView.findViewById(ResourceIds.push_time);
				bigOneHolder.title = (TextView) contentView.findViewById(ResourceIds.pgc_one_big_content);
				contentView.setTag(ResourceIds.pgc_conver_viewholder_id, bigOneHolder);
				contentView.setTag(ResourceIds.pgc_conver_tag_id, Integer.valueOf(itemViewType));
			} else if (itemViewType == PgcModeEnums.WORD.value()) {
				contentView = LayoutInflater.from(context).inflate(LayoutRes.pgc_word_item, null);
				WordHolder wordHolder = new WordHolder();
				View onebigBottomView = contentView.findViewById(ResourceIds.pgc_word_bottom);
				wordHolder.commentTotal = (TextView) onebigBottomView.findViewById(ResourceIds.comment_total);
				wordHolder.praiseTotal = (TextView) onebigBottomView.findViewById(ResourceIds.parise_total);
				wordHolder.labIcon = (ImageView) onebigBottomView.findViewById(ResourceIds.lab_icon);
				wordHolder.pushTime = (TextView) onebigBottomView.findViewById(ResourceIds.push_time);
				wordHolder.title = (TextView) contentView.findViewById(ResourceIds.pgc_content_word);
				contentView.setTag(ResourceIds.pgc_conver_viewholder_id, wordHolder);
				contentView.setTag(ResourceIds.pgc_conver_tag_id, Integer.valueOf(itemViewType));
			} else if (itemViewType == PgcModeEnums.DUBLE_PIC.value()) {
				contentView = LayoutInflater.from(context).inflate(LayoutRes.pgc_two_col_item, null);
				DoubleColHolder doubleColHolder = new DoubleColHolder();
				// Both columns' bottom bars reuse the same child ids, so each lookup is scoped to
				// its own bar; a search from contentView would return the first match for both
				// sides.
				View onebigBottomView1 = contentView.findViewById(ResourceIds.pgc_two_col_bottom_1);
				View onebigBottomView2 = contentView.findViewById(ResourceIds.pgc_two_col_bottom_2);
				doubleColHolder.leftImage = (ImageView) contentView.findViewById(ResourceIds.pgc_two_col_iv_1);
				doubleColHolder.leftCommentTotal = (TextView) onebigBottomView1.findViewById(ResourceIds.comment_total);
				doubleColHolder.leftPraiseTotal = (TextView) onebigBottomView1.findViewById(ResourceIds.parise_total);
				doubleColHolder.leftLabIcon = (ImageView) onebigBottomView1.findViewById(ResourceIds.lab_icon);
				doubleColHolder.leftPushTime = (TextView) onebigBottomView1.findViewById(ResourceIds.push_time);
				doubleColHolder.leftTitle = (TextView) contentView.findViewById(ResourceIds.pgc_two_col_content_1);
				doubleColHolder.rightImage = (ImageView) contentView.findViewById(ResourceIds.pgc_two_col_iv_2);
				doubleColHolder.rightCommentTotal = (TextView) onebigBottomView2.findViewById(ResourceIds.comment_total);
				doubleColHolder.rightPraiseTotal = (TextView) onebigBottomView2.findViewById(ResourceIds.parise_total);
				doubleColHolder.rightLabIcon = (ImageView) onebigBottomView2.findViewById(ResourceIds.lab_icon);
				doubleColHolder.rightPushTime = (TextView) onebigBottomView2.findViewById(ResourceIds.push_time);
				doubleColHolder.rightTitle = (TextView) contentView.findViewById(ResourceIds.pgc_two_col_content_2);
				contentView.setTag(ResourceIds.pgc_conver_viewholder_id, doubleColHolder);
				contentView.setTag(ResourceIds.pgc_conver_tag_id, Integer.valueOf(itemViewType));
			}
			
		}
		// Read for fresh and recycled rows alike; each branch below binds only if this holder's
		// class matches the view type, and otherwise returns the row unbound.
		Object object = contentView.getTag(ResourceIds.pgc_conver_viewholder_id);
		if (PgcModeEnums.SMALL_THREE_PIC.value() == itemViewType) {
			
			// 三张小图
			PictorialInfo pgcInfo = pgcItemVo.pictorialInfoList.get(0);
			if (object != null && (object instanceof SmallThreePicHolder)) {
				SmallThreePicHolder threeSmallHolder = (SmallThreePicHolder)object;
				
				// The click target is looked up on each bind rather than kept in the holder, and
				// its tag is replaced with this item's entry so a recycled row opens the right
				// item.
				View threeSmallPicView = contentView.findViewById(ResourceIds.pgc_three_small_view);
				threeSmallPicView.setOnClickListener(itemClickListener);
				threeSmallPicView.setTag(pgcInfo);
				
				// The commentTotal view shows browseTotal run through WebUtil.formatCount, while
				// praiseTotal shows the raw number.
				threeSmallHolder.commentTotal.setText(WebUtil.formatCount(String.valueOf(pgcInfo.browseTotal)));
				threeSmallHolder.title.setText(pgcInfo.pictorialTitle);
				bindLabIcon(threeSmallHolder.labIcon, pgcInfo.lab, pgcInfo.labDesc);
				threeSmallHolder.praiseTotal.setText(String.valueOf(pgcInfo.praiseTotal));
				
				// Status "1" takes the time from createTime and "4" from lineTime; any other
				// status leaves pushTime with whatever text it had, which on a recycled row is the
				// previous item's time. A null or non-numeric timestamp throws inside
				// Long.parseLong and is swallowed here.
				try {
					if("1".equals(pgcInfo.status)){
						String appendTime = DateUtils2.getRelativeTime(Long.valueOf(Long.parseLong(pgcInfo.createTime)));
						threeSmallHolder.pushTime.setText(appendTime);
					}else if("4".equals(pgcInfo.status)){
						String appendTime = DateUtils2.getRelativeTime(Long.valueOf(Long.parseLong(pgcInfo.lineTime)));
						threeSmallHolder.pushTime.setText(appendTime);
					}
				} catch (Exception e) {
				}
				
				LinearLayout.LayoutParams threeOneLayoutPara = (LinearLayout.LayoutParams) threeSmallHolder.imageOne.getLayoutParams();
				LinearLayout.LayoutParams threeTwoLayoutPara = (LinearLayout.LayoutParams) threeSmallHolder.imageTwo.getLayoutParams();
				LinearLayout.LayoutParams threeThreeLayoutPara = (LinearLayout.LayoutParams) threeSmallHolder.imageThree.getLayoutParams();
				// RatioCalculator gets 216, 163 and 750, and the returned newWidth and newHeight
				// are applied to all three images so the slots share one size; it is recomputed on
				// every bind.
				RatioCalculator.Ratio ratio = RatioCalculator.calculateRatio(216, 163, 750, context);
				int threePicWidth = ratio.newWidth;
				int threePicHeight = ratio.newHeight;
				
				threeOneLayoutPara.width = threePicWidth;
				threeOneLayoutPara.height = threePicHeight;
				threeTwoLayoutPara.width = threePicWidth;
				threeTwoLayoutPara.height = threePicHeight;
				threeThreeLayoutPara.width = threePicWidth;
				threeThreeLayoutPara.height = threePicHeight;
				
				threeSmallHolder.imageOne.setLayoutParams(threeOneLayoutPara);
				threeSmallHolder.imageTwo.setLayoutParams(threeTwoLayoutPara);
				threeSmallHolder.imageThree.setLayoutParams(threeThreeLayoutPara);
				
				if(!StringUtil2.isEmpty(pgcInfo.img)){
					// img holds comma-separated paths, each appended to a fixed prefix to form the
					// load address. String.split drops trailing empty strings, so "a,b," gives two
					// entries and "," gives none.
					String [] imgs = pgcInfo.img.split(",");
					
					// The path count decides how many slots show: for "a,b" imgs.length is 2, so
					// imageOne and imageTwo load and imageThree is GONE. With zero or more than
					// three entries none of these branches runs, and the slots keep the visibility
					// and pictures from the row's earlier use.
					if(imgs.length == 1){
						threeSmallHolder.imageOne.setVisibility(View.VISIBLE);
						threeSmallHolder.imageTwo.setVisibility(View.GONE);
						threeSmallHolder.imageThree.setVisibility(View.GONE);
						
						ImageLoaderFacade.loadWithPlaceholderSized(context, threeSmallHolder.imageOne, "https://img.example" + imgs[0], DrawableRes2.pic_default_170x120);
					}else if(imgs.length == 2){
						threeSmallHolder.imageOne.setVisibility(View.VISIBLE);
						threeSmallHolder.imageTwo.setVisibility(View.VISIBLE);
						threeSmallHolder.imageThree.setVisibility(View.GONE);
						
						ImageLoaderFacade.loadWithPlaceholderSized(context, threeSmallHolder.imageOne, "https://img.example" + imgs[0], DrawableRes2.pic_default_170x120);
						ImageLoaderFacade.loadWithPlaceholderSized(context, threeSmallHolder.imageTwo, "https://img.example" + imgs[1], DrawableRes2.pic_default_170x120);
					}else if(imgs.length == 3){
						threeSmallHolder.imageOne.setVisibility(View.VISIBLE);
						threeSmallHolder.imageTwo.setVisibility(View.VISIBLE);
						threeSmallHolder.imageThree.setVisibility(View.VISIBLE);
						
						ImageLoaderFacade.loadWithPlaceholderSized(context, threeSmallHolder.imageOne, "https://img.example" + imgs[0], DrawableRes2.pic_default_170x120);
						ImageLoaderFacade.loadWithPlaceholderSized(context, threeSmallHolder.imageTwo, "https://img.example" + imgs[1], DrawableRes2.pic_default_170x120);
						ImageLoaderFacade.loadWithPlaceholderSized(context, threeSmallHolder.imageThree, "https://img.example" + imgs[2], DrawableRes2.pic_default_170x120);
					}
				}else{
					// An empty img, as StringUtil2.isEmpty judges it, hides all three slots.
					threeSmallHolder.imageOne.setVisibility(View.GONE);
					threeSmallHolder.imageTwo.setVisibility(View.GONE);
					threeSmallHolder.imageThree.setVisibility(View.GONE);
				}
				
				// Runs after the counter texts are written because it only changes visibility,
				// never text.
				bindTypeVisibility(pgcInfo, threeSmallHolder.commentTotal, threeSmallHolder.praiseTotal);
			}
		}else if (PgcModeEnums.SMALL_ONE_PIC.value() == itemViewType) {
			
			// 一张小图
			if (object != null && (object instanceof SmallOnePicHolder)) {
				// Here the first entry is read only after the holder type has matched.
				PictorialInfo pgcInfo = pgcItemVo.pictorialInfoList.get(0);
				SmallOnePicHolder smallOneHolder = (SmallOnePicHolder)object;
				
				View onePicSmallView = contentView.findViewById(ResourceIds.pgc_one_small_view);
				onePicSmallView.setOnClickListener(itemClickListener);
				onePicSmallView.setTag(pgcInfo);
				
				
				smallOneHolder.commentTotal.setText(WebUtil.formatCount(String.valueOf(pgcInfo.browseTotal)));
				smallOneHolder.title.setText(pgcInfo.pictorialTitle);
				smallOneHolder.praiseTotal.setText(String.valueOf(pgcInfo.praiseTotal));
				bindLabIcon(smallOneHolder.labIcon, pgcInfo.lab, pgcInfo.labDesc);
				
				try {
					if("1".equals(pgcInfo.status)){
						String appendTime = DateUtils2.getRelativeTime(Long.valueOf(Long.parseLong(pgcInfo.createTime)));
						smallOneHolder.pushTime.setText(appendTime);
					}else if("4".equals(pgcInfo.status)){
						String appendTime = DateUtils2.getRelativeTime(Long.valueOf(Long.parseLong(pgcInfo.lineTime)));
						smallOneHolder.pushTime.setText(appendTime);
					}
				} catch (Exception e) {
				}
				
				
				LinearLayout.LayoutParams onePicSmallLayoutPara = (LinearLayout.LayoutParams) smallOneHolder.image.getLayoutParams();
				// The single small image is sized from 196, 148 and 750 in the same way as the
				// three-image slots.
				RatioCalculator.Ratio ratio = RatioCalculator.calculateRatio(196, 148, 750, context);
				int onePicSmallWidth = ratio.newWidth;
				int onePicSmallHeight = ratio.newHeight;
				
				onePicSmallLayoutPara.width = onePicSmallWidth;
				onePicSmallLayoutPara.height = onePicSmallHeight;
				
				smallOneHolder.image.setLayoutParams(onePicSmallLayoutPara);
				
				if(!StringUtil2.isEmpty(pgcInfo.img)){
					String [] imgs = pgcInfo.img.split(",");
					
					// Length 0 occurs when img holds only commas, e.g. ",,", since split drops
					// trailing empty strings; the image is then hidden instead of reading imgs[0].
					// Only the first path is ever shown, even when several are given.
					if(imgs.length == 0){
						smallOneHolder.image.setVisibility(View.GONE);
					}else{
						smallOneHolder.image.setVisibility(View.VISIBLE);
					
						ImageLoaderFacade.loadWithPlaceholderSized(context, smallOneHolder.image, "https://img.example" + imgs[0], DrawableRes2.pic_default_260x390);
					}
				}else{
					smallOneHolder.image.setVisibility(View.GONE);
				}
				bindTypeVisibility(pgcInfo, smallOneHolder.commentTotal, smallOneHolder.praiseTotal);
			}
		
		}else if (PgcModeEnums.BIG_ONE_PIC.value() == itemViewType) {
			
			// 一张大图
			if (object != null && (object instanceof BigOnePicHolder)) {
				BigOnePicHolder bigPicHolder = (BigOnePicHolder)object;
				PictorialInfo pgcInfo = pgcItemVo.pictorialInfoList.get(0);
				
				View onePicBigView = contentView.findViewById(ResourceIds.pgc_one_big_view);
				onePicBigView.setOnClickListener(itemClickListener);
				onePicBigView.setTag(pgcInfo);
				
				bigPicHolder.commentTotal.setText(WebUtil.formatCount(String.valueOf(pgcInfo.browseTotal)));
				// Only this layout hides an empty title with GONE; TextUtils.isEmpty treats null
				// and "" alike, whereas the other layouts set the text directly and keep the title
				// view in place.
				if(TextUtils.isEmpty(pgcInfo.pictorialTitle)){
					bigPicHolder.title.setVisibility(View.GONE);
				}else{
					bigPicHolder.title.setVisibility(View.VISIBLE);
					bigPicHolder.title.setText(pgcInfo.pictorialTitle);
				}
				bindLabIcon(bigPicHolder.labIcon, pgcInfo.lab, pgcInfo.labDesc);
				bigPicHolder.praiseTotal.setText(String.valueOf(pgcInfo.praiseTotal));
				try {
					if("1".equals(pgcInfo.status)){
						String appendTime = DateUtils2.getRelativeTime(Long.valueOf(Long.parseLong(pgcInfo.createTime)));
						bigPicHolder.pushTime.setText(appendTime);
					}else if("4".equals(pgcInfo.status)){
						String appendTime = DateUtils2.getRelativeTime(Long.valueOf(Long.parseLong(pgcInfo.lineTime)));
						bigPicHolder.pushTime.setText(appendTime);
					}
				} catch (Exception e) {
				}
				
				
				// The banner image is sized from 690, 240 and 750; as in the other layouts the
				// params are rewritten on every bind.
				RatioCalculator.Ratio ratio = RatioCalculator.calculateRatio(690, 240, 750, context);
				LinearLayout.LayoutParams onePicPigLayoutPara = (LinearLayout.LayoutParams) bigPicHolder.image.getLayoutParams();
				int onePicPigWidth = ratio.newWidth;
				int onePicPigHeight = ratio.newHeight;
				
				onePicPigLayoutPara.width = onePicPigWidth;
				onePicPigLayoutPara.height = onePicPigHeight;
				
				bigPicHolder.image.setLayoutParams(onePicPigLayoutPara);
				
				if(!StringUtil2.isEmpty(pgcInfo.img)){
					String [] imgs = pgcInfo.img.split(",");
					
					if(imgs.length == 0){
						bigPicHolder.image.setVisibility(View.GONE);
					}else{
						bigPicHolder.image.setVisibility(View.VISIBLE);
					
						ImageLoaderFacade.loadWithPlaceholderSized(context, bigPicHolder.image, "https://img.example" + imgs[0], DrawableRes2.pic_default_720x360);
					}
				}else{
					bigPicHolder.image.setVisibility(View.GONE);
				}
				
				bindTypeVisibility(pgcInfo, bigPicHolder.commentTotal, bigPicHolder.praiseTotal);
			}
		}else if(PgcModeEnums.WORD.value() == itemViewType){
			
			// 纯文字
			if (object != null && (object instanceof WordHolder)) {
				WordHolder wordHolder = (WordHolder)object;
				PictorialInfo pgcInfo = pgcItemVo.pictorialInfoList.get(0);
				
				// The word layout has no image, so only the click target, text, badge, time and
				// counters are bound.
				View wordView = contentView.findViewById(ResourceIds.pgc_word_view);
				wordView.setOnClickListener(itemClickListener);
				wordView.setTag(pgcInfo);
				
				wordHolder.commentTotal.setText(WebUtil.formatCount(String.valueOf(pgcInfo.browseTotal)));
				wordHolder.title.setText(pgcInfo.pictorialTitle);
				bindLabIcon(wordHolder.labIcon, pgcInfo.lab, pgcInfo.labDesc);
				wordHolder.praiseTotal.setText(String.valueOf(pgcInfo.praiseTotal));
				
				try {
					if("1".equals(pgcInfo.status)){
						String appendTime = DateUtils2.getRelativeTime(Long.valueOf(Long.parseLong(pgcInfo.createTime)));
						wordHolder.pushTime.setText(appendTime);
					}else if("4".equals(pgcInfo.status)){
						String appendTime = DateUtils2.getRelativeTime(Long.valueOf(Long.parseLong(pgcInfo.lineTime)));
						wordHolder.pushTime.setText(appendTime);
					}
				} catch (Exception e) {
				}
				
				bindTypeVisibility(pgcInfo, wordHolder.commentTotal, wordHolder.praiseTotal);
			}
		}else if(PgcModeEnums.DUBLE_PIC.value() == itemViewType){
			
			if (object != null && (object instanceof DoubleColHolder)) {
				DoubleColHolder doubleColHolder = (DoubleColHolder)object;
				// The size is applied before the entry count is checked, so both column images are
				// resized even when the right column is hidden below.
				RatioCalculator.Ratio ratio = RatioCalculator.calculateRatio(315, 238, 750, context);
				LinearLayout.LayoutParams doubleColLayoutPasr1 = (LinearLayout.LayoutParams) doubleColHolder.leftImage.getLayoutParams();
				LinearLayout.LayoutParams doubleColLayoutPasr2 = (LinearLayout.LayoutParams) doubleColHolder.rightImage.getLayoutParams();
				
				doubleColLayoutPasr1.width = ratio.newWidth;
				doubleColLayoutPasr1.height = ratio.newHeight;
				doubleColLayoutPasr2.width = ratio.newWidth;
				doubleColLayoutPasr2.height = ratio.newHeight;
				
				doubleColHolder.leftImage.setLayoutParams(doubleColLayoutPasr1);
				doubleColHolder.rightImage.setLayoutParams(doubleColLayoutPasr2);
				
				// 双图
				if(pgcItemVo.pictorialInfoList.size() == 2){
				    
					// Made visible again here because a recycled row may have been left with its
					// right column hidden by the single-entry case below.
					contentView.findViewById(ResourceIds.right_col).setVisibility(View.VISIBLE);
					final PictorialInfo pgcInfo = pgcItemVo.pictorialInfoList.get(0);
					final PictorialInfo pgcInfo2 = pgcItemVo.pictorialInfoList.get(1);
					
					View leftColView = contentView.findViewById(ResourceIds.left_col);
					View rightColView = contentView.findViewById(ResourceIds.right_col);
					
					leftColView.setOnClickListener(itemClickListener);
					leftColView.setTag(pgcInfo);
					rightColView.setOnClickListener(itemClickListener);
					rightColView.setTag(pgcInfo2);
					
					doubleColHolder.leftCommentTotal.setText(WebUtil.formatCount(String.valueOf(pgcInfo.browseTotal)));
					doubleColHolder.leftTitle.setText(pgcInfo.pictorialTitle);
					doubleColHolder.leftPraiseTotal.setText(String.valueOf(pgcInfo.praiseTotal));
					// The time view is set INVISIBLE on every bind in this layout, yet its text is
					// still filled below; it keeps its space in the bottom bar without showing.
					doubleColHolder.leftPushTime.setVisibility(View.INVISIBLE);
					// A null or non-numeric timestamp here is dropped and the time text is left
					// as it was.
					try {
						if("1".equals(pgcInfo.status)){
							String appendTime = DateUtils2.getRelativeTime(Long.valueOf(Long.parseLong(pgcInfo.createTime)));
							doubleColHolder.leftPushTime.setText(appendTime);
						}else if("4".equals(pgcInfo.status)){
							String appendTime = DateUtils2.getRelativeTime(Long.valueOf(Long.parseLong(pgcInfo.lineTime)));
							doubleColHolder.leftPushTime.setText(appendTime);
						}
					} catch (Exception e) {
					}
					bindLabIcon(doubleColHolder.leftLabIcon, pgcInfo.lab, pgcInfo.labDesc);
					// Unlike the single-image layouts, an empty img clears the drawable rather
					// than hiding the view, so the column keeps its size with no picture. If split
					// yields no entries, nothing is loaded or cleared and the previous picture
					// stays.
					if(!StringUtil2.isEmpty(pgcInfo.img)){
						String [] imgs = pgcInfo.img.split(",");
						
						if(imgs.length > 0){
							ImageLoaderFacade.loadWithPlaceholderSized(context, doubleColHolder.leftImage, "https://img.example" + imgs[0], DrawableRes2.pic_default_260x390);
						}
					}else{
						doubleColHolder.leftImage.setImageDrawable(null);
					}
					
					
					// The right column mirrors the left step by step, using the second entry.
					doubleColHolder.rightCommentTotal.setText(WebUtil.formatCount(String.valueOf(pgcInfo2.browseTotal)));
					doubleColHolder.rightTitle.setText(pgcInfo2.pictorialTitle);
					doubleColHolder.rightPraiseTotal.setText(String.valueOf(pgcInfo2.praiseTotal));
					doubleColHolder.rightPushTime.setVisibility(View.INVISIBLE);
					bindLabIcon(doubleColHolder.rightLabIcon, pgcInfo2.lab, pgcInfo2.labDesc);
					
					try {
						if("1".equals(pgcInfo2.status)){
							String appendTime = DateUtils2.getRelativeTime(Long.valueOf(Long.parseLong(pgcInfo2.createTime)));
							doubleColHolder.rightPushTime.setText(appendTime);
						}else if("4".equals(pgcInfo2.status)){
							String appendTime = DateUtils2.getRelativeTime(Long.valueOf(Long.parseLong(pgcInfo2.lineTime)));
							doubleColHolder.rightPushTime.setText(appendTime);
						}
					} catch (Exception e) {
					}
					
					if(!StringUtil2.isEmpty(pgcInfo2.img)){
						String [] imgs = pgcInfo2.img.split(",");
						
						if(imgs.length > 0){
							ImageLoaderFacade.loadWithPlaceholderSized(context, doubleColHolder.rightImage, "https://img.example" + imgs[0], DrawableRes2.pic_default_260x390);
						}
					}else{
						doubleColHolder.rightImage.setImageDrawable(null);
					}
					// Each column takes its counter visibility from its own entry's type, so the
					// two sides can differ.
					bindTypeVisibility(pgcInfo, doubleColHolder.leftCommentTotal, doubleColHolder.leftPraiseTotal);
					bindTypeVisibility(pgcInfo2, doubleColHolder.rightCommentTotal, doubleColHolder.rightPraiseTotal);
				}else if(pgcItemVo.pictorialInfoList.size() == 1){
					
					// 单图
					
					final PictorialInfo pgcInfo = pgcItemVo.pictorialInfoList.get(0);
					
					// Only the left column gets the listener and a new tag in this case.
					View colView = contentView.findViewById(ResourceIds.left_col);
					colView.setOnClickListener(itemClickListener);
					colView.setTag(pgcInfo);
					
					doubleColHolder.leftCommentTotal.setText(WebUtil.formatCount(String.valueOf(pgcInfo.browseTotal)));
					doubleColHolder.leftTitle.setText(pgcInfo.pictorialTitle);
					bindLabIcon(doubleColHolder.leftLabIcon, pgcInfo.lab, pgcInfo.labDesc);
					doubleColHolder.leftPraiseTotal.setText(String.valueOf(pgcInfo.praiseTotal));
					doubleColHolder.leftPushTime.setVisibility(View.INVISIBLE);
					try {
						if("1".equals(pgcInfo.status)){
							String appendTime = DateUtils2.getRelativeTime(Long.valueOf(Long.parseLong(pgcInfo.createTime)));
							doubleColHolder.leftPushTime.setText(appendTime);
						}else if("4".equals(pgcInfo.status)){
							String appendTime = DateUtils2.getRelativeTime(Long.valueOf(Long.parseLong(pgcInfo.lineTime)));
							doubleColHolder.leftPushTime.setText(appendTime);
						}
					} catch (Exception e) {
					}
					
					if(!StringUtil2.isEmpty(pgcInfo.img)){
						String [] imgs = pgcInfo.img.split(",");
						
						if(imgs.length > 0){
							ImageLoaderFacade.loadWithPlaceholderSized(context, doubleColHolder.leftImage, "https://img.example" + imgs[0], DrawableRes2.pic_default_260x390);
						}
					}else{
						doubleColHolder.leftImage.setImageDrawable(null);
					}
					
					// INVISIBLE hides the right column while keeping its space in the row layout.
					contentView.findViewById(ResourceIds.right_col).setVisibility(View.INVISIBLE);
					
					bindTypeVisibility(pgcInfo, doubleColHolder.leftCommentTotal, doubleColHolder.leftPraiseTotal);
				}
				
			}
		}
		// The returned row now carries this item's tags on its click targets, ready to be recycled
		// for any later position.
		return contentView;
	}
	
	/**
	 * Compares type with String.valueOf of BbsBussEnums values; a null type matches neither and
	 * hides both counters. INVISIBLE keeps the counters' space, so the bottom bar keeps its layout
	 * whichever type is shown.
	 */
	private void bindTypeVisibility(PictorialInfo pgcInfo, TextView viewCount, TextView parise){
		// 是否显示浏览量、点赞 
		if(String.valueOf(BbsBussEnums.PICTORIAL.value()).equals(pgcInfo.type)){
			
			// 画报类型显示浏览量和点赞
			viewCount.setVisibility(View.VISIBLE);
			parise.setVisibility(View.VISIBLE);
		}else if(String.valueOf(BbsBussEnums.ACTIVITY.value()).equals(pgcInfo.type)){
			
			// 活动类型仅显示浏览量
			viewCount.setVisibility(View.VISIBLE);
			parise.setVisibility(View.INVISIBLE);
		}else{
			
			// 其它类型不显示
			viewCount.setVisibility(View.INVISIBLE);
			parise.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 单图
	 */
	class SmallOnePicHolder{
		public TextView title;
		public TextView praiseTotal;
		/**
		 * Filled with browseTotal in getView, not with a comment count.
		 */
		public TextView commentTotal;
		public TextView pushTime;
		public ImageView labIcon;
		public ImageView image;
	}
	
	/**
	 * 多图
	 */
	class SmallThreePicHolder{
		public TextView title;
		public TextView praiseTotal;
		public TextView commentTotal;
		public TextView pushTime;
		public ImageView labIcon;
		/**
		 * imageOne to imageThree show the first three img paths in order; slots beyond the path
		 * count are set GONE.
		 */
		public ImageView imageOne;
		public ImageView imageTwo;
		public ImageView imageThree;
	}
	
	/**
	 * 大图
	 */
	class BigOnePicHolder{
		/**
		 * The only title view that getView hides with GONE when the text is empty.
		 */
		public TextView title;
		public TextView praiseTotal;
		/**
		 * Filled with browseTotal in getView, like the matching field in the other holders.
		 */
		public TextView commentTotal;
		public TextView pushTime;
		public ImageView labIcon;
		public ImageView image;
	}
	
	/**
	 * 双列
	 */
	class DoubleColHolder{
		/**
		 * The left fields are bound from pictorialInfoList entry 0 and the right fields from entry
		 * 1.
		 */
		public TextView leftTitle;
		public TextView leftPraiseTotal;
		public TextView leftCommentTotal;
		/**
		 * Set INVISIBLE on every bind, so its time text is filled but never shown.
		 */
		public TextView leftPushTime;
		public ImageView leftLabIcon;
		public ImageView leftImage;
		
		public TextView rightTitle;
		public TextView rightPraiseTotal;
		public TextView rightCommentTotal;
		/**
		 * Hidden on every bind like leftPushTime.
		 */
		public TextView rightPushTime;
		public ImageView rightLabIcon;
		public ImageView rightImage;
	}
	
	/**
	 * 文字
	 */
	class WordHolder{
		/**
		 * Has no image field: the word layout binds only the title, badge, time and counters.
		 */
		public TextView title;
		public TextView praiseTotal;
		public TextView commentTotal;
		public TextView pushTime;
		public ImageView labIcon;
	}
	
}
