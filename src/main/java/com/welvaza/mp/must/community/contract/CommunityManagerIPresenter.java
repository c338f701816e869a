/*
 * Community-management presenter contract covering location, city selection, community lists
 * (current, switched, more, searched) and dispatch by category or city id. Every request call
 * returns void, so the community lists are read through the two ArrayList<CommunityInfo> getters,
 * not from the requests. selectCity and searchCommunity take signature and position strings along
 * with the city or the text. searchCommunityByKeyword takes the text alone.
 */
package com.welvaza.mp.must.community.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.account.model.CommunityInfo;

import java.util.ArrayList;

/**
 * @描述: 社区管理相关Contract
 */
public interface CommunityManagerIPresenter extends IBasePresenter {

    /**
     * 获取监听到的城市名
     */
    String getLocationCityName();

    /**
     * 获取当前选择的城市名
     */
    String getSelectedCityName();

    /**
     * Both list getters return the concrete ArrayList type rather than List.
     */
    ArrayList<CommunityInfo> getCommunityList();
    ArrayList<CommunityInfo> getSwitchedCommunityList();

    /**
     * 切换到正在使用的社区
     */
    void switchToCurrentCommunity();

    /**
     * 获取已切换过的社区
     */
    void requestSwitchedCommunities();

    /**
     * 获取更多社区列表
     */
    void requestMoreCommunities();

    /**
     * 获取更多社区列表
     */
    void refreshMoreCommunities();

    /**
     * 开始定位
     */
    void startLocation();

    /**
     * 获取定位城市列表
     */
    void requestLocationCityList();

    /**
     * @param cityName 选择的城市名
     */
    void selectCity(String cityName, String processId, String signature, String cityId, String position);

    /**
     * 搜索社区
     *
     * @param text 搜索文本
     */
    void searchCommunity(String text, String signature, String position);

    /**
     * 搜索社区
     *
     * @param text 搜索文本
     */
    void searchCommunityByKeyword(String text);

    /**
     * 分发小区列表
     */
    void dispatchCommunityList(int category);

    /**
     * 分发小区列表
     */
    void dispatchMoreCommunityList(int category);

    /**
     * 分发小区列表
     */
    void dispatchSearchCommunityList(int category);

    /**
     * 分发小区列表
     */
    void dispatchCityCommunityList(String cityId);

}
