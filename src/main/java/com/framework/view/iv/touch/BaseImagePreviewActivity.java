/*
 * Shows a list of image addresses one per page in a ViewPager, with a "current/total" label.
 * onCreate sets the layout, lets the subclass read its extras into imageUrls and currentIndex, and
 * only then attaches the adapter, so the adapter sees the filled list. Page changes from swipes
 * (onPageSelected) and from code (showPage) both update currentIndex and the label. To delete an
 * image, a subclass calls removeImage, replaces imageUrls, then calls notifyAdapter.
 */
package com.framework.view.iv.touch;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res.ids.id;

/**
 * 图片预览页基类：图片地址 imageUrls 逐页显示在 view_pager 中（点击图片关闭），current_page_site_tv 显示“第几/共几”。
 * 子类给出布局（含这两个视图）、在 onIntentExtras 中填 imageUrls / currentIndex，并实现 loadImage。
 */
public abstract class BaseImagePreviewActivity extends Activity implements ViewPager.OnPageChangeListener {

    /**
     * Read by the adapter on every call; a null value counts as zero pages.
     */
    protected String[] imageUrls;

    /**
     * A zero-based page index; the label shows it plus one.
     */
    protected int currentIndex;

    protected ViewPager viewPager;

    protected TextView pageSiteView;

    private PreviewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPortraitOrientation();
        // The layout is set before onIntentExtras, so subclasses can already use their views while
        // reading extras.
        initContentView(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Subclasses never receive a null Bundle, even when the intent carries no extras.
        onIntentExtras(extras == null ? new Bundle() : extras);
        initListeners();
        adapter = new PreviewAdapter();
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(this);
            int count = adapter.getCount();
            if (count > 0) {
                // An out-of-range start index is clamped; for example, currentIndex 5 with 3
                // images opens page 2.
                showPage(Math.max(0, Math.min(currentIndex, count - 1)));
            }
        }
        // Runs last, after the pager and label are in place.
        loadData();
    }

    protected abstract int getLayoutId();

    /**
     * 锁定竖屏
     */
    protected void setPortraitOrientation() {
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 设布局并找到翻页视图与页码
     */
    public void initContentView(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        // Either view may be null if the layout lacks its id; the methods below check for null
        // before using them.
        viewPager = findViewById(id.view_pager);
        pageSiteView = findViewById(id.current_page_site_tv);
    }

    /**
     * 读启动参数（此时布局已设好）
     */
    protected void onIntentExtras(Bundle bundle) {
    }

    public void initListeners() {
    }

    protected void loadData() {
    }

    /**
     * 把 imageUrl 的图片显示到 imageView
     */
    public abstract void loadImage(ImageView imageView, String imageUrl);

    /**
     * 跳到第 index 页并更新页码
     */
    protected void showPage(int index) {
        currentIndex = index;
        // Skips the jump when the pager is already on that page; false jumps without the scroll
        // animation.
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
        updatePageSite();
    }

    /**
     * 去掉第 index 页的视图（子类随后更新 imageUrls 并调 notifyAdapter）
     */
    protected void removeImage(int index) {
        if (viewPager == null) {
            return;
        }
        // Matches pages by the position tag set in instantiateItem. Going backwards keeps the
        // remaining indices valid as children are removed.
        for (int i = viewPager.getChildCount() - 1; i >= 0; i--) {
            View child = viewPager.getChildAt(i);
            // Boxing the index and comparing with equals also copes with children whose tag is
            // null.
            if (Integer.valueOf(index).equals(child.getTag())) {
                viewPager.removeView(child);
            }
        }
    }

    /**
     * imageUrls 变了后刷新页面
     */
    protected void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        int count = imageUrls == null ? 0 : imageUrls.length;
        // Clamps the index after the list shrinks; for example, index 3 with 3 images left becomes
        // 2, and an empty list gives 0.
        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
        }
        updatePageSite();
    }

    private void updatePageSite() {
        if (pageSiteView == null) {
            return;
        }
        int count = imageUrls == null ? 0 : imageUrls.length;
        // With currentIndex 1 and 5 images the label reads "2/5"; with no images it is cleared.
        pageSiteView.setText(count == 0 ? "" : (currentIndex + 1) + "/" + count);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Also runs when showPage calls setCurrentItem, which sets the same index again.
        currentIndex = position;
        updatePageSite();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets a new full-size ImageView, which is removed again in destroyItem.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The position tag lets removeImage find this page's view.
            imageView.setTag(position);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an image closes the whole screen.
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Loading starts only after the view has been added to the container.
            loadImage(imageView, imageUrls[position]);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Because every item is treated as gone, each page is rebuilt on notifyDataSetChanged, so
         * the position tags match the new imageUrls.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            // 列表变了时全部重建
            return POSITION_NONE;
        }
    }
}
