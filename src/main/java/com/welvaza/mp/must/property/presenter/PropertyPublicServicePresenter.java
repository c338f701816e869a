/*
 * Drives the property public-service screen: it loads messages and the service-number menu and
 * reports results through PropertyPublicServiceView. loadCommunityInfo requests region messages
 * and then calls loadGroupMessages, whether the messages load or the request fails.
 * loadGroupMessages reads the locally stored messages for the screen's group into a list that the
 * view reads through getMessages. loadMenus needs the service-number info that PropertyServiceApi
 * cached from a base-info response.
 */
package com.welvaza.mp.must.property.presenter;

import app.localstore.ServiceNumberCache;
import app.resource.string.ProgressMessage;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.bean.must.ServiceNumberInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.mp.must.property.request.PropertyRequest;
import com.welvaza.mp.must.property.contract.PropertyPublicServicePresenterApi;
import com.welvaza.mp.must.property.contract.PropertyPublicServiceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertyPublicServicePresenter extends BasePresenter<PropertyRequest, PropertyPublicServiceView> implements PropertyPublicServicePresenterApi {

    /**
     * Filled only by loadGroupMessages and returned as-is by getMessages, so the view reads this
     * same list after each reload.
     */
    private ArrayList<MessageInfo> messages = new ArrayList<>();

    public PropertyPublicServicePresenter(PropertyPublicServiceView view) {
        super(view);
    }

    @Override
    protected PropertyRequest createModel() {
        return new PropertyRequest();
    }

    @Override
    public void loadCommunityInfo() {
        // Returns quietly when no view is attached, before any loading state is shown.
        if (view == null)
            return;
        view.setStatus(true, ProgressMessage.loading);
        final UserInfo userInfo = UserDataStore.getInstance().getUser();
        Map<String, String> map = new HashMap<>();
        map.put("provinceId", userInfo.provinceId);
        map.put("cityId", userInfo.cityId);
        model.requestMessages(map, new TypedResponseCallback() {

            @Override
            public void preProcess(IRequest request, IResponse message) {
                // Runs before the outcome callbacks, so loading and pull-to-refresh end on every
                // response; the view's onViewResume calls finishRefresh.
                view.hideLoading();
                view.onViewResume();
            }

            @Override
            public void onDataLoaded(Object object) {
                // Success and failure both go on to the local group messages. Only an empty or
                // error response stops here and shows the empty view through onViewDestroy.
                loadGroupMessages();
            }

            @Override
            public void onFailure(int netActionId, String toast) {
                loadGroupMessages();
            }

            @Override
            public void onEmpty(String toast) {
                view.onViewDestroy();
            }

            @Override
            public void onError(int code, String toast) {
                view.onViewDestroy();
            }
        });
    }

    public void loadGroupMessages() {
        // The group comes from the hosting activity's intent extra groupId.
        String groupId = view.getActivity().getIntent().getStringExtra("groupId");
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        model.loadLocalMessages(map, new TypedResponseCallback<ArrayList<MessageInfo>>() {

            @Override
            public void onDataLoaded(ArrayList<MessageInfo> messages) {
                // Clear and addAll keep the same list object, so a reference obtained earlier
                // through getMessages sees the new contents.
                PropertyPublicServicePresenter.this.messages.clear();
                PropertyPublicServicePresenter.this.messages.addAll(messages);
                view.onMessagesLoaded();
            }

            @Override
            public void onFailure(int netActionId, String message) {
                view.onViewDestroy();
            }

            @Override
            public void onEmpty(String reason) {
                view.onViewDestroy();
            }

            @Override
            public void onError(int netActionId, String errorReason) {
                view.onViewDestroy();
            }
        });
    }

    @Override
    public void loadMenus() {
        Map<String, String> map = new HashMap<>();
        // Depends on the cache that PropertyServiceApi wrote when it parsed the base-info
        // response. serviceNbr, serviceNumberId and the user's communityId identify the menu.
        ServiceNumberInfo info = ServiceNumberCache.getInstance().getServiceNumbers();
        map.put("serviceNbr", info.serviceNbr);
        map.put("serviceNumberId", info.serviceNumberId);
        map.put("communityId", UserDataStore.getInstance().getUser().communityId);
        model.requestMenus(map, new TypedResponseCallback<ArrayList<NewMenuInfo>>() {

            @Override
            public void preProcess(IRequest request, IResponse message) {
                view.onViewResume();
            }

            @Override
            public void onDataLoaded(ArrayList<NewMenuInfo> newMenuInfos) {
                view.showMenus(newMenuInfos);
            }

            @Override
            public void onFailure(int netActionId, String toast) {
                view.showToast5(toast);
            }

            // An empty menu response changes nothing on screen, while failure and error show the
            // toast text.
            @Override
            public void onEmpty(String toast) {
            }

            @Override
            public void onError(int code, String toast) {
                view.showToast5(toast);
            }
        });


    }

    @Override
    public List<MessageInfo> getMessages() {
        return messages;
    }
}
