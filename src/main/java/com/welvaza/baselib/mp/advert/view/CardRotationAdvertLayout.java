/*
 * Shows a paging carousel of advert cards that moves itself forward every three seconds.
 * setAdverts turns each AdvertInfo into a page view and hands the pages to a fresh
 * CardRotationAdvertPagerAdapter. Each page is either a plain image card or a page built through
 * the native advert service. A WeakHandler carries two messages: what 0 puts that adapter into the
 * ViewPager and binds the chosen indicator, and what 2 moves to the next page. Page changes
 * reported by the indicators restart the timer, and attaching to or detaching from the window
 * starts or stops it.
 */
package com.welvaza.baselib.mp.advert.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.advert.action.AdvertActionRouter;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.TencentAdvertInfo;
import com.framework.view.indicator.CirclePageIndicator;
import com.framework.view.indicator.RoundRectPageIndicator;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.bean.advert.AdvertInfo;
import com.welvaza.baselib.config.AdvertIndicatorTypeEnums;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播广告
 */
public class CardRotationAdvertLayout extends FrameLayout
        implements ViewPager.OnPageChangeListener, View.OnClickListener, WeakHandler.MessageCallback {
   private Context context;
   private ViewPager viewPager;

   private CirclePageIndicator circleIndicator;
   /**
    * Chooses which indicator setAdverts shows and onMessage binds; null falls back to the circle
    * indicator.
    */
   private AdvertIndicatorTypeEnums indicatorType;
   private RoundRectPageIndicator roundRectIndicator;
   private CardRotationAdvertPagerAdapter pagerAdapter;

   /**
    * Last known pager index, refreshed from the pager in scrollToNext and from onPageSelected.
    */
   private int currentPosition = 0;

   /**
    * Delivers messages to onMessage: what 0 attaches the pending adapter and what 2 is the
    * auto-scroll tick.
    */
   private Handler handler;

   /**
    * Placeholder handed to the image loader for page images, so it must be set before setAdverts
    * to affect the pages it builds.
    */
   private int defaultImg = DrawableIds.pic_default_690x345;

   private ImageView defImage;

   private ImageView defaultPage;

   /**
    * Filled by setNativeUnifiedADData, and only its first entry is rendered, once for each advert
    * that has a status.
    */
   private List<TencentAdvertInfo> tencentAdverts;
   private TencentAdvertApiService tencentAdvertApiService;

   public void setTencentAdvertApiService(TencentAdvertApiService tencentAdvertApiService) {
      this.tencentAdvertApiService = tencentAdvertApiService;
   }

   public CardRotationAdvertLayout(Context context) {
      this(context, null);
   }

   public CardRotationAdvertLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public CardRotationAdvertLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // ViewGroups skip onDraw by default, and this turns drawing back on for this layout.
      setWillNotDraw(false);
      init(context);
   }

   private void init(Context context) {
      this.context = context;
      handler = new WeakHandler<>(this);
      View.inflate(context, LayoutRes.card_ratation_advert, this);
      viewPager = findViewById(ViewIds.pager);

      // Keeps three pages on each side of the current one alive while the page transformer
      // animates them.
      viewPager.setOffscreenPageLimit(3);
      viewPager.setPageTransformer(true, new AdvertTransFormer(viewPager));
      viewPager.requestLayout();

      // Lets the pager keep hold of swipes inside a scrolling parent (see touchListener).
      viewPager.setOnTouchListener(touchListener);
      pagerAdapter = new CardRotationAdvertPagerAdapter();
      circleIndicator = findViewById(ViewIds.indicator);
      circleIndicator.setCentered(true);
      // This class is registered only through the indicators, so onPageSelected runs only when an
      // indicator passes a page change on.
      circleIndicator.setOnPageChangeListener(this);

      roundRectIndicator = findViewById(ViewIds.round_rect_indicator);
      roundRectIndicator.setCentered(true);
      roundRectIndicator.setOnPageChangeListener(this);

      defImage = (ImageView) findViewById(ViewIds.def_img);
      defaultPage = (ImageView) findViewById(ViewIds.default_page);
      // The placeholder page stays visible until message 0 swaps in the real pager content.
      defaultPage.setVisibility(View.VISIBLE);
      // Starts a tick before any pages exist; scrollToNext then finds a count of 0 and does
      // nothing, and no further tick is queued.
      scheduleMessage(2);
   }

   public void setAdverts(List<AdvertInfo> adverts) {
      List<View> pages = new ArrayList<>();

      // Indicators show only for two or more adverts, and then the type set by setIndicatorType
      // decides which one.
      if (adverts == null || adverts.size() == 0) {
         circleIndicator.setVisibility(View.GONE);
         roundRectIndicator.setVisibility(View.GONE);
      } else if (adverts.size() == 1) {
         circleIndicator.setVisibility(View.GONE);
         roundRectIndicator.setVisibility(View.GONE);
      } else {
         if (AdvertIndicatorTypeEnums.ROUND_RECTANGLE == indicatorType) {
            roundRectIndicator.setVisibility(View.VISIBLE);
            circleIndicator.setVisibility(View.GONE);
         } else {
            circleIndicator.setVisibility(View.VISIBLE);
            roundRectIndicator.setVisibility(View.GONE);
         }
      }

      if (adverts != null) {
         for (int i = 0; i < adverts.size(); i++) {
            AdvertInfo adv = adverts.get(i);
            // Adverts with a non-null status become native pages; such an advert adds no page when
            // no service is set or no native data is stored.
            if (adv.status != null) {
               if (this.tencentAdvertApiService != null) {

                  if (this.tencentAdverts != null && this.tencentAdverts.size() > 0) {
                     // Each such advert renders the first native item.
                     TencentAdvertInfo tencentAdvertInfo = this.tencentAdverts.get(0);
                     View root = LayoutInflater.from(getContext()).inflate(LayoutRes.advert_img_layout_tx, null);
                     TextView textView = (TextView) root.findViewById(ViewIds.text);
                     ImageView imageView = (ImageView) root.findViewById(ViewIds.img);
                     FrameLayout mediaView = (FrameLayout) root.findViewById(ViewIds.media);
                     textView.setText(tencentAdvertInfo.getDesc());
                     ImageLoaderFacade.loadWithCrossFadeSized(getContext(), imageView, tencentAdvertInfo.getImgUrl(), defaultImg);
                     // Video items show the media container and hide the still image, and other
                     // items do the reverse.
                     if (tencentAdvertInfo.isNativeVideo()) {
                        mediaView.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                     } else {
                        mediaView.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                     }
                     // The container returned by the service, not root, is the view added as the
                     // page.
                     View bindParent = this.tencentAdvertApiService.createNativeAdContainer(context, root);
                     this.tencentAdvertApiService.bindNativeAdvertView(context, 0, bindParent, root, mediaView, null);
                     pages.add(bindParent);
                  }

               }
            } else {
               View root = LayoutInflater.from(getContext()).inflate(LayoutRes.advert_img_layout_v2, null);
               TextView textView = (TextView) root.findViewById(ViewIds.text);
               LinearLayout advertLayout = (LinearLayout) root.findViewById(ViewIds.advert_layout);
               ImageView img = (ImageView) root.findViewById(ViewIds.img);
               pages.add(root);
               textView.setText(adv.getTitle());
               // The listener sits on the inner advert layout, which also carries the AdvertInfo
               // as a keyed tag so onClick can tell which advert was tapped.
               advertLayout.setOnClickListener(this);
               advertLayout.setTag(ViewIds.show_advert_default_id, adverts.get(i));
               img.setScaleType(ImageView.ScaleType.CENTER_CROP);
               // The advert's image path is appended to a fixed host prefix to form the full URL.
               ImageLoaderFacade.loadWithCrossFadeSized(getContext(), img, "https://images.example" + adverts.get(i).getImageUrl(), defaultImg);
            }
         }
      }

      // A new adapter is built on every call and attached by message 0; until that message runs,
      // the pager keeps its previous adapter.
      pagerAdapter = new CardRotationAdvertPagerAdapter();
      pagerAdapter.setPages(pages);
      handler.sendEmptyMessage(0);
   }

   /**
    * Removing queued messages with the same what first keeps at most one queued, so each call
    * pushes that message three seconds out instead of stacking another.
    */
   private void scheduleMessage(int what) {
      if (handler != null) {
         handler.removeMessages(what);
         handler.sendEmptyMessageDelayed(what, 3000);
      }
   }

   @Override
   public void onMessage(Message msg) {
      switch (msg.what) {
         case 0:
            viewPager.setVisibility(View.VISIBLE);
            defaultPage.setVisibility(View.GONE);
            defImage.setVisibility(View.GONE);
            viewPager.removeAllViews();
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            // Binds the same indicator type that setAdverts made visible, as long as indicatorType
            // has not changed in between.
            if (AdvertIndicatorTypeEnums.ROUND_RECTANGLE == indicatorType) {
               roundRectIndicator.setViewPager(viewPager);
            } else {
               circleIndicator.setViewPager(viewPager);
            }
            // Starts the auto-scroll countdown once the pages are in place.
            scheduleMessage(2);
            break;
         case 2:
            scrollToNext();
            break;
      }
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();

      // onDetachedFromWindow drops every message, so reattaching restarts the tick when there are
      // pages to scroll.
      if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
         scheduleMessage(2);
      }
   }

   @Override
   public void onClick(View v) {
      Object tag = v.getTag(ViewIds.show_advert_default_id);
      // Only views tagged with an AdvertInfo respond, and the native pages built here get no such
      // tag.
      if (tag != null && tag instanceof AdvertInfo) {
         AdvertInfo advertInfo = (AdvertInfo) tag;
         AdvertActionRouter.routeAction(
                 getContext(), advertInfo.getAdvertId(), advertInfo.getTarget(), advertInfo.getName(), advertInfo.getTitle());

         EventTracker.track(getContext(), BehaviorsEventEnum.CLK_AD, String.valueOf(advertInfo.getAdvertId()), String.valueOf(advertInfo.getTitle()), String.valueOf(advertInfo.getSort()));
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      // Drops both the pending adapter swap and the scroll tick, so nothing runs while detached.
      handler.removeCallbacksAndMessages(null);

      super.onDetachedFromWindow();
   }

   /**
    * Moves forward one page and wraps around: with 3 pages at index 2 the next index is (2 + 1) %
    * 3 = 0. With no pages the count is 0, so the index check fails and no modulo by zero happens.
    * It does not queue another tick; the next one comes from onPageSelected.
    */
   private void scrollToNext() {
      int count = pagerAdapter.getCount();
      currentPosition = viewPager.getCurrentItem();
      if (currentPosition < count) {
         int nextPosition = currentPosition + 1;
         nextPosition = nextPosition % count;
         viewPager.setCurrentItem(nextPosition);
      }
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

   }

   /**
    * Every page change, automatic or by swipe, restarts the three-second countdown.
    */
   @Override
   public void onPageSelected(int position) {
      currentPosition = position;
      scheduleMessage(2);
   }

   @Override
   public void onPageScrollStateChanged(int state) {

   }

   public void setDefaultImg(int defaultImg) {
      this.defaultImg = defaultImg;
   }

   /**
    * Resizes only the circle indicator; the round-rectangle indicator keeps its layout.
    */
   public void setIndicatorWidth(int size) {
      circleIndicator.getLayoutParams().width = size;
      circleIndicator.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
      circleIndicator.requestLayout();
   }

   /**
    * Asks the parent to stop intercepting as soon as the pager is touched, so the parent does not
    * take horizontal swipes; returning false lets the pager still handle the event.
    */
   View.OnTouchListener touchListener = new OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
         v.getParent().requestDisallowInterceptTouchEvent(true);
         return false;
      }
   };

   public void setIndicatorType(AdvertIndicatorTypeEnums type) {
      this.indicatorType = type;
   }

   /**
    * Gives the default image and the pager the same height, and makes the default image fill its
    * parent's width.
    */
   public void setLayoutHeight(int height) {
      defImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
      defImage.getLayoutParams().height = height;
      viewPager.getLayoutParams().height = height;
      defImage.requestLayout();
   }

   /**
    * Must be called before setAdverts, which reads this list while building native pages.
    */
   public void setNativeUnifiedADData(List<TencentAdvertInfo> adData) {
      this.tencentAdverts = adData;
   }

}
