/*
 * Holds the two task winning-record action ids, each taken from nextId(), and prepare sets the
 * matching relative URL, leaving it unset for any other id.
 */
package app.task.request.type;

import app.core.http.BaseRequest2;

/** 任务中心 */
public class WinningRecordActionType extends BaseRequest2 {
	
	/** 任务中奖记录列表 */
	public static final int winningRecordList = 	nextId();
	/** 任务中奖记录详情 */
	public static final int winningRecordDetail = 	nextId();
	
	public WinningRecordActionType(int beanId, Object param) {
        super(beanId, param);
    }

    @Override
    public void prepare(int beanId, Object obj) {
    	// Neither request calls asForm().
    	if (beanId == winningRecordList) {
    		setRelativeUrl("cms-api/example/winningRecordList");
    	}else if (beanId == winningRecordDetail) {
    		setRelativeUrl("cms-api/example/winningRecordDetail");
    	}
    }
    
}
