/*
 * Declares, nested in one holder interface, the presenter the community screens call: city and
 * location lookup, hot cities, community search with a feedback path for failed searches, the
 * history list, and binding or registering a user against a chosen community.
 */
package com.welvaza.mp.must.community;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.account.model.CommunityInfo;

import java.util.ArrayList;

/**
 * Contract of the community screens' presenter (CommunityManagerPresenter). The default methods
 * name the screens' actions and hand each on to the presenter operation that does it.
 * (contract.CommunityManagerIPresenter is another, unused interface.)
 */
public interface CommunityManagerContract {

    interface CommunityManagerIPresenter extends IBasePresenter {

        String getCity();

        String getCityCode();

        void setCityCode(String code);

        void requestLocationPermission();

        void startLocation();

        void loadHotCities();

        ArrayList<CommunityInfo> getSearchResults();

        /**
         * 提交“搜索不到”小区的反馈
         */
        void submitSearchFeedback();

        void searchCommunity(String keyword);

        String getSearchKeyword();

        ArrayList<CommunityInfo> getCommunityList();

        void selectCommunity(int id);

        /**
         * 城市列表
         */
        void loadCommunityInfo();

        void deleteCommunity(int selectedId);

        void loadCommunityList();

        void setDefaultCommunity(int houseId);

        void bindCommunity(String houseId, String tel, String openId);

        void register(String tel, String smsCode, String password, String houseId, String randomToken);

        default String getCityName() {
            return getCity();
        }

        /**
         * Only asks for the location permission; it does not call startLocation.
         */
        default void initLocation() {
            requestLocationPermission();
        }

        default void loadCityList() {
            loadCommunityInfo();
        }

        /**
         * Confirming here sends the not-found feedback through submitSearchFeedback; it selects no
         * community.
         */
        default void confirmCommunity() {
            submitSearchFeedback();
        }

        /**
         * 删除历史小区（行上的小区id）
         */
        default void deleteHistory(int communityId) {
            deleteCommunity(communityId);
        }

        /**
         * 切换到历史小区（行上的小区id）
         */
        default void selectHistory(int communityId) {
            // The row's community id goes unchanged into setDefaultCommunity, whose parameter is
            // named houseId.
            setDefaultCommunity(communityId);
        }

        default void selectHotCity(int communityId) {
            selectCommunity(communityId);
        }

        /**
         * communityId is passed as bindCommunity's first argument, the houseId slot; all three are
         * Strings, so argument order must match exactly.
         */
        default void submitQuickRegister(String communityId, String tel, String openId) {
            bindCommunity(communityId, tel, openId);
        }

        /**
         * communityId lands in register's fourth position (houseId); the five String parameters
         * are positional, so a reordering would still compile yet send wrong values.
         */
        default void submitRegisterCommunity(String tel, String smsCode, String password, String communityId,
                                             String randomToken) {
            register(tel, smsCode, password, communityId, randomToken);
        }
    }
}
