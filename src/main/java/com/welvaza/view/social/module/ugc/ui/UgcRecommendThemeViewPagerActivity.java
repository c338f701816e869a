/*
 * Pages through recommended themes in a ViewPager, showing the date, weekday and holiday name of
 * the current theme above the pager, or an empty layout when there are no themes. The presenter
 * owns the theme list the pager adapter is built over. currentPosition follows page selection and
 * is restored whenever the pager is refreshed or its adapter is set again. Presenter callbacks
 * switch the empty state, reset the adapter and refresh the date header. On onRefreshData they
 * schedule another loadThemes one second later through a Handler whose pending messages are
 * cleared in onDestroy.
 */
package com.welvaza.view.social.module.ugc.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.cms.endpoints.CmsApiRequest;
import app.res6.ResourceIds;
import app.res3.LayoutRes;
import app.res6.StringRes2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.mp.social.module.ugc.contract.UgcRecommendThemeView;
import com.welvaza.mp.social.module.ugc.contract.UgcRecommendThemePresenterApi;
import com.welvaza.mp.social.module.ugc.model.UgcRecommend;
import com.welvaza.mp.social.module.ugc.presenter.UgcRecommendThemePresenter;
import com.welvaza.view.social.module.ugc.UgcRecommendPagerListTransFormer;
import com.welvaza.view.social.module.ugc.adapter.UgcRecommendListPagerAdapter;

public class UgcRecommendThemeViewPagerActivity extends
        BaseActivity<UgcRecommendThemePresenterApi> implements
        ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private RelativeLayout themeLayout;
    private TextView yearMonthText;
    private TextView weekText;
    private TextView festivalText;
    private TextView dateText;
    private LinearLayout emptyLayout;

    private UgcRecommendPagerListTransFormer pageTransformer;
    private UgcRecommendListPagerAdapter pagerAdapter = null;
    private int currentPosition = 0;

    /**
     * 更新列表数据
     */
    private void updateViewPager() {
        // With no themes the header and pager are hidden; otherwise currentPosition is applied
        // again so the pager stays on the selected theme after the data changes.
        if (presenter.getRecommendThemes().size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            themeLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            themeLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(currentPosition);
        }
    }

    /**
     * 更新时间
     * @param position 在列表中的位置
     */
    private void updateDateInfo(int position) {
        // An empty list is skipped, and the position is the page index the pager reported.
        if (presenter.getRecommendThemes().size() > 0) {
            UgcRecommend ugcRecommend = presenter.getRecommendThemes().get(position);
            if (ugcRecommend != null) {
                // onlineTime is treated as seconds and multiplied by the long literal 1000, giving
                // milliseconds in long arithmetic; parts 1 and 0 are joined by a dot for the
                // year-month view, part 2 goes to the date view and part 3 to the week view.
                String[] dateParts = DateUtils2.getDateParts(ugcRecommend.onlineTime * 1000L);
                yearMonthText.setText(dateParts[1] + "." + dateParts[0]);
                dateText.setText(dateParts[2]);
                weekText.setText(dateParts[3]);

                // The holiday label shows only when holidayName is non-empty; null or "" hides it.
                if( TextUtils.isEmpty(ugcRecommend.holidayName)){
                    festivalText.setVisibility(View.GONE);
                }else{
                    festivalText.setVisibility(View.VISIBLE);
                    festivalText.setText(ugcRecommend.holidayName);
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    presenter.loadThemes();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return LayoutRes.ugc_recommend_card_list;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.LButton) {
            finish();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The position is stored first, so the date header and later callbacks such as
        // onUpdateDate and onUpdateAdapter use the newly selected page.
        currentPosition = position;
        updateDateInfo(currentPosition);
        presenter.selectTheme(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    protected void initListeners() {
        presenter.loadThemes();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);

        findViewById(ResourceIds.title_big).setVisibility(View.GONE);
        TextView bigTitle = findViewById(ResourceIds.title_big_2);
        bigTitle.setVisibility(View.VISIBLE);
        bigTitle.setText(StringRes2.mrjx);

        findViewById(ResourceIds.LButton).setOnClickListener(this);

        emptyLayout = findViewById(ResourceIds.ugc_recommend_empty_lay);
        findViewById(ResourceIds.add).setVisibility(View.GONE);

        viewPager = findViewById(ResourceIds.ugc_recommend_list_view_pager);
        // Keeps up to three pages on each side of the current one built, so the page transformer
        // has neighbouring pages to draw.
        viewPager.setOffscreenPageLimit(3);

        pageTransformer = new UgcRecommendPagerListTransFormer(viewPager);
        // Passing true makes ViewPager draw its pages in reverse order while the transformer is
        // applied.
        viewPager.setPageTransformer(true, pageTransformer);
        viewPager.addOnPageChangeListener(this);

        themeLayout = findViewById(ResourceIds.ugc_recommend_theme_ll);
        yearMonthText = findViewById(ResourceIds.ugc_recommend_year_mon_tv);
        weekText = findViewById(ResourceIds.ugc_red_week_tv);
        festivalText = findViewById(ResourceIds.ugc_red_festival_tv);
        dateText = findViewById(ResourceIds.ugc_red_date_tv);

        // The adapter is built over the presenter's own theme list, so later loads change what it
        // shows.
        pagerAdapter = new UgcRecommendListPagerAdapter(this, presenter.getRecommendThemes());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);

        // Records a recommendation-screen behaviour event each time the screen is built.
        EventTracker.track(this, BehaviorsEventEnum.NB_RECOMMEND);
    }

    @Override
    protected UgcRecommendThemePresenterApi createPresenter() {
        return new UgcRecommendThemePresenter(new UgcRecommendThemeView(this) {
            @Override
            public void onLoadData() {
                updateViewPager();
            }

            @Override
            public void onRefreshData() {
                // Posts message 1 with a 1000 ms delay, so the handler calls loadThemes again
                // after one second.
                handler.sendEmptyMessageDelayed(1, 1000L);
            }

            @Override
            public void onUpdateAdapter() {
                // Setting the adapter again makes the pager drop its pages and rebuild them from
                // the list, starting over at the first item, so currentPosition is restored right
                // after.
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(currentPosition);
            }

            @Override
            public void onShowEmptyState() {
                emptyLayout.setVisibility(View.VISIBLE);
                themeLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
            }

            @Override
            public void onUpdateDate() {
                updateDateInfo(currentPosition);
            }
        });
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        super.onSuccess2(request, response);
        // The loading dialog is dismissed on every successful request, whatever its action.
        dismissLoadingDialog();

        int actionId = request.getActionId();
        // Only the topicAppPage request lays the pager out again.
        if (CmsApiRequest.topicAppPage == actionId) {
            updateViewPager();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears any pending reload so that loadThemes is not called after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
