package com.welvaza.mp.business.alrenix.mylease;

import android.content.Intent;

import app.core.http.ResponseCallback;

import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.business.alrenix.model.HouseListItem;

import java.util.HashMap;
import java.util.List;

/**
 * 我的车位租售
 */
public class MyLeasePsFragmentPresenter extends MyLeaseListPresenter implements IMyLeasePsFragmentPresenter {

    public MyLeasePsFragmentPresenter(MyLeaseFragmentView view) {
        super(view);
    }

    @Override
    protected void loadList(TypedResponseCallback<List<HouseListItem>> callback) {
        model.loadMyParkings(callback);
    }

    @Override
    protected void sendOffline(HashMap<String, String> params, int position, ResponseCallback callback) {
        model.offlineParking(params, position, callback);
    }

    @Override
    protected void sendShine(HashMap<String, String> params, int position, ResponseCallback callback) {
        model.shineParking(params, position, callback);
    }

    @Override
    protected void sendDelete(HashMap<String, String> params, int position, ResponseCallback callback) {
        model.deleteParking(params, position, callback);
    }

    /** The parking release screen edits the listing of "id" ("type" 5 rent, 6 sale). */
    @Override
    protected Intent editIntent(HouseListItem item) {
        Intent intent = new Intent("com.ganglian.uhome.action.RELEASE_PS_RENT_SALE");
        intent.putExtra("type", item.getRentalType());
        intent.putExtra("id", item.getRentalId());
        return intent;
    }

    // The parking list's hooks are the other way round from the house list's: there
    // updateItemStatus drops the row and removeItem marks it off the shelf.

    @Override
    protected void onUnpublished(int position) {
        view.removeItem(position);
    }

    @Override
    protected void onRemoved(int position) {
        view.updateItemStatus(position);
    }
}
