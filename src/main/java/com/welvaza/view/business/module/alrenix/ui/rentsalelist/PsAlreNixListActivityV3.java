/*
 * Shows a filterable list of parking-space rent and sale listings. An advert header and a spacer
 * header sit above the items, and a separate filter bar floats over the list. The presenter loads
 * data and calls back through the anonymous AlreNixListView, which sends each result to the
 * adapter or the tab view. On every scroll, the list offset is compared with the height of the
 * first header child (the advert) to slide the filter bar up until it pins at topHeight. Opening a
 * tab scrolls that header off screen, adding white padding rows first if the content is too short
 * to scroll that far.
 */
package com.welvaza.view.business.module.alrenix.ui.rentsalelist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.view.ids.BusinessDrawableRes;
import app.res3.ColorRes2;
import app.view.ids.DimenIds;
import app.view.ids.LayoutIds;
import app.view.ids.StringIds;
import app.view.ids.ViewIds;

import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.common.ViewDataInfo;
import com.welvaza.baselib.config.AdvertTypeEnums;
import com.welvaza.baselib.mp.advert.view.AdvertView;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.view.TopicLoadMoreView;
import com.welvaza.baselib.view.layout.CustomerToggleWidget;
import com.welvaza.mp.business.alrenix.model.HouseListItem;
import com.welvaza.mp.business.alrenix.rentsalelist.IAlreNixListPresenter;
import com.welvaza.mp.business.alrenix.rentsalelist.AlreNixListPresenterImpl;
import com.welvaza.mp.business.alrenix.rentsalelist.AlreNixListView;
import com.welvaza.view.business.module.alrenix.adapter.HouseRentAdapter;
import com.welvaza.view.business.module.alrenix.ui.mylease.MyLeasedActivityV3;
import com.welvaza.view.business.module.alrenix.view.AlreNixExpandTabViewV3;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 租售- 列表
 */
public class PsAlreNixListActivityV3 extends BaseActivity<IAlreNixListPresenter> implements View.OnClickListener {
    private RecyclerView recyclerView;
    private HouseRentAdapter adapter;
    /**
     * Tab bar inside filterLayout. initExpandTab sets it up, and each popup-related callback below
     * reads or dismisses it.
     */
    private AlreNixExpandTabViewV3 expandTabView;
    private AdvertView advertView;
    /**
     * Overlays the list inside a FrameLayout. Its topMargin is rewritten on scroll so it tracks
     * the bottom of the advert header.
     */
    private View filterLayout;
    /**
     * Pixel size of x88, set first in initContentView. It is the smallest topMargin the filter bar
     * gets, i.e. where it pins.
     */
    private int topHeight;

    /**
     * List height left below all header views. It is only meaningful after layout, and is used to
     * size the empty area in hideListView.
     */
    private int getScrollableHeight() {
        return recyclerView.getHeight() - adapter.getHeaderLayout().getHeight();
    }

    /**
     * List height minus x80, the same height given to the spacer header. The adapter uses it as
     * the threshold for deciding whether content is tall enough.
     */
    private int getPopupHeight() {
        return recyclerView.getHeight() - getResources().getDimensionPixelSize(DimenIds.x80);
    }

