/*
 * Hosts four order lists in a ViewPager, with a tab row and a sliding cursor image under the tabs.
 * Tab taps move the pager, and the page-selected listener recolors the tabs, slides the cursor
 * from the old tab to the new one and reloads the chosen list, except the all-orders list. The
 * public handler is handed to list adapters so they can show or hide the loading dialog and ask
 * one tab to reload. onCreate must run initViews, then initCursor, then initViewPager, because the
 * page listener reads the cursor sizes when it is built.
 */
package com.welvaza.others.module.orders.ui;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.owner.resource.ColorIds;
import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.adapter.ViewPagerAdapter;
import com.welvaza.baselib.base.BaseActivity;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class MyOrdersActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    /**
     * Index order is fixed: 0 all, 1 to pay, 2 to deliver, 3 to receive. The handler and the page
     * listener cast fragments by these positions.
     */
    private ArrayList<Fragment> fragments;


    /**
     * The page shown before the latest selection, used to pick where the cursor animation starts.
     */
    private int currentIndex = 0;
    private TranslateAnimation cursorAnimation;
    private ImageView cursorImage;
    /**
     * Left margin that centers the cursor in the first quarter of the screen, set by initCursor.
     */
    private int initialOffset = 0;
    private int cursorWidth;


    private TextView tabAll;
    private TextView tabToPay;
    private TextView tabToDeliver;
    private TextView tabToReceive;

    private ViewPagerAdapter pagerAdapter;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showLoadingDialog(false, getResources().getString(ResString.creating));
                    showLoading();
                    break;
                case 1:
                    dismissLoading();
                    break;
                case 2:
                    // arg1 selects which tab's list to reload
                    if (msg.arg1 == 1) {
                        ((AllOrdersFragment) fragments.get(0)).loadFirstPage();
                    } else if (msg.arg1 == 2) {
                        ((OrdersToPayFragment) fragments.get(1)).loadFirstPage();
                    } else if (msg.arg1 == 3) {
                        ((OrdersToDeliverFragment) fragments.get(2)).loadFirstPage();
                    } else if (msg.arg1 == 4) {
                        ((OrdersToReceiveFragment) fragments.get(3)).loadFirstPage();
                    }
                    break;
            }
        }
    };

    /**
     * gray1 marks the selected tab and gray2 the rest; each select method sets all four tabs.
     */
    private void selectAllTab() {
        tabAll.setTextColor(this.getResources().getColor(ColorIds.gray1));
        tabToPay.setTextColor(this.getResources().getColor(ColorIds.gray2));
        tabToDeliver.setTextColor(this.getResources().getColor(ColorIds.gray2));
        tabToReceive.setTextColor(this.getResources().getColor(ColorIds.gray2));
    }

    private void selectToPayTab() {
        tabAll.setTextColor(this.getResources().getColor(ColorIds.gray2));
        tabToPay.setTextColor(this.getResources().getColor(ColorIds.gray1));
        tabToDeliver.setTextColor(this.getResources().getColor(ColorIds.gray2));
        tabToReceive.setTextColor(this.getResources().getColor(ColorIds.gray2));
    }

    private void selectToDeliverTab() {
        tabAll.setTextColor(this.getResources().getColor(ColorIds.gray2));
        tabToPay.setTextColor(this.getResources().getColor(ColorIds.gray2));
        tabToDeliver.setTextColor(this.getResources().getColor(ColorIds.gray1));
        tabToReceive.setTextColor(this.getResources().getColor(ColorIds.gray2));
    }

    private void selectToReceiveTab() {
        tabAll.setTextColor(this.getResources().getColor(ColorIds.gray2));
        tabToPay.setTextColor(this.getResources().getColor(ColorIds.gray2));
        tabToDeliver.setTextColor(this.getResources().getColor(ColorIds.gray2));
        tabToReceive.setTextColor(this.getResources().getColor(ColorIds.gray1));
    }

    /**
     * Tabs only change the pager page; recoloring, cursor movement and reloading all follow from
     * onPageSelected.
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ResIds.text_1) {
                viewPager.setCurrentItem(0);
            } else if (id == ResIds.text_2) {
                viewPager.setCurrentItem(1);
            } else if (id == ResIds.text_3) {
                viewPager.setCurrentItem(2);
            } else if (id == ResIds.text_4) {
                viewPager.setCurrentItem(3);
            }
        }
    };

    private void initCursor() {
        cursorWidth = BitmapFactory.decodeResource(getResources(), DrawableRes2.nav_slidar).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each tab is a quarter of the screen and the cursor is centered in it: on a 1080-pixel
        // screen with a 90-pixel cursor, (270 - 90) / 2 gives 90.
        initialOffset = (dm.widthPixels / 4 - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        // The cursor is placed by image matrix, so the later translate animations move it relative
        // to this starting offset.
        matrix.postTranslate(initialOffset, 0);
        cursorImage.setImageMatrix(matrix);
    }

    private void initViewPager() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new AllOrdersFragment());
        fragments.add(new OrdersToPayFragment());
        fragments.add(new OrdersToDeliverFragment());
        fragments.add(new OrdersToReceiveFragment());
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of four keeps every page retained, so lists stay loaded while other tabs are
        // shown.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResIds.LButton) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initCursor needs cursorImage from initViews, and initViewPager builds the
        // page listener that reads the offset and width set by initCursor.
        initViews(savedInstanceState);
        initCursor();
        initViewPager();
    }

    private void initViews(Bundle savedInstanceState) {
        Button btnLeft = (Button) findViewById(ResIds.LButton);
        // An empty or null inherited title falls back to the group-buy title string.
        btnLeft.setText(TextUtils.isEmpty(title) ? getResources().getString(ResString.groupbuy_title) : title);
        btnLeft.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(ResIds.pager);
        tabAll = (TextView) findViewById(ResIds.text_1);
        tabToPay = (TextView) findViewById(ResIds.text_2);
        tabToDeliver = (TextView) findViewById(ResIds.text_3);
        tabToReceive = (TextView) findViewById(ResIds.text_4);
        cursorImage = (ImageView) findViewById(ResIds.cursor);
        tabAll.setOnClickListener(tabClickListener);
        tabToPay.setOnClickListener(tabClickListener);
        tabToDeliver.setOnClickListener(tabClickListener);
        tabToReceive.setOnClickListener(tabClickListener);
        // The first tab starts in the theme color; the select methods later switch the tabs to
        // gray1 and gray2.
        tabAll.setTextColor(getResources().getColor(ColorIds.color_theme));
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Distances from the first tab to the second, third and fourth, each one tab width apart:
         * with offset 90 and width 90 they are 270, 540 and 810. They are computed when the
         * listener is constructed, so later cursor changes are not picked up.
         */
        int slideToPage1 = 2 * initialOffset + cursorWidth;
        int slideToPage2 = 4 * initialOffset + 2 * cursorWidth;
        int slideToPage3 = 6 * initialOffset + 3 * cursorWidth;

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Each branch builds a translation from the old tab's distance to the new one's; going
            // from page 1 to page 3, for example, moves the cursor from 270 to 810 pixels.
            if (position == 0) {
                if (currentIndex == 1) {
                    cursorAnimation = new TranslateAnimation(slideToPage1, 0, 0, 0);
                } else if (currentIndex == 2) {
                    cursorAnimation = new TranslateAnimation(slideToPage2, 0, 0, 0);
                } else if (currentIndex == 3) {
                    cursorAnimation = new TranslateAnimation(slideToPage3, 0, 0, 0);
                }
                selectAllTab();
            } else if (position == 1) {
                if (currentIndex == 0) {
                    cursorAnimation = new TranslateAnimation(0, slideToPage1, 0, 0);
                } else if (currentIndex == 2) {
                    cursorAnimation = new TranslateAnimation(slideToPage2, slideToPage1, 0, 0);
                } else if (currentIndex == 3) {
                    cursorAnimation = new TranslateAnimation(slideToPage3, slideToPage1, 0, 0);
                }
                selectToPayTab();
                ((OrdersToPayFragment) fragments.get(1)).loadFirstPage();
            } else if (position == 2) {
                if (currentIndex == 0) {
                    cursorAnimation = new TranslateAnimation(0, slideToPage2, 0, 0);
                } else if (currentIndex == 1) {
                    cursorAnimation = new TranslateAnimation(slideToPage1, slideToPage2, 0, 0);
                } else if (currentIndex == 3) {
                    cursorAnimation = new TranslateAnimation(slideToPage3, slideToPage2, 0, 0);
                }
                selectToDeliverTab();
                ((OrdersToDeliverFragment) fragments.get(2)).loadFirstPage();
            } else if (position == 3) {
                if (currentIndex == 0) {
                    cursorAnimation = new TranslateAnimation(0, slideToPage3, 0, 0);
                } else if (currentIndex == 1) {
                    cursorAnimation = new TranslateAnimation(slideToPage1, slideToPage3, 0, 0);
                } else if (currentIndex == 2) {
                    cursorAnimation = new TranslateAnimation(slideToPage2, slideToPage3, 0, 0);
                }
                selectToReceiveTab();
                ((OrdersToReceiveFragment) fragments.get(3)).loadFirstPage();
            }
            // currentIndex is updated before the animation runs, and fill-after keeps the cursor
            // at the new tab once the 300 ms slide ends.
            currentIndex = position;
            cursorAnimation.setFillAfter(true);
            cursorAnimation.setDuration(300);
            cursorImage.startAnimation(cursorAnimation);
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.my_orders;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Overridden with an empty body, so calls made from this activity, including handler message
     * 0, do nothing here.
     */
    @Override
    protected void showLoadingDialog(boolean arg0, CharSequence arg1) {
    }

    /**
     * Left empty, so any network result delivered to this activity is dropped.
     */
    @Override
    public void onFailure(IRequest request, IResponse response) {

    }
}
