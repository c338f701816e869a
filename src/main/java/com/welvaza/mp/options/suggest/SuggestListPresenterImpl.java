/*
 * Keeps my suggestions in one list that the adapter reads, and reloads it from SuggestModel on
 * every onResume. Each of the four callback outcomes hides loading and ends in show, which toggles
 * the empty view by list size and refreshes the list. Failures and errors also show a toast.
 */
package com.welvaza.mp.options.suggest;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.suggest.model.SuggestInfo;
import com.welvaza.mp.options.suggest.model.SuggestModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of my suggestions. The list loads each time the screen resumes, so a suggestion just
 * submitted shows on return. The same list instance is refilled, as the adapter holds it.
 */
public class SuggestListPresenterImpl extends BasePresenter<SuggestModel, SuggestListView>
        implements SuggestListContract.ISuggestListPresenter {

    private final List<SuggestInfo> suggestions = new ArrayList<>();

    public SuggestListPresenterImpl(SuggestListView view) {
        super(view);
    }

    @Override
    protected SuggestModel createModel() {
        return new SuggestModel();
    }

    @Override
    public List<SuggestInfo> getSuggestions() {
        return suggestions;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        loadSuggestions();
    }

    private void loadSuggestions() {
        model.loadOptions(new TypedResponseCallback<List<SuggestInfo>>() {
            @Override
            public void onDataLoaded(List<SuggestInfo> result) {
                // Each callback returns at once if the view is gone, because show and hideLoading
                // use the view without checking it.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // Cleared before adding, so each load replaces the list; a null result leaves it
                // empty.
                suggestions.clear();
                if (result != null) {
                    suggestions.addAll(result);
                }
                show();
            }

            @Override
            public void onEmpty(String resultDesc) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // An empty answer clears the list, so show switches to the empty view.
                suggestions.clear();
                show();
            }

            @Override
            public void onFailure(int resultCode, String resultDesc) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // On failure the items from the last load stay, so the toast appears over the
                // previous list.
                view.showToast5(resultDesc);
                show();
            }

            @Override
            public void onError(int actionId, String resultDesc) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showToast5(resultDesc);
                show();
            }
        });
    }

    private void show() {
        // Uses view without a null check, so it must only be called after the callers' view
        // checks.
        if (suggestions.isEmpty()) {
            view.showEmptyView();
        } else {
            view.hideEmptyView();
        }
        view.refreshList();
    }
}
