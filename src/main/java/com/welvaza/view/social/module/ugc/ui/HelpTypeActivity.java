/*
 * Help-type picker opened by AddHelpActivity. It reads an optional "label_id" to preselect an
 * entry, then asks the presenter to load the types. The presenter's onLoadData callback fills the
 * ask grid from getHelpTypes, and onRefreshData fills the provide grid from getRecommendTypes;
 * each shows its section and highlights the preselected id. A tap in either grid marks that item,
 * clears the other grid with "-1", and returns the HelpTypeInfo under "extra_data1" with
 * RESULT_OK.
 */
package com.welvaza.view.social.module.ugc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.res6.StringRes2;

import com.framework.view.scroll.NoScrollGridView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.social.module.ugc.contract.HelpTypeView;
import com.welvaza.mp.social.module.ugc.contract.HelpTypePresentApi;
import com.welvaza.mp.social.module.ugc.model.HelpTypeInfo;
import com.welvaza.mp.social.module.ugc.presenter.HelpTypePresent;
import com.welvaza.view.social.module.ugc.adapter.HelpTypeAdapter;

/**
 * help类型选择页面
 */
public class HelpTypeActivity extends BaseActivity<HelpTypePresentApi> implements View.OnClickListener {
    /**
     * Both adapters stay null until their presenter callback runs, which is why the click
     * listeners check for null.
     */
    private NoScrollGridView askHelpGrid;
    private NoScrollGridView provideHelpGrid;
    private HelpTypeAdapter askAdapter;
    private HelpTypeAdapter provideAdapter;

    /**
     * Tapping an ask item marks it, returns it and finishes. The provide grid is then cleared:
     * finish does not stop this method, so the clear still runs.
     */
    private AdapterView.OnItemClickListener askItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (askAdapter != null) {
                HelpTypeInfo ht = askAdapter.getItem(position);
                askAdapter.setSelectedLabelId(ht.labelId);
                returnResult(ht);
            }
            if (provideAdapter != null) {
                provideAdapter.setSelectedLabelId("-1");
            }
        }
    };

    /**
     * This mirrors the ask listener: it marks the provide item, returns it, and clears the ask
     * grid.
     */
    private AdapterView.OnItemClickListener provideItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (provideAdapter != null) {
                HelpTypeInfo ht = provideAdapter.getItem(position);
                provideAdapter.setSelectedLabelId(ht.labelId);
                returnResult(ht);
            }
            if (askAdapter != null) {
                askAdapter.setSelectedLabelId("-1");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return LayoutRes.help_type_activity;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (ResourceIds.LButton == viewId) {
            finish();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The label id is null when no type was chosen yet. It is set before loading so both
        // adapters can highlight it as they are built.
        presenter.selectHelpType(getIntent().getStringExtra("label_id"));
        presenter.loadHelpTypes();
    }

    @Override
    protected HelpTypePresentApi createPresenter() {
        return new HelpTypePresent(new HelpTypeView(this) {

            @Override
            public void hideEmptyView() {
                super.hideEmptyView();
                findViewById(ResourceIds.empty_view).setVisibility(View.GONE);
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
                findViewById(ResourceIds.empty_view).setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadData() {
                super.onLoadData();
                findViewById(ResourceIds.ask_help_layout).setVisibility(View.VISIBLE);
                // A new adapter is built on each callback, so a repeat load replaces the grid's
                // contents instead of adding to them.
                askAdapter = new HelpTypeAdapter(HelpTypeActivity.this, presenter.getHelpTypes(), LayoutRes.help_type_item);
                askHelpGrid.setAdapter(askAdapter);
                askAdapter.notifyDataSetChanged();
                // The same preselected id is applied to both grids. Only the grid that holds that
                // id shows a mark.
                if (presenter.getSelectedTypeId() != null && !TextUtils.isEmpty(presenter.getSelectedTypeId())) {
                    askAdapter.setSelectedLabelId(presenter.getSelectedTypeId());
                }
            }

            @Override
            public void onRefreshData() {
                super.onRefreshData();
                findViewById(ResourceIds.provide_help_layout).setVisibility(View.VISIBLE);
                provideAdapter = new HelpTypeAdapter(HelpTypeActivity.this, presenter.getRecommendTypes(), LayoutRes.help_type_item);
                provideHelpGrid.setAdapter(provideAdapter);
                provideAdapter.notifyDataSetChanged();
                if (presenter.getSelectedTypeId() != null && !TextUtils.isEmpty(presenter.getSelectedTypeId())) {
                    provideAdapter.setSelectedLabelId(presenter.getSelectedTypeId());
                }
            }

        });
    }

    @Override
    protected void initContentView(final Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        Button button = ((Button) findViewById(ResourceIds.LButton));
        button.setText(StringRes2.help_type_title);
        button.setOnClickListener(this);
        askHelpGrid = (NoScrollGridView) findViewById(ResourceIds.ask_help);
        askHelpGrid.setOnItemClickListener(askItemClickListener);
        provideHelpGrid = (NoScrollGridView) findViewById(ResourceIds.provide_help);
        provideHelpGrid.setOnItemClickListener(provideItemClickListener);
        // The loading indicator is shown as the views are bound, before initListeners starts the
        // load.
        showLoadingRes(true, StringRes2.loading);
    }

    /**
     * The result goes into the launching intent under "extra_data1", which AddHelpActivity reads
     * for request 10085. A null type returns nothing and leaves the screen open.
     */
    private void returnResult(HelpTypeInfo ht) {
        if (ht != null) {
            //返回结果
            Intent i = getIntent();
            i.putExtra("extra_data1", ht);
            setResult(RESULT_OK, i);
            finish();
        }
    }
}
