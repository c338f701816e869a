/*
 * First of three chained pages for picking a house. It lists buildings from the presenter, and a
 * tap marks one as chosen and hands it to presenter.selectBuilding. The presenter answers with
 * showUnits, which opens the unit page with the units under extra_data1. Or it answers with
 * showEmptyView, which stores unit id "0" and an empty unit name in ApproveAddress and opens the
 * room page directly. This page stays in the back stack and finishes when the room page posts
 * CloseBuildingPageResult.
 */
package com.welvaza.view.options.approve.approve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.result.CloseBuildingPageResult;
import app.localstore.ApproveAddress;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;
import app.owner.house.adapter.SelectableHouseAdapter;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.numeric.model.BuildInfo;
import com.welvaza.baselib.mp.numeric.model.UnitInfo;
import com.welvaza.mp.options.approve.contract.IBuildUnitRoomPresenter;
import com.welvaza.mp.options.approve.contract.BuildUnitRoomView;
import com.welvaza.mp.options.approve.presenter.BuildPresenterImpl;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseBuildActivity extends BaseActivity<IBuildUnitRoomPresenter> implements View.OnClickListener,AdapterView.OnItemClickListener {
    private SelectableHouseAdapter adapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the close event can reach this page
        // while it sits under the unit and room pages.
        EventBus.getDefault().register(this);
        Button leftButton = (Button) findViewById(ViewIds.LButton);
        leftButton.setText(OwnerStringRes.choose_house_building);
        leftButton.setOnClickListener(this);

        ListView listView = (ListView) findViewById(ViewIds.list);
        listView.setOnItemClickListener(this);


        showLoadingRes(false, OwnerStringRes.loading);
        // The adapter wraps the presenter's own list, so refreshList only needs
        // notifyDataSetChanged once the presenter fills it.
        adapter = new SelectableHouseAdapter(this,presenter.getBuildList());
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

    /**
     * Runs on the main thread, so finish is called on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseBuildingPageResult result) {
        finish();
    }


    @Override
    protected IBuildUnitRoomPresenter createPresenter() {
        return new BuildPresenterImpl(new BuildUnitRoomView(ChooseBuildActivity.this) {
            @Override
            public void showUnits(ArrayList<UnitInfo> units) {
                Intent intent = new Intent(ChooseBuildActivity.this,ChooseUnitActivity.class);
                intent.putParcelableArrayListExtra("extra_data1",units);
                ChooseBuildActivity.this.startActivity(intent);
            }

            @Override
            public void refreshList() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void showEmptyView() {

                // When the unit page is skipped, the unit fields in ApproveAddress are overwritten
                // here, so a unit from an earlier pick is not carried into the room choice.
                ApproveAddress.getInstance().setUnitId("0");
                ApproveAddress.getInstance().setUnitName("");
                Intent intent = new Intent(ChooseBuildActivity.this,ChooseRoomActivity.class);
                ChooseBuildActivity.this.startActivity(intent);


            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears every flag and then sets the tapped one, so exactly one building is marked. The
        // list check ignores taps before any buildings have loaded.
        if (presenter.getBuildList() != null && presenter.getBuildList().size() > 0) {
            for (BuildInfo info : presenter.getBuildList()) {
                info.isChoose = false;
            }

            BuildInfo item = presenter.getBuildList().get(position);
            item.isChoose = true;
            adapter.notifyDataSetChanged();
            presenter.selectBuilding(item);
        }
    }


    @Override
    protected void initListeners() {
        super.initListeners();

        // Starts loading the buildings after the base listeners are set; the results reach the
        // list through refreshList.
        presenter.refreshBuildings();

    }
}
