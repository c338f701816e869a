/*
 * Holds the task winning-record queries. The list and detail queries run through
 * TaskWinningRecordProcessor, whose parsers produce the TaskWinningRecordList and
 * TaskWinningRecordInfo that the typed callbacks expect. Prize claiming goes through
 * WinningRecordRequestManager instead.
 */
package app.task.request;

import app.prize.request.WinningRecordRequestManager;
import app.task.process.TaskWinningRecordProcessor;
import app.task.request.type.WinningRecordActionType;
import app.user.auth.UserApi;

import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.mp.activities.record.task.model.TaskWinningRecordInfo;
import com.welvaza.mp.activities.record.task.model.TaskWinningRecordList;

import java.util.Map;

/**
 * 
 * 类描述：中奖记录任务
 */
public class TaskWinningRecordRequest extends RequestManager {
    /**
     * 
     *	描述：获取中奖记录详情
     * @param params 请求参数
     * @param callback 数据返回监听
     */
    public void queryTaskWinningRecordDetail(Map<String, String> params, DataResponseCallback<TaskWinningRecordInfo> callback) {
        // The detail result arrives with its nested issue and winner objects already parsed by the
        // processor.
        processNetAction(TaskWinningRecordProcessor.getInstance(), WinningRecordActionType.winningRecordDetail, params, callback);
    }
    
    /**
     * 
     *	描述：查询中奖记录列表
     * @param params 请求参数
     * @param callback 数据返回监听
     */
    public void queryTaskWinningRecordList(Map<String, String> params, DataResponseCallback<TaskWinningRecordList> callback) {
        processNetAction(TaskWinningRecordProcessor.getInstance(), WinningRecordActionType.winningRecordList, params, callback);
    }
    

    /**
     * 
     *	描述：任务中心 - 领取奖品
     * @param params 请求参数
     * @param cb 数据返回监听
     */
    public void queryTaskRecord(Map<String, String> params, DataResponseCallback cb){
    	// Uses a raw callback type, so the result object is whatever WinningRecordRequestManager
    	// sets for UserApi.RECEIVE_PRIZE.
    	processNetAction(WinningRecordRequestManager.getInstance(), UserApi.RECEIVE_PRIZE, params, cb);
    } 
    
}
