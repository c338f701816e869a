/*
 * Backs a task-handling popup: it parses task state from a JSON string, fetches a task's detail,
 * and fetches a pending task for the user's area, then decides which of these the popup shows.
 * setTaskId must run before dismissPopup, and confirmTask must have succeeded for the pending task
 * to be shown. submitTaskResult stands apart and pushes the detail, topic and end-time text to the
 * view. The parsed state, detail and pending task live in fields shared by these calls.
 */
package com.welvaza.mp.activities.welratia.presenter;

import android.text.TextUtils;

import app.model.item.ItemInfo;
import app.platform.base.model.task.TaskState;
import app.userdata.UserDataStore;
import app.platform.manage.task.AppStrings;
import app.request.api.PaymentRequest;

import com.google.gson.Gson;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.utils.DateUtils;
import com.welvaza.mp.activities.welratia.contract.TaskDetailView;
import com.welvaza.mp.activities.welratia.contract.TaskHandlePopWindowPresenter;
import com.welvaza.mp.activities.welratia.model.TaskDetailInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务处理弹窗Presenter
 */
public class TaskHandlePresenter extends BasePresenter<PaymentRequest,TaskDetailView> implements TaskHandlePopWindowPresenter {
    //任务参数
    private TaskState taskState;
    //任务详情
    private TaskDetailInfo taskDetail;
    // 任务
    private ItemInfo pendingTask;


    // the base class keeps the view as 'view'; this presenter reads it as mView
    private final TaskDetailView mView = view;

    public TaskHandlePresenter(TaskDetailView view) {
        super(view);
    }

    @Override
    public void setTaskId(String taskId) {
        // The argument is a JSON object that Gson parses into TaskState. An empty or null string
        // leaves any earlier state in place, and malformed JSON makes fromJson throw.
        if(!TextUtils.isEmpty(taskId)) {
            // taskId实际是json结构数据
            taskState = new Gson().fromJson(taskId, TaskState.class);
        }
    }

    @Override
    public TaskState getTaskInfo() {
        return taskState;
    }

    @Override
    public void dismissPopup() {
        if (null != taskState) {
            // A state that parses to a positive integer means the task is handled, e.g. "2" shows
            // the handled view. A null, "0" or negative state falls back to the pending task, and
            // a non-numeric state makes parseInt throw.
            if (null != taskState.getState() && Integer.parseInt(taskState.getState()) > 0) {
                mView.showTaskHandled();
            } else {
                // Shows nothing if confirmTask has not delivered a task yet.
                if (null != pendingTask) {
                    mView.showTaskDetail(pendingTask);
                }
            }
        }
    }

    @Override
    public void submitTaskResult(String examId) {
        // An empty id sends nothing; the id goes out under the key exampleId.
        if(!TextUtils.isEmpty(examId)) {
            Map<String, String> params = new HashMap<>();
            params.put("exampleId", examId);
            model.submitPaymentMap(params, new DataResponseCallback<TaskDetailInfo>() {
                @Override
                public void onError(int code, String msg) {
                    mView.showToast(msg);
                }
                @Override
                public void onDataLoaded(TaskDetailInfo taskDetailInfo,String msg) {
                    // A null payload is ignored, so the view keeps its earlier content.
                    if (null != taskDetailInfo) {
                        taskDetail = taskDetailInfo;
                        mView.showTaskInfo(taskDetail);
                        mView.showMainTaskTopic(taskDetail.getMainTaskTopic());
                        if (null != taskDetail.getEndTime()) {
                            // End time is in seconds. Multiplying by the long 1000L gives
                            // milliseconds without int overflow, e.g. 86400 becomes 86400000,
                            // which is formatted as yyyy-MM-dd, placed into the string resource's
                            // placeholder and shown through showError.
                            String date = DateUtils.formatMillis(taskDetail.getEndTime() * 1000L,"yyyy-MM-dd");
                            String isoverTiem = mView.getActivity().getResources().getString(AppStrings.task_end_time_tips);
                            isoverTiem = String.format(isoverTiem, date);
                            mView.showError(isoverTiem);
                        }
                    }
                }
                @Override
                public void onFailure(int code, String msg) {
                    mView.showToast(msg);
                }
            });
        }
    }

    @Override
    public void confirmTask() {
        try {
            // The request body holds the stored user's community, province, city and region. A
            // JSONException from any put skips the call and is only printed.
            UserInfo userUnifiedInfo   = UserDataStore.getInstance().getUser();
            JSONObject layoutJsonObject = new JSONObject();
            layoutJsonObject.put("communityId", userUnifiedInfo.communityId);
            layoutJsonObject.put("provinceId", userUnifiedInfo.provinceId);
            layoutJsonObject.put("cityId", userUnifiedInfo.cityId);
            layoutJsonObject.put("region", userUnifiedInfo.region);
            model.submitPaymentJson(layoutJsonObject, new DataResponseCallback<ItemInfo>() {

                @Override
                public void onDataLoaded(ItemInfo data,String msg) {
                    // Only a non-null task replaces pendingTask; errors and failures do nothing,
                    // leaving any earlier task for dismissPopup.
                    if (null != data) {
                        // 任务
                        pendingTask = data;
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void onFailure(int code, String msg) {

                }

            });
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected PaymentRequest createModel() {
        return new PaymentRequest();
    }
}
