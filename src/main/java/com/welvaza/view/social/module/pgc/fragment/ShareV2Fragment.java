/*
 * Drives a pull-to-refresh feed screen whose header holds a menu loaded from a menu endpoint and
 * whose rows come from a one-time list request, a recommend request and paged ID-then-detail
 * requests, with advert placeholder rows spliced in. A refresh loads the menu first if none has
 * loaded; applyMenu then starts the feed requests, and later refreshes go to loadNextPage. Replies
 * are dispatched by action id in onFailure, which holds the result-code-0 branches, and
 * onSuccess2, which holds the error branches. Most branches end by stopping the list's refresh
 * spinner, either at once or after a second. ID bookkeeping for requested, remaining and displayed
 * IDs is kept in the ShareRecommendIds singleton, and menu red points are rebound through handler
 * message 0.
 */
package com.welvaza.view.social.module.pgc.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.advert.service.AdvertConfigManager;
import app.result.SelectTabResult;
import app.result.ShareTabAgainResult;
import app.localstore.RedPointCache;
import app.pgc.api.DailyApiRequest;
import social.share.cache.ShareRecommendIds;
import app.pgc.handler.RecommendResponseHandler;
import app.res6.DrawableRes2;
import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.res6.StringRes2;
import app.social.link.PictorialLinkNavigator;
import app.core.crash.Logger;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.TencentAdvertInfo;
import com.framework.third.service.tencent.advert.listener.TencentNativeAdvertRequestResultListener;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.bean.advert.AdvertGroup;
import com.welvaza.baselib.bean.menu.MenuCategory;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.baselib.mp.dynamicui.MenuRendererBase;
import com.welvaza.baselib.mp.dynamicui.menu.BottomMenuCache;
import com.welvaza.baselib.mp.dynamicui.menu.MenuRequestHandler;
import com.welvaza.baselib.mp.dynamicui.menuapi.MenuListUrlRequest;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.baselib.utils.WeakHandler;
import com.welvaza.baselib.view.xlistview.XListView;
import com.welvaza.mp.social.module.pgc.enums.PgcModeEnums;
import com.welvaza.mp.social.module.pgc.model.PGCV2Model;
import com.welvaza.mp.social.module.pgc.model.RecommendBean;
import com.welvaza.view.social.module.pgc.adapter.PgcRecommendAdapter2;
import com.welvaza.view.social.module.ugc.view.SlideView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareV2Fragment extends BaseFragment implements View.OnClickListener, EventListener, WeakHandler.MessageCallback {

    /**
     * Categories from the latest menu reply; the menu branch of onFailure clears it on every menu
     * response before refilling, and it feeds both the renderer and red-point marking.
     */
    private ArrayList<MenuCategory> mMenuList = new ArrayList<>();
    /**
     * Created on the first successful menu reply in applyMenu and reset on later ones; null before
     * that, which is why every caller checks it.
     */
    private MenuRendererBase menuRenderer;
    /**
     * Taken from ModuleRouter in initViews and may be null; resumed in onResume, destroyed in
     * onDestroy and used for native advert requests.
     */
    private TencentAdvertApiService mAdvertService;
    /**
     * Carries message 0 (menu rebind) and the delayed refresh stop; onDestroy clears everything
     * pending on it.
     */
    private WeakHandler<ShareV2Fragment> mHandler = new WeakHandler<>(this);
    private List<RecommendBean> mList = new ArrayList<>();    //分享列表数据，包括推荐列表，半自动获取的，以及用户手动刷新时获取的
    private XListView mListView;
    private PgcRecommendAdapter2 mAdapter;
    private LinearLayout mHeaderView;    //头部布局
    /**
     * True after a menu reply with code 0 is applied, false after the fallback menu load fails;
     * decides whether a pull-to-refresh loads the menu or the next feed page.
     */
    private boolean isLoadFinish = false;
    private AdvertGroup shareAdvert;
    /**
     * Set when a refresh arrives before the menu is loaded, so applyMenu continues into
     * loadNextPage instead of calling autoRefresh again.
     */
    private boolean isLoadMore = false;
    /**
     * Pending-refresh flag set by a tab re-click, the bottom refresh click and a middle-refresh
     * row; mScrollListener consumes it once row 0 is visible.
     */
    private boolean needRequest = false;

    /**
     * One shared instance, so removeCallbacks in both stop methods can cancel a delayed stop by
     * identity.
     */
    private Runnable recomRequestFinish = new Runnable() {
        @Override
        public void run() {
            mListView.stopRefresh();
        }
    };

    private void stopRefreshDelayed() {
        Logger.log("HHSJHHSJ", "延时1000停止刷新");
        // Removing first keeps at most one stop pending; a second call within the second restarts
        // the 1000 ms wait.
        mHandler.removeCallbacks(recomRequestFinish);
        mHandler.postDelayed(recomRequestFinish, 1000L);
    }

    private void stopRefreshNow() {
        Logger.log("HHSJHHSJ", "立即停止刷新");
        // Cancelling first prevents an earlier delayed stop from firing again after this immediate
        // one, which runs on the calling thread.
        mHandler.removeCallbacks(recomRequestFinish);
        recomRequestFinish.run();
    }

    @Override
    public void onRefresh() {
        // Only schedules a menu rebind after 300 ms; list pulls are handled by the XListView
        // listener set in initViews.
        mHandler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    protected void loadData() {
        // Does nothing until a menu has been applied; then stops the renderer and schedules a
        // rebind of the menu items.
        if (menuRenderer != null) {
            menuRenderer.onStop();
            mHandler.sendEmptyMessageDelayed(0, 300);
        }
    }

    /**
     * 分享标签再次点击处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEventReceived(ShareTabAgainResult event) {
        // Runs on the main thread; the actual reload happens later in mScrollListener, not here.
        if (isDetached()) {
            return;
        }
        //回顶部，显示刷新布局
        needRequest = true;
        mListView.setSelection(0);
        mListView.invalidate();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.menu_btn) {
            // Only the menu button is wired to this listener; the tab switch itself is left to
            // whoever subscribes to SelectTabResult.
            EventBus.getDefault().post(new SelectTabResult()); //点击菜单按钮
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        EventDispatcher.removeListener(this);
        // Drops the pending refresh stop and any queued rebind messages so none of them run after
        // destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (mAdvertService != null) {
            mAdvertService.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When hidden, only the renderer is notified and super is skipped; when shown, only super
        // runs.
        if (hidden) {
            if (menuRenderer != null) {
                menuRenderer.onHidden();
            }
        } else {
            super.onHiddenChanged(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdvertService != null) {
            mAdvertService.resume();
        }
    }

    /**
     * Empty, so messages routed through this override show nothing; the fragment calls ToastUtil
     * directly where it wants a toast.
     */
    @Override
    protected void showToast(CharSequence text) {
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.share_layout_v2;
    }

    @Override
    protected void initDatas() {
        // Initial share advert group; applyMenu reads it again after each successful menu load.
        shareAdvert = AdvertConfigManager.getInstance().getAdvertByConfig(TxAdvertConfig.AD_ID_SHARE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mAdvertService = ModuleRouter.getAdvertService();

        ((TextView) findView(ResourceIds.title)).setText(StringRes2.title_share);
        TextView menuRight = (TextView) findView(ResourceIds.menu_btn);
        menuRight.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.btn_fulishe, 0, 0, 0);
        menuRight.setVisibility(View.VISIBLE);
        menuRight.setOnClickListener(this);

        EventDispatcher.addListener(this);

        LinearLayout topFixLayout = (LinearLayout) findView(ResourceIds.top_fix_layout);
        mListView = (XListView) findView(ResourceIds.xlistview);
        // Inflated without a parent and added as a list header; menuRenderer renders the menu into
        // this layout.
        mHeaderView = (LinearLayout) LayoutInflater.from(getContext()).inflate(LayoutRes.layout_headerview, null);
        mListView.addHeaderView(mHeaderView);

        // adapter
        mAdapter = new PgcRecommendAdapter2(getContext(), mList, mAdvertService);
        // mList is passed in here; the reply handlers mutate mList and then call
        // mAdapter.refresh() or removeMiddleRefresh().
        mListView.setAdapter(mAdapter);
        mListView.setAutoLoadEnable(true);
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override public void onRefresh() {
                // Before the first successful menu load the pull fetches the menu and marks
                // isLoadMore so applyMenu goes on to the feed; afterwards it fetches the next page
                // directly.
                if (!isLoadFinish) {
                    isLoadMore = true;
                    requestMenuIfNeeded();
                } else {
                    loadNextPage();
                }
            }

            @Override public void onBottomRefreshClick() {
                // Clearing firstLoad makes the next loadNextPage skip the one-time list request
                // and use the ID path.
                firstLoad = false;
                needRequest = true;
                mListView.setSelection(0);
                mListView.invalidate();
                EventTracker.track(getContext(), BehaviorsEventEnum.PGC_BTM);
            }

            @Override public void onLoadMore() {
            }

            @Override public void onRefreshCancel() {
            }

            @Override public void onManualRefresh() {
                EventTracker.track(getContext(), BehaviorsEventEnum.MAN_REF);
            }
        });
        mListView.setOnScrollViewListener(mScrollListener);
        mListView.setOnItemClickListener(mItemClickListener);
        // Asks the list to refresh once the listener above is in place, which starts the first
        // load.
        mListView.autoRefresh();
    }

    private XListView.OnScrollViewListener mScrollListener = new XListView.OnScrollViewListener() {
        @Override
        public void onScrollChanged(int firstVisibleItem, int arg1, int arg2, int arg3, int arg4) {
            if (mListView != null) {
                // Fires a refresh only when row 0 is visible and a refresh was requested;
                // resetting needRequest first keeps later scroll callbacks at the top from
                // refreshing again.
                if (firstVisibleItem == 0) {
                    if (needRequest) {
                        needRequest = false;
                        mListView.autoRefresh();
                    }
                }
            }
        }
    };

    //中刷元素点击处理
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Guards the get below when the feed is empty.
            if (mList == null || mList.size() <= 0) {
                return;
            }
            // Clicks on header rows are ignored; rows after them map to mList by subtracting the
            // header count, e.g. one header and position 3 give mList index 2.
            if (position >= mListView.getHeaderViewsCount()) {
                RecommendBean bean = mList.get(position - mListView.getHeaderViewsCount());
                // A middle-refresh row reloads from the top; any other row opens its content.
                if (bean.getPictorialStyle() == PgcModeEnums.MIDDLE_REFRESH.value()) {
                    //是刷新元素,回顶部,显示刷新布局
                    needRequest = true;
                    mListView.setSelection(0);
                    mListView.invalidate();
                    EventTracker.track(getContext(), BehaviorsEventEnum.PGC_LST_SEE);
                } else {
                    PictorialLinkNavigator.openByRecommend(getContext(), bean);
                }
            }
        }
    };

    /**
     * True until the first loadNextPage, which then uses the one-time list request instead of the
     * ID path.
     */
    private boolean firstLoad = true;

    // 加载下一页
    private void loadNextPage() {
        // Without common menu entries there is no feed to load, so the spinner stops at once.
        if (menuRenderer != null && menuRenderer.hasCommonEntries()) {
            if (firstLoad) {
                firstLoad = false;
                requestPgcList();
            } else {
                // Up to 20 stored IDs are taken; e.g. 12 remaining means fewer than 20, so a new
                // ID list is fetched and its reply requests details, while 25 remaining sends
                // details for the first 20 now.
                ArrayList<String> left = getRemainingIds();
                ArrayList<String> ids = limitIds(left);

                if (ids.size() < 20) {
                    // 需要获取ID列表
                    requestIdList();
                } else {
                    requestDetails(ids);
                }

                // Runs right after the request is sent, not when its reply arrives.
                refreshSlideView(); // 刷新滑动控件
            }
        } else {
            stopRefreshNow();
        }
    }

    private void refreshSlideView() {
        if (menuRenderer != null) {
            // Looks up the renderer's SlideView widget, if the current menu has one, and
            // re-renders its items.
            SlideView slideView = menuRenderer.findWidget(SlideView.class);
            if (slideView != null) {
                slideView.renderItems();
            }
        }
    }

    @Override
    public void onFailure(IRequest req, IResponse resp) {
        super.onFailure(req, resp);
        int id = req.getActionId();
        // Both menu actions share this branch; a code-0 reply replaces mMenuList, applies it and
        // schedules a red-point rebind after 500 ms.
        if (id == MenuListUrlRequest.OP_MENU_LIST || id == MenuListUrlRequest.OP_RESERVED_2) {
            mMenuList.clear();
            if (resp.getResultCode() == 0) {
                isLoadFinish = true;
                Object obj = resp.getResultData();
                if (obj instanceof ArrayList) {
                    mMenuList.addAll((ArrayList<MenuCategory>)obj);
                }
                applyMenu();
                RedPointCache.getInstance().clearAllRedPoints();
                mHandler.sendEmptyMessageDelayed(0, 500);
            } else if (id == MenuListUrlRequest.OP_MENU_LIST) {
                requestMenu();
            } else {
                isLoadFinish = false;
                Logger.logArgs("TAG", new Object[]{"本地缓存菜单数据异常"});
                ToastUtil.showToast("请重试刷新");
                mListView.setShowBottomLine(true);
            }

        } else if (id == DailyApiRequest.ACTION_INDEX) {
            //获取推荐信息
            if (resp.getResultCode() == 0) {
                // Recommend reply: non-empty results get ad placeholders from the recommend ad
                // group and are prepended to the feed.
                PGCV2Model.DataBean data = (PGCV2Model.DataBean) resp.getResultData();
                List<RecommendBean> recomList = data.getRecommend();

                if (recomList != null && recomList.size() > 0) {
                    //插入广告元素
                    insertAdvertItems(recomList, AdvertConfigManager.getInstance().getAdvertByConfig(TxAdvertConfig.AD_ID_PGC_RECOMMEND));

                    // When the feed already has rows, a middle-refresh tip row is appended after
                    // the new rows to mark where older content starts.
                    if (mList.size() > 0) {
                        //刷新提示语
                        RecommendBean bean = new RecommendBean();
                        bean.setTitle(getResources().getString(StringRes2.pgc_list_refresh_tip01));
                        bean.setPictorialStyle(PgcModeEnums.MIDDLE_REFRESH.value());
                        recomList.add(bean);
                    }
                    mList.addAll(0, recomList);
                    // The count includes ad and tip rows, e.g. 5 items plus 1 ad plus the tip
                    // shows 7.
                    mListView.setStateRefresed(getResources().getString(StringRes2.str_header_desc_recom)
                            + recomList.size()
                            + getResources().getString(StringRes2.str_header_desc_contents));
                    //移除中刷
                    mAdapter.removeMiddleRefresh();
                    EventTracker.track(getContext(), BehaviorsEventEnum.SHR_SYSTEM_REC);
                    stopRefreshDelayed();
                } else {
                    Logger.log("HHSJHHSJ", "没有推荐数据");
                    stopRefreshNow();
                }
            } else {
                Logger.log("HHSJHHSJ", "推荐code -1");
                stopRefreshNow();
            }
            // Runs for every recommend reply with code 0, including the empty case.
            mAdapter.refresh();
        } else if (id == DailyApiRequest.ACTION_RESERVED) {
            // The one-time list reply replaces the whole feed and turns off pull-to-load.
            mList.clear();
            mListView.setShowBottomLine(true);
            mListView.setPullLoadEnable(false);
            if (resp.getResultCode() == 0 && resp.getResultData() != null) {
                List<List<RecommendBean>> recomList = (List<List<RecommendBean>>) resp.getResultData();

                if (recomList != null && recomList.size() > 0) {
                    // Each sublist gets its own ad placement, so ad spacing restarts for every
                    // sublist.
                    int count = recomList.size();
                    for (int i = 0; i < count; i++) {
                        List<RecommendBean> data = recomList.get(i);
                        insertAdvertItems(data, shareAdvert);
                        mList.addAll(data);
                    }

                }
            }
            // Sent whatever this reply held, so recommend rows are then prepended above the list
            // rows.
            requestRecommend();

        } else if (id == DailyApiRequest.ACTION_DAILY_ID) {
            //获取ID集
            ArrayList<String> remainingIds = getRemainingIds();
            Logger.log("HHSJHHSJ", "上次剩余的ids size = " + remainingIds.size());
            if (resp.getResultCode() == 0) {
                ArrayList<String> left = (ArrayList<String>) resp.getResultData();
                if (left != null) {
                    //保存请求过的IDs
                    ArrayList<String> cache = (ArrayList<String>)left.clone();
                    ArrayList<String> old = getRequestedIds();
                    Logger.log("HHSJHHSJ", "上次请求的ids size = " + old.size());
                    // E.g. reply [a,b,c] with previously requested [b] leaves [a,c] to append to
                    // remaining, and the requested set becomes [a,b,c], replacing the old one
                    // rather than merging.
                    left.removeAll(old);
                    saveRequestedIds(cache);
                    remainingIds.addAll(left);
                    saveRemainingIds(remainingIds);
                }
            }

            // Also reached with an error code, in which case only the IDs already stored are used.
            ArrayList<String> ids = limitIds(remainingIds);
            if (ids.size() > 0) {
                Logger.log("HHSJHHSJ", "根据ID请求详情");
                requestDetails(ids);
            } else {
                Logger.log("HHSJHHSJ", "id列表返回，没有可请求的id");
                stopRefreshNow();
                ToastUtil.showToast("服务器开小差，稍后重试");
            }

        } else if (id == DailyApiRequest.ACTION_DAILY_DETAIL) {
            //获取具体内容
            if (resp.getResultCode() == 0) {
                // The IDs saved as displayed by requestDetails are dropped from the remaining
                // store now that their details have arrived.
                ArrayList<String> left = getRemainingIds();
                left.removeAll(getDisplayedIds());
                saveRemainingIds(left); // 移除已经被展示的IDs

                PGCV2Model.DataBean data = (PGCV2Model.DataBean) resp.getResultData();
                List<RecommendBean> list = data.getRecommend();
                Logger.log("HHSJHHSJ", "pgc列表实体到位");
                if (list != null && list.size() > 0) {
                    insertAdvertItems(list, shareAdvert);
                    if (mList.size() > 0 && list.size() > 0) {
                        //刷新提示语
                        RecommendBean bean = new RecommendBean();
                        bean.setTitle(getResources().getString(StringRes2.pgc_list_refresh_tip01));
                        bean.setPictorialStyle(PgcModeEnums.MIDDLE_REFRESH.value());
                        list.add(bean);
                    }
                    mList.addAll(0, list);
                    // mList is longer than list exactly when the feed had rows before, which is
                    // when the tip row was added; e.g. 10 old rows plus 4 new and the tip gives 15
                    // > 5, shown as 4.
                    if (mList.size() > list.size()) {
                        //减去那条提示消息
                        mListView.setStateRefresed(getResources().getString(StringRes2.str_header_desc_loading)
                                + (list.size() - 1)
                                + getResources().getString(StringRes2.str_header_desc_contents));
                    } else {
                        mListView.setStateRefresed(getResources().getString(StringRes2.str_header_desc_loading) + list.size()
                                + getResources().getString(StringRes2.str_header_desc_contents));
                    }

                    //移除中刷
                    mAdapter.removeMiddleRefresh();
                    mAdapter.refresh();
                    Logger.log("HHSJHHSJ", "pgc列表实体到位 数据长度 > 0");
                    stopRefreshDelayed();
                } else {
                    Logger.log("HHSJHHSJ", "pgc列表实体到位 数据长度 0");
                    ToastUtil.showToast("服务器开小差，稍后重试");
                    stopRefreshNow();
                }
            } else {
                Logger.log("HHSJHHSJ", "pgc列表实体code -1");
                ToastUtil.showToast("服务器开小差，稍后重试");
                stopRefreshNow();
            }
        }
    }

    @Override
    public void onSuccess2(IRequest req, IResponse resp) {
        int id = req.getActionId();
        if (id == MenuListUrlRequest.OP_MENU_LIST) {
            // A failed cached menu request retries with the plain menu request.
            requestMenu();
        } else if (id == MenuListUrlRequest.OP_RESERVED_2) {
            isLoadFinish = false;
            ToastUtil.showToast("请重试刷新");
            stopRefreshNow();
        } else if (id == DailyApiRequest.ACTION_INDEX) {
            //推荐
            Logger.log("HHSJHHSJ", "推荐 ERROR");
            stopRefreshNow();
            mAdapter.refresh();
        } else if (id == DailyApiRequest.ACTION_DAILY_ID) {
            //获取ID集
            ArrayList<String> left = getRemainingIds();
            ArrayList<String> ids = limitIds(left);
            if (ids.size() > 0) {
                requestDetails(ids);
            } else {
                ToastUtil.showToast("服务器开小差，稍后重试");
                stopRefreshNow();
            }
        } else if (id == DailyApiRequest.ACTION_DAILY_DETAIL) {
            Logger.log("HHSJHHSJ", "pgc列表实体code error");
            ToastUtil.showToast("服务器开小差，稍后重试");
            stopRefreshNow();
        }
    }

    // 按广告配置的间隔在列表中插入广告占位元素
    private void insertAdvertItems(@Nullable List<RecommendBean> list,
                                   @Nullable AdvertGroup advert) {
        // Placeholders are inserted only when the group exists, isShowLimitReached() is true and
        // isInShowTime() is false, the same test requestAdvertsIfNeeded uses.
        if (list == null || list.size() == 0 || advert == null ||
                !advert.isShowLimitReached() || advert.isInShowTime()) {
            return;
        }
        int size = list.size();
        // groupCount serves as both the minimum list size and the spacing between ads.
        int adCount = advert.groupCount;
        int interval = advert.groupCount;
        if (adCount <= 0 || size < adCount) {
            return;
        }
        int adsInserted = 0;
        for (int i = 0; i < size; i++) {
            // showAdvCount shifts the phase; num can be zero or negative, and zero counts as a
            // hit.
            int num = i + 1 - advert.showAdvCount;
            // With 7 items, groupCount 3 and showAdvCount 0: i=2 inserts at index 2, i=5 inserts
            // at 6 (5+1), so ads precede the 3rd and 6th original items; size stays the original
            // count so the loop never visits inserted rows.
            if (num % interval == 0 && size >= interval * (adsInserted + 1)) {
                RecommendBean bean = new RecommendBean();
                bean.setPictorialStyle(PgcModeEnums.THRID_AD.value());
                list.add(i + adsInserted, bean);
                adsInserted++;
            }
        }
    }

    //保存所有请求到的IDs
    private void saveRequestedIds(ArrayList<String> val) {
        // Requested, remaining and displayed IDs map to the store's last, left and current ID
        // slots.
        ShareRecommendIds.getInstance().saveLastIds(val);
    }

    //保存剩余的IDs
    private void saveRemainingIds(ArrayList<String> val) {
        ShareRecommendIds.getInstance().saveLeftIds(val);
    }

    //保存用于展示的IDs
    private void saveDisplayedIds(ArrayList<String> val) {
        ShareRecommendIds.getInstance().saveCurrentIds(val);
    }

    private ArrayList<String> getDisplayedIds() {
        return ShareRecommendIds.getInstance().getCurrentIds();
    }

    private ArrayList<String> getRequestedIds() {
        return ShareRecommendIds.getInstance().getLastIds();
    }

    private ArrayList<String> getRemainingIds() {
        return ShareRecommendIds.getInstance().getLeftIds();
    }

    @Override
    public void onMessage(Message msg) {
        // Message 0 is the only one handled: mark red points on the current menu list, then rebind
        // it to the renderer.
        if (msg.what == 0) {
            RedPointCache cache = RedPointCache.getInstance();
            cache.attachGroupRedPoints(mMenuList); // 检测红点
            mMenuList = mMenuList;
            bindMenuItems();
        }
    }

    private void bindMenuItems() {
        if (menuRenderer != null) {
            // Skipped until applyMenu has created the renderer.
            menuRenderer.bindGroupItems(mMenuList);
        }
    }

    @Override
    public void onEvent(@NonNull String type, @Nullable Object obj) {
        // Any dispatcher event, whatever its type, schedules a menu rebind after 300 ms.
        mHandler.sendEmptyMessageDelayed(0, 300);
    }

    private void applyMenu() {
        // Builds the renderer on first use and resets it on later menu loads before loading the
        // new categories.
        if (menuRenderer == null) {
            menuRenderer = new MenuRendererBase(getContext(), mHeaderView, "TAB_SHARE");
        } else {
            menuRenderer.reset();
        }
        menuRenderer.loadMenu(mMenuList);
        if (menuRenderer.hasCommonEntries()) {
            Logger.log("HHSJHHSJ", "有PGC控件刷新");
            // Re-read so the adapter and later insertAdvertItems calls use the current share ad
            // group.
            shareAdvert = AdvertConfigManager.getInstance().getAdvertByConfig(TxAdvertConfig.AD_ID_SHARE);
            mAdapter.onAdvertUpdated(shareAdvert);
            getRemainingIds();
            // Sends the one-time list request; requestPgcList ignores repeat calls.
            requestPgcList();
            requestAdvertsIfNeeded();
            // A refresh that had to wait for the menu continues into the next page; otherwise a
            // fresh list refresh is triggered.
            if (isLoadMore) {
                loadNextPage();
            } else {
                mListView.autoRefresh();
            }
        } else {
            stopRefreshNow();
        }
    }

    private void requestMenu() {
        // Plain (uncached) menu request; its reply uses OP_RESERVED_2 and has no further fallback.
        Map<String, String> params = new HashMap<>(3);
        params.put("menuVersion", "1");
        params.put("menuSid", BottomMenuCache.getInstance().getMenuSid("TAB_SHARE"));
        params.put("settingsId", BottomMenuCache.getInstance().getSettingsId("TAB_SHARE"));
        newRequest(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_RESERVED_2, params);
    }

    private void requestRecommend() {
        Map<String, String> param = new HashMap<>(1);
        // Recommend request keyed by the recommend ad group's API code; its reply prepends rows to
        // the feed.
        param.put("code", TxAdvertConfig.AD_ID_PGC_RECOMMEND.getApiCode());
        newCachedRequest(RecommendResponseHandler.getInstance(), DailyApiRequest.ACTION_INDEX, param);
    }

    /**
     * Once set it is never cleared, so the one-time list request goes out at most once per
     * fragment instance.
     */
    private boolean advertRequested = false;
    private void requestPgcList() {
        if (advertRequested) {
            return;
        }
        newRequest(RecommendResponseHandler.getInstance(), DailyApiRequest.ACTION_RESERVED,
                null);
        advertRequested = true;
    }

    private void requestIdList() {
        Logger.log("HHSJHHSJ", "获取id列表");
        Map<String, String> param = new HashMap<>(1);
        param.put("code", TxAdvertConfig.AD_ID_SHARE.getApiCode());
        // Cached ID list request keyed by the share ad group's API code.
        newCachedRequest(RecommendResponseHandler.getInstance(), DailyApiRequest.ACTION_DAILY_ID, param);
    }

    private void requestDetails(final ArrayList<String> ids) {
        Map<String, String> params = new HashMap<>(2);
        StringBuilder builder = new StringBuilder();
        for (String id : ids) {
            builder.append(id);
            builder.append(",");
        }
        // Drops the trailing comma, e.g. ids [a,b] become "a,b"; an empty list gives an empty
        // string.
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        params.put("dailyId", builder.toString());
        params.put("code", TxAdvertConfig.AD_ID_SHARE.getApiCode());
        newCachedRequest(RecommendResponseHandler.getInstance(), DailyApiRequest.ACTION_DAILY_DETAIL, params);
        // Saved after sending; the detail reply removes these IDs from the remaining store.
        saveDisplayedIds(ids);
    }

    private void requestMenuIfNeeded() {
        // Uses the cached menu request when the network is available, otherwise the plain one.
        if (!requestMenuIfOnline()) {
            requestMenu();
        }
    }

    private boolean requestMenuIfOnline() {
        if (NetworkUtils.isNetworkAvailable()) {
            Map<String, String> params = new HashMap<>(4);
            params.put("menuVersion", "1");
            params.put("menuSid", BottomMenuCache.getInstance().getMenuSid("TAB_SHARE"));
            params.put("settingsId", BottomMenuCache.getInstance().getSettingsId("TAB_SHARE"));
            params.put("appCode", "GANGLIAN");
            // Adds an appCode parameter the plain request lacks; returns true only when this
            // request is sent.
            newCachedRequest(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_MENU_LIST, params);
            return true;
        }
        return false;
    }

    private ArrayList<String> limitIds(@NonNull ArrayList<String> src) {
        ArrayList<String> ids = new ArrayList<>();
        int maxIds = 20;
        // Copies at most the first 20 IDs into a new list; an empty source gives an empty result.
        ids.addAll(src.subList(0, Math.min(maxIds, src.size())));
        return ids;
    }

    private void requestNativeAdverts() {
        if (mAdvertService == null || getContext() == null) {
            return;
        }
        // Asks for up to 10 native ads for the share ad id; only a non-empty success reaches the
        // adapter, and a failure leaves the adapter unchanged.
        mAdvertService.requestNativeAdvertList(getContext(),
                TxAdvertConfig.AD_ID_SHARE.getAdIdValue(), 10,
                new TencentNativeAdvertRequestResultListener() {
                    @Override
                    public void onSuccess(List<TencentAdvertInfo> advertInfoList) {
                        if (mAdapter != null && advertInfoList != null && advertInfoList.size() > 0) {
                            mAdapter.setAdInfos(advertInfoList);
                        }
                    }

                    @Override
                    public void onFail(final int errCode, final String errMessage) {

                    }
                });
    }

    private void requestAdvertsIfNeeded() {
        AdvertGroup recoGroup = AdvertConfigManager.getInstance().getAdvertByConfig(TxAdvertConfig.AD_ID_PGC_RECOMMEND);
        // Fetches native ads when either the share or the recommend group passes the same test
        // insertAdvertItems uses for placeholders.
        if ((shareAdvert != null && shareAdvert.isShowLimitReached() && !shareAdvert.isInShowTime()) ||
                (recoGroup != null && recoGroup.isShowLimitReached() && !recoGroup.isInShowTime())) {
            requestNativeAdverts();
        }
    }

}
