/*
 * Shows one channel's detail screen: a header with the channel's name, description and pictures
 * sits above a list of recommended items, and the list adapter also receives native adverts from
 * an advert service. The presenter built in createPresenter owns the recommend list, the channel
 * detail and the paging state, and its view callbacks fill the header, refresh the adapter and
 * show or hide the empty layout. initContentView gives the presenter the channel id from the
 * intent and builds the adapter over the presenter's list, and initListeners then asks for adverts
 * and page "1". A scroll listener swaps the top bar between a back/share view and a titled bar
 * once the header has mostly scrolled away.
 */
package com.welvaza.view.social.module.pgc.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.res3.DimenRes2;
import app.res6.DrawableRes2;
import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.res6.StringRes2;
import app.social.link.PictorialLinkNavigator;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.TencentAdvertInfo;
import com.framework.third.service.tencent.advert.listener.TencentNativeAdvertRequestResultListener;
import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.mp.integralchange.IntegralModuleCodeEnums;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import com.welvaza.baselib.utils.ScreenUtils;
import com.welvaza.mp.social.module.pgc.contract.ChannelDetailPresenterApi;
import com.welvaza.mp.social.module.pgc.contract.ChannelDetailView;
import com.welvaza.mp.social.module.pgc.model.RecommendBean;
import com.welvaza.mp.social.module.pgc.presenter.ChannelDetailPresenter;
import com.welvaza.view.social.module.pgc.adapter.PgcRecommendAdapter;

import java.util.List;

/**
 * 频道详情界面
 */
public class ChannelDetailActivity extends BaseActivity<ChannelDetailPresenterApi> implements View.OnClickListener {

    /**
     * 广告服务
     */
    private TencentAdvertApiService advertService;

    private TextView channelNameView;
    private TextView channelDescView;
    private ImageView channelImageView;
    private ImageView channelBgView;
    /**
     * Wraps listView, which is taken from it with getRefreshableView and holds the header and the
     * adapter.
     */
    private PullToRefreshListView pullListView;
    private ListView listView;
    private PgcRecommendAdapter pgcAdapter;
    /**
     * Inflated on its own and added as a list header, so list positions are shifted by one
     * compared with recommend list indexes.
     */
    private View headerView;

    /**
     * 初始化广告
     */
    private void loadNativeAds(){
        // advertService comes from ModuleRouter in initContentView and may be null, so every use
        // of it is guarded.
        if(advertService!=null){
            // Asks for 10 native adverts under the channel-detail ad id; the adapter was given the
            // same service when it was built.
            advertService.requestNativeAdvertList(this, TxAdvertConfig.AD_ID_CHANNEL_DETAIL.getAdIdValue(), 10, new TencentNativeAdvertRequestResultListener() {
                @Override
                public void onSuccess(List<TencentAdvertInfo> advertInfoList) {
                    // A null or empty result leaves the adapter's current adverts as they are, and
                    // failures are ignored.
                    if(pgcAdapter!=null&&advertInfoList!=null&&advertInfoList.size()>0){
                        pgcAdapter.setAdvertList(advertInfoList);
                    }
                }

                @Override
                public void onFail(int errCode, String errMessage) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The plain back button and the titled left button of the collapsed bar both close the
        // screen.
        if (id == ResourceIds.btn_back || id == ResourceIds.LButton) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //注销广告服务
        if(advertService!=null){
            advertService.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(advertService!=null){
            advertService.resume();
        }
    }

    /**
     * A pull-down asks the presenter for the next page rather than reloading the first one; the
     * pull-up callback does nothing.
     */
    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            presenter.loadNextPage();
        }

        @Override
        public void onPullUpToLoadMore(PullToRefreshBase refreshView) {

        }
    };

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        // Fetched before the adapter is built, because the adapter constructor takes the service.
        advertService = ModuleRouter.getTencentAdvertService();
        findViewById(ResourceIds.btn_back).setOnClickListener(this);
        findViewById(ResourceIds.LButton).setOnClickListener(this);

        // Inflated with no parent so it can be added as a list header; the name, description and
        // head image views are looked up inside it, not in the activity layout.
        headerView= LayoutInflater.from(this).inflate(LayoutRes.bbs_channel_detail_header,null);
        channelNameView= (TextView) headerView.findViewById(ResourceIds.channel_name);
        channelDescView= (TextView) headerView.findViewById(ResourceIds.channel_desc);
        channelImageView= (ImageView) headerView.findViewById(ResourceIds.channel_image);

        channelBgView= (ImageView) findViewById(ResourceIds.channel_bg);
        // The titled bar starts fully transparent; the scroll listener makes it opaque once the
        // header has scrolled far enough.
        findViewById(ResourceIds.class_list_header).setAlpha(0);
        pullListView= (PullToRefreshListView) findViewById(ResourceIds.channel_pgc_list);

        // Pull gestures are off and loading on scroll is on without a footer;
        // onRecommendListLoaded turns scroll loading off at the last page.
        pullListView.setPullLoadEnabled(false);
        pullListView.setPullRefreshEnabled(false);
        pullListView.setScrollLoadFooter(false);
        pullListView.setScrollLoadEnabled(true);
        pullListView.setOnScrollListener(scrollListener);
        pullListView.setOnRefreshListener(refreshListener);

        listView= pullListView.getRefreshableView();
        listView.setDivider(null);
        listView.setSelector( DrawableRes2.transparent );
        // Added before setAdapter, which older ListView versions require for header views.
        listView.addHeaderView(headerView);
        listView.setVerticalScrollBarEnabled(false);
        // The adapter is given the presenter's own recommend list, so pgcAdapter.refresh() after a
        // load shows whatever the presenter put there.
        pgcAdapter=new PgcRecommendAdapter(this,presenter.getRecommendList(),advertService);
        listView.setAdapter(pgcAdapter);

        if (getIntent() != null) {
            // The channel id comes from the "extra_data1" extra; if the extra is missing the
            // presenter gets null.
            presenter.setChannelId(getIntent().getStringExtra("extra_data1"));
            UpdateGrowthIntegralUtil updateGrowthIntegralUtil = ModuleRouter.getUpdateGrowthIntegralUtil();
            // Records a browse event for the channel only when the growth util is available.
            if (updateGrowthIntegralUtil != null) {
                //成长值工具类
                updateGrowthIntegralUtil.updateGrowthIntegral(this, IntegralBussEnums.BROWSE.value(), IntegralModuleCodeEnums.MAINSTATION.value(), getIntent().getStringExtra("extra_data1"));
            }
        }
        listView.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (presenter.getRecommendList() != null && presenter.getRecommendList().size() > 0) {
                //item点击需要排除头部的布局
                if (position >= listView.getHeaderViewsCount()) {
                    RecommendBean bean = presenter.getRecommendList().get(position - listView.getHeaderViewsCount());
                    PictorialLinkNavigator.openByRecommend(ChannelDetailActivity.this, bean);
                }
            }
        }
    };

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            if (null != headerView) {
                // The header's top goes negative as it scrolls up, so its absolute value is how
                // far it has moved.
                int remainHeight = Math.abs(headerView.getTop());
                int naviOff = ScreenUtils.getDimenPixelSize(ChannelDetailActivity.this, DimenRes2.x88);

                // Example: header 600 px high and an x88 dimension of 132 px, so the bar switches
                // once more than 468 px have scrolled past.
                if (remainHeight > (headerView.getHeight() - naviOff)) {
                    // The back drawable and the channel title are set on the left button on every
                    // scroll event in this state.
                    Drawable drawable = ChannelDetailActivity.this.getResources().getDrawable(DrawableRes2.btn_back);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    Button leftButton = (Button) findViewById(ResourceIds.LButton);
                    leftButton.setText(presenter.getChannelTitle());
                    leftButton.setCompoundDrawables(drawable, null, null, null);

                    findViewById(ResourceIds.back_share_view).setVisibility(View.GONE);
                    findViewById(ResourceIds.class_list_header).setVisibility(View.VISIBLE);
                    findViewById(ResourceIds.class_list_header).setAlpha(1);
                } else {
                    // Going back down only swaps visibility; the alpha of the titled bar stays at
                    // 1 once it has been set.
                    findViewById(ResourceIds.back_share_view).setVisibility(View.VISIBLE);
                    findViewById(ResourceIds.class_list_header).setVisibility(View.GONE);
                }

                findViewById(ResourceIds.class_list_header).invalidate();
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return LayoutRes.bbs_channel_detail_activity;
    }

