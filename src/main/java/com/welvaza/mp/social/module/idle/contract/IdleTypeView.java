/*
 * Gives presenters a set of callbacks on a wrapped BaseView for idle types, the add-type dialog
 * and a paged list. Every method body here is empty, so nothing reaches the screen unless a
 * subclass overrides the method that its presenter calls. The protected constructor requires a
 * non-null target.
 */
package com.welvaza.mp.social.module.idle.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.social.base.model.AddTypeDialogInfo;
import com.welvaza.mp.social.module.idle.model.IdleTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class IdleTypeView extends BaseViewWrapper{
    protected IdleTypeView(@NonNull BaseView target) {
        super(target);
    }

    public void showIdleTypes(ArrayList<IdleTypeInfo> data){
    }

    public void showError(){
    }

    /**
     * Both this method and showAddTypes take AddTypeDialogInfo lists. A subclass must override
     * whichever one its presenter calls.
     */
    public void showTypeDialogs(List<AddTypeDialogInfo> mAddedTypes) {
    }

    public void showLoadingView() {
    }

    public void hideLoadingView() {
    }

    // Hooks of the second-hand list (IdleListPresenter).

    public void finishRefresh() {
    }

    public void finishLoadMore() {
    }

    public void showEmptyView() {
    }

    public void onIdleListFailed() {
    }

    public void onIdleTypesEmpty() {
    }

    public void onIdleListLoaded() {
    }

    public void showAddTypes(List<AddTypeDialogInfo> typeList) {
    }
}
