/*
 * Presenter for a user's personal home page. The view sets the page owner's id with selectTab,
 * then refreshHomePage shows that user's profile and loads their posts in pages of 10. For the
 * logged-in user the profile comes from UserDataStore and is then refreshed through loadProfile.
 * For anyone else it is fetched by id with loadUserInfo, and only a successful fetch goes on to
 * load the first page of posts. onResume re-syncs the owner's own profile when CommonDataStore
 * flags it as changed.
 */
package com.welvaza.mp.social.module.ugc.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.localstore.CommonDataStore;
import app.cms.request.CommunityRequest;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.social.module.ugc.contract.PersonalHomePageView;
import com.welvaza.mp.social.module.ugc.contract.PersonalHomePagePresenterApi;
import com.welvaza.mp.social.module.ugc.model.PersonalUgcInfo;
import com.welvaza.mp.social.module.ugc.model.UGCModelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonalHomePagePresenter extends BasePresenter<CommunityRequest, PersonalHomePageView> implements PersonalHomePagePresenterApi {

    private UserInfo userInfo;
    /**
     * Null until the first page of posts loads; year holds the page number the server returned and
     * month the total page count.
     */
    private DateParts pageInfo;
    private ArrayList<UGCModelInfo> ugcList = new ArrayList<>();
    private String userId;
    /**
     * When true, the next onResume reloads the first page of posts and resets it.
     */
    private boolean cannotRefresh = false;

    public PersonalHomePagePresenter(PersonalHomePageView listener) {
        super( listener );
    }

    @Override
    protected CommunityRequest createModel() {
        return new CommunityRequest();
    }

    @Override
    public UserInfo getHomeUserInfo() {
        return userInfo;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Loads another user's profile by id and does nothing when no id has been set. On success it
     * shows the profile and starts loading page 1 of that user's posts.
     */
    public void fetchUserInfo() {
        if ( TextUtils.isEmpty( getUserId() ) ) return;
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put( "userId", getUserId() );
        model.loadUserInfo( queryMap, new TypedResponseCallback<UserInfo>() {

            @Override
            public void onError(int code, String desc) {
                view.showToast(desc);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                // Any non-zero result code hides the loading indicator and picks an error view:
                // -999 gives the network-error view, and any other code gives the user-info error
                // view.
                if ( response.getResultCode() != 0 ) {
                    view.hideLoading();
                    if ( -999 == response.getResultCode() ) {
                        view.showNetworkError();
                    } else {
                        view.showUserInfoError();
                    }
                }
            }

            @Override
            public void onDataLoaded(UserInfo data) {
                userInfo = data;
                view.showUserInfo();
                followUser("1");
            }

            @Override
            public void onFailure(int code, String desc) {

                view.showToast(desc);
            }

            @Override
            public void onEmpty(String msg) {
                view.hideLoading();
                view.showUserInfoError();
            }
        } );
    }

    @Override
    public void refreshHomePage() {
        if ( TextUtils.isEmpty( getUserId() ) ) return;
        UserInfo info = UserDataStore.getInstance().getUser();
        view.showLoading();
        if ( getUserId().equals(info.userId) ) {
            userInfo = info;
            view.showMyUserInfo();
            // The stored copy is shown first and is replaced when loadProfile answers; the posts
            // request for page 1 is sent without waiting for it.
            loadCachedUserInfo();
            followUser("1");
        } else {
            // another user's page: the user info comes from the server
            fetchUserInfo();
        }
    }

    /**
     * Refreshes the logged-in user's profile from the server. Errors and empty answers are
     * ignored, so the copy already shown stays on screen.
     */
    public void loadCachedUserInfo() {
        model.loadProfile(new TypedResponseCallback<UserInfo>() {

            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onEmpty(String msg) {

            }

            @Override
            public void onFailure(int code, String desc) {

            }

            @Override
            public void onDataLoaded(UserInfo data) {
                userInfo = data;
                view.showMyUserInfo();
            }
        });
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        if ( TextUtils.isEmpty( getUserId() ) ) return;
        // Only the owner's own page reacts to the refresh flag, and the flag is cleared once
        // consumed, so later resumes skip the reload.
        if ( getUserId().equals(UserDataStore.getInstance().getUser().userId) ) {
            if ( CommonDataStore.getInstance().isNeedRefreshUserInfo() ) {
                UserInfo info = UserDataStore.getInstance().getUser();
                userInfo = info;
                view.showMyUserInfo();
                CommonDataStore.getInstance().setNeedRefreshUserInfo( false );
                if ( "0".equals( info.infoState ) ) {
                    loadCachedUserInfo();
                }
            }
        }
        if ( cannotRefresh ) {
            followUser("1");
            cannotRefresh = false;
        }
    }

    @Override
    public void selectTab(String userId) {
        this.userId = userId;
    }

    @Override
    public ArrayList<UGCModelInfo> getUgcModels() {
        return ugcList;
    }

    /**
     * Loads one page of the owner's posts, 10 per page. pageNo "1" counts as a refresh that ends
     * with finishRefresh; any other value is a load-more.
     */
    @Override
    public void followUser(String pageNo) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put( "userId", getUserId() );
        queryMap.put( "pageNo", pageNo );
        queryMap.put( "pageLimit", String.valueOf( 10 ) );
        model.loadUgcByUser(queryMap, new TypedResponseCallback<PersonalUgcInfo>() {
            @Override
            public void onError(int code, String desc) {
                view.showToast(desc);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();
                // Ends whichever gesture started the request. The error view appears for a
                // non-zero result only when no posts are held yet, so a failed load-more keeps the
                // existing list visible.
                if ( "1".equals( pageNo ) ) {
                    view.finishRefresh();
                } else {
                    view.finishLoadMore();
                }
                if ( response.getResultCode() != 0 && ugcList.size() == 0 ) {
                    view.showErrorView();
                }
            }

            @Override
            public void onEmpty(String msg) {
                // An empty answer for page 1 empties the screen; for a later page it does so only
                // when nothing was loaded before.
                if ( "1".equals( pageNo ) || ugcList.size() == 0 ) {
                    view.showEmptyView();
                }
            }

            @Override
            public void onFailure(int code, String desc) {
                view.showToast(desc);
            }

            @Override
            public void onDataLoaded(PersonalUgcInfo data) {
                pageInfo = new DateParts();
                pageInfo.year = data.pageNo;
                pageInfo.month = data.totalPage;
                // The clear depends on the page number the server returned, not the one requested.
                // For example, page 2 of 3 with 10 new posts grows a list of 10 to 20, while page
                // 1 replaces it.
                if ( pageInfo.year == 1 ) {
                    ugcList.clear();
                }
                ugcList.addAll(data.ugcList);
                if ( ugcList.size() == 0 ) {
                    view.showEmptyView();
                } else {
                    view.showContentView();
                    view.refreshUgcList();
                }
            }
        } );
    }

    @Override
    public DateParts getViewState() {
        return pageInfo;
    }
}
