/*
 * Presenter for one task winning record: the view stores a record id through fetchDetails, then
 * refreshDetails queries that record, hands the result to the view and keeps it for getRecordInfo
 * and copyDetail. submitTel sends a phone number for the same record and reloads the details on
 * success. copyDetail puts the stored record's courier company and shipment number on the
 * clipboard. The record id and the last loaded record are the state these calls share, so
 * fetchDetails must run before refreshDetails or submitTel, or they send a null recordId.
 */
package com.welvaza.mp.activities.record.task.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.task.StringResources;
import app.task.request.TaskWinningRecordRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.mp.activities.record.task.contract.TaskWinningRecordDetailsIPresenterApi;
import com.welvaza.mp.activities.record.task.contract.TaskWinningRecordDetailsView;
import com.welvaza.mp.activities.record.task.model.TaskWinningRecordInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskWinningRecordDetailsPresenter
        extends BasePresenter<TaskWinningRecordRequest, TaskWinningRecordDetailsView>
        implements TaskWinningRecordDetailsIPresenterApi
{
    /**
     * Set only by fetchDetails and sent as the "recordId" parameter by both requests.
     */
    private String recordId;
    /**
     * Null until a detail query succeeds; copyDetail does nothing while it is null.
     */
    private TaskWinningRecordInfo recordInfo;

    public TaskWinningRecordDetailsPresenter(TaskWinningRecordDetailsView view)
    {
        super(view);
    }

    @Override
    protected TaskWinningRecordRequest createModel()
    {
        return new TaskWinningRecordRequest();
    }

    @Override
    public void refreshDetails()
    {
        // The loading indicator shown here is hidden again in preProcess of the callback below.
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        model.queryTaskWinningRecordDetail(params, new DataResponseCallback<TaskWinningRecordInfo>()
        {
            @Override
            public void onError(int code, String msg)
            {
                view.showToast(msg);
            }

            @Override
            public void preProcess(IRequest request, IResponse response)
            {
                super.preProcess(request, response);
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(TaskWinningRecordInfo obj, String msg)
            {
                // Kept so getRecordInfo and copyDetail can reuse the latest record after the view
                // has drawn it.
                recordInfo = obj;
                view.showDetails(recordInfo);
            }

            @Override
            public void onFailure(int code, String msg)
            {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void fetchDetails(String recordId)
    {
        this.recordId = recordId;
    }

    @Override
    public TaskWinningRecordInfo getRecordInfo()
    {
        return recordInfo;
    }

    @Override
    public String getRecordId()
    {
        return recordId;
    }

    @Override
    public void submitTel(String tel)
    {
        // Passes false and the creating string to the view's status before the request is sent.
        view.setStatus(false, StringResources.creating);
        HashMap<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        // The phone number is wrapped in a JSON object, so tel "123" is sent as winnerDetail
        // {"tel":"123"}; if put throws, the object stays empty and "{}" is still sent.
        JSONObject detail = new JSONObject();
        try
        {
            detail.put("tel", tel);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        params.put("winnerDetail", detail.toString());
        model.queryTaskRecord(params, new DataResponseCallback()
        {
            @Override
            public void onDataLoaded(Object obj, String msg)
            {
                // On success the details are queried again so the view shows the record with the
                // submitted number.
                refreshDetails();
            }

            @Override
            public void onError(int code, String msg)
            {
                view.showToast(msg);
            }

            @Override
            public void preProcess(IRequest request, IResponse response)
            {
                super.preProcess(request, response);
                view.hideLoading();
            }

            @Override
            public void onFailure(int code, String msg)
            {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void copyDetail()
    {
        // Both the record and its issue detail must be present; otherwise nothing is copied and no
        // toast is shown.
        if (recordInfo != null && recordInfo.taskIssueDetailInfo != null)
        {
            ClipboardManager cmb = (ClipboardManager) view.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is the courier company, then the space_1 string resource, then the
            // shipment number, joined in that order.
            ClipData mClipData = ClipData.newPlainText("Label", recordInfo.taskIssueDetailInfo.courierCompany + view.getActivity().getResources().getString(StringResources.space_1) + recordInfo.taskIssueDetailInfo.shipmentNumber);
            if (cmb != null)
            {
                cmb.setPrimaryClip(mClipData);
            }
            view.showToast(view.getActivity().getResources().getString(StringResources.copy_success));
        }
    }
}
