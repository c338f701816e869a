/*
 * Drives a check-in activity screen: it reads the activity id and optional detail from the
 * launching intent, then shows or fetches the activity. It also loads the task groups, integral
 * records, adverts, today's check-in status and a points balance, and submits today's check-in.
 * showSignDetail fills userInfo, actId and actDetail, which the later requests read, so it must
 * run before them. Each network callback handles returned data in its onFailure override when the
 * result code is 0. refreshTasks passes the status to handleSignInfo, which may call submitSign,
 * and a successful sign calls refreshTasks again to redisplay the status.
 */
package com.welvaza.mp.activities.welratia.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.core.http.ResponseCallback;
import app.localstore.CommonDataStore;
import app.userdata.UserDataStore;
import app.home.worksheet.Strings;
import app.request.api.AdvertRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.bean.advert.AdvertInfo;
import com.welvaza.baselib.bean.integral.ShareContent;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.assets.CouponInfo;
import com.welvaza.baselib.mp.integralchange.IntegralModuleCodeEnums;
import com.welvaza.baselib.router.IntegralRecordRequestRouter;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.utils.ApprovalChecker;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.IntegralReportPresenter;
import com.welvaza.mp.activities.welratia.contract.WelraTiaSignDetailIPresenter;
import com.welvaza.mp.activities.welratia.contract.WelraTiaSignView;
import com.welvaza.mp.activities.welratia.model.WelraTiaDetailInfo;
import com.welvaza.mp.activities.welratia.model.SignAwardInfo;
import com.welvaza.mp.activities.welratia.model.SignInfo;
import com.welvaza.mp.activities.welratia.model.TaskListInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Flow: showSignDetail reads the intent, and loadSignTasks shows or fetches the activity and
 * loads the task list.
 * refreshData then loads integral records and, after them, adverts. Sign-in is submitted
 * automatically from handleSignInfo when today is not yet signed.
 */
