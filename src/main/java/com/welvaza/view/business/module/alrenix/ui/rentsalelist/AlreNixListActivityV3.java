/*
 * Shows a rental and sale listing in a RecyclerView with two list tabs, a filter tab bar that
 * floats over the list and an advert banner as the first list header. The presenter is built in
 * createPresenter with a view object whose callbacks push filter options into expandTabView and
 * refresh or reshape the adapter. Tab clicks and committed filter choices call
 * presenter.refreshList with the shared tabType, and load-more reads the same field.
 * initContentView must create houseAdapter and add both headers before initTabs runs, because the
 * tab and scroll listeners read the adapter, its header layout and recyclerView. The scroll
 * listener and the advert load listener both move filterLayout's top margin, so the filter bar
 * follows the header until the header scrolls away and then stays pinned.
 */
package com.welvaza.view.business.module.alrenix.ui.rentsalelist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res3.ColorRes2;
import app.view.ids.DimenIds;
import app.view.ids.BusinessDrawableRes;
import app.view.ids.ViewIds;
import app.view.ids.LayoutIds;
import app.view.ids.StringIds;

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

public class AlreNixListActivityV3 extends BaseActivity<IAlreNixListPresenter> implements View.OnClickListener {
    private TextView houseTab;
    private TextView psTab;
    private AlreNixExpandTabViewV3 expandTabView;
    private HouseRentAdapter houseAdapter;
    private RecyclerView recyclerView;
    private View filterLayout;
    private AdvertView advertView;
    /**
     * Top margin of filterLayout once it is pinned, read from the x88 dimension in
     * initContentView; the floating margin is always this value plus whatever part of the header
     * is still visible.
     */
    private int headerTopMargin;
    /**
     * Current list tab: the house tab sets 0 and the ps tab sets 1; refreshList, loadMoreData and
     * getListType all read it when they run.
     */
    private int tabType = 0;
    /**
     * Becomes true on the first tab change and is never reset here; the presenter reads it through
     * isFirstPage.
     */
    private boolean tabSwitched = false;

    /**
     * List height left below all headers, used as the empty-area height; for example a 1600px list
     * with a 500px header layout gives 1100.
     */
    private int calcListHeight() {
        return recyclerView.getHeight() - houseAdapter.getHeaderLayout().getHeight();
    }

    /**
     * List height minus the x170 spacer header, used as the adapter's height threshold while the
     * filter popup is involved.
     */
    private int calcCollapsedHeight() {
        return recyclerView.getHeight() - getResources().getDimensionPixelSize(DimenIds.x170);
    }

