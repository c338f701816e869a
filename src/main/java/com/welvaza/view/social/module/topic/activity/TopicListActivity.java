/*
 * Shows a three-column grid of topics topped by a header block of hot topics, and opens a topic's
 * detail screen on tap. The adapter is built on the presenter's paged topic list. The view
 * callbacks wired in createPresenter rebuild the header rows from each showTopics batch, reveal
 * the header's hot_topic_list section once the list has items, and end the refresh indicators.
 * Data loads through reloadData, called from initListeners and from the pull-down handler. Each
 * resume also reports a browse event for the chat square to the growth-points module when the
 * router supplies one.
 */
package com.welvaza.view.social.module.topic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.res3.DimenRes2;
import app.res6.DrawableRes2;
import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.res6.StringRes2;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.view.refresh.PullToRefreshBase;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.mp.integralchange.IntegralModuleCodeEnums;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.view.CustomRecyclerView;
import com.welvaza.baselib.view.PullToRefreshRecyclerView;
import com.welvaza.mp.social.module.topic.contract.TopicListPresenterApi;
import com.welvaza.mp.social.module.topic.contract.TopicListView;
import com.welvaza.mp.social.module.topic.model.TalkSquareItemInfo;
import com.welvaza.mp.social.module.topic.presenter.TopicListPresenter;
import com.welvaza.view.social.module.topic.adapter.TopicListAdapter;

import java.util.ArrayList;

public class TopicListActivity extends BaseActivity<TopicListPresenterApi> implements View.OnClickListener
{
    private PullToRefreshRecyclerView topicListView;
    private View headView;
    private LinearLayout headListLayout;
    private TopicListAdapter adapter;
    @Override
    protected int getLayoutId()
    {
        return LayoutRes.talk_square_activity;
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.LButton) {
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The router can return null, in which case no points update is sent. The call repeats on
        // every resume, not just the first.
        UpdateGrowthIntegralUtil integralUtil = ModuleRouter.getGrowthIntegralUtil();
        if (null != integralUtil) {
            integralUtil.updateGrowthIntegral(this, IntegralBussEnums.BROWSE.value(),
                    IntegralModuleCodeEnums.CHATSQUARE.value());
        }
    }