public class WelraTiaSignDetailPresenter extends BasePresenter<AdvertRequest, WelraTiaSignView>
        implements WelraTiaSignDetailIPresenter {

    /**
     * Starts empty and is replaced by whatever loadAdverts receives, possibly null, which
     * showAdverts treats as empty.
     */
    private List<AdvertInfo> advertList = new ArrayList<>();
    /**
     * Set by handleSignInfo just before submitSign and shown after a successful sign; stays null,
     * or keeps an earlier value, when no award matches.
     */
    private String awardText;
    /**
     * Comes from the intent or from loadActDetail; while null, handleSignInfo does nothing.
     */
    private WelraTiaDetailInfo actDetail;
    private UserInfo userInfo;
    /**
     * Raw string from the intent extra "extra_data1"; the detail fetch and the view report only
     * happen when it parses to a positive int.
     */
    private String actId;
    /**
     * Filled by loadTaskList and changed in place by completeTask; null until the first successful
     * load.
     */
    private List<TaskListInfo.MainTaskListBean> taskList;// 任务列表
    /**
     * First page of up to 30 records, returned by getTaskRewards; null until loaded.
     */
    private List<ShareContent> integralRecords;

    public WelraTiaSignDetailPresenter(WelraTiaSignView view) {
        super(view);
    }

    /**
     * With a null view nothing is shown; otherwise a null or empty list shows the empty state.
     */
    private void showAdverts() {
        if (view != null) {
            if (advertList != null && advertList.size() > 0) {
                view.showAdverts(advertList);
            } else {
                view.showEmptyState();
            }
        }
    }

    /**
     * For example, "12" gives true; "0", "-3", "abc", empty, null, or "99999999999" (which
     * overflows int and throws) give false.
     */
    private static boolean isPositiveId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        try {
            return Integer.valueOf(id) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void loadSignTasks() {
        view.setStatus(false, Strings.loading);
        view.showLoading();
        // Three cases: a passed-in detail is shown directly before refreshing; a positive id alone
        // goes through loadActDetail, which refreshes when it returns; otherwise data is refreshed
        // with no activity. The task list is loaded in every case.
        if (actDetail != null) {
            view.showSignActivity(actDetail);
            refreshData();
            // The same click event is tracked by loadActDetail when the fetched detail arrives.
            EventTracker.track(view.getActivity(), BehaviorsEventEnum.CLK_ACT, String.valueOf(actDetail.actId), actDetail.actName);
        } else if (isPositiveId(actId)) {
            loadActDetail();
        } else {
            refreshData();
        }
        loadTaskList();
    }

    @Override
    public void refreshTasks() {
        // 获取签到信息和积分余额
        try {
            JSONObject advertJson = new JSONObject();
            // Uses actDetail.actObj as the sign id, so actDetail and userInfo must already be set.
            advertJson.put("signId", actDetail.actObj);
            advertJson.put("userId", userInfo.userId);
            model.fetchAdvertByType(advertJson.toString(), new ResponseCallback() {
                @Override
                public void onSuccess2(IRequest request, IResponse response) {

                }

                @Override
                public void onFailure(IRequest request, IResponse response) {
                    int resultCode = response.getResultCode();
                    // Status is shown and handled only for code 0 with non-null data; the data is
                    // cast to SignInfo as returned by the model.
                    if (resultCode == 0) {
                        Object obj = response.getResultData();
                        if (obj != null) {
                            SignInfo info = (SignInfo) obj;
                            view.showSignInfo(info);
                            handleSignInfo(info);
                        }
                    }
                }
            });
            // Requested straight away, independent of the status response.
            loadPointBalance();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<ShareContent> getTaskRewards() {
        return integralRecords;
    }

    public void loadActDetail() {
        try {
            // loadSignTasks calls this only after isPositiveId accepts the id.
            if (!TextUtils.isEmpty(actId) && Integer.valueOf(actId) > 0) {
                JSONObject advertJson = new JSONObject();
                advertJson.put("actId", actId);
                advertJson.put("userId", userInfo.userId);
                model.fetchAdvertByText(advertJson.toString(), new ResponseCallback() {
                    @Override
                    public void onSuccess2(IRequest request, IResponse response) {
                        // This path shows the load error but still refreshes, so records and
                        // adverts load either way.
                        view.showLoadError();
                        refreshData();
                    }

                    @Override
                    public void onFailure(IRequest request, IResponse response) {
                        int resultCode = response.getResultCode();
                        if (resultCode == 0) {
                            Object resultData = response.getResultData();
                            // actDetail is replaced only when the data has the expected type;
                            // otherwise no activity is shown.
                            if (resultData != null && resultData instanceof WelraTiaDetailInfo) {
                                actDetail = (WelraTiaDetailInfo) resultData;
                                view.showSignActivity(actDetail);
                                EventTracker.track(view.getActivity(), BehaviorsEventEnum.CLK_ACT, String.valueOf(actDetail.actId), actDetail.actName);
                            }
                        }
                        // Runs whatever the result code, so the rest of the screen still loads.
                        refreshData();
                    }
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportActView() {
        try {
            JSONObject advertJson = new JSONObject();
            advertJson.put("actId", actId);
            // Records a view action of type "1" for the activity; both callbacks ignore the
            // response.
            advertJson.put("actionType", "1");
            advertJson.put("userId", userInfo.userId);
            advertJson.put("communityId", userInfo.communityId);
            advertJson.put("provinceId", userInfo.provinceId);
            advertJson.put("cityId", userInfo.cityId);
            advertJson.put("region", userInfo.region);
            model.submitAdvertText(advertJson.toString(), new ResponseCallback() {

                @Override
                public void onSuccess2(IRequest request, IResponse response) {

                }

                @Override
                public void onFailure(IRequest request, IResponse response) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void submitSign() {
        try {
            // Stops the pull-to-refresh indicator before the sign request starts.
            view.setRefreshing(false);
            JSONObject advertJson = new JSONObject();
            advertJson.put("actId", actId);
            advertJson.put("userId", userInfo.userId);
            advertJson.put("communityId", userInfo.communityId);
            advertJson.put("provinceId", userInfo.provinceId);
            advertJson.put("cityId", userInfo.cityId);
            advertJson.put("region", userInfo.region);

            model.fetchAdvertByCode(advertJson.toString(), new IntegralReportPresenter(view, IntegralModuleCodeEnums.ACTIVITYDETAIL.value(), actId) {
                @Override
                public void preProcess(IRequest request, IResponse response) {
                    int resultCode = response.getResultCode();
                    // On code 0 the status is fetched again and the award text chosen in
                    // handleSignInfo is shown; any other code shows the server description.
                    if (resultCode == 0) {
                        refreshTasks();
                        view.showSignAward(awardText);
                    } else {
                        view.showToast(response.getResultDesc());
                    }
                }

                // The remaining overrides are empty; all handling is done in preProcess.
                @Override
                public void onDataLoaded(Object data) {
                }

                @Override
                public void onEmpty(String message) {
                }

                @Override
                public void onError(int resultCodeEmpty, String resultMessageEmpty) {
                }

                @Override
                public void onFailure(int resultCode, String resultMessage) {
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The user's task groups, shown as cards below the check-in; an empty list shows none.
     */
    public void loadTaskList() {
        model.queryTaskList(new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                if (response.getResultCode() == 0 && response.getResultData() instanceof TaskListInfo) {
                    // taskList is replaced even when empty or null, but the view is updated only
                    // for a non-empty list, so an earlier list stays visible.
                    taskList = ((TaskListInfo) response.getResultData()).getMainTaskList();
                    if (taskList != null && taskList.size() > 0) {
                        view.showTaskList(taskList);
                    }
                }
            }
        });
    }

    public void loadPointBalance() {
        model.fetchAssets(new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                int resultCode = response.getResultCode();
                // Starting at 0 means a non-zero code or null data shows a balance of 0.
                int balance = 0;
                if (resultCode == 0) {
                    Object resultData = response.getResultData();
                    if (resultData != null) {
                        List<CouponInfo> assets = (List<CouponInfo>) resultData;
                        for (CouponInfo assetsInfo : assets) {
                            // Only entries with balanceType 5 are summed: types 5 with 20, 5 with
                            // 30 and 3 with 100 give 50.
                            if (5 == assetsInfo.balanceType) {
                                balance += assetsInfo.balance;
                            }
                        }
                    }
                }
                // Shown on every response, including failures.
                view.showSignCount(balance);
            }
        });
    }

    @Override
    protected AdvertRequest createModel() {
        return new AdvertRequest();
    }

    public void refreshData() {
        // Only records are requested here; adverts follow from the records callback.
        loadIntegralRecords();
    }

    public void loadIntegralRecords() {
        Map<String, String> submitParams = new HashMap<>();
        submitParams.put("pageSize", "30");
        submitParams.put("pageNo", "1");
        IntegralRecordRequestRouter integralRouter = ModuleRouter.getIntegralRouter();
        // With no integral router registered, neither records nor adverts load, and hideLoading is
        // never reached from here.
        if (integralRouter != null) {
            integralRouter.requestRecord(view.getActivity(), submitParams, new ResponseCallback() {
                @Override
                public void onSuccess2(IRequest request, IResponse response) {
                    // Adverts are requested from both callbacks, before the records are processed.
                    loadAdverts();
                }

                @Override
                public void onFailure(IRequest request, IResponse response) {
                    loadAdverts();
                    int resultCode = response.getResultCode();
                    if (resultCode == 0) {
                        Object resultData = response.getResultData();
                        if (resultData instanceof List) {
                            integralRecords = (List<ShareContent>) resultData;
                            // The load is marked finished only when a list was returned.
                            view.onLoadFinished();
                        }
                    }
                }
            });
        }

    }

    public void loadAdverts() {
        model.fetchSignAdvert(new DataResponseCallback() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                // Hides the loading shown by loadSignTasks as soon as the advert response arrives.
                view.hideLoading();
                int resultCode = response.getResultCode();
                if (resultCode == 0) {
                    Object resultData = response.getResultData();
                    // The cast list may be null; showAdverts handles that.
                    advertList = (List<AdvertInfo>) resultData;

                }
                // Runs for any code, so a failed request shows the previously held adverts again.
                showAdverts();
            }

            @Override
            public void onError(int resultCodeEmpty, String resultMessageEmpty) {
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
            }

            @Override
            public void onDataLoaded(Object data, String dataIdentifier) {
            }
        });
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        // 标记需要刷新时重新加载签到数据
        if (CommonDataStore.getInstance().isMustRefreshActSignData()){
            loadSignTasks();
            CommonDataStore.getInstance().setMustRefreshActSignData(false);
        }
    }

    @Override
    public void showSignDetail() {
        userInfo = UserDataStore.getInstance().getUser();
        // With no intent, nothing is loaded or reported.
        if (view.getActivity().getIntent() != null) {
            actId = view.getActivity().getIntent().getStringExtra("extra_data1");
            // Optional serialized detail; when absent, loadSignTasks falls back to the id.
            actDetail = (WelraTiaDetailInfo) view.getActivity().getIntent().getSerializableExtra("act_detail_sign_info");
            loadSignTasks();
            // The view report is sent only for positive ids, after loading has started.
            if (isPositiveId(actId)) {
                reportActView();
            }
        }
    }

    public void handleSignInfo(SignInfo signInfo) {
            if (actDetail == null) {
                return;
            }
            // Status "1" or "3" only shows a message, and no check-in is submitted.
            if ("1".equals(actDetail.actStatus)) {
                view.showMessageRes(Strings.act_not_begin);
            } else if ("3".equals(actDetail.actStatus)) {
                view.showMessageRes(Strings.act_ending);
            } else if (!String.valueOf(actDetail.joinObj).contains("0") && String.valueOf(actDetail.joinObj).contains("1") && ApprovalChecker.needsApproval()) {
                view.showNetworkError();
            } else {
                // Submits only when today is not already signed, so the status re-fetch after a
                // successful sign does not submit again.
                if (!"1".equals(signInfo.hadSign)) {

                    if (signInfo.signAwards != null) {
                        int size = signInfo.signAwards.size();
                        int currDay = signInfo.continuousDays;
                        // The award is picked by consecutive days: with 7 awards and
                        // continuousDays 2 it takes index 2; awardValue 5 and award "x" give "5x".
                        // If continuousDays is 7 or more, awardText is left unchanged.
                        if (size > currDay) {
                            SignAwardInfo info = signInfo.signAwards.get(currDay);
                            awardText = String.valueOf(info.awardValue) + info.award;
                        }
                    }
                    // Submitted whether or not an award text was found.
                    submitSign();
                }
            }
    }

    @Override
    public void completeTask(TaskListInfo.MainTaskListBean task) {
        Map<String, String> submitParams = new HashMap<String, String>();
        submitParams.put("exampleId", String.valueOf(task.getExampleId()));
        model.queryAdvert(submitParams, new ResponseCallback() {

            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                // This path shows the server description without touching the list.
                view.showToast(response.getResultDesc());
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                int resultCode = response.getResultCode();
                if (resultCode == 0) {
                    // Marks every cached task with the same exampleId as received, then redraws
                    // the list and the task; taskList must already be loaded.
                    for (TaskListInfo.MainTaskListBean temp : taskList) {
                        if (temp.getExampleId() == task.getExampleId()) {
                            temp.setWhetherReceive(1);
                        }
                    }
                    view.showTaskList(taskList);
                    view.showTask(task);
                } else {
                    view.showToast(response.getResultDesc());
                }
            }
        });
    }
}
