/*
 * Lets the user choose up to six common doors: the top grid shows the current choices and the
 * bottom grid shows every door. initListeners asks the presenter to load the doors, and the
 * presenter's refreshList callback then builds both adapters over the presenter's lists; showEmpty
 * only redraws them. Tapping a door in the top grid removes it. Tapping a door in the bottom grid
 * adds it when it is not already common and fewer than six are chosen; when six are chosen, a
 * limit toast appears only for a door that is not already common.
 */
package com.welvaza.view.hardware.module.doorV2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.welvaza.view.hardware.R;

import com.framework.view.scroll.NoScrollGridView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.hardware.module.door.doorV2.contract.CommonDoorSetPresenterApi;
import com.welvaza.mp.hardware.module.door.doorV2.contract.CommonDoorSetView;
import com.welvaza.mp.hardware.module.door.doorV2.presenter.CommonDoorSetPresenter;
import com.welvaza.view.hardware.module.doorV2.adapter.DoorGridAdapter;
import com.welvaza.view.hardware.module.doorV2.adapter.SelectableDoorAdapter;

/**
 * 公共门禁设置
 */
public class CommonDoorSettingActivity extends BaseActivity<CommonDoorSetPresenterApi> implements View.OnClickListener {

    private Button backButton;
    private NoScrollGridView commonDoorsGrid;
    private NoScrollGridView entireDoorsGrid;
    private DoorGridAdapter commonAdapter;
    private SelectableDoorAdapter entireAdapter;

    /**
     * Called from refreshList, so each refresh replaces both adapters and both click listeners.
     * The bottom adapter gets the common list as well as the full list, and both adapters hold the
     * presenter's lists rather than copies made here.
     */
    private void setupAdapters() {
        commonAdapter = new DoorGridAdapter(this, presenter.getCommonDoors(), R.layout.door_item);
        commonDoorsGrid.setAdapter(commonAdapter);
        entireAdapter = new SelectableDoorAdapter(this, presenter.getCommonDoors(), presenter.getAllDoors(), R.layout.door_item);
        entireDoorsGrid.setAdapter(entireAdapter);

        commonDoorsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions beyond the common list are ignored. For example, with three common
                // doors, a tap at position 3 or higher returns without removing anything.
                if (i > presenter.getCommonDoors().size() - 1) {
                    return;
                }
                presenter.removeCommonDoor(i);
            }
        });

        entireDoorsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Adds a door only when it is not already in the common list and fewer than six
                // are chosen. With five chosen, adding one new door brings the count to six.
                // Tapping a door that is already common while fewer than six are chosen does
                // nothing.
                if (!presenter.getCommonDoors().contains(presenter.getAllDoors().get(i)) && presenter.getCommonDoors().size() < 6) {
                    presenter.addCommonDoor(i);
                } else if (presenter.getCommonDoors().size() == 6) {
                    // doorId is a Long, so equals below compares the id values, not the object
                    // identity.
                    Long selectedDoorId = entireAdapter.getItem(i).doorId;
                    boolean isDoorCommon = false;
                    for (int j = 0; j < presenter.getCommonDoors().size(); j++) {
                        if (selectedDoorId.equals(presenter.getCommonDoors().get(j).doorId)) {
                            //如果选中的item在常用门里面
                            isDoorCommon = true;
                        }
                    }
                    if (!isDoorCommon)
                        showToast(CommonDoorSettingActivity.this.getString(R.string.hardware_is_max_six_common_door));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.open_door_setting_act;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.LButton) {
            finish();
        }
    }

    @Override
    protected void initListeners() {
        backButton.setText(getResources().getString(R.string.set_common_door));
        commonDoorsGrid.setHorizontalSpacing((int) getResources().getDimension(R.dimen.x20));
        commonDoorsGrid.setVerticalSpacing((int) getResources().getDimension(R.dimen.x20));
        entireDoorsGrid.setHorizontalSpacing((int) getResources().getDimension(R.dimen.x20));
        entireDoorsGrid.setVerticalSpacing((int) getResources().getDimension(R.dimen.x20));

        // The grids have no adapters yet; they are attached only when refreshList reaches
        // setupAdapters.
        presenter.loadDoors();
    }

    @Override
    protected void loadData() {
        backButton.setOnClickListener(this);
    }

    /**
     * Looks up the views that initListeners and loadData use, so it has to run before either of
     * them.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        backButton = (Button) findViewById(R.id.LButton);
        commonDoorsGrid = (NoScrollGridView) findViewById(R.id.common_doors_grid_view);
        entireDoorsGrid = (NoScrollGridView) findViewById(R.id.entire_doors_grid_view);
    }

    @Override
    protected CommonDoorSetPresenter createPresenter() {
        return new CommonDoorSetPresenter(new CommonDoorSetView(this) {
            @Override
            public void showEmpty() {
                // Only redraws the adapters that setupAdapters created; no new data or adapters
                // are set up here.
                commonAdapter.notifyDataSetChanged();
                entireAdapter.notifyDataSetChanged();
            }

            @Override
            public void refreshList() {
                setupAdapters();
            }
        });
    }
}
