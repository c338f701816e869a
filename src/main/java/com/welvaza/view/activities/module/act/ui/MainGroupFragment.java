/*
 * Hosts two swipeable pages, OtherGroupFragment first and MyGroupFragment second, under two tab
 * labels with a cursor image that slides beneath them. initDatas measures the cursor before it
 * builds the pager, because the page listener reads the cursor sizes when it is created. Tab taps
 * only change the page. Each page change recolors the tabs and animates the cursor between its two
 * positions.
 */
package com.welvaza.view.activities.module.act.ui;

import android.app.LocalActivityManager;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.owner.resource.ColorIds;
import app.resource3.DrawableIds;
import app.view.ids.LayoutIds;
import app.owner.resource.ViewIds;

import com.welvaza.baselib.adapter.ViewPagerAdapter;
import com.welvaza.baselib.base.BaseFragment;

import java.util.ArrayList;

public class MainGroupFragment extends BaseFragment {
    /**
     * Index of the last selected page, 0 or 1; it decides the direction of the next cursor slide.
     */
    private  int currentPage = 0;
    private int cursorWidth;
    private int cursorOffset = 0;
    private ImageView cursorImage;
    private TextView tab1Text,tab2Text;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private ViewPagerAdapter pagerAdapter;
    private LocalActivityManager localActivityManager;
    private TranslateAnimation slideAnimation;

    /**
     * Tab taps only switch the pager; the coloring and the cursor follow from onPageSelected.
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewIds.text_1) {
                viewPager.setCurrentItem(0);

            } else if (id == ViewIds.text_2) {
                viewPager.setCurrentItem(1);
            }
        }
    };

    private void selectTab1() {
        tab1Text.setTextColor(getResources().getColor(ColorIds.color_theme));
        tab2Text.setTextColor(getResources().getColor(ColorIds.gray));
    }

    private void selectTab2() {
        tab1Text.setTextColor(getResources().getColor(ColorIds.gray));
        tab2Text.setTextColor(getResources().getColor(ColorIds.color_theme));
    }

    /**
     * 标题动画处理(将标题移动起来)
     */
    private void initCursor() {
        // Width of the cursor drawable in pixels, read from its decoded bitmap.
        cursorWidth = BitmapFactory.decodeResource(getResources(), DrawableIds.nav_slidar).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Centers the cursor within the first half of the screen: with 1080 pixels and a 100-pixel
        // cursor, (540 - 100) / 2 = 220.
        cursorOffset = (screenW / 2 - cursorWidth) / 2;// 计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursorImage.setImageMatrix(matrix);// 设置动画初始位置
    }

    private void initPager() {
        // Page order fixes tab order: index 0 is OtherGroupFragment for text_1 and index 1 is
        // MyGroupFragment for text_2.
        fragments = new ArrayList<>();
        fragments.add(new OtherGroupFragment());
        fragments.add(new MyGroupFragment());
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(),
                fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.common_viepager;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // initCursor must run first, because the listener created in initPager copies cursorOffset
        // and cursorWidth into slideDistance when it is constructed.
        initCursor();
        initPager();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        viewPager = (ViewPager) findView(ViewIds.pager);
        tab1Text = (TextView) findView(ViewIds.text_1);
        tab2Text = (TextView) findView(ViewIds.text_2);
        cursorImage = (ImageView) findView(ViewIds.cursor);
        tab1Text.setOnClickListener(tabClickListener);
        tab2Text.setOnClickListener(tabClickListener);

        // The manager receives a create with the saved state here and a resume on every page
        // selection.
        localActivityManager = new LocalActivityManager(getActivity(), true);
        localActivityManager.dispatchCreate(savedInstanceState);
        // Tab 1 starts highlighted to match page 0.
        tab1Text.setTextColor(getResources().getColor(ColorIds.color_theme));
    }

    @Override
    protected void loadData() {

    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Distance between the two cursor positions, which is half the screen width: 2 × 220 + 100
         * = 540 in the example above.
         */
        int slideDistance = (cursorOffset * 2 + cursorWidth);

        @Override
        public void onPageSelected(int position) { // 页面位置选择
            localActivityManager.dispatchResume();
            switch (position) {
                // A new animation is built only when coming from the other page; the chosen page's
                // tab is highlighted either way.
                case 0:
                    if (currentPage == 1) {
                        slideAnimation = new TranslateAnimation(slideDistance, 0, 0, 0);
                    }
                    selectTab1();
                    break;
                case 1:
                    if (currentPage == 0) {
                        slideAnimation = new TranslateAnimation(0, slideDistance, 0, 0);
                    }
                    selectTab2();
                    break;
            }
            // currentPage is updated before animating, so the next selection slides back from this
            // page, over 300 ms.
            currentPage = position;
            slideAnimation.setFillAfter(true);// True:图片停在动画结束位置
            slideAnimation.setDuration(300);
            cursorImage.startAnimation(slideAnimation);
        }

        @Override
        public void onPageScrolled(int pos, float offset, int width) {

        }

        @Override
        public void onPageScrollStateChanged(int pos) {
        }

    }

}