    /**
     * Must run after the adapter and both headers exist, because every callback reads
     * adapter.getHeaderLayout().getChildAt(0), which is the advert added first.
     */
    private void initExpandTab() {
        expandTabView = findViewById(ViewIds.expandtab_view);
        expandTabView.setPopDismissListener(new AlreNixExpandTabViewV3.PopupListener() {
            @Override
            public void onTabOpened(int index) {
                int scrollOffset = adapter.computeScrollOffset(recyclerView);

                // Header child 0 is the advert view, so this is how far the list must scroll
                // before the filter bar pins.
                int listBarHeight = adapter.getHeaderLayout().getChildAt(0).getHeight();

                int size = adapter.getData().size();
                // With items, the footer is padded before scrolling so the list can actually move
                // the full distance. With no items, it just scrolls.
                if (size > 0) {
                    // 设置高度
                    adapter.setHeightThreshold(getPopupHeight());
                    // Content shorter than the threshold gets its bottom item swapped for a white
                    // bottom item and a resized footer. Otherwise scrollBy below would stop early
                    // and the bar would not pin.
                    if (!adapter.isContentTallEnough()) {
                        adapter.updateFooterHeight();
                        adapter.removeBottomItem();
                        adapter.addWhiteBottomItem();
                        adapter.notifyDataSetChanged();
                    }
                    // Scrolls exactly to the pin point. For example, with the advert at 300 px and
                    // the offset at 120, it scrolls by 180.
                    recyclerView.scrollBy(0, listBarHeight - scrollOffset);
                } else {
                    recyclerView.scrollBy(0, listBarHeight - scrollOffset);
                }
            }

            @Override
            public void onTabClosed(int index) {
            }

            @Override
            public boolean canOpenTab(int index) {
                int scrollOffset = adapter.computeScrollOffset(recyclerView);
                int listBarHeight = adapter.getHeaderLayout().getChildAt(0).getHeight();
                // True only while the advert is still partly visible, i.e. the filter bar has not
                // pinned yet.
                return scrollOffset < listBarHeight;
            }

            @Override
            public void onDismissed() {
                adapter.setHeightThreshold(getPopupHeight());
                // Undoes the padding from onTabOpened for short content. It scrolls back to offset
                // 0, drops the white item, and re-adds the bottom placeholder only when no house
                // items remain.
                if (!adapter.isContentTallEnough()) {
                    int scrollOffset = adapter.computeScrollOffset(recyclerView);
                    recyclerView.scrollBy(0, -scrollOffset);
                    adapter.removeWhiteBottomItem();
                    if (adapter.countHouseItems() == 0) {
                        adapter.addBottomItem();
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void show() {

            }

            @Override
            public void onPopupCancelled() {

            }

            @Override
            public void onTabReset(int index) {

            }

            @Override
            public void onOptionReset(int index) {

            }

            @Override
            public void onOptionClosed(int tabIndex, int optionIndex) {
                // Closing an option reloads page 1 with the filters now set on the presenter, and
                // shows the loading dialog until the view callbacks run.
                presenter.refreshList(1);
                displayLoadingDialog();
            }
        });

        expandTabView.setPs(new AlreNixExpandTabViewV3.TabDataProvider() {
            @Override
            public String getOptionName(int index) {
                // Returns the presenter's city name for every index.
                return presenter.getCityName();
            }

            @Override
            public void onOptionSelected(int index, String optionName, String optionValue) {
                // Index 1 carries the region filter and index 4 the rental type. Other indices
                // change nothing on the presenter.
                switch (index) {
                    case 1:
                        presenter.setRegionId(optionValue);
                        break;
                    case 4:
                        presenter.setPsRentalType(optionValue);
                        break;
                }
            }
        });

        initTypeTabs();
    }

    private void initTypeTabs() {
        // The resulting names list is the all-spaces label followed by the two type names. The ids
        // list is an empty id followed by "5" and "6", so index 0 of each list pairs up.
        ArrayList<ViewDataInfo> list = new ArrayList<>();
        list.add(new ViewDataInfo("5", "车位出租"));
        list.add(new ViewDataInfo("6", "车位出售"));

        if (list.size() > 0) {
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> ids = new ArrayList<>();
            names.add("全部车位");
            ids.add("");

            for (ViewDataInfo dataInfo : list) {
                names.add(dataInfo.name);
                ids.add(dataInfo.id);
            }

            expandTabView.setThirdRightData(names, ids);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the presenter after the base class has handled it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // 返回按钮
        if (id == ViewIds.LButton) {
            // Closes any open popup before leaving, so it is not left showing when this screen
            // finishes or is covered.
            expandTabView.dismissPopup();
            finish();
        } else if (id == ViewIds.RButton) {
            expandTabView.dismissPopup();
            Intent intent = new Intent(this, MyLeasedActivityV3.class);
            // The extra "type" is 2 for the published-items screen opened from here.
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only clears the region filter. No reload is started here.
        presenter.setRegionId("");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An ACTION_UP that no view consumed counts as a tap outside. It closes the popup and is
        // consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            expandTabView.dismissPopup();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Starts the dictionary and location requests. Their results arrive later through
        // showRegionOptions, showHouseTypeOptions, showRentalTypeOptions and finishLocating.
        presenter.loadDictOptions();
        presenter.requestLocationPermission();
    }

    @Override
    protected void loadData() {
        super.loadData();

    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void setPortraitOrientation() {
        // Portrait is locked on every SDK level except API 26.
        if (Build.VERSION_CODES.O != Build.VERSION.SDK_INT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        topHeight = getResources().getDimensionPixelSize(DimenIds.x88);
        findViewById(ViewIds.tool_bar).setVisibility(View.VISIBLE);
        // The left toolbar button is the back button and the right one opens the published-items
        // list. Both route through onClick.
        TextView toolLeft = findViewById(ViewIds.LButton);
        toolLeft.setText("租售");
        toolLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.x32));
        toolLeft.setOnClickListener(this);

        TextView toolRight = findViewById(ViewIds.RButton);
        toolRight.setVisibility(View.VISIBLE);
        toolRight.setText("我发布的");
        toolRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.x26));
        toolRight.setOnClickListener(this);
        toolRight.setTextColor(getResources().getColor(ColorRes2.housev2_release_btn));

        filterLayout = findViewById(ViewIds.filter_ll);
        recyclerView = (RecyclerView) findViewById(ViewIds.recycle_view);
        // The adapter wraps the presenter's own item list, so onDataLoaded only needs to notify.
        adapter = new HouseRentAdapter(this, presenter.getListItems());

        adapter.setLoadMoreView(new TopicLoadMoreView());
        adapter.loadMoreEnd(false);
        // Each load-more trigger asks the presenter for the next page, passing 1.
        adapter.setOnLoadMoreListener(()->presenter.loadMoreData(1), recyclerView);
        // Header order matters: the advert must be child 0 for every height check, with the x80
        // spacer after it.
        addAdvertHeader(adapter);

        // 放一个插入space
        addSpacerHeader(adapter, getResources().getDimensionPixelSize(DimenIds.x80));

        // add expandTabView
        initExpandTab();

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HouseListItem item = ((HouseRentAdapter) adapter1).getItem(position);
            if (item != null) {
                // Only item type 1 with rental type 5 or 6 opens a detail screen. It uses an
                // implicit action and passes the rental type and rentalId as extras.
                if (item.getItemType() == 1) {
                // 车位列表
                if (item.getRentalType() == 5 || item.getRentalType() == 6) { //跳转至车位公告详情界面

                    Intent intent = new Intent("com.ganglian.uhome.action.PARKING_SPACE_DETAIL");
                    intent.putExtra("type", item.getRentalType());
                    intent.putExtra("rentalId", item.getRentalId());
                    startActivity(intent);
                }
            }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The filter bar follows the advert's bottom edge until it pins at topHeight.
                int scrollOffset = adapter.computeScrollOffset(recyclerView);
                View title = adapter.getHeaderLayout().getChildAt(0);
                int listBarHeight = title.getHeight();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) filterLayout.getLayoutParams();
                if (scrollOffset >= listBarHeight) {
                    // The margin is only rewritten when it is above topHeight, so scrolls past the
                    // pin point do not request layout again.
                    if (layoutParams.topMargin > topHeight) {
                        layoutParams.topMargin = topHeight;
                        filterLayout.setLayoutParams(layoutParams);
                    }
                    // A selection made while the bar was moving is applied once the bar has
                    // pinned.
                    if (expandTabView.isPendingSelection()) {
                        expandTabView.refresh();
                    }
                } else {
                    // 移动条件栏
                    layoutParams.topMargin = topHeight + listBarHeight - scrollOffset;
                    // For example, with topHeight 88, the advert at 300 and the offset at 100, the
                    // bar sits at 288.
                    filterLayout.setLayoutParams(layoutParams);
                }
            }
        });

        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.act_ps_rent_sale_list_v3;
    }

