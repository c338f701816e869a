/*
 * Previews a list of ImageInfo entries from the launch intent in a pager, lets the user delete
 * pages, and returns the remaining list to the caller under "image_list". One ImageView is built
 * per entry, and the adapter shares that same view list. Removing from imageViews and imageInfos
 * together therefore keeps pages and data aligned. currentIndex tracks the page being shown and
 * drives both the "n/total" title and deletion. Tapping an image, pressing back or using the left
 * button all finish with the current list as the result.
 */
package com.welvaza.view.must.common.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res3.ColorRes2;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.core.crash.Logger;

import com.framework.imgloader.ImageLoader;
import com.framework.view.iv.touch.ExtendedViewPager;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.ImageInfo;

import java.util.ArrayList;

public class PreviewImageListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    protected TextView titleView;
    private ExtendedViewPager viewPager;

    public ImagePagerAdapter adapter;
    /**
     * Matches imageInfos position by position and is also the list the adapter reads, so both must
     * shrink together.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private ArrayList<ImageInfo> imageInfos = new ArrayList<>();
    private int currentIndex = 0;

    /**
     * Rebuilds every view from scratch and starts loading each image at once, not when its page is
     * first shown.
     */
    private void createImageViews() {
        imageViews.clear();
        for (int i = 0; i < imageInfos.size(); i++) {
            ImageView image = new ImageView(this);
            loadImage(image, imageInfos.get(i));
            image.setOnClickListener(clickListener);
            imageViews.add(image);
        }
    }

    public void showPageIndex(int index) {
        currentIndex = index;
        // The title is one-based: for example, index 0 of four images shows "1/4".
        titleView.setText((this.currentIndex + 1) + "/" + imageInfos.size());
    }

    public void scrollToPage(int index) {
        viewPager.setCurrentItem(index);
    }

    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setImageClickCallBackMethod(v);
        }
    };

    @Override
    protected int getLayoutId() {
        return LayoutRes.image_listviewer_activity2;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            // The list handed back reflects any deletions made on this screen.
            intent.putExtra("image_list", imageInfos);
            this.setResult(Activity.RESULT_OK, intent);
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        showPageIndex(position);
    }

    @Override
    protected void initListeners() {
        imageInfos.clear();
        // The cast expects the "image_list" extra to be an ArrayList of ImageInfo; the start page
        // is read from the "indext" extra and defaults to 0.
        imageInfos.addAll((ArrayList<ImageInfo>) getIntent().getSerializableExtra("image_list"));
        currentIndex = getIntent().getIntExtra("indext", 0);
        // Relies on viewPager, which initContentView looks up, so that lookup must already have
        // run.
        createImageViews();
        adapter = new ImagePagerAdapter(imageViews);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // The title is also set directly, because moving the pager to the page it is already on
        // does not report a page selection.
        scrollToPage(this.currentIndex);
        showPageIndex(currentIndex);

    }


    public void setImageClickCallBackMethod(View v) {
        Intent intent = new Intent();
        intent.putExtra("image_list", imageInfos);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    class ImagePagerAdapter extends PagerAdapter {

        ArrayList<ImageView> imageViews;

        public ImagePagerAdapter(ArrayList<ImageView> imageViews2) {
            // Keeps the activity's own list rather than a copy, so getCount follows deletions made
            // there.
            imageViews = imageViews2;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A view may still belong to an earlier container; its old parent is emptied first
            // because addView rejects a view that already has a parent.
            if (imageViews.get(position).getParent() != null) {
                ((ViewGroup) imageViews.get(position).getParent()).removeAllViews();
            }
            // Width and height of -1 are MATCH_PARENT, so each image fills its page.
            container.addView(imageViews.get(position), -1, -1);
            return imageViews.get(position);
        }

        /**
         * 返回 POSITION_NONE 标识刷新所有数据
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    public void loadImage(ImageView imageView, ImageInfo imageInfo) {

        // Source type 1 is loaded from its URL as given; any other type is treated as
        // host-relative and gets the prefix.
        if (imageInfo.getSourceType() == 1) {
            ImageLoader.with(this).load(imageInfo.getUrl()).build().placeholder(DrawableIds.pic_default_260x390).into(imageView);
        } else {
            ImageLoader.with(this).load("https://img.photohost.example" + imageInfo.getUrl()).build().placeholder(DrawableIds.pic_default_260x390).into(imageView);
        }
    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        titleView = findViewById(ResourceIds.title);
        findViewById(ResourceIds.LButton).setVisibility(View.VISIBLE);
        findViewById(ResourceIds.LButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("image_list", imageInfos);
                PreviewImageListActivity.this.setResult(Activity.RESULT_OK, intent);
                PreviewImageListActivity.this.finish();
            }
        });

        findViewById(ResourceIds.RButton).setVisibility(View.VISIBLE);
        ((Button) findViewById(ResourceIds.RButton)).setText("删除");
        ((Button) findViewById(ResourceIds.RButton)).setTextColor(getResources().getColor(ColorRes2.color_theme));
        findViewById(ResourceIds.RButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting the only remaining image clears the list and closes, returning an empty
                // list.
                if (imageInfos.size() == 1) {
                    imageInfos.clear();
                    Intent intent = new Intent();
                    intent.putExtra("image_list", imageInfos);
                    PreviewImageListActivity.this.setResult(Activity.RESULT_OK, intent);
                    PreviewImageListActivity.this.finish();
                } else if (imageInfos.size() > currentIndex) {

                    imageInfos.remove(currentIndex);
                    imageViews.remove(currentIndex);
                    if (currentIndex == imageInfos.size()) {
                        currentIndex--;
                    }

                    showPageIndex(currentIndex);

                    // The pager rebuilds every page here, because getItemPosition reports each old
                    // page as gone.
                    adapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(currentIndex);
                    Logger.debug("remove==", viewPager.getChildCount() + "===mCurrentIndex==" + currentIndex);
                }
            }
        });

        viewPager = findViewById(ResourceIds.view_pager);
    }

}
