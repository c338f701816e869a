/*
 * Holds the screen callbacks the list presenter calls to show pickers, switch between list, empty
 * and error states, and control refresh and load-more. Every method body here is empty, and the
 * two queries return fixed values.
 */
package com.welvaza.mp.business.alrenix.rentsalelist;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

import java.util.ArrayList;
import java.util.LinkedList;

public class AlreNixListView extends BaseViewWrapper {

    public AlreNixListView(@NonNull BaseView baseView) {
        super(baseView);
    }

    /**
     * Receives the confirm and cancel handlers for the prompt that opens the location settings.
     */
    public void showLocationSettingDialog(DialogCallback callback) {

    }

    public void showHouseTypeOptions(ArrayList<String> options, ArrayList<String> values) {

    }

    public void showRentalTypeOptions(ArrayList<String> options, ArrayList<String> values) {

    }

    public void showRegionOptions(ArrayList<String> regionOptionsSingle, SparseArray<LinkedList<String>> regionOptions, SparseArray<LinkedList<String>> regionOptionIds) {

    }

    public void setTabTitle(int tabIndex, String title) {

    }

    public void setListType(int type) {

    }

    public void onDataLoaded() {

    }

    public void showErrorView() {

    }

    public void showEmptyView() {

    }

    public void hideListView() {

    }

    public void showLoadMoreError() {

    }

    public void hidePageLoading() {

    }

    public void setLoadMoreVisible(boolean visible) {

    }

    public void endRefresh() {

    }

    public void finishLocating() {

    }

    /**
     * Returns 0, so presenter paths that refresh with getListType load the house list.
     */
    public int getListType() {
        return 0;
    }

    /**
     * Returns false, so the presenter's first-page error branches that check it skip clearing the
     * list.
     */
    public boolean isFirstPage() {
        return false;
    }

    public void setLoadMoreEnabled(boolean enable) {

    }
}