    @Override
    protected IAlreNixListPresenter createPresenter() {
        // The anonymous view maps presenter events onto the adapter and tab bar. It fixes the list
        // type at 1.
        return new AlreNixListPresenterImpl(new AlreNixListView(this) {

            @Override
            public int getListType() {
                return 1;
            }

            @Override
            public void setTabTitle(int index, String title) {
                // Each tab child holds a CustomerToggleWidget with id btn, and that widget shows
                // the title.
                super.setTabTitle(index, title);
                ((CustomerToggleWidget) expandTabView.getChildAt(index).findViewById(ViewIds.btn)).setText(title);
            }

            @Override
            public void finishLocating() {
                // After locating, the region tab gets a single all entry with empty sub-lists at
                // key 0, replacing any earlier region data.
                ArrayList<String> tabList = new ArrayList<>();
                SparseArray<LinkedList<String>> subNames = new SparseArray<>();
                SparseArray<LinkedList<String>> subIds = new SparseArray<>();

                subNames.append(0, new LinkedList<>());
                subIds.append(0, new LinkedList<>());
                tabList.add("全部");

                expandTabView.setLeftData(tabList, subNames, subIds);
            }

            @Override
            public void showRegionOptions(ArrayList<String> names, SparseArray<LinkedList<String>> subNames, SparseArray<LinkedList<String>> subIds) {
                expandTabView.setLeftData(names, subNames, subIds);
            }

            @Override
            public void showHouseTypeOptions(ArrayList<String> names, ArrayList<String> ids) {
                expandTabView.setFirstRightData(names, ids);
            }

            @Override
            public void showRentalTypeOptions(ArrayList<String> names, ArrayList<String> ids) {
                expandTabView.setSecondRightData(names, ids);
            }

            @Override
            public void showEmptyView() {
                // The bottom item is the adapter's placeholder row for an empty list. onDismissed
                // and showErrorView also add or remove rows of this kind.
                adapter.addBottomItem();
            }

            @Override
            public void setListType(int listType) {
                adapter.onItemCountChanged(listType);
            }

            @Override
            public void showLocationSettingDialog(DialogCallback dialogCallback) {
                PsAlreNixListActivityV3 activity = PsAlreNixListActivityV3.this;
                activity.showButtonDialog(activity.getResources().getString(StringIds.request_locat_service_title),
                        activity.getResources().getString(StringIds.request_locat_service_content),
                        activity.getResources().getString(StringIds.not_now),
                        activity.getResources().getString(StringIds.go_setting),
                        dialogCallback);
            }

            @Override
            public void setLoadMoreEnabled(boolean enabled) {
                adapter.loadMoreEnd(enabled);
            }

            @Override
            public void endRefresh() {
                adapter.loadMoreComplete();
            }

            @Override
            public void showErrorView() {
                adapter.removeWhiteBottomItem();
            }

            @Override
            public void hidePageLoading() {
                // The filter bar appears here only if the advert has already loaded. Otherwise the
                // advert's onFinished shows it once presenter data exists, so whichever finishes
                // last reveals it.
                if (advertView.getDataOk()) {
                    advertView.adjustHeight();
                    filterLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void setLoadMoreVisible(boolean visible) {
                adapter.setEnableLoadMore(visible);
            }

            @Override
            public void hideListView() {
                // The empty area fills the list height below the headers.
                adapter.setEmptyHeight(PsAlreNixListActivityV3.this.getScrollableHeight());
            }

            @Override
            public void showLoadMoreError() {
                adapter.loadMoreFail();
            }

            @Override
            public void onDataLoaded() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void addSpacerHeader(HouseRentAdapter adapter, int height) {
        // 放一个插入space
        View spacer = new View(this);
        // A no-op listener makes the spacer clickable, so taps on it are handled by the spacer
        // itself.
        spacer.setOnClickListener((v)->{});
        adapter.addHeaderView(spacer);
        // Its height x80 matches the space subtracted in getPopupHeight.
        spacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

    private void addAdvertHeader(HouseRentAdapter adapter) {
        int left = getResources().getDimensionPixelSize(DimenIds.x30);
        int bottom = getResources().getDimensionPixelSize(DimenIds.x10);
        // 动态展示区域
        advertView = new AdvertView(this, AdvertTypeEnums.HOUSE.value(), 690,230, 750, 0, BusinessDrawableRes.pic_default_750x374, new WidgetViewPadding(left, left, left, bottom));
        advertView.setNoDataHideView(true);
        adapter.addHeaderView(advertView);
        // Stays hidden until loaded. With setNoDataHideView set, it remains hidden if no advert
        // data arrives.
        advertView.hideView();

        advertView.setLoadListener(new AdvertView.AdvertLoadListener() {
            @Override
            public void onFinished() {
                // Runs only once the presenter has data, otherwise hidePageLoading handles it. It
                // positions the bar like onScrolled, but uses the advert's measured height after
                // adjustHeight.
                if (presenter.isDataLoaded()) {
                    advertView.adjustHeight();
                    filterLayout.setVisibility(View.VISIBLE);
                    int scrollOffset = adapter.computeScrollOffset(recyclerView);
                    int listBarHeight = advertView.getMeasuredHeight();
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) filterLayout.getLayoutParams();
                    // 吸顶
                    if (scrollOffset >= listBarHeight) {
                        if (layoutParams.topMargin > topHeight) {
                            layoutParams.topMargin = topHeight;
                            filterLayout.setLayoutParams(layoutParams);
                        }
                    } else {
                        // 移动条件栏
                        layoutParams.topMargin = topHeight + listBarHeight - scrollOffset;
                        filterLayout.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }
}
