/*
 * Parses task winning-record responses with Gson. onResponseSuccess dispatches on the
 * WinningRecordActionType id. Each parser goes on only with result code 0 and a "data" object,
 * deserializes that object's JSON text into a model and stores it with setResultData; otherwise it
 * leaves result data unset. The detail parser then runs a second Gson pass over two string fields
 * that hold nested JSON.
 */
package app.task.process;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.task.request.type.WinningRecordActionType;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.google.gson.Gson;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.mp.activities.record.task.model.TaskIssueDetailInfo;
import com.welvaza.mp.activities.record.task.model.TaskWinnerDetail;
import com.welvaza.mp.activities.record.task.model.TaskWinningRecordInfo;
import com.welvaza.mp.activities.record.task.model.TaskWinningRecordList;

import org.json.JSONObject;

/**
 * 
 * 类描述：中奖记录任务模块
 *
 */
public class TaskWinningRecordProcessor extends BaseApiRequestHandler {

	/**
	 * Synchronized on the class, so concurrent callers take turns around the
	 * BaseRequest.getInstance lookup.
	 */
	public static synchronized TaskWinningRecordProcessor getInstance()  {
		return (TaskWinningRecordProcessor) BaseRequest.getInstance(TaskWinningRecordProcessor.class);
	}
	
	@Override
	protected void onResponseSuccess(IRequest request, IResponse response) {
		int actionType = request.getActionId();
		if (actionType == WinningRecordActionType.winningRecordList) {//中奖记录列表
    		parseTaskWinningRecordList(response);
    	}else if (actionType == WinningRecordActionType.winningRecordDetail) {//中奖记录详情
    		parseTaskWinningRecord(response);
    	} 
	}

	@Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return WinningRecordActionType.class;
    }
	/**
	 * 
	 *	描述：中奖记录列表
	 * @param response
	 */
	private void parseTaskWinningRecordList(IResponse response) {
		if (response.getResultCode() == 0) {
			// The body is read only after the code check, so failing responses never reach the
			// cast.
			JSONObject originalObj = (JSONObject) response.getNetOriginalData();
			JSONObject dataJson = originalObj.optJSONObject("data");
			if (null != dataJson) {
				TaskWinningRecordList taskList = new Gson().fromJson(dataJson.toString(), TaskWinningRecordList.class);
				response.setResultData(taskList);
			}
		}
	}
	/**
	 * 
	 *	描述：中奖记录详情
	 * @param response
	 */
	private void parseTaskWinningRecord(IResponse response) {
		if (response.getResultCode() == 0) {
			JSONObject originalObj = (JSONObject) response.getNetOriginalData();
			JSONObject dataJson = originalObj.optJSONObject("data");
			if (null != dataJson) {
				TaskWinningRecordInfo taskInfo = new Gson().fromJson(dataJson.toString(), TaskWinningRecordInfo.class);
				// issueDetail and winnerDetail arrive as JSON text inside strings, so each is
				// parsed again into its own typed object, and a null string gives a null object.
				taskInfo.taskIssueDetailInfo = new Gson().fromJson(taskInfo.issueDetail, TaskIssueDetailInfo.class);
				taskInfo.taskWinnerDetail = new Gson().fromJson(taskInfo.winnerDetail, TaskWinnerDetail.class);
				response.setResultData(taskInfo);
			}
		}
	}
}
