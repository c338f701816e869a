/*
 * Shows the user's current community, a history list of communities taken from the presenter, and
 * a wrapped set of hot-city buttons passed in through setHotCities. The presenter calls back into
 * the anonymous CommunityManagerView: refreshList rebuilds the history adapter, then
 * updateVisibility shows or hides sections by list size, and adjustListHeight sizes the list to
 * two rows or to every row depending on the expanded flag that the expand row toggles. initViews
 * reads sourceType from the hosting CommunityManagerActivityNew, and that value switches the mode.
 * For 1000 and 1001 the current and history sections stay hidden, history is not loaded on resume,
 * and a hot-city tap goes to the activity's submitCommunity instead of the presenter. The
 * callbacks use the view fields set in initViews, so that method must have run first.
 */
package com.welvaza.view.must.community.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.userdata.UserDataStore;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResDimens;
import app.res4.ResourceIds;
import app.res4.StringResources;
import city.list.adapter.CommunityEditAdapter;

import com.framework.view.scroll.ScrollDisabledListView;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.mp.account.model.CommunityInfo;
import com.welvaza.baselib.mp.account.model.HotCityInfo;
import com.welvaza.mp.must.community.CommunityManagerContract;
import com.welvaza.mp.must.community.contract.CommunityManagerView;
import com.welvaza.mp.must.community.presenter.CommunityManagerPresenter;

import java.util.ArrayList;
import java.util.List;

