/*
 * Last page of the house chain. It loads rooms through the presenter and lists them. A tap marks
 * the room, stores its house id and room number in ApproveAddress, and saves the address. It then
 * posts events that close the building and unit pages before finishing itself. BaseApproveActivity
 * reads the saved address back in onResume.
 */
package com.welvaza.view.options.approve.approve;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.result.CloseBuildingPageResult;
import app.result.CloseUnitPageResult;
import app.localstore.ApproveAddress;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;
import app.owner.house.adapter.SelectableHouseAdapter;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.numeric.model.RoomInfo;
import com.welvaza.mp.options.approve.contract.IBuildUnitRoomPresenter;
import com.welvaza.mp.options.approve.contract.BuildUnitRoomView;
import com.welvaza.mp.options.approve.presenter.BuildPresenterImpl;

import org.greenrobot.eventbus.EventBus;

public class ChooseRoomActivity extends BaseActivity<IBuildUnitRoomPresenter> implements View.OnClickListener,AdapterView.OnItemClickListener {

    private SelectableHouseAdapter adapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);

        Button leftButton = (Button) findViewById(ViewIds.LButton);
        leftButton.setText(OwnerStringRes.choose_room_number_new);
        leftButton.setOnClickListener(this);

        ListView listView = (ListView) findViewById(ViewIds.list);
        listView.setOnItemClickListener(this);


        showLoadingRes(false, OwnerStringRes.loading);
        // The adapter is backed by the presenter's room list, which reloadRooms fills; refreshList
        // then redraws it.
        adapter = new SelectableHouseAdapter(this,presenter.getRoomList());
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
    protected IBuildUnitRoomPresenter createPresenter() {
        return new BuildPresenterImpl(new BuildUnitRoomView(ChooseRoomActivity.this) {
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

        // Clears every flag and marks only the tapped room; the list check ignores taps before any
        // rooms have loaded.
        if (presenter.getRoomList() != null && presenter.getRoomList().size() > 0) {

            for (RoomInfo info : presenter.getRoomList()) {
                info.isChoose = false;
            }
            RoomInfo item = presenter.getRoomList().get(position);
            item.isChoose = true;
            adapter.notifyDataSetChanged();

            ApproveAddress.getInstance().setHouseId(item.houseId);
            ApproveAddress.getInstance().setHouseName(item.roomNo);
            // Saved after both setters, so the stored record holds this house id and room number
            // together with the unit fields set on earlier pages.
            ApproveAddress.getInstance().saveAddress();

            // Close the building and unit pages too
            EventBus.getDefault().post(new CloseBuildingPageResult());
            EventBus.getDefault().post(new CloseUnitPageResult());
            // This page does not register with EventBus, so it finishes itself here instead of
            // through an event.
            finish();
        }

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Rooms are requested after the base listeners are set; they are shown through
        // refreshList.
        presenter.reloadRooms();
    }
}
