/*
 * Shows the user's message groups in a pull-down-refresh list, with a service menu popup, a red
 * point on the menu button and a native advert in the list footer. The presenter is created with
 * an anonymous view whose callbacks drive the widgets: initDatas starts the message and menu
 * loads, showMessageList builds or refreshes the adapter and then requests the advert, and
 * showEmptyView hides the footer advert. Tapping a group updates the red-point cache, dispatches a
 * request through MessageHandler and opens the group. The advert service is resumed in loadData
 * and onResume and destroyed in onDestroy.
 */
package com.welvaza.view.must.message.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.advert.service.AdvertConfigManager;
import app.localstore.RedPointCache;
import app.res3.ColorRes2;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResDimens;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.TencentAdvertInfo;
import com.framework.third.service.tencent.advert.listener.TencentNativeAdvertRequestResultListener;
import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.bean.advert.AdvertGroup;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.baselib.mp.message.action.GetMessageRequest;
import com.welvaza.baselib.mp.message.handler.MessageHandler;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.utils.DeviceInfo;
import com.welvaza.baselib.utils.JumpUtils;
import com.welvaza.mp.must.message.contract.MessageCenterPresenterApi;
import com.welvaza.mp.must.message.contract.MessageCenterView;
import com.welvaza.mp.must.message.presenter.MessageCenterPresenter;
import com.welvaza.view.must.message.adapter.MessageGroupAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：消息中心Fragment</p>
 */

