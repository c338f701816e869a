/*
 * Shows a list of activities filtered by the "top" value from the launching intent, which also
 * picks the title shown on the back button. The list starts with an empty adapter. The presenter
 * built in createPresenter loads activities for topValue and pushes them back through
 * showActivities, which refills the adapter. Loading runs at start and again on each onRestart,
 * and tapping a row opens ActDetailActivity with that row's serviceId.
 */
package com.welvaza.view.activities.module.act.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.ui.animation.DrawableRes2;
import app.ui.animation.IdRes2;
import app.res3.LayoutRes;
import app.ui.animation.StringRes2;
import app.activity.list.ActivityListAdapter;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.activities.act.contract.ActListIPresenter;
import com.welvaza.mp.activities.act.contract.ActListView;
import com.welvaza.mp.activities.act.model.ActivityInfo;
import com.welvaza.mp.activities.act.presenter.ActListPresenter;

import java.util.ArrayList;

public class ActListActivity extends BaseActivity<ActListIPresenter>
        implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * Filter passed to the presenter; it is read from the intent once and reused on every reload.
     */
    private String topValue;
    /**
     * 适配器list
     */
    private ListView listView = null;

    private ActivityListAdapter adapter = null;

    private void initList() {

        listView = (ListView) findViewById(IdRes2.list);

        listView.setPadding(0, 0, 0, 0);
        listView.setOnItemClickListener(this);

        // A one-pixel, full-width divider is added as a footer under the last row.
        View view = new View(this);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundResource(DrawableRes2.divider_color_l);
        listView.addFooterView(view);

        // Starts with no data; showActivities supplies the list later.
        adapter = new ActivityListAdapter(this, null);
        listView.setAdapter(adapter);

        // The empty view is shown in place of the list while the adapter has no rows.
        listView.setEmptyView(findViewById(IdRes2.list_empty));
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);

        // Expects a "top" string extra; if there are no extras or no "top" value, this line or the
        // equals call below throws.
        topValue = this.getIntent().getExtras().getString("top");

        Button leftButton = (Button) findViewById(IdRes2.LButton);

        initList();
        leftButton.setOnClickListener(this);

        // "2" selects the recommended title, "1" the hot title, and any other value the all title.
        if (topValue.equals("2")) {
            leftButton.setText(StringRes2.act_recommended_title);
        } else if (topValue.equals("1")) {
            leftButton.setText(StringRes2.act_hot_title);
        } else {
            leftButton.setText(StringRes2.act_all_title);
        }
        presenter.loadActivities(topValue);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.common_page_with_lv;
    }

    @Override
    public void onClick(View arg0) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The footer was added without data, so tapping it returns null here and the tap is
        // ignored.
        ActivityInfo data = (ActivityInfo) adapterView.getItemAtPosition(position);
        if (data == null) {
            return;
        }

        Intent intent = new Intent(this, ActDetailActivity.class);
        // The detail screen receives only the serviceId, under the "extra_data1" key.
        intent.putExtra("extra_data1", data.serviceId);
        startActivity(intent);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user comes back to this screen, so the list reflects changes made on
        // screens opened from here.
        presenter.loadActivities(topValue);
    }

    @Override
    protected ActListIPresenter createPresenter() {
        return new ActListPresenter(new ActListView(this) {

            @Override
            public void showActivities(ArrayList<ActivityInfo> activities) {
                // Guards against a result arriving before initList has created the adapter.
                if (adapter != null) {
                    adapter.setActivities(activities);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }


}
