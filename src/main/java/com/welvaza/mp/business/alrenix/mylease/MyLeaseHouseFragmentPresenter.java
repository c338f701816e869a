/*
 * Backs the house list of 我的租售. The shared list presenter does the loading and the row actions,
 * and this class plugs in three things: the house (rental) requests on the model, the house
 * release screen for editing, and the view update that follows each action. A row taken off the
 * shelf stays and has its status redrawn, while a deleted row is dropped.
 */
package com.welvaza.mp.business.alrenix.mylease;

import android.content.Intent;

import app.core.http.ResponseCallback;

import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.business.alrenix.model.HouseListItem;

import java.util.HashMap;
import java.util.List;

/**
 * 我的房屋租售
 */
public class MyLeaseHouseFragmentPresenter extends MyLeaseListPresenter implements IMyLeaseHouseFragmentPresenter {

    public MyLeaseHouseFragmentPresenter(MyLeaseFragmentView view) {
        super(view);
    }

    @Override
    protected void loadList(TypedResponseCallback<List<HouseListItem>> callback) {
        // loadMyRentals fills the callback handed over by loadItems, which then replaces the
        // shared list.
        model.loadMyRentals(callback);
    }

    @Override
    protected void sendOffline(HashMap<String, String> params, int position, ResponseCallback callback) {
        model.offlineRental(params, position, callback);
    }

    @Override
    protected void sendShine(HashMap<String, String> params, int position, ResponseCallback callback) {
        model.shineRental(params, position, callback);
    }

    @Override
    protected void sendDelete(HashMap<String, String> params, int position, ResponseCallback callback) {
        model.deleteRental(params, position, callback);
    }

    /** The house release screen edits the listing of "rentalId" ("type" 4 sale, else rent). */
    @Override
    protected Intent editIntent(HouseListItem item) {
        Intent intent = new Intent("com.ganglian.uhome.action.RELEASE_HOUSE_RENT_SALE");
        intent.putExtra("type", item.getRentalType());
        intent.putExtra("rentalId", item.getRentalId());
        return intent;
    }

    @Override
    protected void onUnpublished(int position) {
        // Off the shelf the row stays in place; only its status is redrawn.
        view.updateItemStatus(position);
    }

    @Override
    protected void onRemoved(int position) {
        view.removeItem(position);
    }
}
