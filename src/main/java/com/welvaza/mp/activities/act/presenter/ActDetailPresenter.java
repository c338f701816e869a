/*
 * Backs the activity detail screen and keeps the last ActivityInfo loaded by loadActivity or
 * fetchActivity as shared state for join, quit and refresh. Joining is a two-step chain:
 * checkPersonNum runs first, and only on result code 0 does updatePersonNum submit, after which a
 * successful join reloads the detail. quitActivity sends status 2 for the cached activity, and
 * loadMembers shows the users of a service id. Requests report their outcome through onFailure,
 * where result code 0 means the operation went through.
 */
package com.welvaza.mp.activities.act.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.core.http.ResponseCallback;
import app.platform.manage.task.AppStrings;
import app.task.presenter.ActivityManageRequests;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.im.model.ContactInfo;
import com.welvaza.mp.activities.act.contract.ActDetailIPresenter;
import com.welvaza.mp.activities.act.contract.ActDetailView;
import com.welvaza.mp.activities.act.model.ActivityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActDetailPresenter extends BasePresenter<ActivityManageRequests, ActDetailView> implements ActDetailIPresenter {

    /**
     * Null until a detail load returns data. joinActivity and updatePersonNum read it without a
     * null check, so they need a load first; quitActivity and refresh skip when it is null.
     */
    private ActivityInfo info = null;

    public ActDetailPresenter(ActDetailView view) {
        super(view);
    }

    @Override
    protected ActivityManageRequests createModel() {
        return new ActivityManageRequests();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
    }

    /**
     * Returns the cached activity, or null before any load; no request is made.
     */
    @Override
    public ActivityInfo getActivityInfo() {
        return info;
    }

    /**
     * The id is sent as a decimal string. On result code 0 the data is cast to a ContactInfo list
     * and shown; other codes show nothing.
     */
    @Override
    public void loadMembers(final int serviceId) {
        model.queryActivityUsers(Integer.toString(serviceId), new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                if (response.getResultCode() == 0) {
                    ArrayList<ContactInfo> users = (ArrayList<ContactInfo>) response.getResultData();
                    view.showMembers(users);
                }
            }
        });
    }

    /**
     * Loads the detail remotely and caches it in info, so later join, quit and refresh calls act
     * on this activity.
     */
    @Override
    public void loadActivity(int serviceId) {
        model.fetchDetail(String.valueOf(serviceId), new TypedResponseCallback<ActivityInfo>() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                // Loading is hidden from preProcess rather than from each outcome callback.
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(ActivityInfo data) {
                info = data;
                view.showActivityInfo(data);
            }

            @Override
            public void onFailure(int code, String reason) {
                view.showToast5(reason);
            }

            @Override
            public void onError(int code, String reason) {
                view.showToast5(reason);
            }

            @Override
            public void onEmpty(String message) {

            }
        });
    }

    /**
     * personNum is forwarded as the text the caller gave, with no parsing.
     */
    @Override
    public void joinActivity(final String personNum) {

        // An activity without a group cannot be joined: the fail tip is shown and no request is
        // sent.
        if (TextUtils.isEmpty(info.activityGroup)) {
            view.showMessageRes(AppStrings.actdetail_resulttip_fail);
        } else {
            // The person count is checked first; the join is only submitted when the check passes
            final HashMap<String, String> params = new HashMap<>();
            params.put("serviceId", Integer.toString(info.serviceId));
            params.put("personNum", personNum);

            model.checkPersonNum(params, new ResponseCallback() {
                @Override
                public void onSuccess2(IRequest request, IResponse response) {
                }

                @Override
                public void onFailure(IRequest request, IResponse response) {
                    // Code 0 moves on to the actual join. Any other code re-enables the screen,
                    // hides loading and shows the server description.
                    if (response.getResultCode() == 0) {
                        updatePersonNum(personNum);
                    } else {
                        view.showLoading(true);
                        view.hideLoading();
                        view.showResultDesc(response.getResultDesc());
                    }
                }
            });

            // These lines run after checkPersonNum returns, not from its callback. They make the
            // screen unclickable and show the creating status with loading.
            view.showLoading(false);
            view.setStatusMessage(true, view.getActivity().getString(AppStrings.creating));
            view.showLoading();
        }
    }

    /**
     * Second step of joining: it sends the same serviceId and personNum to submitActivity.
     */
    public void updatePersonNum(String personNum) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("serviceId", Integer.toString(info.serviceId));
        params.put("personNum", personNum);

        model.submitActivity(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                // On code 0 the success state shows and the detail is reloaded from the server;
                // otherwise only clickability is restored. Either way the server description is
                // shown and loading is hidden.
                if (response.getResultCode() == 0) {
                    view.showJoinSuccess();
                    if (info != null) {
                        loadActivity(info.serviceId);
                    }
                } else {
                    view.showLoading(true);
                }
                view.showResultDesc(response.getResultDesc());
                view.hideLoading();
            }
        });
    }

    /**
     * Does nothing when no activity is cached. Status 2 is sent together with the cached group.
     */
    @Override
    public void quitActivity() {
        if (info != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("serviceId", Integer.toString(info.serviceId));
            params.put("status", "2");
            params.put("activityGroup", info.activityGroup);
            model.updateActivityInfo(params, new ResponseCallback() {
                @Override
                public void onSuccess2(IRequest request, IResponse response) {
                }

                @Override
                public void onFailure(IRequest request, IResponse response) {
                    // The server description is toasted on every outcome; only code 0 also shows
                    // the quit success state.
                    if (response.getResultCode() == 0) view.showQuitSuccess();
                    view.showToast5(response.getResultDesc());
                }
            });
        }
    }

    /**
     * Reloads the cached activity remotely, and does nothing before the first load.
     */
    @Override
    public void refresh() {
        if (info != null) loadActivity(info.serviceId);
    }

    /**
     * Works like loadActivity but reads through loadLocalQuery with a serviceId map, and it also
     * replaces the cached info.
     */
    @Override
    public void fetchActivity(int serviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", String.valueOf(serviceId));
        model.loadLocalQuery(params, new TypedResponseCallback<ActivityInfo>() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(ActivityInfo data) {
                info = data;
                view.showActivityInfo(data);
            }

            @Override
            public void onFailure(int code, String reason) {
                view.showToast5(reason);
            }

            @Override
            public void onError(int code, String reason) {
                view.showToast5(reason);
            }

            @Override
            public void onEmpty(String message) {

            }
        });

    }
}
