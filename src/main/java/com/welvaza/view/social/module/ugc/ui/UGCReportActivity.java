/*
 * Shows a list of report reasons for a piece of user content and lets the user pick exactly one
 * before submitting. The presenter owns the reason list, and the adapter, the item click listener
 * and the presenter view callbacks all read or change that same list, so changing an entry and
 * then calling notifyDataSetChanged is how the screen redraws. The report details come from the
 * launching intent under "extra_data1" and are handed to the presenter before submitReport is
 * called. When the presenter reports success through onRefreshData, the activity shows a toast,
 * sets result code 22355 and closes.
 */
package com.welvaza.view.social.module.ugc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.res6.StringRes2;

import com.welvaza.baselib.adapter.CheckableListAdapter;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.social.module.ugc.contract.UGCReportView;
import com.welvaza.mp.social.module.ugc.contract.UGCReportPresenterApi;
import com.welvaza.mp.social.module.ugc.model.SendReportInfo;
import com.welvaza.mp.social.module.ugc.presenter.UGCReportPresenter;

import java.io.Serializable;

public class UGCReportActivity extends
        BaseActivity<UGCReportPresenterApi> implements
        View.OnClickListener {

    private CheckableListAdapter adapter;

    /**
     * Single choice: every reason's isChecked is reset to View.GONE and only the tapped one is set
     * to View.VISIBLE, so the flag holds a visibility constant rather than a boolean.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A position at or beyond the list size is ignored, so a tap on a stale row after the
            // list shrinks cannot throw.
            if (presenter.getReportReasons().size() > position) {
                presenter.selectReason(presenter.getReportReasons().get(position));
                for (int i = 0; i < presenter.getReportReasons().size(); i++) {
                    presenter.getReportReasons().get(i).isChecked = View.GONE;
                }
                presenter.getReportReasons().get(position).isChecked = View.VISIBLE;
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return LayoutRes.ugc_report_activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.LButton) {
            finish();
        } else if (id == ResourceIds.RButton) {
            // Submitting with no reason selected shows a prompt toast and returns before the
            // selection is touched.
            if (null == presenter.getSelectedReason()) {
                showToastRes(StringRes2.ugc_report_title);
                return;
            }

            presenter.clearSelection();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        Intent oldIntent = getIntent();
        // A missing extra or one of another type fails the instanceof check, and the presenter
        // then gets no report info.
        Serializable serializableExtra = oldIntent.getSerializableExtra("extra_data1");
        if (serializableExtra instanceof SendReportInfo) {
            presenter.setReportInfo((SendReportInfo) serializableExtra);
        }

        // The loading dialog is raised before the presenter call so that it covers the request.
        showLoadingDialog(true, getResources().getString(StringRes2.loading));
        presenter.submitReport();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);

        Button leftButton = (Button) findViewById(ResourceIds.LButton);
        leftButton.setText(StringRes2.ugc_report);
        leftButton.setOnClickListener(this);

        Button button = (Button) findViewById(ResourceIds.RButton);
        button.setVisibility(View.VISIBLE);
        button.setText(StringRes2.submit2);
        button.setOnClickListener(this);

        ListView listview = (ListView) findViewById(ResourceIds.ugc_report_list);
        // The adapter is built over the presenter's own list, so the presenter must already exist
        // here, and later list changes need only notifyDataSetChanged.
        adapter = new CheckableListAdapter(this, presenter.getReportReasons(), LayoutRes.view_single_item, false);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listview.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected UGCReportPresenterApi createPresenter() {
        return new UGCReportPresenter(new UGCReportView(UGCReportActivity.this) {
            @Override
            public void onLoadData() {
                super.onLoadData();
                // Redraws the rows once the presenter has filled the shared reason list.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRefreshData() {
                super.onRefreshData();
                showToastRes(StringRes2.ugc_report_success);
                setResult(22355);
                finish();
            }
        });
    }
}