public class CommunitySelectFragment extends
        BaseFragment<CommunityManagerContract.CommunityManagerIPresenter> implements
        OnClickListener {
    private TextView hotCityTitle;
    private CommunityEditAdapter historyAdapter;
    private ScrollDisabledListView historyListView;
    private LinearLayout historyLayout;
    private RelativeLayout expandLayout;
    private TextView expandText;
    private ImageView expandImage;
    private View historyDivider;
    /**
     * True when the history list shows every row, false when it is capped at two. Only onClick on
     * expand_rl flips it, and it survives list refreshes.
     */
    private boolean expanded = false;
    private LinearLayout hotCityContainer;
    /**
     * Stays 0 until initViews reads it, and stays 0 if the activity was not yet attached there,
     * which gives the default (non-1000/1001) behavior.
     */
    private int sourceType;

    private OnClickListener deleteClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the row's community id (CommunityEditAdapter sets it). Any other type fails
            // the cast, and a null tag fails on unboxing.
            int position = (Integer) v.getTag();
            presenter.deleteHistory(position);
        }
    };
    private OnClickListener selectClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses the same tag contract as deleteClickListener; the value is handed to
            // presenter.selectHistory.
            int position = (Integer) v.getTag();
            presenter.selectHistory(position);
        }
    };
    private OnClickListener hotCityClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the HotCityInfo that renderHotCities attached to this item.
            HotCityInfo city = (HotCityInfo) view.getTag();
            // In modes 1000 and 1001 the hosting activity takes the chosen id directly; if the
            // fragment is detached (getActivity() is null) the tap is dropped.
            if (sourceType == 1000
                    || sourceType == 1001) {
                if (getActivity() != null) {
                    ((CommunityManagerActivityNew) getActivity()).submitCommunity(String.valueOf(city.communityId));
                }
            } else {
                presenter.selectHotCity(city.communityId);
            }
        }
    };

    public CommunitySelectFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is fetched only while the fragment is the visible page, and never in modes
        // 1000/1001, which keeps the history section hidden in those modes.
        if (getUserVisibleHint()) {
            if (sourceType != 1000
                    && sourceType != 1001) {
                presenter.loadCommunityList();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.comm_select_fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected CommunityManagerContract.CommunityManagerIPresenter createPresenter() {
        // refreshList must call renderHistory before updateVisibility, because adjustListHeight
        // (reached through updateVisibility) reads historyAdapter, which renderHistory creates on
        // its first call.
        return new CommunityManagerPresenter(new CommunityManagerView(this) {
            @Override
            public void refreshList() {
                renderHistory();
                updateVisibility();
            }

            @Override
            public void onEmptyEvent() {
                if (getActivity() != null) {
                    ((CommunityManagerActivityNew) getActivity()).postEmptyEvent();
                }
            }

            @Override
            public void renderHistory() {
                ArrayList<CommunityInfo> list = presenter.getCommunityList();
                // A null list means the presenter has no data yet; nothing is drawn and
                // historyAdapter may stay null.
                if (list == null) {
                    return;
                }
                // The first call creates the adapter and attaches it to the list; later calls only
                // swap its data, so the list keeps one adapter.
                if (historyAdapter == null) {
                    historyAdapter = new CommunityEditAdapter(getActivity(), list,
                            LayoutRes.history_comm_item,
                            selectClickListener, deleteClickListener);
                    historyListView.setAdapter(historyAdapter);
                } else {
                    historyAdapter.setData(list);
                }
            }
        });
    }

    public void updateVisibility() {
        ArrayList<CommunityInfo> list = presenter.getCommunityList();
        if (list == null) {
            return;
        }
        // The bands are: 0 rows hides the whole history block; 1–2 rows shows the list without the
        // expand control because every row already fits under the two-row cap; 3 or more rows also
        // shows the expand control.
        if (list.size() == 0) {
            historyLayout.setVisibility(View.GONE);
            historyListView.setVisibility(View.GONE);
            historyDivider.setVisibility(View.GONE);
            expandLayout.setVisibility(View.GONE);
            findView(ResourceIds.line3).setVisibility(View.GONE);
        } else if (list.size() > 0 && list.size() <= 2) {
            historyLayout.setVisibility(View.VISIBLE);
            historyListView.setVisibility(View.VISIBLE);
            historyDivider.setVisibility(View.GONE);
            expandLayout.setVisibility(View.GONE);
            findView(ResourceIds.line3).setVisibility(View.VISIBLE);
        } else if (list.size() > 2) {
            historyLayout.setVisibility(View.VISIBLE);
            historyListView.setVisibility(View.VISIBLE);
            historyDivider.setVisibility(View.GONE);
            expandLayout.setVisibility(View.VISIBLE);
            findView(ResourceIds.line3).setVisibility(View.VISIBLE);
        }
        // Height is adjusted only when rows exist, because adjustListHeight measures the view at
        // position 0 as its sample row.
        if (list != null && list.size() > 0) {
            adjustListHeight(expanded);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        LinearLayout curLayout = (LinearLayout) findView(ResourceIds.cur_com_ll);
        TextView curCom = (TextView) findView(ResourceIds.cur_community);
        curCom.setText(UserDataStore.getInstance().getUser().communityName);
        historyLayout = (LinearLayout) findView(ResourceIds.his_ll);
        historyLayout.setVisibility(View.GONE);
        historyListView = (ScrollDisabledListView) findView(ResourceIds.list);
        historyDivider = findView(ResourceIds.line2);
        historyDivider.setVisibility(View.GONE);
        expandLayout = (RelativeLayout) findView(ResourceIds.expand_rl);
        expandLayout.setVisibility(View.GONE);
        expandLayout.setOnClickListener(this);
        expandText = (TextView) findView(ResourceIds.expand);
        expandImage = (ImageView) findView(ResourceIds.expand_img);

        hotCityTitle = (TextView) findView(ResourceIds.hot_city_tv);
        hotCityTitle.setVisibility(View.GONE);
        hotCityContainer = (LinearLayout) findView(ResourceIds.hot_city_container);
        // If the fragment is not attached yet, the method returns here and sourceType stays 0; the
        // sections keep the hidden states set above.
        CommunityManagerActivityNew activity = (CommunityManagerActivityNew) getActivity();
        if (activity == null) {
            return;
        }
        sourceType = activity.getFromType();
        // Modes 1000/1001 hide the current-community row, the history block and both separator
        // lines, leaving only the hot cities.
        if (sourceType == 1000
                || sourceType == 1001) {
            curLayout.setVisibility(View.GONE);
            historyDivider.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
            historyListView.setVisibility(View.GONE);
            expandLayout.setVisibility(View.GONE);
            findView(ResourceIds.line_below_history).setVisibility(View.GONE);
            findView(ResourceIds.line3).setVisibility(View.GONE);
        }
    }

    /**
     * Sets the list height so that exactly count rows show: row height × count + divider × (count
     * − 1) + vertical padding + 1. For example, with 5 rows of 100 px, a 2 px divider and no
     * padding, collapsed gives count 2 → 200 + 2 + 1 = 203 px, and expanded gives count 5 → 500 +
     * 8 + 1 = 509 px. Every row is assumed to be as tall as row 0.
     */
    private void adjustListHeight(boolean expanded) {
        ArrayList<CommunityInfo> list = presenter.getCommunityList();
        final int MAX_SHOW = 2;
        int count = historyAdapter.getCount();
        // With one row and collapsed, size ≥ 2 is false, so count stays at the adapter count of 1.
        if (!expanded && list.size() >= MAX_SHOW) {
            count = MAX_SHOW;
        }
        View listItem = historyAdapter.getView(0, null, historyListView);
        // measure(0, 0) passes UNSPECIFIED specs of size 0, so the sample row reports its natural
        // height.
        listItem.measure(0, 0);
        int listHeight = listItem.getMeasuredHeight() * count
                + historyListView.getDividerHeight() * (count - 1)
                + historyListView.getPaddingTop() + historyListView.getPaddingBottom();
        ViewGroup.LayoutParams layoutParams = historyListView.getLayoutParams();
        layoutParams.height = listHeight + 1;
        historyListView.setLayoutParams(layoutParams);
        // Makes the list redraw its rows at the new size.
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (ResourceIds.expand_rl == v.getId()) {
            Bitmap ico = null;
            // The flag, the arrow icon and the label change together, so the label always names
            // the next action (collapse when expanded, expand when collapsed).
            if (expanded == false) {
                expanded = true;
                ico = BitmapFactory.decodeResource(getResources(),
                        DrawableIds.btn_search_packup);
                expandText.setText(getResources().getString(StringResources.expand_back));
            } else {
                expanded = false;
                ico = BitmapFactory.decodeResource(getResources(),
                        DrawableIds.btn_search_default);
                expandText.setText(getResources().getString(StringResources.expand_history));
            }
            expandImage.setImageBitmap(ico);
            ArrayList<CommunityInfo> list = presenter.getCommunityList();
            // The height is recomputed only for a non-empty list, for the same reason as in
            // updateVisibility.
            if (list != null && list.size() > 0) {
                adjustListHeight(expanded);
            }
        }
    }

    public void setHotCities(ArrayList<HotCityInfo> hotCities) {
        // A null or empty list hides the title and the container and drops any buttons from an
        // earlier call.
        if (hotCities == null || hotCities.size() <= 0) {
            hotCityTitle.setVisibility(View.GONE);
            hotCityContainer.removeAllViews();
            hotCityContainer.setVisibility(View.GONE);
        } else {
            hotCityContainer.setVisibility(View.VISIBLE);
            hotCityTitle.setVisibility(View.VISIBLE);
            renderHotCities(hotCities);
        }
    }

    /**
     * Lays out buttons greedily in rows. The budget is the screen width minus two x30 spacings; an
     * item wider than the remaining budget starts a new row with an x20 top margin and a fresh
     * budget. For example, with a 1080 px screen and x30 = 30, the budget is 1020; three 300 px
     * items leave 690, then 360, then 30, and a fourth item opens a new row.
     */
    private void renderHotCities(List<HotCityInfo> hotCities) {
        // Earlier rows are cleared so repeated calls do not stack duplicates.
        if (hotCityContainer.getChildCount() != 0) {
            hotCityContainer.removeAllViews();
        }

        LinearLayout child = new LinearLayout(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        child.setOrientation(LinearLayout.HORIZONTAL);
        child.setLayoutParams(params);
        hotCityContainer.addView(child);

        int spacingWithDp = getResources().getDimensionPixelSize(ResDimens.x30);
        int width = getResources().getDisplayMetrics().widthPixels;
        int remainingWidth = width - spacingWithDp * 2;
        // Lay the items out in rows, starting a new row when the current one has no room left
        for (int i = 0; i < hotCities.size(); i++) {
            TextView hotCityItem = (TextView) LayoutInflater.from(getActivity()).inflate(LayoutRes.hot_city_recycler_item, null);
            hotCityItem.setOnClickListener(hotCityClickListener);
            hotCityItem.setText(hotCities.get(i).communityName);
            hotCityItem.setTag(hotCities.get(i));
            hotCityItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The default params give a fixed x60 height with no margin; the else branch below
            // replaces them with params that add a right margin.
            hotCityItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelOffset(ResDimens.x60)));
            int measuredWidth = hotCityItem.getMeasuredWidth();

            // A zero measured width never forces a new row. An item wider than a full budget still
            // opens a row, which it then has to itself because the budget goes negative.
            if (measuredWidth != 0 && measuredWidth > remainingWidth) {
                child = new LinearLayout(getActivity());
                child.setOrientation(LinearLayout.HORIZONTAL);
                remainingWidth = getResources().getDisplayMetrics().widthPixels
                        - spacingWithDp * 2;
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearParams.setMargins(0, getResources().getDimensionPixelSize(ResDimens.x20), 0, 0);
                child.setLayoutParams(linearParams);
                hotCityContainer.addView(child);
            }
            child.addView(hotCityItem);
            // When the item fits and leaves less than one spacing (e.g. budget 320, item 300 → 20
            // < 30), only its width is charged and it gets no right margin. Otherwise the width
            // plus x30 is charged and an x20 right margin is set.
            if (remainingWidth > measuredWidth && (remainingWidth - measuredWidth) < spacingWithDp) {
                remainingWidth = remainingWidth - measuredWidth;
            } else {
                remainingWidth = remainingWidth - measuredWidth - spacingWithDp;
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelOffset(ResDimens.x60));
                linearParams.setMargins(0, 0, getResources().getDimensionPixelSize(ResDimens.x20), 0);
                hotCityItem.setLayoutParams(linearParams);
            }
        }
    }
}
