package com.welvaza.mp.must.message.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.bean.menu.MenuCategory;

import java.util.ArrayList;

/**
 * View of the message centre tab. MessageCenterPresenter reports through the methods of the
 * first group; each hands on to the screen hooks of the second group, which do nothing unless a
 * fragment overrides them.
 */
public abstract class MessageCenterView extends BaseViewWrapper {

    public MessageCenterView(@NonNull BaseView baseView) {
        super(baseView);
    }

    /**
     * 消息列表请求结束
     */
    public void notifyDataChanged() {
        onRefreshComplete();
        showContent();
    }

    public void showMessageList() {
        showMessages();
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void setMenuCategories(ArrayList<MenuCategory> menuCategories) {
        showMenus(menuCategories);
    }

    public void showMenuView() {
        showMenuButton();
    }

    public void showMenuEmpty() {
        hideMenuButton();
    }

    public void onMenusLoaded() {
        onMenuChanged();
    }

    public void showRedPoint(boolean show) {
        onRedPointChanged(show);
    }

    public void onRefreshComplete() {
    }

    public void showContent() {
    }

    public void showMessages() {
    }

    public void showEmpty() {
    }

    public void showMenus(ArrayList<MenuCategory> menuTabs) {
    }

    public void showMenuButton() {
    }

    public void hideMenuButton() {
    }

    public void onMenuChanged() {
    }

    public void onRedPointChanged(boolean red) {
    }
}
