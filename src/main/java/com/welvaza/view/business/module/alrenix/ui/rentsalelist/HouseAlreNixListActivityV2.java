/*
 * Shows a filterable list of house listings. The list sits under an advert header and a spacer
 * header, with a filter tab bar floating above it. The presenter owns the list data and filter
 * state; this activity passes tab selections into it and reacts to its view callbacks by updating
 * the adapter. On each scroll, the filter bar's top margin follows the advert header until the
 * header has scrolled out, then stays pinned at topOffset. The filter bar becomes visible when the
 * page data and the advert have both loaded, through hidePageLoading or the advert load listener,
 * whichever runs last.
 */
package com.welvaza.view.business.module.alrenix.ui.rentsalelist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res3.ColorRes2;
import app.view.ids.DimenIds;
import app.view.ids.LayoutIds;
import app.view.ids.StringIds;
import app.view.ids.ViewIds;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.BaseActivity;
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

public class HouseAlreNixListActivityV2 extends BaseActivity<IAlreNixListPresenter> implements View.OnClickListener {

    /**
     * Tab bar whose popups pick region, house type and rental type; its popup is dismissed before
     * leaving the screen.
     */
    private AlreNixExpandTabViewV3 expandTabView;
    private RecyclerView recyclerView;
    /**
     * Adapter backed by the presenter's own item list, so presenter changes show up only after a
     * notifyDataSetChanged call.
     */
    private HouseRentAdapter rentAdapter;
    /**
     * Floating filter bar positioned by changing its FrameLayout top margin.
     */
    private View filterLayout;
    /**
     * Top margin of the filter bar when pinned, read from the x88 dimension in initContentView.
     */
    private int topOffset;

    /**
     * Height the list has below all header views; used as the empty-state height.
     */
    private int getListHeightBelowHeader() {
        return recyclerView.getHeight() - rentAdapter.getHeaderLayout().getHeight();
    }

    /**
     * Subtracts the same x80 dimension used for the spacer header, giving the list height below
     * the tab area; used as the adapter's height threshold.
     */
    private int getListHeightBelowTab() {
        return recyclerView.getHeight() - getResources().getDimensionPixelSize(DimenIds.x80);
    }

