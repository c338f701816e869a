/*
 * Shows a paged, pull-to-refresh list of activities and opens a detail screen for the tapped row.
 * The query is taken from the fragment's arguments. loadPage shows a loading dialog and asks the
 * presenter for one page. The view callback in createPresenter stores the returned page number and
 * total page count in the list's tag, replaces the items on page 1 or appends them otherwise, and
 * toggles the empty view. A pull-up reads that tag to request the next page, so pulling up has no
 * effect until a first page has arrived.
 */
package com.welvaza.view.activities.module.welratia.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.res5.DrawableRes2;
import app.ui.animation.IdRes2;
import app.res3.LayoutRes;
import app.ui.animation.StringRes2;

import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.mp.activities.welratia.contract.WelraTiaListIPresenter;
import com.welvaza.mp.activities.welratia.contract.WelraTiaListView;
import com.welvaza.mp.activities.welratia.model.ActListInfo;
import com.welvaza.mp.activities.welratia.model.ActListItemInfo;
import com.welvaza.mp.activities.welratia.presenter.WelraTiaListPresenter;
import com.welvaza.view.activities.module.welratia.adapter.ActListAdapter;
import com.welvaza.view.activities.module.welratia.ui.WelraTiaDetailActivity;
import com.welvaza.view.activities.module.welratia.ui.WelraTiaSignDetailActivity;
import com.welvaza.view.activities.module.welratia.ui.TouchLotteryActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi", "ValidFragment"})
public class WelraTiaListFragment extends BaseFragment<WelraTiaListIPresenter> implements View.OnClickListener {
    private PullToRefreshListView refreshList;

    private ActListAdapter adapter;

    // This is the same list instance handed to ActListAdapter in initViews. The callback clears it
    // and appends to it in place, so it must not be reassigned.
    private List<ActListItemInfo> items = new ArrayList<>();

    // The context argument is ignored. The fragment's state comes only from the arguments bundle
    // set in newInstance.
    public WelraTiaListFragment(Context ctx) {
    }

    public WelraTiaListFragment() {
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // item 点击跳转
            Intent intent;
            // An actType of "6" opens the sign detail screen, and any other type opens the general
            // detail screen. Both receive actId as a string under extra_data1.
            if ("6".equals(items.get(position).actType)) {
                intent = new Intent(getActivity(), WelraTiaSignDetailActivity.class);
            } else {
                intent = new Intent(getActivity(), WelraTiaDetailActivity.class);
            }
            intent.putExtra("extra_data1", String.valueOf(items.get(position).actId));
            startActivity(intent);
        }
    };
    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onPullUpToLoadMore(PullToRefreshBase view) {
            int page;

            // The tag is the DateParts set in showActivityList, with year reused as the current
            // page and month as the total page count.
            Object data = refreshList.getTag();
            // With a null tag no page has arrived yet, and this branch does not stop the pull-up
            // indicator.
            if (data != null) {
                DateParts dateParts = (DateParts) data;
                // With year 2 and month 5, page 3 is requested. At 5 of 5 the indicator is
                // stopped, and a toast hints at swiping left only if the presenter still reports
                // more data.
                if (dateParts.year < dateParts.month) {
                    page = dateParts.year + 1;
                    loadPage(String.valueOf(page));
                } else {
                    refreshList.onPullUpRefreshComplete();
                    if (presenter.hasMoreData()) {
                        showToastIfAdded("试试左滑，发现更多精彩活动！");
                    }
                }
            }

        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase view) {
            // A pull-down always asks for page 1, which the callback treats as a reset of the
            // items.
            loadPage("1");
        }
    };

    // The two flags are stored under is_recommend and is_mine. loadPage passes this bundle
    // unchanged to the presenter with every request.
    public static WelraTiaListFragment newInstance(Context ctx, String recommend, String isMine) {
        WelraTiaListFragment fragment = new WelraTiaListFragment(ctx);
        Bundle args = new Bundle();
        args.putString("is_recommend", recommend);
        args.putString("is_mine", isMine);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == IdRes2.pop_lottery) {// 抽奖
            startActivity(new Intent(getActivity(), TouchLotteryActivity.class));
        }
    }

    @Override
    protected WelraTiaListIPresenter createPresenter() {
        return new WelraTiaListPresenter(new WelraTiaListView(this) {
            @Override
            public void showActivityList(ActListInfo obj) {
                // Results that arrive before initViews has found the list are dropped.
                if (refreshList != null) {
                    DateParts data = new DateParts();
                    data.year = obj.pageNo; // 当前页
                    data.month = obj.totalPage; // 总页
                    refreshList.setTag(data);
                    // Page 1 clears the items before appending, so a refresh replaces the content.
                    // Any other page is appended after the existing rows.
                    if (1 == obj.pageNo) {
                        refreshList.onPullDownRefreshComplete();
                        items.clear();
                    } else {
                        refreshList.onPullUpRefreshComplete();
                    }

                    items.addAll(obj.actInfoList);
                    // The empty view depends on the whole accumulated list, not on the size of the
                    // page just received.
                    if (items.size() == 0) {
                        findView(IdRes2.refresh_empty).setVisibility(View.VISIBLE);
                    } else {
                        findView(IdRes2.refresh_empty).setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void stopRefresh() {
                // Both indicators are ended here, whichever direction of loading was active.
                refreshList.onPullDownRefreshComplete();
                refreshList.onPullUpRefreshComplete();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.common_refreshlistview;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        refreshList = (PullToRefreshListView) findView(IdRes2.refresh_list);
        // Loading more happens only through an explicit pull-up, not by scrolling to the bottom.
        refreshList.setPullLoadEnabled(true);
        refreshList.setScrollLoadEnabled(false);
        ListView listView = refreshList.getRefreshableView();
        listView.setCacheColorHint(getResources().getColor(DrawableRes2.transparent));
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(itemClickListener);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        refreshList.setOnRefreshListener(refreshListener);
        adapter = new ActListAdapter(getActivity(), items, LayoutRes.welratia_list_item);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The first page is requested here, because loadData does nothing.
        loadPage("1");
    }

    private void loadPage(String page) {
        Bundle args = getArguments();
        // Every request, including pull-to-refresh ones, shows a loading dialog first.
        createLoadingDialogRes(true, StringRes2.loading);
        showDialog();
        presenter.openActivityList(page, args);
    }
}
