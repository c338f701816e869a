/*
 * Shows one activity's employees in a grid, opens the detail pager on a tapped employee, and
 * passes the employee list back on leaving. loadData fills the grid from the TelsaraActivityInfo
 * extra. A detail result (request 100, result 200) replaces the list and rebuilds the adapter. The
 * back button or key returns the list with result 500 together with the activity's position.
 */
package com.welvaza.view.services.module.telsara.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import app.base.resources.main.Anims;
import app.home.worksheet.Ids;
import app.home.worksheet.Layouts;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.services.telsara.model.TelsaraActivityInfo;
import com.welvaza.mp.services.telsara.model.EmployeeDetailInfo;
import com.welvaza.view.services.module.telsara.adapter.EmployeeListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 单个活动的员工列表
 */
public class EmployeeListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts empty so a launch without activity info shows an empty grid. loadData and
     * onActivityResult replace the reference instead of changing the list.
     */
    private List<EmployeeDetailInfo> employees = new ArrayList<>();
    private GridView gridView;
    private EmployeeListAdapter employeeAdapter;
    private Button backButton;
    /**
     * Index of this activity in the caller's list, returned unchanged so the caller updates the
     * right entry.
     */
    private int activityPosition;

    @Override
    protected int getLayoutId() {
        return Layouts.employee_list_activity;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        backButton = (Button) findViewById(Ids.LButton);
        backButton.setOnClickListener(this);
        gridView = (GridView) findViewById(Ids.employee_grid);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // If the extra is not an TelsaraActivityInfo, the grid stays empty and activityPosition
        // stays 0.
        if (intent != null && intent.getSerializableExtra("activityInfo") != null) {
            if (intent.getSerializableExtra("activityInfo") instanceof TelsaraActivityInfo) {
                TelsaraActivityInfo activityInfo = (TelsaraActivityInfo) intent.getSerializableExtra("activityInfo");
                backButton.setText(activityInfo.activityName);
                employees = activityInfo.empeeList;
                activityPosition = intent.getIntExtra("activity_position",0);
                refreshAdapter();
            }
        }
    }

    @Override
    protected void initListeners() {
        // item点击
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the whole list plus the tapped index so the pager can swipe through every
                // employee. "employee_list" makes the detail screen answer with result 200,
                // handled in onActivityResult below.
                Intent intent = new Intent(EmployeeListActivity.this, EmployeeDetailActivity.class);
                intent.putExtra("from", "employee_list");
                intent.putExtra("emp_position", position);
                intent.putExtra("empList", (Serializable) employees);
                startActivityForResult(intent, 100);
                overridePendingTransition(Anims.slide_in_from_right, Anims.slide_out_to_bottom);
            }
        });
    }

    /**
     * 刷新列表
     */
    private void refreshAdapter() {
        // Both branches create a new adapter, so the grid binds to whatever list employees refers
        // to now.
        if (employeeAdapter == null) {
            employeeAdapter = new EmployeeListAdapter(this, employees);
            gridView.setAdapter(employeeAdapter);
        } else {
            employeeAdapter = new EmployeeListAdapter(this, employees);
            gridView.setAdapter(employeeAdapter);
            employeeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Ids.LButton) {
            returnToActivityList();
        }
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as the title button, so the list is returned instead of
        // dropped.
        returnToActivityList();
    }

    /**
     * 返回活动列表页
     */
    private void returnToActivityList() {
        Intent intent = new Intent(EmployeeListActivity.this, TelsaraListActivity.class);
        intent.putExtra("emps", (Serializable) employees);
        intent.putExtra("activity_position", activityPosition);
        // Result 500 pairs with request 400 in TelsaraListActivity, which writes this list back
        // to activity_position.
        setResult(500, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen's result is handled. Null data leaves the current list in place.
        if (100 == requestCode && 200 == resultCode){
            if (data!= null){
                Bundle bundle = data.getExtras();
                // The returned list replaces employees, carrying any likes made in the detail
                // screen.
                employees = (ArrayList<EmployeeDetailInfo>) bundle.getSerializable("emps");
                refreshAdapter();
            }
        }
    }
}
