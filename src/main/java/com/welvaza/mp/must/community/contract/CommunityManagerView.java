/*
 * Maps each presenter-facing callback of the community screens onto one or two screen hooks, so a
 * screen subclass overrides only the hooks it needs.
 */
package com.welvaza.mp.must.community.contract;

import androidx.annotation.NonNull;

import com.framework.lib.net.model.IResponse;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.mp.account.model.CommunityInfo;
import com.welvaza.baselib.mp.account.model.HotCityInfo;

import java.util.ArrayList;

/**
 * View of the community screens (select, search, city list). CommunityManagerPresenter reports
 * through the methods of the first group; each hands on to the screen hooks of the second group,
 * which do nothing unless the screen overrides them.
 */
public abstract class CommunityManagerView extends BaseViewWrapper {

    public CommunityManagerView(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void initLoading(boolean cancelable, int messageRes) {
        setStatus(cancelable, messageRes);
    }

    /**
     * String messages go to showToast5, int ones through showToastRes to showMessageRes.
     */
    public void showToast(String message) {
        showToast5(message);
    }

    public void showToastRes(int messageRes) {
        showMessageRes(messageRes);
    }

    /**
     * 注册或认证成功，进入首页
     */
    public void onApproveSuccess() {
        startMainPage();
    }

    /**
     * 注册后已登录：处理搜索不到小区时待提交的注册
     */
    public void onLoginSuccess() {
        checkPendingRegister();
    }

    /**
     * 切换小区后菜单已加载，通知小区已变更
     */
    public void onMenuLoaded() {
        // Runs onEmptyEvent before onEmptyCommunity each time it is called.
        onEmptyEvent();
        onEmptyCommunity();
    }

    /**
     * The response is passed through untouched; reading it is up to the onCityListLoaded override.
     */
    public void onCommunityInfoLoaded(IResponse response) {
        onCityListLoaded(response);
    }

    public void onCommunityInfoFailed() {
        onCityListFailed();
    }

    public void onCommunityListLoaded() {
        refreshList();
    }

    /**
     * Routes to renderHistory, a different hook from the refreshList that onCommunityListLoaded
     * uses.
     */
    public void refreshCommunityList() {
        renderHistory();
    }

    /**
     * A denied permission goes to onRelocate, while a failed fix goes to onLocationFailed, so
     * screens can tell them apart.
     */
    public void onLocationDenied() {
        onRelocate();
    }

    public void showLocationFailed() {
        onLocationFailed();
    }

    /**
     * From here to showConfirmDialog no hook stands behind the callback; a screen must override
     * these directly.
     */
    public void onLocationSuccess() {
    }

    public void showHotCities(ArrayList<HotCityInfo> cityList) {
    }

    public void showSearchResults(ArrayList<CommunityInfo> list) {
    }

    public void showConfirmDialog(String title, String content, String confirmText, String cancelText,
                                  DialogCallback callback) {
    }

    /**
     * 来源：1000 注册，1001 快速注册（第三方绑定）
     */
    public int getFromType() {
        // The default 0 is neither 1000 nor 1001, so screens on either path must override it.
        return 0;
    }

    public void startMainPage() {
    }

    public void checkPendingRegister() {
    }

    public void onEmptyEvent() {
    }

    public void onEmptyCommunity() {
    }

    public void onCityListLoaded(IResponse response) {
    }

    public void onCityListFailed() {
    }

    public void refreshList() {
    }

    public void renderHistory() {
    }

    public void onRelocate() {
    }

    public void onLocationFailed() {
    }
}
