/*
 * Shows a swipeable, auto-advancing strip of advert images with a page indicator, and falls back
 * to a default image when there is nothing to show. Each of three setters (setAdvertInfos,
 * setImageUrls, setImagePaths) builds a list of ImageViews, puts it in a fresh AdvertPagerAdapter
 * and posts message 0. onMessage then installs that adapter in the ViewPager, binds the indicator
 * chosen by indicatorType and returns to currentPage. Auto-scroll runs on message 2:
 * scheduleMessage posts it three seconds ahead, scrollToNextPage advances, and onPageSelected
 * posts it again, so the loop continues while the page keeps changing. dataMode is set by
 * setAdvertInfos and setImageUrls and decides what a tap on a page does.
 */
package com.welvaza.baselib.mp.advert.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.viewpager.widget.ViewPager;

import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.advert.action.AdvertActionRouter;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.view.indicator.CirclePageIndicator;
import com.framework.view.indicator.RoundRectPageIndicator;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.bean.advert.AdvertInfo;
import com.welvaza.baselib.config.AdvertIndicatorTypeEnums;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.WeakHandler;
import com.welvaza.baselib.view.roundcornerlayout.RCFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AdvertLayout extends RCFrameLayout implements ViewPager.OnPageChangeListener,
        View.OnClickListener, WeakHandler.MessageCallback {
    /**
     * Per-page strings whose indexes match page positions: setImageUrls fills it with full image
     * URLs, which onClick hands to the image viewer, and setAdvertInfos fills it with each
     * advert's getName().
     */
    private String[] imageUrls;
    /**
     * Filled together with advertTags and advertTitles in setAdvertInfos, one slot per advert in
     * list order.
     */
    private int[] advertIds;
    private String[] advertTags;

    private ViewPager viewPager;
    private ImageView defaultImageView;
    private AdvertPagerAdapter pagerAdapter;
    private CirclePageIndicator circleIndicator;
    /**
     * WeakHandler that delivers to onMessage: what 0 installs the adapter built by a setter, and
     * what 2 advances one page.
     */
    private Handler scrollHandler;
    /**
     * Position last reported by onPageSelected; scrollToNextPage starts from it, and onMessage
     * restores it when a new adapter is installed.
     */
    private int currentPage = 0;
    private ImageView defaultPageView;
    /**
     * 0 after setAdvertInfos and 1 after setImageUrls; onClick routes the advert in mode 0 and
     * opens the image viewer otherwise. setImagePaths leaves it unchanged.
     */
    private int dataMode = 0;
    private String[] advertTitles;
    private int defaultImageRes = DrawableIds.ad_default_688x180_small;
    /**
     * Read when each data setter runs and when message 0 is handled, so it must be set before data
     * arrives for the right indicator to be shown and bound; null takes the circle branch
     * everywhere.
     */
    private AdvertIndicatorTypeEnums indicatorType;
    private RoundRectPageIndicator roundRectIndicator;

    public AdvertLayout(Context context) {
        this(context, null);
    }

    public AdvertLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * ViewGroups skip onDraw by default; setWillNotDraw(false) turns drawing back on for this
     * layout before its children are inflated.
     */
    public AdvertLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        initViews(context);

    }

    /**
     * 设置显示的具体的页面数据
     *
     * @param imgPaths
     */
    public void setImagePaths(List<String> imgPaths) {
        List<View> views = new ArrayList<>();
        // Null or empty input still produces one page showing the default drawable, with both
        // indicators hidden.
        if (imgPaths == null || imgPaths.size() == 0) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(defaultImageRes);
            circleIndicator.setVisibility(GONE);
            roundRectIndicator.setVisibility(GONE);
            views.add(imageView);
        } else {
            // A single non-empty path hides both indicators; any other list shows the indicator
            // that matches indicatorType.
            if (imgPaths.size() == 1 && !TextUtils.isEmpty(imgPaths.get(0))) {
                circleIndicator.setVisibility(GONE);
                roundRectIndicator.setVisibility(GONE);
            } else {
                if (AdvertIndicatorTypeEnums.ROUND_RECTANGLE == indicatorType) {
                    roundRectIndicator.setVisibility(VISIBLE);
                    circleIndicator.setVisibility(GONE);
                } else {
                    circleIndicator.setVisibility(VISIBLE);
                    roundRectIndicator.setVisibility(GONE);
                }
            }
            for (int i = 0; i < imgPaths.size(); i++) {
                // Empty paths are skipped, so there can be fewer pages than list entries: ["a",
                // "", "b"] gives two pages with the indicator visible. These pages get no click
                // listener.
                if (!TextUtils.isEmpty(imgPaths.get(i))) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    views.add(imageView);
                    // Each path is appended to the fixed image host prefix to form the request
                    // URL.
                    ImageLoaderFacade.loadWithCrossFadeSized(getContext(), imageView, "https://images.example" + imgPaths.get(i), defaultImageRes);
                }

            }
        }
        pagerAdapter = new AdvertPagerAdapter();
        pagerAdapter.setItems(views);
        // The adapter is only built here; message 0 installs it on the ViewPager when the handler
        // runs.
        scrollHandler.sendEmptyMessage(0);
    }

    /**
     * 设置显示的具体的页面数据
     *
     * @param imgPaths
     */
    public void setImageUrls(List<String> imgPaths) {
        // Set before the empty check, so even an empty call switches taps on pages that already
        // exist to the image-viewer branch.
        dataMode = 1;
        List<View> views = new ArrayList<>();
        if (imgPaths == null || imgPaths.size() == 0) {
            // Empty input leaves the current adapter and pages untouched.
            return;
        } else {
            if (imgPaths.size() == 1) {
                circleIndicator.setVisibility(GONE);
                roundRectIndicator.setVisibility(GONE);
            } else {
                if (AdvertIndicatorTypeEnums.ROUND_RECTANGLE == indicatorType) {
                    roundRectIndicator.setVisibility(VISIBLE);
                    circleIndicator.setVisibility(GONE);
                } else {
                    circleIndicator.setVisibility(VISIBLE);
                    roundRectIndicator.setVisibility(GONE);
                }
            }
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < imgPaths.size(); i++) {
                // Null entries are skipped in both urls and views, so imageUrls stays aligned with
                // page positions; empty strings are kept.
                if (imgPaths.get(i) != null) {
                    urls.add("https://images.example" + imgPaths.get(i));
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    views.add(imageView);
                    imageView.setOnClickListener(this);
                    ImageLoaderFacade.loadWithCrossFadeSized(getContext(), imageView, "https://images.example" + imgPaths.get(i), defaultImageRes);
                }
            }
            imageUrls = urls.toArray(new String[0]);
            pagerAdapter = new AdvertPagerAdapter();
            pagerAdapter.setItems(views);
            scrollHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Returns the indicator that the current indicatorType selects, the same one onMessage binds
     * to the pager.
     */
    public View getIndicator() {
        if (AdvertIndicatorTypeEnums.ROUND_RECTANGLE == indicatorType) {
            return roundRectIndicator;
        } else {
            return circleIndicator;
        }
    }

    public void setDefaultImg(@DrawableRes int resId) {
        this.defaultImageRes = resId;
    }


    /**
     * Shows defaultImageView with defaultImageRes and hides the placeholder page view;
     * setAdvertInfos calls this when it gets no adverts.
     */
    public void applyRoundClip() {
        defaultImageView.setImageResource(defaultImageRes);
        defaultImageView.setVisibility(VISIBLE);
        defaultPageView.setVisibility(GONE);
    }

    /**
     * Turns off corner rounding and hides the round_rect_img child when the inflated layout
     * contains one.
     */
    @Deprecated
    public void needsRoundClip() {
        setRoundEnable(false);
        if (findViewById(ViewIds.round_rect_img) != null)
            findViewById(ViewIds.round_rect_img).setVisibility(View.GONE);
    }

    /**
     * Applies one pixel height to the default image, the placeholder page and the pager, and
     * stretches the default image to full width.
     */
    public void setLayoutHeight(@Px int layoutHeight) {
        defaultImageView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        defaultImageView.getLayoutParams().height = layoutHeight;
        defaultPageView.getLayoutParams().height = layoutHeight;
        viewPager.getLayoutParams().height = layoutHeight;
        defaultImageView.requestLayout();
    }

    public void setIndicatorPageColor(@ColorInt int color) {
        circleIndicator.setPageColor(color);
        roundRectIndicator.setPageColor(color);
    }

    public void setIndicatorFillColor(@ColorInt int color) {
        circleIndicator.setFillColor(color);
        roundRectIndicator.setFillColor(color);
    }

    public void setIndicatorType(AdvertIndicatorTypeEnums indicatorType) {
        this.indicatorType = indicatorType;
    }

    /**
     * Sets only the circle indicator's width, with a wrap-content height; the round-rectangle
     * indicator keeps its own size.
     */
    public void setIndicatorWidth(int indicatorWidth) {
        ViewGroup.LayoutParams layoutParams = circleIndicator.getLayoutParams();
        layoutParams.width = indicatorWidth;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        circleIndicator.requestLayout();
    }

    /**
     * Inflates the common advert layout into this view, finds the pager, both indicators and the
     * two default images, and shows the placeholder page until message 0 hides it.
     */
    private void initViews(Context context) {
        // Created first because later steps and the data setters post to it.
        scrollHandler = new WeakHandler<>(this);
        View.inflate(context, LayoutRes.common_ui_advert, this);
        viewPager = (ViewPager) findViewById(ViewIds.pager);
        viewPager.requestLayout();
        viewPager.setOnTouchListener(touchListener);
        // An empty adapter keeps the getCount call in scrollToNextPage valid before any data is
        // set.
        pagerAdapter = new AdvertPagerAdapter();
        circleIndicator = (CirclePageIndicator) findViewById(ViewIds.indicator);
        circleIndicator.setCentered(true);
        // Both indicators report page changes to this layout, which is how onPageSelected gets
        // called.
        circleIndicator.setOnPageChangeListener(this);
        roundRectIndicator = (RoundRectPageIndicator) findViewById(ViewIds.round_rect_indicator);
        roundRectIndicator.setCentered(true);
        roundRectIndicator.setOnPageChangeListener(this);
        defaultImageView = (ImageView) findViewById(ViewIds.def_img);
        defaultPageView = (ImageView) findViewById(ViewIds.default_page);
        defaultPageView.setVisibility(VISIBLE);
        // Starts the first auto-scroll tick; with no pages yet, scrollToNextPage just selects item
        // 0.
        scheduleMessage(2);
    }


    /**
     * Stops ancestor views, such as a vertical scroller, from intercepting a gesture that starts
     * on the pager; returning false leaves the event to the ViewPager so swipes still work.
     */
    OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };


    /**
     * The pending message of the same type is removed first, so at most one stays queued and each
     * call restarts the three-second delay instead of adding another tick.
     */
    private void scheduleMessage(int msgType) {
        if (scrollHandler != null) {
            scrollHandler.removeMessages(msgType);
            scrollHandler.sendEmptyMessageDelayed(msgType, 3000);
        }
    }

    /**
     * Wraps to the first page after the last: with 3 pages, currentPage 2 gives (2 + 1) % 3 = 0.
     * When currentPage is not below the count, including an empty adapter with count 0, the target
     * is 0 and the modulo, which would divide by zero, is skipped. With one page the target stays
     * 0, no page change fires and the auto-scroll loop stops.
     */
    private void scrollToNextPage() {
        int currentP = 0;
        int count = pagerAdapter.getCount();
        if (currentPage < count) {
            currentP = (currentPage + 1) % count;
        }
        viewPager.setCurrentItem(currentP);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Every selection, by swipe or by auto-scroll, records the page and restarts the three-second
     * timer, which keeps the carousel looping.
     */
    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        scheduleMessage(2);
    }

    public void setAdvertInfos(List<AdvertInfo> advInfos) {
        List<View> views = new ArrayList<>();
        if (advInfos != null && advInfos.size() != 0) {
            if (advInfos.size() == 1) {
                circleIndicator.setVisibility(GONE);
                roundRectIndicator.setVisibility(GONE);
            } else {
                if (AdvertIndicatorTypeEnums.ROUND_RECTANGLE == indicatorType) {
                    roundRectIndicator.setVisibility(VISIBLE);
                    circleIndicator.setVisibility(GONE);
                } else {
                    circleIndicator.setVisibility(VISIBLE);
                    roundRectIndicator.setVisibility(GONE);
                }
            }
            dataMode = 0;
            // Four parallel arrays are sized to the list and filled in the same order as the
            // pages.
            imageUrls = new String[advInfos.size()];
            advertIds = new int[advInfos.size()];
            advertTags = new String[advInfos.size()];
            advertTitles = new String[advInfos.size()];
            for (int i = 0; i < advInfos.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                views.add(imageView);
                imageView.setOnClickListener(this);
                // The whole AdvertInfo is stored on the view under show_advert_default_id, so
                // onClick can route the tap without an index lookup.
                imageView.setTag(ViewIds.show_advert_default_id, advInfos.get(i));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderFacade.loadWithCrossFadeSized(getContext(), imageView, "https://images.example" + advInfos.get(i).getImageUrl(), defaultImageRes);
                imageUrls[i] = advInfos.get(i).getName();
                advertIds[i] = advInfos.get(i).getAdvertId();
                advertTitles[i] = advInfos.get(i).getTarget();
                advertTags[i] = advInfos.get(i).getTitle();
            }
            pagerAdapter = new AdvertPagerAdapter();
            pagerAdapter.setItems(views);
            // Clearing all pending messages drops any queued tick or earlier install, so the new
            // adapter is installed once and the timer restarts from onMessage or onPageSelected.
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler.sendEmptyMessage(0);
        } else {
            // No adverts: both indicators are hidden and the default image is shown.
            circleIndicator.setVisibility(GONE);
            roundRectIndicator.setVisibility(GONE);
            applyRoundClip();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts auto-scroll after a reattach, because onDetachedFromWindow drops every pending
        // message; an empty adapter gets no timer.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            scheduleMessage(2);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // 销毁
        scrollHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }


    @Override
    public void onMessage(Message msg) {
        if (msg.what == 0) {
            // Installing the adapter reveals the pager and hides both default images.
            viewPager.setVisibility(VISIBLE);
            defaultPageView.setVisibility(GONE);
            defaultImageView.setVisibility(GONE);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            // Only the indicator that matches indicatorType is bound to the pager.
            if (AdvertIndicatorTypeEnums.ROUND_RECTANGLE == indicatorType) {
                roundRectIndicator.setViewPager(viewPager);
            } else {
                circleIndicator.setViewPager(viewPager);
            }
            if (viewPager.getCurrentItem() == currentPage) {
                // 已在当前页，onPageSelected 不会回调，需要直接开始轮播
                scheduleMessage(2);
            } else {
                // Selecting a different page fires onPageSelected, which schedules the next tick
                // itself.
                viewPager.setCurrentItem(currentPage);
            }
        } else if (msg.what == 2) {
            scrollToNextPage();
        }
    }

    @Override
    public void onClick(View v) {
        // Mode 0: the tapped page's tag holds its AdvertInfo, which is routed to its action and
        // logged as an advert click with its id, title and sort.
        if (dataMode == 0) {
            Object info = v.getTag(ViewIds.show_advert_default_id);
            if (info != null && info instanceof AdvertInfo) {
                AdvertInfo advertInfo = (AdvertInfo) info;
                AdvertActionRouter.routeAction(getContext(), advertInfo.getAdvertId(), advertInfo.getTarget(), advertInfo.getName(), advertInfo.getTitle());
                EventTracker.track(getContext(), BehaviorsEventEnum.CLK_AD, String.valueOf(advertInfo.getAdvertId()), String.valueOf(advertInfo.getTitle()), String.valueOf(advertInfo.getSort()));
            }
        } else {
            //点广告跳转到大图查看
            ArrayList<String> path = new ArrayList<>();
            // Copies the full URLs kept by setImageUrls and opens the viewer at the page currently
            // shown.
            for (String url : imageUrls) {
                path.add(url);
            }
            Intent intent = new Intent("com.ganglian.uhome.action.IMAGE_LIST_VIEWER");
            intent.putStringArrayListExtra("image_list_path", path);
            intent.putExtra("image_from_server", true);
            intent.putExtra("image_current_index", currentPage);
            getContext().startActivity(intent);
        }
    }


}