    @Override
    protected void initListeners()
    {
        super.initListeners();
        reloadData();
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Grid cells and header items both tag their clickable view with the
            // TalkSquareItemInfo and share this listener, so a tap in either place opens the same
            // detail screen.
            if (v.getId() == ResourceIds.topic_item)
            {// 话题item
                Object tag = v.getTag();
                if (tag instanceof TalkSquareItemInfo)
                {
                    TalkSquareItemInfo item = (TalkSquareItemInfo) tag;
                    Intent intent = new Intent(TopicListActivity.this, TopicDetailActivity.class);
                    // Id and title travel as strings built with String.valueOf.
                    intent.putExtra("topic_id", String.valueOf(item.objId));
                    intent.putExtra("topic_name", String.valueOf(item.title));
                    startActivity(intent);
                }
            }
        }
    };
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);

        // Records the screen-view event each time the content view is created.
        EventTracker.track(this, BehaviorsEventEnum.SHR_SIDE_TALK_SQ);

        initListView();
        showLoadingDialog(true, getResources().getString(StringRes2.loading));
    }
    private void initListView()
    {
        Button leftButton = (Button) findViewById(ResourceIds.LButton);
        // `title` is not declared here; when it is null or empty, the default topic list title is
        // shown.
        leftButton.setText(TextUtils.isEmpty(title) ? getResources().getString(StringRes2.topic_list_title) : title);
        leftButton.setOnClickListener(this);

        topicListView = (PullToRefreshRecyclerView) findViewById(ResourceIds.hot_list);
        // Pull gestures are off and scroll loading is on, so further pages are requested through
        // the scroll-load path into onPullUpToRefresh.
        topicListView.setPullRefreshEnabled(false);
        topicListView.setPullLoadEnabled(false);
        topicListView.setScrollLoadFooter(false);
        topicListView.setScrollLoadEnabled(true);
        topicListView.setOnRefreshListener(refreshListener);

        // 初始化公共话题列表
        CustomRecyclerView topicView = topicListView.getRefreshableView();
        topicView.setLayoutManager(new GridLayoutManager(this,3));

        // The adapter gets the presenter's topic list, and showList refreshes it with
        // notifyDataSetChanged instead of replacing it.
        adapter = new TopicListAdapter(this, presenter.getTopics(), LayoutRes.topic_list_item, itemClickListener);
        topicView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // The header is inflated without a parent and added to the recycler, so it scrolls with
        // the grid. headListLayout inside it receives the rows built by fillHotTopics.
        headView = LayoutInflater.from(this).inflate(LayoutRes.topic_list_head, null);
        topicView.addHeaderView(headView);
        headListLayout = (LinearLayout) headView.findViewById(ResourceIds.head_list);

    }

    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener<GridView>()
    {
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView)
        {
            presenter.loadNextPage();
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView)
        {
            reloadData();
        }
    };

    private void reloadData()
    {
        // On every full refresh, reload() is called first and then page "1" is requested, in that
        // order.
        presenter.reload();
        presenter.loadPage("1");
    }

    @Override
    protected TopicListPresenterApi createPresenter()
    {
        return new TopicListPresenter(new TopicListView(this)
        {
            @Override
            public void showTopics(ArrayList<TalkSquareItemInfo> items) {
                super.showTopics(items);
                fillHotTopics(items);
            }

            @Override
            public void onRefreshComplete()
            {
                super.onRefreshComplete();
                // Ends the pull-down indicator after the presenter finishes a reload.
                topicListView.onPullDownRefreshComplete();
            }

            @Override
            public void onLoadMoreComplete()
            {
                super.onLoadMoreComplete();
                topicListView.onPullUpRefreshComplete();
            }

            @Override
            public void showList()
            {
                super.showList();
                // With no topics, the header's hot_topic_list keeps the visibility the layout gave
                // it and the adapter is not refreshed.
                if (presenter.getTopics().size() > 0) {
                    headView.findViewById(ResourceIds.hot_topic_list).setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void fillHotTopics(ArrayList<TalkSquareItemInfo> topics) {
        // A null or empty batch leaves the header untouched, so earlier hot topics stay visible.
        if (topics == null || topics.size() == 0) {
            return;
        }
        headView.findViewById(ResourceIds.head_view).setVisibility(View.VISIBLE);
        // Old rows are cleared first, so a new batch replaces the header content rather than
        // appending to it.
        headListLayout.removeAllViews();

        // The row count is the ceiling of count/3. For example, 7 topics give 7/3 = 2, plus 1 for
        // the remainder, so 3 rows.
        int length = topics.size()%3 == 0 ?  topics.size()/3 : topics.size()/3 + 1;
        // Each column is a third of the screen width minus the x40 margin. For a 1080 px screen
        // with x40 at 60 px, (1080 - 60) / 3 = 340 px.
        int weight = (getResources().getDisplayMetrics().widthPixels -
                getResources().getDimensionPixelSize(DimenRes2.x40))/3;
        for (int i = 0; i < length; i++) {
            LinearLayout  layout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.
                    LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setLayoutParams(layoutParams);
            headListLayout.addView(layout);

            for (int j = 0; j < 3; j++) {
                View itemView = LayoutInflater.from(this).inflate(LayoutRes.topic_list_item, null);
                // The image box is square and sized from the width minus x100, so it stays
                // narrower than its column, and the padding fills the gap.
                int itemWidth = (getResources().getDisplayMetrics().widthPixels -
                        getResources().getDimensionPixelSize(DimenRes2.x100))/3;
                int paddingValue = getResources().getDimensionPixelSize(DimenRes2.x10);
                LinearLayout.LayoutParams ll = new LinearLayout.
                        LayoutParams(itemWidth, itemWidth);
                itemView.findViewById(ResourceIds.talk_img_lay).setLayoutParams(ll);
                LinearLayout.LayoutParams itemLl = new LinearLayout.
                        LayoutParams(weight, LinearLayout.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(itemLl);
                itemView.setPadding(paddingValue, 0, paddingValue, getResources().getDimensionPixelSize(DimenRes2.x30));
                // The index runs row by row. Once it passes the last topic, the whole method
                // returns, which can only happen in the final row. With 7 topics, row 2 adds index
                // 6 and stops at index 7, leaving that row with one item.
                int index = i*3+j;
                if (index >= topics.size()) {
                    return;
                }
                TalkSquareItemInfo item = topics.get(index);
                ImageView icon = (ImageView) itemView.findViewById(ResourceIds.talk_square_img);
                TextView tag = (TextView) itemView.findViewById(ResourceIds.talk_tag);
                TextView title = (TextView) itemView.findViewById(ResourceIds.talk_square_tv);

                ImageLoaderFacade.
                        loadWithPlaceholderSized(this, icon, "https://pic.cdn.example" + item.banner, DrawableRes2.pic_default_150x110);
                title.setText(item.title);
                String labelStr = item.label;
                // A null or empty label hides the tag view; otherwise the tag is shown with the
                // label text.
                if (null != labelStr && !TextUtils.isEmpty(labelStr)) {
                    tag.setVisibility(View.VISIBLE);
                    tag.setText(item.label);
                } else {
                    tag.setVisibility(View.GONE);
                }

                // The tag and listener go on the topic_item child, the view itemClickListener
                // checks by id, rather than on the inflated root.
                itemView.findViewById(ResourceIds.topic_item).setTag(item);
                itemView.findViewById(ResourceIds.topic_item).setOnClickListener(itemClickListener);
                layout.addView(itemView);

            }


        }

    }
}