    /**
     * Both listeners read rentAdapter and recyclerView only when they fire, so they can be
     * registered before the adapter exists.
     */
    private void initExpandTabView() {
        expandTabView = findViewById(ViewIds.expandtab_view);
        expandTabView.setPopDismissListener(new AlreNixExpandTabViewV3.PopupListener() {
            @Override
            public void onTabOpened(int tabIndex) {
                // offsetY is the list's scroll offset; topDisplacement is the height of header
                // child 0, which is the advert view because it is added before the spacer.
                int offsetY = rentAdapter.computeScrollOffset(recyclerView);
                int topDisplacement = rentAdapter.getHeaderLayout().getChildAt(0).getHeight();
                if (rentAdapter.getData().size() > 0) {
                    rentAdapter.setHeightThreshold(getListHeightBelowTab());
                    // When the items are too short to fill the list below the tab, the bottom item
                    // is swapped for a white filler sized by updateFooterHeight, so the list is
                    // tall enough for the scrollBy below.
                    if (!rentAdapter.isContentTallEnough()) {
                        rentAdapter.updateFooterHeight();
                        rentAdapter.removeBottomItem();
                        rentAdapter.addWhiteBottomItem();
                        rentAdapter.notifyDataSetChanged();

                    }
                }
                // Scrolls just far enough to push the advert off screen, e.g. advert 300 px,
                // offset 120 → scrollBy 180, which leaves the offset equal to topDisplacement, so
                // onScrolled pins the filter bar.
                recyclerView.scrollBy(0, topDisplacement - offsetY);
            }

            @Override
            public boolean canOpenTab(int tabIndex) {
                int offsetY = rentAdapter.computeScrollOffset(recyclerView);
                int topDisplacement = rentAdapter.getHeaderLayout().getChildAt(0).getHeight();
                // Allows opening only while part of the advert header is still scrolled into view.
                return offsetY < topDisplacement;
            }

            @Override
            public void onTabReset(int position) {

            }

            @Override
            public void onTabClosed(int position) {
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void show() {

            }

            @Override
            public void onOptionReset(int position) {

            }

            @Override
            public void onOptionClosed(int position, int selectedIndex) {
                // Closing an option restarts from page 0 with the filters stored by
                // onOptionSelected, behind a loading dialog.
                recyclerView.scrollToPosition(0);
                presenter.refreshList(0);
                displayLoadingDialog();
            }

            @Override
            public void onDismissed() {
                // Undoes the padding from onTabOpened: scrolls back by the whole offset, drops the
                // white filler, and restores the bottom item if no house items remain.
                rentAdapter.setHeightThreshold(getListHeightBelowTab());
                if (!rentAdapter.isContentTallEnough()) {
                    int offsetY = rentAdapter.computeScrollOffset(recyclerView);
                    recyclerView.scrollBy(0, -offsetY);
                    rentAdapter.removeWhiteBottomItem();
                    if (rentAdapter.countHouseItems() == 0)
                        rentAdapter.addBottomItem();
                    rentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPopupCancelled() {
            }
        });
        expandTabView.setHouse(new AlreNixExpandTabViewV3.TabDataProvider() {
            @Override
            public String getOptionName(int position) {
                // Every tab position returns the city name.
                return presenter.getCityName();
            }
            @Override
            public void onOptionSelected(int position, String displayText, String displayValue) {
                // Position 0 stores nothing; positions 1 to 3 only store a filter value, and the
                // list reloads when the option popup closes.
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        presenter.setRegionId(displayValue);
                        break;
                    case 2:
                        presenter.setHouseType(displayValue);
                        break;
                    case 3:
                        presenter.setRentalType(displayValue);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The left toolbar button carries the title and acts as back.
        if (id == ViewIds.LButton) {
            expandTabView.dismissPopup();
            finish();
        } else if (id == ViewIds.RButton) {
            expandTabView.dismissPopup();
            Intent intent = new Intent(this, MyLeasedActivityV3.class);
            // The extra "type" = 1 is passed unchanged to MyLeasedActivityV3.
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for the running activity resets the filters from its extras.
        presenter.resetFilter(intent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity unhandled close the tab popup on release and are
        // consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            expandTabView.dismissPopup();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Filter options load before location permission is requested; the location flow ends in
        // finishLocating or showRegionOptions.
        presenter.loadDictOptions();
        presenter.requestLocationPermission();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void setPortraitOrientation() {
        // Portrait is not forced on API level 26
        if (26 != Build.VERSION.SDK_INT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // topOffset must be set before any scroll or advert callback positions the filter bar.
        topOffset = getResources().getDimensionPixelSize(DimenIds.x88);
        findViewById(ViewIds.tool_bar).setVisibility(View.VISIBLE);
        TextView tv_title = findViewById(ViewIds.LButton);
        // Uses the inherited title when it is non-empty, otherwise the default rent title
        // resource.
        tv_title.setText(TextUtils.isEmpty(title) ? getResources().getString(StringIds.house_rent_title) : title);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.x32));
        tv_title.setOnClickListener(this);

        TextView tv_rent = findViewById(ViewIds.RButton);
        tv_rent.setVisibility(View.VISIBLE);
        tv_rent.setText("我发布的");
        tv_rent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.x26));
        tv_rent.setOnClickListener(this);
        tv_rent.setTextColor(getResources().getColor(ColorRes2.housev2_release_btn));

        initExpandTabView();
        filterLayout = findViewById(ViewIds.filter_ll);
        recyclerView = (RecyclerView) findViewById(ViewIds.recycle_view);
        rentAdapter = new HouseRentAdapter(this, presenter.getListItems());
        rentAdapter.setLoadMoreView(new TopicLoadMoreView());
        // Load-more starts in the ended state; the presenter turns it on later through
        // setLoadMoreEnabled and setLoadMoreVisible.
        rentAdapter.loadMoreEnd(false);
        rentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMoreData(0);
            }
        }, recyclerView);
        // Header order matters: the advert view must be header child 0 for the getChildAt(0)
        // height reads, followed by the spacer.
        initAdvertView(rentAdapter);
        // The spacer reserves the x80 room under the floating filter bar.
        addSpacerHeader(rentAdapter, getResources().getDimensionPixelSize(DimenIds.x80));
        rentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HouseListItem listItem = (HouseListItem) adapter.getItem(position);
                // Only item type 1 opens a detail screen; other rows, such as the bottom and
                // filler items, ignore clicks.
                if (listItem != null && listItem.getItemType() == 1) {
                    Intent intent = new Intent("com.ganglian.uhome.action.HOUSE_DETAIL_V2");
                    intent.putExtra("type", listItem.getRentalType());
                    intent.putExtra("rentalId", listItem.getRentalId());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(rentAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int offsetY = rentAdapter.computeScrollOffset(recyclerView);
                int topDisplacement = rentAdapter.getHeaderLayout().getChildAt(0).getHeight();
                // The filter bar follows the advert header and stays pinned once the header scrolls out
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) filterLayout.getLayoutParams();
                // Once the advert has scrolled out, the margin is written only if it is still
                // above topOffset, which avoids a layout pass on every scroll event.
                if (offsetY >= topDisplacement) {
                    if (layoutParams.topMargin > topOffset) {
                        layoutParams.topMargin = topOffset;
                        filterLayout.setLayoutParams(layoutParams);
                    }
                    // A selection held back while the bar was moving is applied once the bar is
                    // pinned.
                    if (expandTabView.isPendingSelection())
                        expandTabView.refresh();
                } else {
                    // Example: topOffset 88, advert 300, offset 100 → margin 288, so the bar sits
                    // right under the visible part of the advert.
                    layoutParams.topMargin = topOffset + topDisplacement - offsetY;
                    filterLayout.setLayoutParams(layoutParams);
                }

            }
        });

        // Started last because its load listener uses recyclerView and filterLayout, which are
        // assigned above.
        advertView.loadAdvert();

    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.act_house_main_v2;
    }

    @Override
    protected IAlreNixListPresenter createPresenter() {
        // Presenter callbacks are routed through this anonymous view into the adapter and the tab
        // bar.
        return new AlreNixListPresenterImpl(new AlreNixListView(this) {
            @Override
            public int getListType() {
                return 0;
            }

            @Override
            public void showLocationSettingDialog(DialogCallback callback) {
                HouseAlreNixListActivityV2.this.showButtonDialog(getResources().getString(StringIds.request_locat_service_title),
                        getResources().getString(StringIds.request_locat_service_content),
                        getResources().getString(StringIds.not_now),
                        getResources().getString(StringIds.go_setting), callback);
            }

            @Override
            public void finishLocating() {
                // With location unavailable, the region tab gets a single option, with empty
                // parent and child lists under key 0.
                ArrayList<String> nearHomeSortDatas = new ArrayList<>();
                SparseArray<LinkedList<String>> parentLinkList1 = new SparseArray<>();
                SparseArray<LinkedList<String>> childLinkList1 = new SparseArray<>();

                parentLinkList1.append(0, new LinkedList<String>());
                childLinkList1.append(0, new LinkedList<String>());

                nearHomeSortDatas.add("全部");
                expandTabView.setLeftData(nearHomeSortDatas, parentLinkList1, childLinkList1);
            }

            @Override
            public void showRegionOptions(ArrayList<String> nearHomeSortDatas, SparseArray<LinkedList<String>> parentLinkList, SparseArray<LinkedList<String>> childLinkList) {
                expandTabView.setLeftData(nearHomeSortDatas, parentLinkList, childLinkList);
            }

            @Override
            public void showRentalTypeOptions(ArrayList<String> topData, ArrayList<String> rightData) {
                expandTabView.setSecondRightData(topData, rightData);
            }

            @Override
            public void showHouseTypeOptions(ArrayList<String> topData, ArrayList<String> rightData) {
                expandTabView.setFirstRightData(topData, rightData);
            }

            @Override
            public void setTabTitle(int index, String title) {
                super.setTabTitle(index, title);
                // Each child of the tab bar holds its label in the view with id btn.
                CustomerToggleWidget labelView = (CustomerToggleWidget)expandTabView.getChildAt(index).findViewById(ViewIds.btn);
                labelView.setText(title);
            }

            @Override
            public void setListType(int i) {
                rentAdapter.onItemCountChanged(i);
            }

            @Override
            public void onDataLoaded() {
                rentAdapter.notifyDataSetChanged();
            }

            @Override
            public void setLoadMoreEnabled(boolean mLoadMoreEnable) {
                // The presenter's flag is passed straight to loadMoreEnd.
                rentAdapter.loadMoreEnd(mLoadMoreEnable);
            }

            @Override
            public void setLoadMoreVisible(boolean mLoadMoreVisible) {
                rentAdapter.setEnableLoadMore(mLoadMoreVisible);
            }

            @Override
            public void endRefresh() {
                rentAdapter.loadMoreComplete();
            }

            @Override
            public void showErrorView() {
                // The error case only removes the white filler item.
                rentAdapter.removeWhiteBottomItem();
            }

            @Override
            public void showEmptyView() {
                rentAdapter.addBottomItem();
            }

            @Override
            public void showLoadMoreError() {
                rentAdapter.loadMoreFail();
            }

            @Override
            public void hideListView() {
                // The empty state fills the list height below the headers.
                rentAdapter.setEmptyHeight(getListHeightBelowHeader());
            }

            @Override
            public void hidePageLoading() {
                super.hidePageLoading();
                // The filter bar is shown only if advert data is ready; otherwise the advert load
                // listener shows it.
                if (advertView.getDataOk()) {
                    advertView.adjustHeight();
                    filterLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Header view for adverts; it is hidden until loading finishes and hides itself when there is
     * no data.
     */
    private AdvertView advertView;

    /**
     * The names x88 and y30 hold the x30 and x10 dimensions.
     */
    private void initAdvertView(final HouseRentAdapter adapter) {
        int x88 = getResources().getDimensionPixelSize(DimenIds.x30);
        int y30 = getResources().getDimensionPixelSize(DimenIds.x10);
        advertView = new AdvertView(this, AdvertTypeEnums.HOUSE.value(),
                690, 230, 750, 0,
                app.view.ids.BusinessDrawableRes.pic_default_750x374,
                new WidgetViewPadding(x88, x88, x88, y30));
        advertView.setNoDataHideView(true);
        adapter.addHeaderView(advertView);
        advertView.hideView();
        advertView.setLoadListener(new AdvertView.AdvertLoadListener() {
            @Override
            public void onFinished() {
                // Acts only if the list data is already loaded; otherwise hidePageLoading shows
                // the bar later.
                if (presenter.isDataLoaded()) {
                    advertView.adjustHeight();
                    filterLayout.setVisibility(View.VISIBLE);
                    int offsetY = adapter.computeScrollOffset(recyclerView);
                    // Uses the advert's measured height after adjustHeight as the displacement,
                    // then applies the same margin rule as onScrolled.
                    int topDisplacement = advertView.getMeasuredHeight();
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) filterLayout.getLayoutParams();
                    if (offsetY >= topDisplacement) {
                        if (layoutParams.topMargin > topOffset) {
                            layoutParams.topMargin = topOffset;
                            filterLayout.setLayoutParams(layoutParams);
                        }
                    } else {
                        layoutParams.topMargin = topOffset + topDisplacement - offsetY;
                        filterLayout.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }

    private void addSpacerHeader(final HouseRentAdapter adapter, int height) {
        View header = new View(this);
        // The no-op listener makes the spacer clickable, so taps on it are consumed there and do
        // not fall through.
        header.setOnClickListener(v -> {});
        adapter.addHeaderView(header);
        // Layout params are set after the view is added, fixing its height at the given pixel
        // value.
        header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

}
