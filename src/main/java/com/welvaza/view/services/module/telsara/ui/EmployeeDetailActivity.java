/*
 * Shows a swipeable pager of employee detail pages, built from the list passed in the launching
 * Intent. It lets the user like the employee on a page and hands the list back to the caller when
 * closed. loadData reads the extras, builds the adapter through refreshPager and jumps to the
 * chosen index. onPrizeClick records the target employee and calls the presenter, whose completion
 * callback bumps that employee's like count and rebuilds the pager at the page tracked by
 * onPageSelected. returnResult picks the result payload from the "from" extra before finishing.
 */
package com.welvaza.view.services.module.telsara.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.home.worksheet.Ids;
import app.home.worksheet.Layouts;
import app.home.worksheet.Strings;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.services.telsara.contract.TelsaraIPresenter;
import com.welvaza.mp.services.telsara.contract.TelsaraView;
import com.welvaza.mp.services.telsara.model.EmployeeDetailInfo;
import com.welvaza.mp.services.telsara.presenter.TelsaraPresenter;
import com.welvaza.view.services.module.telsara.adapter.EmployeeDetailAdapter;
import com.welvaza.view.services.module.telsara.manager.EmployeePageTransformer;

import java.util.ArrayList;

public class EmployeeDetailActivity extends BaseActivity<TelsaraIPresenter> implements View.OnClickListener, EmployeeDetailAdapter.PrizeClickListener
        , ViewPager.OnPageChangeListener {

    /**
     * Caller tag from the "from" extra. returnResult sets a result only for "activity_list" or
     * "employee_list".
     */
    private String fromSource;
    private ViewPager viewPager;
    private EmployeeDetailAdapter adapter;
    private ArrayList<EmployeeDetailInfo> employeeList;
    /**
     * Written only by onPageSelected. refreshPager reapplies it after swapping in a new adapter.
     */
    private int currentPosition;
    /**
     * Set by onPrizeClick and changed in the presenter's onRequestCompleted callback, so a like
     * request is expected to start from onPrizeClick.
     */
    private EmployeeDetailInfo currentEmployee;
    private int activityPosition;
    /**
     * Sent back to "activity_list" callers, where it decides whether the list goes to the single
     * shown activity or to an entry of the activity list.
     */
    private boolean oneActivity = false;

    /**
     * 获取当前索引
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected int getLayoutId() {
        return Layouts.employee_detail_activity;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        ImageView close = (ImageView) findViewById(Ids.close);
        close.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(Ids.emp_detail_vp);
        // Keeps up to three pages on each side of the current one attached, so neighbours exist
        // for the transformer to scale as they scroll in.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(true, new EmployeePageTransformer(viewPager));
        RelativeLayout bg = (RelativeLayout) findViewById(Ids.emp_detail_bg);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        int index = 0;
        if (intent != null) {
            fromSource = intent.getStringExtra("from");
            oneActivity = intent.getBooleanExtra("one_activity", false);
            activityPosition = intent.getIntExtra("activity_position", 0);
            index = intent.getIntExtra("emp_position", 0);
            // Without this extra employeeList keeps its previous value, which is null on first
            // load.
            if (intent.getSerializableExtra("empList") != null)
                employeeList = (ArrayList<EmployeeDetailInfo>) intent.getSerializableExtra("empList");
        }
        refreshPager();
        // Called after refreshPager so the adapter exists. Without an adapter, setCurrentItem has
        // no pages to select.
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void initListeners() {
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void setPortraitOrientation() {
        // SDK 26 以外固定竖屏
        if (26 != Build.VERSION.SDK_INT) {
            //屏幕显示方向
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected TelsaraIPresenter createPresenter() {
        return new TelsaraPresenter(new TelsaraView(this) {
            @Override
            public void onRequestCompleted() {
                super.onRequestCompleted();
                // After a like succeeds, the count goes up by one and likeStatus becomes 0 on the
                // object from the click. The pager is then rebuilt so the page shows the new
                // values.
                currentEmployee.likeNum++;
                currentEmployee.likeStatus = 0;
                refreshPager();
                EmployeeDetailActivity.this.showToast(Strings.prize_suc);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes through returnResult instead of the default, so the caller still receives the
        // list.
        returnResult();
    }

    /**
     * 刷新viewpager
     */
    private void refreshPager() {
        // Both branches build a fresh adapter over employeeList. Only the rebuild restores
        // currentPosition, because setAdapter puts the pager back on its first page.
        if (null == adapter) {
            adapter = new EmployeeDetailAdapter(this, employeeList);
            viewPager.setAdapter(adapter);
            adapter.setPrizeListener(this);
        } else {
            adapter = new EmployeeDetailAdapter(this, employeeList);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(getCurrentPosition());
            adapter.setPrizeListener(this);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Ids.close) {
            returnResult();
        }
    }


    @Override
    public void onPrizeClick(EmployeeDetailInfo employeeDetailInfo) {
        currentEmployee = employeeDetailInfo;
        // The id is sent as a string. The reply arrives in the TelsaraView callback created in
        // createPresenter.
        mPresenter.prizeEmployee(String.valueOf(employeeDetailInfo.excellentEmpeeId));
    }

    /**
     * 将值传回列表页
     */
    private void returnResult() {
        // 从活动列表页过来
        if ("activity_list".equals(fromSource)) {
            // Result 200 is what both list screens match with request 100. Only the activity list
            // also receives one_activity, to choose where to write the list back.
            Intent intent = new Intent(EmployeeDetailActivity.this, TelsaraListActivity.class);
            intent.putExtra("emps", employeeList);
            intent.putExtra("activity_position", activityPosition);
            intent.putExtra("one_activity", oneActivity);
            setResult(200, intent);
        } else if ("employee_list".equals(fromSource)) {
            Intent intent = new Intent(EmployeeDetailActivity.this, EmployeeListActivity.class);
            intent.putExtra("emps", employeeList);
            intent.putExtra("activity_position", activityPosition);
            setResult(200, intent);
        }
        // For any other source no result is set, so the caller gets the default canceled result.
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Remembers the visible page so a pager rebuild after a like stays on it.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
