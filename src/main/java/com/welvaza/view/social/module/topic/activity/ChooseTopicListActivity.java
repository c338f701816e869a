/*
 * Shows a pull-to-refresh list of topics and returns the one the user taps to the calling
 * activity. The presenter owns the paging and the topic list, and the adapter is built on that
 * list. The anonymous view subclass in createPresenter maps the presenter's callbacks onto the
 * widget: it ends the refresh and load-more indicators, swaps between the empty view and the list,
 * and redraws rows. Loading starts at page "1" from initListeners, a pull-down asks for page "1"
 * again, and a pull-up asks for the next page.
 */
package com.welvaza.view.social.module.topic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.res6.StringRes2;

import com.framework.view.refresh.PullToRefreshBase;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.view.CustomRecyclerView;
import com.welvaza.baselib.view.PullToRefreshRecyclerView;
import com.welvaza.mp.social.module.topic.contract.ChooseTopicListPresenterApi;
import com.welvaza.mp.social.module.topic.contract.ChooseTopicListView;
import com.welvaza.mp.social.module.topic.model.TalkSquareItemInfo;
import com.welvaza.mp.social.module.topic.presenter.ChooseTopicListPresenter;
import com.welvaza.view.social.module.topic.adapter.ChooseTopicListAdapter;

public class ChooseTopicListActivity extends BaseActivity<ChooseTopicListPresenterApi> implements View.OnClickListener
{
    private PullToRefreshRecyclerView topicListView;
    private ChooseTopicListAdapter adapter;

    @Override
    protected int getLayoutId()
    {
        return LayoutRes.act_choose_topic_list;
    }
    @Override
    public void onClick(View view) {
        // Only the title bar's left button is routed here. It acts as back and closes without
        // setting a result, so the caller sees the default cancelled result.
        if (view.getId() == ResourceIds.LButton) {
            this.finish();
        }
    }
    @Override
    protected void initListeners()
    {
        super.initListeners();
        // Page numbers are passed as strings, with "1" for the first page, the same request the
        // pull-down handler makes.
        presenter.loadPage("1");
    }
    private View.OnClickListener itemClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (v.getId() == ResourceIds.topic_item)
            {// 话题item
                Object tag = v.getTag();
                // Rows carry their TalkSquareItemInfo as the view tag, and a click on a view with
                // any other tag is ignored.
                if (tag instanceof TalkSquareItemInfo)
                {
                    TalkSquareItemInfo item = (TalkSquareItemInfo) tag;
                    Intent intent = new Intent();
                    // The whole item object is sent back under "topic_id", while the same key on
                    // the incoming intent holds only an id string, which showList reads.
                    intent.putExtra("topic_id", item);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    };

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);

        Button leftButton = (Button) findViewById(ResourceIds.LButton);
        leftButton.setText(StringRes2.topic_list_title02);
        leftButton.setOnClickListener(this);

        topicListView = (PullToRefreshRecyclerView) findViewById(ResourceIds.topic_list);
        // Both pull directions are on and scroll loading is off, so paging here is driven by the
        // two pull handlers in refreshListener.
        topicListView.setPullRefreshEnabled(true);
        topicListView.setPullLoadEnabled(true);
        topicListView.setScrollLoadFooter(false);
        topicListView.setScrollLoadEnabled(false);
        topicListView.setOnRefreshListener(refreshListener);

        // 初始化公共话题列表
        CustomRecyclerView listView = topicListView.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        listView.setLayoutManager(layoutManager);

        // The adapter receives the presenter's topic list, and later pages reach the screen
        // through notifyDataSetChanged in showList rather than through a new adapter.
        adapter = new ChooseTopicListAdapter(this, presenter.getTopics(), LayoutRes.topic_list_item_v2,
                itemClickListener);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The loading dialog goes up before the first page is delivered.
        showLoadingDialog(true, getResources().getString(StringRes2.loading));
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
            presenter.loadPage("1");
        }
    };

    @Override
    protected ChooseTopicListPresenterApi createPresenter()
    {
        return new ChooseTopicListPresenter(new ChooseTopicListView(this)
        {
            @Override
            public void onRefreshComplete()
            {
                super.onRefreshComplete();
                // Ends the pull-down indicator once the presenter reports that the reload is done.
                // The pull-up indicator is ended separately in onLoadMoreComplete.
                topicListView.onPullDownRefreshComplete();
            }

            @Override
            public void onLoadMoreComplete()
            {
                super.onLoadMoreComplete();
                topicListView.onPullUpRefreshComplete();
            }

            @Override
            public void showEmpty()
            {
                super.showEmpty();
                // The empty and list states exclude each other: exactly one of refresh_empty and
                // topic_list is visible and the other is gone.
                ChooseTopicListActivity.this.findViewById(ResourceIds.refresh_empty).setVisibility(View.VISIBLE);
                ChooseTopicListActivity.this.findViewById(ResourceIds.topic_list).setVisibility(View.GONE);
            }

            @Override
            public void showList()
            {
                super.showList();
                ChooseTopicListActivity.this.findViewById(ResourceIds.refresh_empty).setVisibility(View.GONE);
                ChooseTopicListActivity.this.findViewById(ResourceIds.topic_list).setVisibility(View.VISIBLE);

                if (null != topicListView)
                {
                    adapter.notifyDataSetChanged();
                    // The id is re-read on every list refresh so the highlight survives later
                    // pages. When the caller passed no id, getStringExtra yields null.
                    String chooseItem = ChooseTopicListActivity.this.getIntent().getStringExtra("topic_id");
                    adapter.selectTopic(chooseItem);
                }
            }
        });
    }
}
