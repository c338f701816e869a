/*
 * Maps three employee action ids to bms-api endpoints. The list and detail URLs end with "?" for
 * query params, and praise is marked as a form request.
 */
package app.telsara.action;

import app.core.http.BaseRequest2;

public class TelsaraAction extends BaseRequest2 {

    public static final int activityList = BaseRequest2.nextId();// 优秀员工活动列表
    public static final int detail = BaseRequest2.nextId();// 员工详情
    public static final int praise = BaseRequest2.nextId();// 点赞接口

    public TelsaraAction(int actionId, Object params) {
        super(actionId, params);
    }

    @Override
    public void prepare(int actionId, Object params) {
        if (actionId == activityList) {
            setRelativeUrl("bms-api/empee/activityList?");
        } else if (actionId == detail) {
            setRelativeUrl("bms-api/empee/detail?");
        } else if (actionId == praise) {
            // Only praise is marked as a form request; the other two keep the default request
            // format.
            setRelativeUrl("bms-api/empee/praise").asForm();
        }
    }

}
