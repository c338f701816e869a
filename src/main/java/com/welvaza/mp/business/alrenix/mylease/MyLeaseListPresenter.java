/*
 * Owns one list of the user's listings and its row actions. loadItems asks the subclass to send
 * the request, swaps the result into the shared list, then has the view redraw. Each row action
 * shows loading and sends the row's rentalId and rentalType through a subclass hook. On success it
 * toasts a message and passes the row position to a subclass hook that picks the view update.
 */
package com.welvaza.mp.business.alrenix.mylease;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.alrenix.api.SimpleApi;
import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.business.alrenix.model.HouseListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One list of 我的租售 (houses or parking spaces): loaded each time the page resumes (so it is
 * fresh after editing), and the row actions (下架, 擦亮, 删除) sent by rentalId.
 */
abstract class MyLeaseListPresenter extends BasePresenter<SimpleApi, MyLeaseFragmentView> {

    /** The adapter shows this same list. */
    private final List<HouseListItem> items = new ArrayList<>();

    /**
     * The view is passed up to BasePresenter, which exposes it as the view field that every
     * callback here uses.
     */
    MyLeaseListPresenter(MyLeaseFragmentView view) {
        super(view);
    }

    @Override
    protected SimpleApi createModel() {
        return new SimpleApi();
    }

    /** Sends the list request. */
    protected abstract void loadList(TypedResponseCallback<List<HouseListItem>> callback);

    protected abstract void sendOffline(HashMap<String, String> params, int position, ResponseCallback callback);

    protected abstract void sendShine(HashMap<String, String> params, int position, ResponseCallback callback);

    protected abstract void sendDelete(HashMap<String, String> params, int position, ResponseCallback callback);

    /** Action of the release screen that edits one listing. */
    protected abstract Intent editIntent(HouseListItem item);

    /** Tells the view the row was taken off the shelf. */
    protected abstract void onUnpublished(int position);

    /** Tells the view the row was deleted. */
    protected abstract void onRemoved(int position);

    public List<HouseListItem> getItems() {
        return items;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        loadItems();
    }

    public void loadItems() {
        loadList(new TypedResponseCallback<List<HouseListItem>>() {
            @Override
            public void onDataLoaded(List<HouseListItem> result) {
                // Clear before addAll so a reload replaces the rows instead of appending: with 3
                // shown and 2 returned, 2 are left. The list is changed in place, never replaced,
                // so the adapter holding the same reference sees it.
                items.clear();
                items.addAll(result);
                view.refreshList();
            }

            @Override
            public void onEmpty(String resultDesc) {
                // An empty answer still clears, so a list whose last listing is gone shows no
                // stale rows.
                items.clear();
                view.refreshList();
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                // On failure the old rows stay shown; only the message is toasted.
                view.showToast5(resultDesc);
            }

            @Override
            public void onError(int actionId, String resultDesc) {
                view.showToast5(resultDesc);
            }
        });
    }

    public void edit(int position, HouseListItem item) {
        // Started from the view's activity with no result expected; changes show up through the
        // reload on resume.
        Intent intent = editIntent(item);
        view.getActivity().startActivity(intent);
    }

    public void unpublish(final int position, HouseListItem item) {
        // Loading is shown before the request and hidden by ActionCallback.preProcess, whatever
        // the outcome.
        view.showLoading();
        sendOffline(params(item), position, new ActionCallback() {
            @Override
            public void onDataLoaded(Object result, String resultDesc) {
                view.showToast5("已下架");
                // position is the one captured when the action started; the subclass decides
                // whether the row is redrawn or dropped.
                onUnpublished(position);
            }
        });
    }

    public void promote(final int position, final HouseListItem item) {
        view.showLoading();
        sendShine(params(item), position, new ActionCallback() {
            @Override
            public void onDataLoaded(Object result, String resultDesc) {
                // 每天只能擦亮一次
                item.setShineStatus(1);
                // The flag is set on the row at once, then the whole list is reloaded so the new
                // ranking order shows.
                view.showToast5("已为您擦亮，提升了排名");
                loadItems();
            }
        });
    }

    public void remove(final int position, HouseListItem item) {
        view.showLoading();
        sendDelete(params(item), position, new ActionCallback() {
            @Override
            public void onDataLoaded(Object result, String resultDesc) {
                view.showToast5("删除成功");
                // The subclass's hook picks the view update for the row; no reload follows.
                onRemoved(position);
            }
        });
    }

    private HashMap<String, String> params(HouseListItem item) {
        HashMap<String, String> params = new HashMap<>();
        // Every action sends both keys; rentalType goes as text, so type 4 becomes "4".
        params.put("rentalId", item.getRentalId());
        params.put("rentalType", String.valueOf(item.getRentalType()));
        return params;
    }

    /** Row action result: loading hidden on every outcome, the message shown on failure. */
    private abstract class ActionCallback extends DataResponseCallback<Object> {

        /**
         * An inner class so it reaches the presenter's view; each use of it supplies only
         * onDataLoaded.
         */
        @Override
        public void preProcess(IRequest request, IResponse response) {
            view.hideLoading();
        }

        @Override
        public void onFailure(int resultCode, String resultDesc) {
            view.showToast5(resultDesc);
        }

        @Override
        public void onError(int actionId, String resultDesc) {
            view.showToast5(resultDesc);
        }
    }
}
