/*
 * Middle page of the house chain. The presenter loads the units from the launch intent, where the
 * building page put them under extra_data1. A tap marks one unit, stores its id and name in
 * ApproveAddress, and opens the room page. This page stays open underneath and finishes when the
 * room page posts CloseUnitPageResult after a room is chosen.
 */
package com.welvaza.view.options.approve.approve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.result.CloseUnitPageResult;
import app.localstore.ApproveAddress;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;
import app.owner.house.adapter.SelectableHouseAdapter;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.numeric.model.UnitInfo;
import com.welvaza.mp.options.approve.contract.IBuildUnitRoomPresenter;
import com.welvaza.mp.options.approve.contract.BuildUnitRoomView;
import com.welvaza.mp.options.approve.presenter.BuildPresenterImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseUnitActivity extends BaseActivity<IBuildUnitRoomPresenter> implements View.OnClickListener,AdapterView.OnItemClickListener {

    private SelectableHouseAdapter adapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the close event posted by the room
        // page reaches this page in the back stack.
        EventBus.getDefault().register(this);
        Button leftButton = (Button) findViewById(ViewIds.LButton);
        leftButton.setText(OwnerStringRes.choose_house_unit_new);
        leftButton.setOnClickListener(this);

        ListView listView = (ListView) findViewById(ViewIds.list);

        listView.setOnItemClickListener(this);
        // The adapter shares the presenter's unit list, so refreshList only has to notify it after
        // loadUnitsFromIntent fills it.
        adapter = new SelectableHouseAdapter(this,presenter.getUnitList());
        listView.setAdapter(adapter);
        onContentViewCreated(listView);

    }

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.common_page_with_lv;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.LButton) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseUnitPageResult result) {
        finish();
    }


    @Override
    protected IBuildUnitRoomPresenter createPresenter() {
        return new BuildPresenterImpl(new BuildUnitRoomView(ChooseUnitActivity.this) {
            @Override
            public void refreshList() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list check ignores taps on an empty list; every flag is cleared so only the tapped
        // unit stays marked.
        if (presenter.getUnitList() != null && presenter.getUnitList().size() > 0) {

            for (UnitInfo info : presenter.getUnitList()) {
                info.isChoose = false;
            }
            UnitInfo item = presenter.getUnitList().get(position);
            item.isChoose = true;
            adapter.notifyDataSetChanged();
            // Only the unit is recorded here. The address is not saved until the room page stores
            // the house id and calls saveAddress.
            ApproveAddress.getInstance().setUnitId(item.unitId);
            ApproveAddress.getInstance().setUnitName(item.unit);
            Intent building = new Intent(ChooseUnitActivity.this,ChooseRoomActivity.class);
            startActivity(building);

        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Fills the unit list from the launch intent instead of a network load; the result is
        // drawn through refreshList.
        presenter.loadUnitsFromIntent();
    }
}