    private void initTabs() {
        // Dismiss popup on tab bar click
        findViewById(ViewIds.tab_parent1).setOnClickListener(v -> expandTabView.dismissPopup());

        // House tab
        houseTab = findViewById(ViewIds.house);
        psTab = findViewById(ViewIds.ps);
        expandTabView = findViewById(ViewIds.expandtab_view);
        houseTab.setOnClickListener(v -> {
            // Selected tab gets the x34 size, gray1 color and bold; the other tab drops to x30,
            // gray2 and normal, mirrored in the ps listener.
            houseTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.x34));
            houseTab.setTextColor(getResources().getColor(ColorRes2.gray1));
            houseTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            psTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.x30));
            psTab.setTextColor(getResources().getColor(ColorRes2.gray2));
            psTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            // Only a real change from the other tab reloads; tapping the active tab just closes
            // any open filter popup. Scrolling to the top first makes the new list start at its
            // first row.
            if (tabType == 1) {
                tabType = 0;
                expandTabView.setTabType(tabType);
                if (!tabSwitched) {
                    tabSwitched = true;
                }
                recyclerView.scrollToPosition(0);
                presenter.refreshList(tabType);
            } else {
                expandTabView.dismissPopup();
            }
        });

        // PS tab
        psTab.setOnClickListener(v -> {
            psTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.x34));
            psTab.setTextColor(getResources().getColor(ColorRes2.gray1));
            psTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            houseTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.x30));
            houseTab.setTextColor(getResources().getColor(ColorRes2.gray2));
            houseTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            if (tabType == 0) {
                tabType = 1;
                expandTabView.setTabType(tabType);
                if (!tabSwitched) {
                    tabSwitched = true;
                }
                recyclerView.scrollToPosition(0);
                presenter.refreshList(tabType);
            } else {
                expandTabView.dismissPopup();
            }
        });

        // Tab popup listener
        expandTabView.setPopDismissListener(new AlreNixExpandTabViewV3.PopupListener() {
            @Override
            public void show() {
            }

            @Override
            public boolean canOpenTab(int index) {
                // A filter tab may open only while the first header child, the advert view added
                // first in initContentView, is still partly visible, so scrolling can bring the
                // bar to its pinned spot.
                return houseAdapter.computeScrollOffset(recyclerView) < houseAdapter.getHeaderLayout().getChildAt(0).getHeight();
            }

            @Override
            public void onTabOpened(int index) {
                // Scrolls exactly past the first header so the filter bar pins under the toolbar;
                // with a 400px header and an offset of 150 the list scrolls by 250.
                int scrollOffset = houseAdapter.computeScrollOffset(recyclerView);
                int headerHeight = houseAdapter.getHeaderLayout().getChildAt(0).getHeight();

                // Only adjust the bottom items when the list has data
                if (houseAdapter.getData().size() > 0) {
                    houseAdapter.setHeightThreshold(calcCollapsedHeight());

                    // When the rows are too short to allow that scroll, the normal bottom item is
                    // swapped for a white filler and the footer is regrown, giving the list enough
                    // height to move.
                    if (!houseAdapter.isContentTallEnough()) {
                        houseAdapter.updateFooterHeight();
                        houseAdapter.removeBottomItem();
                        houseAdapter.addWhiteBottomItem();
                        houseAdapter.notifyDataSetChanged();
                    }
                }
                recyclerView.scrollBy(0, headerHeight - scrollOffset);
            }

            @Override
            public void onTabClosed(int index) {
                // Closing a tab without a choice returns the list to its top.
                recyclerView.scrollToPosition(0);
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
            public void onOptionClosed(int index, int shard) {
                // A committed option reloads the current tab from the top and shows the loading
                // state until the presenter answers.
                recyclerView.scrollToPosition(0);
                presenter.refreshList(tabType);
                showLoading();
            }

            @Override
            public void onDismissed() {
                // Undoes onTabOpened: if the content is still short, the list scrolls back by its
                // full offset, the white filler is removed, and the bottom item returns only when
                // no house rows remain.
                houseAdapter.setHeightThreshold(calcCollapsedHeight());

                if (!houseAdapter.isContentTallEnough()) {
                    int scrollOffset = houseAdapter.computeScrollOffset(recyclerView);
                    recyclerView.scrollBy(0, -scrollOffset);
                    houseAdapter.removeWhiteBottomItem();

                    if (houseAdapter.countHouseItems() == 0) {
                        houseAdapter.addBottomItem();
                    }
                    houseAdapter.notifyDataSetChanged();
                }
            }
        });

        // Tab data provider
        expandTabView.setHousePsValue(new AlreNixExpandTabViewV3.TabDataProvider() {
            @Override
            public String getOptionName(int tabIndex) {
                // Every tab index gets the presenter's city name.
                return presenter.getCityName();
            }

            @Override
            public void onOptionSelected(int tabIndex, String name, String value) {
                // Index 1 sets the region, 2 the house type, 3 the rental type and 4 the ps rental
                // type; any other index is ignored.
                if (tabIndex == 1) {
                    presenter.setRegionId(value);
                } else if (tabIndex == 2) {
                    presenter.setHouseType(value);
                } else if (tabIndex == 3) {
                    presenter.setRentalType(value);
                } else if (tabIndex == 4) {
                    presenter.setPsRentalType(value);
                }
            }
        });

        // Applies the starting tab 0 before the parking options are loaded.
        expandTabView.setTabType(tabType);
        initParkingTypes();
    }

    /**
     * Fills the third filter column with a fixed list of two parking types, ids "5" and "6", so
     * the size check always passes here.
     */
    private void initParkingTypes() {
        ArrayList<ViewDataInfo> types = new ArrayList<>();
        types.add(new ViewDataInfo("5", "车位出租"));
        types.add(new ViewDataInfo("6", "车位出售"));

        if (types.size() > 0) {
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> ids = new ArrayList<>();
            // The leading entry is paired with an empty id, so choosing it sends an empty value to
            // the presenter.
            names.add("全部车位");
            ids.add("");

            for (ViewDataInfo type : types) {
                names.add(type.name);
                ids.add(type.id);
            }
            expandTabView.setThirdRightData(names, ids);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter gets every result after the base class, so it can act on returns from
        // screens it started.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both toolbar buttons dismiss the popup before leaving; the right one opens
        // MyLeasedActivityV3 with type 3.
        if (id == ViewIds.LButton) {
            expandTabView.dismissPopup();
            finish();
        } else if (id == ViewIds.RButton) {
            expandTabView.dismissPopup();
            Intent intent = new Intent(this, MyLeasedActivityV3.class);
            intent.putExtra("type", 3);
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this activity is reused for a new intent, the presenter rebuilds its filter from
        // that intent.
        presenter.resetFilter(intent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches not taken by child views arrive here; a lift anywhere closes the popup and
        // consumes the event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            expandTabView.dismissPopup();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void setPortraitOrientation() {
        // Portrait is requested on every API level except 26, which keeps the default orientation.
        if (26 != Build.VERSION.SDK_INT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        headerTopMargin = getResources().getDimensionPixelSize(DimenIds.x88);

        findViewById(ViewIds.tool_bar).setVisibility(View.VISIBLE);

        TextView leftBtn = findViewById(ViewIds.LButton);
        leftBtn.setText(getIntent().getStringExtra("common_title"));
        leftBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.x32));
        leftBtn.setOnClickListener(this);

        TextView rightBtn = findViewById(ViewIds.RButton);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("我发布的");
        rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.x26));
        rightBtn.setOnClickListener(this);
        rightBtn.setTextColor(getResources().getColor(ColorRes2.housev2_release_btn));

        filterLayout = findViewById(ViewIds.filter_ll);
        recyclerView = findViewById(ViewIds.recycle_view);
        // The adapter wraps the presenter's item list, so the presenter's data changes show after
        // a notify call; load-more reads tabType when it fires, not when the listener is set.
        houseAdapter = new HouseRentAdapter(this, presenter.getListItems());
        houseAdapter.setLoadMoreView(new TopicLoadMoreView());
        houseAdapter.loadMoreEnd(false);
        houseAdapter.setOnLoadMoreListener(() -> presenter.loadMoreData(tabType), recyclerView);

        // The advert header must be added before the x170 spacer so it is child 0 of the header
        // layout, which the tab and scroll listeners measure.
        addAdvertHeader(houseAdapter);
        addHeaderSpace(houseAdapter, getResources().getDimensionPixelSize(DimenIds.x170));
        initTabs();

        houseAdapter.setOnItemClickListener((adapter, view, position) -> {
            HouseListItem item = (HouseListItem) adapter.getItem(position);
            // Only items of type 1 open a detail screen; rental types 5 and 6, the parking ids, go
            // to the parking detail action and all others to the house detail action, each with
            // type and rentalId.
            if (item != null && item.getItemType() == 1) {
                if (item.getRentalType() == 5 || item.getRentalType() == 6) {
                    Intent intent = new Intent("com.ganglian.uhome.action.PARKING_SPACE_DETAIL");
                    intent.putExtra("type", item.getRentalType());
                    intent.putExtra("rentalId", item.getRentalId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent("com.ganglian.uhome.action.HOUSE_DETAIL_V2");
                    intent.putExtra("type", item.getRentalType());
                    intent.putExtra("rentalId", item.getRentalId());
                    startActivity(intent);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(houseAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While part of the header is visible, the filter bar floats at headerTopMargin
                // plus the visible header height; for example 88 + 400 − 100 gives a 388px margin.
                int scrollOffset = houseAdapter.computeScrollOffset(recyclerView);
                int headerHeight = houseAdapter.getHeaderLayout().getChildAt(0).getHeight();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) filterLayout.getLayoutParams();
                if (scrollOffset >= headerHeight) {
                    // Once the header is gone the margin is clamped to headerTopMargin, and it is
                    // written only when larger so layout is not requested on every scroll frame.
                    if (params.topMargin > headerTopMargin) {
                        params.topMargin = headerTopMargin;
                        filterLayout.setLayoutParams(params);
                    }
                    // A filter choice left pending while the bar floated is applied once the bar
                    // reaches its pinned spot.
                    if (expandTabView.isPendingSelection()) {
                        expandTabView.refresh();
                    }
                } else {
                    params.topMargin = headerTopMargin + headerHeight - scrollOffset;
                    filterLayout.setLayoutParams(params);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.act_rent_sale_list_v3;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Option dictionaries and the location permission are requested after the base listeners
        // are set, so the view callbacks below can fill the tabs.
        presenter.loadDictOptions();
        presenter.requestLocationPermission();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected IAlreNixListPresenter createPresenter() {
        // View callbacks that let the presenter drive this screen; they reach expandTabView,
        // houseAdapter and advertView, so they must not fire before initContentView has set those
        // fields.
        return new AlreNixListPresenterImpl(new AlreNixListView(this) {
            @Override
            public void showHouseTypeOptions(ArrayList<String> names, ArrayList<String> ids) {
                expandTabView.setFirstRightData(names, ids);
            }

            @Override
            public void showRentalTypeOptions(ArrayList<String> names, ArrayList<String> ids) {
                expandTabView.setSecondRightData(names, ids);
            }

            @Override
            public void onDataLoaded() {
                houseAdapter.notifyDataSetChanged();
            }

            @Override
            public void finishLocating() {
                // With no location result, the region tab gets one "all" entry whose sub-region
                // name and id lists at key 0 are empty.
                ArrayList<String> regionNames = new ArrayList<>();
                SparseArray<LinkedList<String>> subRegions = new SparseArray<>();
                SparseArray<LinkedList<String>> subRegionIds = new SparseArray<>();
                subRegions.append(0, new LinkedList<>());
                subRegionIds.append(0, new LinkedList<>());
                regionNames.add("全部");
                expandTabView.setLeftData(regionNames, subRegions, subRegionIds);
            }

            @Override
            public void showRegionOptions(ArrayList<String> regionNames, SparseArray<LinkedList<String>> subRegions, SparseArray<LinkedList<String>> subRegionIds) {
                expandTabView.setLeftData(regionNames, subRegions, subRegionIds);
            }

            @Override
            public void endRefresh() {
                houseAdapter.loadMoreComplete();
            }

            @Override
            public void hidePageLoading() {
                // The filter bar appears here only if the advert data is ready; otherwise the
                // advert's onFinished shows it, so it becomes visible after whichever of the two
                // loads ends last.
                if (advertView.getDataOk()) {
                    advertView.adjustHeight();
                    filterLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void showEmptyView() {
                // The empty state is shown through the adapter's bottom item, and the error state
                // removes the white filler.
                houseAdapter.addBottomItem();
            }

            @Override
            public void showErrorView() {
                houseAdapter.removeWhiteBottomItem();
            }

            @Override
            public void hideListView() {
                // Sizes the empty area to the height left below the headers, as computed by
                // calcListHeight.
                houseAdapter.setEmptyHeight(calcListHeight());
            }

            @Override
            public void showLoadMoreError() {
                houseAdapter.loadMoreFail();
            }

            @Override
            public boolean isFirstPage() {
                // Reports tabSwitched, so this is false until the user first changes tabs.
                return tabSwitched;
            }

            @Override
            public void setLoadMoreVisible(boolean loadMore) {
                houseAdapter.setEnableLoadMore(loadMore);
            }

            @Override
            public void setLoadMoreEnabled(boolean enable) {
                houseAdapter.loadMoreEnd(enable);
            }

            @Override
            public void setTabTitle(int index, String title) {
                super.setTabTitle(index, title);
                // Tab views are found by position among expandTabView's children, and the title
                // goes on each one's btn widget.
                View tabView = expandTabView.getChildAt(index);
                CustomerToggleWidget menuItem = tabView.findViewById(ViewIds.btn);
                menuItem.setText(title);
            }

            @Override
            public void setListType(int type) {
                houseAdapter.onItemCountChanged(type);
            }

            @Override
            public void showLocationSettingDialog(DialogCallback callback) {
                showButtonDialog(getResources().getString(StringIds.request_locat_service_title),
                        getResources().getString(StringIds.request_locat_service_content),
                        getResources().getString(StringIds.not_now),
                        getResources().getString(StringIds.go_setting),
                        callback);
            }

            @Override
            public int getListType() {
                return tabType;
            }
        });
    }

    /**
     * Adds a blank header of the given height; the empty click listener makes it clickable, so
     * taps on it are consumed and do nothing.
     */
    private void addHeaderSpace(HouseRentAdapter adapter, int height) {
        View spaceView = new View(this);
        spaceView.setOnClickListener(v -> {
        });
        adapter.addHeaderView(spaceView);
        // Layout params are set after the view is added, as LinearLayout params spanning the full
        // width.
        spaceView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

    private void addAdvertHeader(HouseRentAdapter adapter) {
        int leftMargin = getResources().getDimensionPixelSize(DimenIds.x30);
        int topMargin = getResources().getDimensionPixelSize(DimenIds.x10);
        WidgetViewPadding marginValue = new WidgetViewPadding(leftMargin, leftMargin, leftMargin, topMargin);
        // The advert header's margins come from the x30 and x10 dimensions; it hides itself when
        // no data arrives and starts hidden below.
        advertView = new AdvertView(this, AdvertTypeEnums.HOUSE.value(), 690, 230, 750, 0, BusinessDrawableRes.pic_default_750x374, marginValue);
        advertView.setNoDataHideView(true);
        adapter.addHeaderView(advertView);
        advertView.hideView();

        advertView.setLoadListener(new AdvertView.AdvertLoadListener() {
            @Override
            public void onFinished() {
                // Runs the same floating margin calculation as onScrolled, using the advert's
                // measured height, but only once the list data is loaded; otherwise
                // hidePageLoading shows the bar later.
                if (presenter.isDataLoaded()) {
                    advertView.adjustHeight();
                    filterLayout.setVisibility(View.VISIBLE);
                    int scrollOffset = adapter.computeScrollOffset(recyclerView);
                    int advertHeight = advertView.getMeasuredHeight();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) filterLayout.getLayoutParams();
                    if (scrollOffset >= advertHeight) {
                        if (params.topMargin > headerTopMargin) {
                            params.topMargin = headerTopMargin;
                            filterLayout.setLayoutParams(params);
                        }
                    } else {
                        params.topMargin = headerTopMargin + advertHeight - scrollOffset;
                        filterLayout.setLayoutParams(params);
                    }
                }
            }
        });
        // Data is requested only after the listener is set, so the completion callback cannot be
        // missed.
        advertView.requestData();
    }
}
