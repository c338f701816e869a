/*
 * Every presenter-facing method forwards in one step to a hook, and several pairs share a hook.
 * hideEmptyView and hideErrorView both end in showListContent, and showEmptyView and showErrorView
 * both end in showEmptyState, so the screen cannot tell an empty list from a failed one.
 * finishLoadMore ends a page load through the same finishRefresh hook a pull-to-refresh uses.
 */
package com.welvaza.mp.social.module.ugc.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.mp.social.module.ugc.model.UGCModelInfo;

import java.util.Map;

/**
 * View of the neighbourhood post list. UgcListFragmentPresenter reports through the methods of
 * the first group; each hands on to a screen hook of the second group, which does nothing unless
 * the fragment overrides it.
 */
public class UgcListView extends BaseViewWrapper {

    public UgcListView(@NonNull BaseView view) {
        super(view);
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    public void showLoadingDialog(boolean cancelable, int msgRes) {
        // setStatus is inherited from BaseViewWrapper; this class adds only the rename.
        setStatus(cancelable, msgRes);
    }

    public void finishLoadMore() {
        // Load-more and refresh share this one hook, so a screen that stops both indicators in
        // finishRefresh covers both cases.
        finishRefresh();
    }

    public void hideEmptyView() {
        showListContent();
    }

    public void hideErrorView() {
        showListContent();
    }

    public void showEmptyView() {
        showEmptyState();
    }

    public void showErrorView() {
        showEmptyState();
    }

    public void loadAdvert() {
        requestNativeAds();
    }

    public void notifyListChanged() {
        // The adapter is refreshed before onListChangedHook runs, so the hook already sees the new
        // rows.
        refreshAdapter();
        onListChangedHook();
    }

    /**
     * Page 1 replaced the list: advert slots are laid out again and the refresh tip shows.
     */
    public void onFirstPageLoaded() {
        refreshAdvertPositions();
        showPassTips();
    }

    public void resetLoadMoreState() {
        hideRefreshNumTip();
    }

    public void refreshRedPoint() {
        updateHeaderVisibility();
    }

    public void resetReplyInput() {
        hideCommentPopup();
    }

    /**
     * Share of a help post (help card picture).
     */
    public void showHelpShare(UGCModelInfo modelInfo, Map imageUrl, ShareChanel[] chanels) {
        // This resolves to the three-argument showShareDialog further down, which does nothing
        // until the fragment overrides it.
        showShareDialog(modelInfo, imageUrl, chanels);
    }

    /**
     * Share of any other post.
     */
    public void showShareDialog(UGCModelInfo modelInfo, UserInfo userInfo, String content, String imageUrl,
                                ShareChanel[] chanels, String objId, String objType, String operationType) {
        // Arguments are passed by position, so content arrives in showShareSheet's title parameter
        // and imageUrl in its content parameter.
        showShareSheet(modelInfo, userInfo, content, imageUrl, chanels, objId, objType, operationType);
    }

    public void showToast(String message) {
        showToast5(message);
    }

    public void showToastRes(int msgRes) {
        showMessageRes(msgRes);
    }

    public void onListChangedHook() {
    }

    public void showShareSheet(UGCModelInfo modelInfo, UserInfo userInfo, String title, String content,
                               ShareChanel[] chanels, String objId, String objType, String operationType) {
    }

    public void finishRefresh() {
    }

    public void hideCommentPopup() {
    }

    public void showListContent() {
    }

    public void refreshAdapter() {
    }

    public void refreshAdvertPositions() {
    }

    public void hideRefreshNumTip() {
    }

    public void updateHeaderVisibility() {
    }

    public void setListBackgroundWhite() {
    }

    public void showPassTips() {
    }

    public void requestNativeAds() {
    }

    public void showEmptyState() {
    }

    /**
     * This overload, not the eight-argument one, is the hook behind showHelpShare; overriding the
     * wrong overload leaves help shares silent.
     */
    public void showShareDialog(UGCModelInfo modelInfo, Map imageUrl, ShareChanel[] chanels) {
    }
}
