/*
 * Shows the user's message groups in a pull-to-refresh list, driven by a MessageCenterPresenter
 * whose view callbacks update the list, the empty view and a dynamic title bar. parseArguments
 * reads form. A value of 1 means the fragment shows its own header and back button; any other
 * value hides the header and loads tab menus instead. loadData, onResume and a pull-down all call
 * loadUserRegion, and the presenter answers through showMessages, showEmpty and showContent.
 * Tapping a group updates red points, sends a GetMessageRequest for that group and opens it. A
 * MenuRendererBase is created on the first menu result and then follows the fragment's pause and
 * resume.
 */
package com.welvaza.view.must.message.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.res3.ColorRes2;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;
import app.localstore.RedPointCache;

import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.bean.menu.MenuCategory;
import com.welvaza.baselib.mp.dynamicui.MenuRendererBase;
import com.welvaza.baselib.mp.message.action.GetMessageRequest;
import com.welvaza.baselib.mp.message.handler.MessageHandler;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.DeviceInfo;
import com.welvaza.baselib.utils.JumpUtils;
import com.welvaza.mp.must.message.contract.MessageCenterPresenterApi;
import com.welvaza.mp.must.message.contract.MessageCenterView;
import com.welvaza.mp.must.message.presenter.MessageCenterPresenter;
import com.welvaza.view.must.message.adapter.MessageGroupAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessageCenterDIYFragment extends BaseFragment<MessageCenterPresenterApi> implements View.OnClickListener, AdapterView.OnItemClickListener {
    private MessageGroupAdapter adapter;
    private PullToRefreshListView pullRefreshList;
    private ListView listView;
    private MenuRendererBase dynamicTabManager;
    /**
     * Stays 0 unless the arguments carry form; it is set in parseArguments and checked in
     * initDatas.
     */
    private int formType = 0;

    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            presenter.loadUserRegion();
        }
    };

    @Override
    protected int getLayoutId() {
        return LayoutRes.home_message_diy;
    }

    @Override
    protected MessageCenterPresenterApi createPresenter() {
        return new MessageCenterPresenter(new MessageCenterView(this) {
            @Override
            public void showMenus(ArrayList<MenuCategory> menuTabs) {
                // The renderer is built on the first menu result and reset for each later result,
                // so the same instance and title view are reused.
                if (dynamicTabManager == null) {
                    dynamicTabManager = new MenuRendererBase(MessageCenterDIYFragment.this.getContext(), null, "TAB_MESSAGE");
                } else {
                    dynamicTabManager.reset();
                }
                dynamicTabManager.setMenus(menuTabs);
                if (dynamicTabManager.isShowTitle() && dynamicTabManager.getTitleView() != null) {
                    ((LinearLayout) findView(ResourceIds.title_content)).removeAllViews();
                    // Old children of title_content are removed and the title view is detached
                    // from any earlier parent before it is attached. This matters when showMenus
                    // runs more than once, for example once for the GET menu load and once for the
                    // POST menu load.
                    if (dynamicTabManager.getTitleView().getParent() != null) {
                        dynamicTabManager.getTitleView().removeFromParent();
                    }
                    dynamicTabManager.getTitleView().attachTo(((LinearLayout) findView(ResourceIds.title_content)));
                }
            }

            @Override
            public void showEmpty() {
                findView(ResourceIds.refresh_empty).setVisibility(View.VISIBLE);
            }

            @Override
            public void showContent() {
                // Ends both pull indicators, so a pull-down started through refreshListener stops
                // spinning once loading is reported.
                pullRefreshList.onPullDownRefreshComplete();
                pullRefreshList.onPullUpRefreshComplete();
            }

            @Override
            public void showMessages() {
                findView(ResourceIds.refresh_empty).setVisibility(View.GONE);
                refreshAdapter();
            }
        });
    }


    @Override
    protected void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        if (bundle != null) {
            formType = bundle.getInt("form", 0);
        }
    }

    private void refreshAdapter() {
        // The adapter is created on the first message result, over presenter.getMessages(), and
        // set on listView, which initViews must already have assigned. Later calls only notify it.
        if (adapter == null) {
            adapter = new MessageGroupAdapter(getContext(), presenter.getMessages(), LayoutRes.owner_message_center_item);
            listView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean requestHidden) {
        if (!requestHidden) {
            // Only a change to shown reaches the base class. Hiding clears
            // DeviceInfo.cachedDeviceId instead, and loadData and onResume set it again before
            // loading.
            super.onHiddenChanged(requestHidden);
        } else {
            DeviceInfo.cachedDeviceId = "";
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initViews(Bundle main) {
        super.initViews(main);
        pullRefreshList = (PullToRefreshListView) findView(ResourceIds.refresh_list);

        // Only pull-down refresh is enabled, so the empty onPullUpToRefresh is not reached through
        // pull-load or scroll-load.
        pullRefreshList.setPullRefreshEnabled(true);
        pullRefreshList.setPullLoadEnabled(false);
        pullRefreshList.setScrollLoadEnabled(false);
        // 得到ListView
        listView = pullRefreshList.getRefreshableView();

        pullRefreshList.setOnRefreshListener(refreshListener);
        listView.setDivider(getResources().getDrawable(DrawableIds.message_item_divider));
        listView.setHeaderDividersEnabled(false);
        listView.setOverscrollHeader(getResources().getDrawable(DrawableIds.transparent));
        listView.setFooterDividersEnabled(false);
        listView.setOverscrollFooter(getResources().getDrawable(DrawableIds.transparent));
        listView.setVerticalScrollBarEnabled(false);
        listView.setCacheColorHint(getResources().getColor(ColorRes2.transparent));
        listView.setSelector(DrawableIds.selector_listview_item);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initDatas() {
        // With form 1, the header is shown with a back button that finishes the host activity. Any
        // other value hides the header and requests the tab menus twice, by GET and by POST, and
        // each result goes through showMenus.
        if (formType == 1) {
            findView(ResourceIds.headRy).setVisibility(View.VISIBLE);
            ((Button) findView(ResourceIds.LButton)).setText(StringResources.title_message);
            findView(ResourceIds.LButton).setOnClickListener(this);
        } else {
            findView(ResourceIds.headRy).setVisibility(View.GONE);
            presenter.loadMenusByGet();
            presenter.loadMenusByPost();
        }
    }

    @Override
    protected void loadData() {
        // A fixed device id is set before each region load; onResume repeats the same two steps.
        DeviceInfo.cachedDeviceId = "99996";
        presenter.loadUserRegion();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.LButton) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        if (dynamicTabManager != null) {
            dynamicTabManager.onStart();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions at or beyond the message count are ignored, for example position 5 when five
        // messages are loaded, so the cast below only reads list entries.
        if (position < presenter.getMessages().size()) {
            // Splitting a string that has no comma yields a one-element array holding RES_MESSAGE.
            String[] typeList = "RES_MESSAGE".split(",");
            RedPointCache.getInstance().updateRedPoints(typeList);

            MessageInfo info = (MessageInfo) presenter.getMessages().get(position);
            Map<String, String> args = new HashMap<String, String>();
            args.put("groupId", info.groupId);
            // A TYPE_3 GetMessageRequest carrying the group's groupId is sent before the message
            // screen is opened.
            newRequest(MessageHandler.getInstance(), GetMessageRequest.TYPE_3, args);
            JumpUtils.openMessage(getActivity(), info);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The renderer exists only after a menu result, so pause and resume are not forwarded
        // until then.
        if (dynamicTabManager != null) {
            dynamicTabManager.onHidden();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        DeviceInfo.cachedDeviceId = "99996";
        presenter.loadUserRegion();
        if (dynamicTabManager != null) {
            dynamicTabManager.onResume();
        }
    }
}