public class MessageCenterFragment extends BaseFragment<MessageCenterPresenterApi> implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Wraps the message ListView; only pull-down is enabled, and its header stays open until the
     * presenter calls onRefreshComplete.
     */
    PullToRefreshListView refreshList;


    /**
     * Null until the first showMessageList; after that it is reused and only notified, never
     * rebuilt.
     */
    private MessageGroupAdapter adapter;
    /**
     * Replaced with a new instance on every menu click and null before the first one, which is why
     * onMenuChanged checks it.
     */
    private MessagePopupMenu popupMenu;
    private ListView listView;
    private TextView menuButton;
    private ImageView redPointView;
    /**
     * Its visibility also gates advert requests: requestAdvert proceeds only while it is GONE,
     * showAdvert sets it VISIBLE and showEmptyView sets it back to GONE.
     */
    private FrameLayout adFooterLayout;
    private View footerView;
    private TencentAdvertApiService advertService;
    /**
     * Set before a request is sent and cleared in both onSuccess and onFail, so only one advert
     * request is in flight at a time.
     */
    private boolean adRequesting = false; // 广告请求中标记


    @Override
    protected int getLayoutId() {
        return LayoutRes.home_message;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // advertService can be null here, so every later use checks it first.
        super.initViews(savedInstanceState);

        // 初始化广告服务
        advertService = ModuleRouter.getAdvertService();

        ((TextView) findView(ResourceIds.title)).setText(StringResources.title_message);

        refreshList = (PullToRefreshListView) findView(ResourceIds.refresh_list);
        refreshList.setPullRefreshEnabled(true);
        // Only pull-down refresh is used, so onPullUpToRefresh in refreshListener is left empty.
        refreshList.setPullLoadEnabled(false);
        refreshList.setScrollLoadEnabled(false);
        listView = refreshList.getRefreshableView();
        // refreshListener is a field initializer, so it is already set when the instance is
        // constructed, before initViews runs.
        refreshList.setOnRefreshListener(refreshListener);

        listView.setDivider(getResources().getDrawable(DrawableIds.message_item_divider));
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setCacheColorHint(getResources().getColor(ColorRes2.transparent));
        listView.setSelector(DrawableIds.selector_listview_item);

        listView.setOnItemClickListener(this);

        // The footer is added before initAdapter calls setAdapter, which older ListView versions
        // require; it holds the advert container.
        footerView = LayoutInflater.from(getActivity()).inflate(LayoutRes.home_message_foot, null);
        adFooterLayout = (FrameLayout) footerView.findViewById(ResourceIds.message_foot);
        listView.addFooterView(footerView);

        menuButton = (TextView) findView(ResourceIds.menu_btn);
        menuButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.btn_morelist, 0, 0, 0);
        // Stays hidden until the presenter calls showMenuButton.
        menuButton.setVisibility(View.INVISIBLE); // 默认隐藏
        redPointView = (ImageView) findView(ResourceIds.red_point_btn);
    }

    @Override
    protected void initEvents() {
        menuButton.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        // Both loads report back only through the MessageCenterView callbacks defined in
        // createPresenter.
        presenter.loadMessageList();
        presenter.loadMenusByPost();
    }

    @Override
    protected MessageCenterPresenterApi createPresenter() {
        return new MessageCenterPresenter(new MessageCenterView(this) {

            @Override
            public void onRedPointChanged(boolean red) {
                setRedPointVisible(red);
            }

            @Override
            public void onRefreshComplete() {
                // Both directions are completed even though only pull-down is enabled, so either
                // header is closed.
                refreshList.onPullDownRefreshComplete();
                refreshList.onPullUpRefreshComplete();
            }

            @Override
            public void hideMenuButton() {
                menuButton.setVisibility(View.INVISIBLE);
            }
            @Override
            public void showMenuButton() {
                menuButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void showMessageList() {
                findView(ResourceIds.refresh_empty).setVisibility(View.GONE);
                // The adapter is in place before the advert request, so the footer advert appears
                // only below a non-empty list.
                initAdapter();
                listView.bringToFront();


                requestAdvert();
            }

            @Override
            public void onMenuChanged() {
                // If the popup is closed, nothing is refreshed; the next click builds a new popup
                // from presenter.getMenuInfos().
                if (popupMenu != null && popupMenu.isShowing()) {
                    popupMenu.refreshMenu();
                }
            }

            @Override
            public void showEmptyView() {
                // Setting GONE here also lets a later showMessageList request an advert again,
                // because requestAdvert needs GONE.
                adFooterLayout.setVisibility(View.GONE);
                findView(ResourceIds.refresh_empty).setVisibility(View.VISIBLE);
                findView(ResourceIds.refresh_empty).bringToFront();
            }
        });
    }

    private void initAdapter() {
        if (adapter == null) {
            // The presenter's list is passed in once; later calls only notifyDataSetChanged and
            // never pass a new list.
            adapter = new MessageGroupAdapter(getContext(), presenter.getMessages(), LayoutRes.owner_message_center_item);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    // ==================== 广告相关方法 ====================

    /**
     * 请求广告（判断是否在展示时间内）
     */
    private void requestAdvert() {
        // No request without the service, a context or AppConfig.textCheckPassed.
        if (advertService == null || getContext() == null || !AppConfig.textCheckPassed) return;

        AdvertGroup advertGroup = AdvertConfigManager.getInstance().getAdvertByConfig(TxAdvertConfig.AD_ID_MESSAGE_CENTER);
        // Also returns when no config exists for the message-center id, isInShowTime() is true, a
        // request is in flight, or the footer is already showing something.
        if (advertGroup == null || advertGroup.isInShowTime() || adRequesting || adFooterLayout.getVisibility() != View.GONE) {
            return;
        }

        adRequesting = true;
        // Asks for one native advert for the message-center id.
        advertService.requestNativeAdvertList(getContext(), TxAdvertConfig.AD_ID_MESSAGE_CENTER.getAdIdValue(), 1,
            new TencentNativeAdvertRequestResultListener() {
                @Override
                public void onSuccess(List<TencentAdvertInfo> ads) {
                    adRequesting = false;
                    // A null or empty result leaves the footer GONE, so the next showMessageList
                    // can try again.
                    if (ads != null && ads.size() > 0) {
                        // 显示广告
                        showAdvert(ads);
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    adRequesting = false;
                }
            });
    }

    /**
     * 显示广告
     */
    private void showAdvert(List<TencentAdvertInfo> ads) {
        // Any missing piece hides the footer instead of showing a partial advert.
        if (ads == null || ads.size() <= 0 || advertService == null || listView == null || getContext() == null) {
            adFooterLayout.setVisibility(View.GONE);
            return;
        }

        // Only the first advert is used, which matches the count of one requested.
        TencentAdvertInfo adInfo = ads.get(0);

        // 加载自定义广告视图 - 使用左图右文样式
        View customAdView = LayoutInflater.from(getContext()).inflate(LayoutRes.tx_advert_left_image_right_text, null);

        // 加载广告图片
        ImageView adIcon = (ImageView) customAdView.findViewById(ResourceIds.ad_icon);
        ImageLoaderFacade.loadWithCrossFadeSized(getActivity(), adIcon, adInfo.getIconUrl(), DrawableIds.pic_default_142x142);

        // 设置广告标题和描述
        TextView adTitle = (TextView) customAdView.findViewById(ResourceIds.ad_title);
        adTitle.setText(adInfo.getTitle());
        TextView adDesc = (TextView) customAdView.findViewById(ResourceIds.ad_desc);
        adDesc.setText(adInfo.getDesc());

        // 显示广告
        adFooterLayout.setVisibility(View.VISIBLE);

        // 创建广告容器
        View adContainer = advertService.createNativeAdContainer(getContext(), customAdView);

        // 绑定广告视图
        advertService.bindNativeAdvertView(getContext(), 0, adContainer, customAdView, null, null);

        // 清空并添加广告视图
        adFooterLayout.removeAllViews();
        adFooterLayout.addView(adContainer);
    }

    private void showMenu(ArrayList<NewMenuInfo> infoList, TextView v) {
        // Each call builds a new popup from the list passed in, dropping any earlier one.
        popupMenu = new MessagePopupMenu(getContext(), infoList);

        int[] location = new int[2];
        int[] location2 = new int[2];
        v.getLocationOnScreen(location);
        int x, y;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        location2[0] = metrics.widthPixels;
        location2[1] = metrics.heightPixels;
        // x right-aligns the popup with a margin: screen width minus popup width minus x12, e.g.
        // 1080 − 560 − 24 = 496. y puts it below the button: its top on screen plus its height
        // plus x10, e.g. 60 + 96 + 20 = 176.
        x = location2[0] - popupMenu.getWidth()
                - getResources().getDimensionPixelOffset(ResDimens.x12);
        y = location[1] + v.getMeasuredHeight()
                + getResources().getDimensionPixelOffset(ResDimens.x10);

        // Gravity 0 means no gravity, so x and y are taken from the screen's top-left corner.
        popupMenu.showAtLocation(v, 0, x, y);
    }

    // ==================== 红点相关方法 ====================

    private void setRedPointVisible(boolean isVisible) {
        if (isVisible) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            redPointView.setVisibility(View.GONE);
        }
    }

    // ==================== 事件处理 ====================

    @Override
    public void onClick(View v) {
        // Opening the menu hides the red point locally, with no presenter call.
        if (v.getId() == ResourceIds.menu_btn) {
            showMenu(presenter.getMenuInfos(), menuButton);
            setRedPointVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // Hiding clears DeviceInfo.cachedDeviceId and skips super; only showing calls
            // super.onHiddenChanged.
            DeviceInfo.cachedDeviceId = "";
        } else {
            super.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // Skips the footer row, whose position equals the list size: with 3 messages, a tap on the
        // footer at 3 fails 3 < 3.
        if (position < presenter.getMessages().size()){

            String menuCode = "RES_MESSAGE";
            // Splitting a single code gives a one-element array for updateRedPoints.
            String[] menuCodes = menuCode.split(",");
            RedPointCache.getInstance().updateRedPoints(menuCodes);

            MessageInfo info = presenter.getMessages().get(position);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("groupId", info.groupId);
            // The group is marked read (locally, by its handler) before its messages are opened.
            processNetAction(MessageHandler.getInstance(), GetMessageRequest.TYPE_3,
                    params);

            // Opened after the request has been dispatched, so that request always comes first.
            JumpUtils.openMessage(getActivity(), info);
        }
    }

    @Override
    protected void loadData() {
        // Runs the same steps as onResume: set the device id, reload the region, call onPageHidden
        // and resume the advert service.
        DeviceInfo.cachedDeviceId = "99996";
        presenter.loadUserRegion();

        presenter.onPageHidden();

        // 恢复广告
        if (advertService != null) {
            advertService.resume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceInfo.cachedDeviceId = "99996";
        presenter.loadUserRegion();
        presenter.onPageHidden();

        // 恢复广告
        if (advertService != null) {
            advertService.resume();
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, then the advert service is released.
        super.onDestroy();
        if (advertService != null) {
            advertService.destroy();
        }
    }

    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // A pull-down reloads only the user region; the header closes when the presenter calls
            // onRefreshComplete.
            presenter.loadUserRegion();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        }
    };

}