    @Override
    protected void initListeners() {
        // The presenter answers the advert request through onLoadAdvert, which calls
        // loadNativeAds.
        presenter.loadAdvert();
        presenter.loadPage("1");
    }

    @Override
    protected ChannelDetailPresenterApi createPresenter() {
        // Each callback calls its super method first and then updates this activity's widgets.
        return new ChannelDetailPresenter(new ChannelDetailView(this){
            @Override
            public void hideEmptyView() {
                super.hideEmptyView();
                findViewById(ResourceIds.empty_lay).setVisibility(View.GONE);
            }

            @Override
            public void onRefreshComplete() {
                super.onRefreshComplete();
                // Ends the list widget's loading state so it can start another load.
                pullListView.onPullDownRefreshComplete();
            }

            @Override
            public void onLoadMoreComplete() {
                super.onLoadMoreComplete();
                pullListView.onPullUpRefreshComplete();
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
                findViewById(ResourceIds.empty_lay).setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadAdvert() {
                super.onLoadAdvert();
                loadNativeAds();
            }

            @Override
            public void onChannelDetailLoaded() {
                super.onChannelDetailLoaded();
                //设置频道出的内容
                if(presenter.getChannelDetail().getChannelBackground()!=null&&!TextUtils.isEmpty(presenter.getChannelDetail().getChannelBackground())){
                    //设置背景
                    ImageLoaderFacade.loadWithPlaceholderSized(ChannelDetailActivity.this,channelBgView,
                            "https://pic.community.example"+presenter.getChannelDetail().getChannelBackground(),
                            DrawableRes2.pic_default_720x360);
                }
                // Like the background, the head picture is skipped when its path is null or empty;
                // otherwise the path is joined to a fixed image host and loaded with a sized
                // placeholder.
                if(presenter.getChannelDetail().getChannelHead()!=null&&!TextUtils.isEmpty(presenter.getChannelDetail().getChannelHead())){
                    //设置图片
                    ImageLoaderFacade.loadWithPlaceholderSized(ChannelDetailActivity.this,channelImageView,
                            "https://pic.community.example"+presenter.getChannelDetail().getChannelHead(),
                            DrawableRes2.pic_default_170x120);
                }
                //设置名称
                channelNameView.setText(getString(StringRes2.pgc_channel_name,presenter.getChannelTitle()));
                //设置描述
                channelDescView.setText(presenter.getChannelDetail().getChannelDescription());
            }

            @Override
            public void onRecommendListLoaded() {
                super.onRecommendListLoaded();
                // When the page info's day equals its year, the list is taken as complete and
                // scroll loading is switched off.
                if(presenter.getPageInfo().day==presenter.getPageInfo().year){
                    pullListView.setScrollLoadEnabled(false);
                }
                // Redraws the adapter from the presenter's list after the new page was added to
                // it.
                pgcAdapter.refresh();
            }
        });
    }
}
