/*
 * Response callback for presenters. When a request ends in onFailure with result code 0 and the
 * user is logged in, it reports growth points for that request. reportIntegral turns the request's
 * action id, and sometimes fields of its Map request data, into a business type value. It then
 * passes that value, the view's activity, the tag and the event source to the module router's
 * growth utility. The constructors only store the view, tag and event source that the report later
 * reads.
 */
package com.welvaza.baselib.utils;

import android.text.TextUtils;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.mp.integralchange.CmsRequestTask;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import app.activity.request.ActivityApiRequest;
import app.base.lib.login.LoginState;

import java.util.Map;

public abstract class IntegralReportPresenter<T> extends TypedResponseCallback {
    private BaseView view;
    private String tag;
    private String eventSource;//事件来源

    public IntegralReportPresenter(BaseView view) {
        this.view = view;
    }

    /**
     * Starts empty; an action id matching no branch, or request data that is not a Map, leaves it
     * empty, and the report is still sent with "".
     */
    private void reportIntegral(IRequest iRequest) {
        //处理信息上报
        String businessTypeValue = "";
        // Both of these first-stage praise actions count as a like.
        if (iRequest.getActionId() == CmsRequestTask.PRAISE_SAVE_FIRST || iRequest.getActionId() == CmsRequestTask.BROWSE_SHARE_PRAISE)      //点赞
        { //点赞
            businessTypeValue = IntegralBussEnums.LIKE.value();
        } else if (iRequest.getActionId() == CmsRequestTask.PRAISE_SAVE_THIRD) //收藏
        {
            businessTypeValue = IntegralBussEnums.ADDTOFAVORITES.value();
        } else if (iRequest.getActionId() == CmsRequestTask.SUBMIT_GOODS_IDLE) //发布
        {
            businessTypeValue = IntegralBussEnums.IDLE.value();
        } else if (iRequest.getActionId() == CmsRequestTask.SAVE_QUIZ_ANSWER) //发布回复
        {
            businessTypeValue = IntegralBussEnums.REPLY.value();
        } else if (iRequest.getActionId() == CmsRequestTask.COMMENT_API_SAVE) //回帖
        {
            Object params = iRequest.getRequestData();
            // An answer with a non-empty quizPic counts as taking part in an activity; otherwise
            // it counts as a reply.
            if (params instanceof Map) {
                Map<String, String> reqParams = (Map) params;
                String quizPic = reqParams.get("quizPic");
                if(!TextUtils.isEmpty(quizPic))
                {
                    businessTypeValue = IntegralBussEnums.PARTICIPATEACTIVITY.value();
                }else {
                    businessTypeValue = IntegralBussEnums.REPLY.value();
                }
            }
        } else if (iRequest.getActionId() == CmsRequestTask.COMMENT_SAVE) //评论
        {
            // PGC is the default, and REPLY replaces it when byReviewId is set or objType is one
            // of the four listed types. The enum values are compared as strings because the
            // request map holds strings.
            businessTypeValue = IntegralBussEnums.PGC.value();
            Object params = iRequest.getRequestData();
            if (params instanceof Map) {
                Map<String, String> reqParams = (Map) params;
                String byReviewId = reqParams.get("byReviewId");
                String objType = reqParams.get("objType");
                if (!TextUtils.isEmpty(byReviewId)) //回复
                {
                    businessTypeValue = IntegralBussEnums.REPLY.value();
                } else if (String.valueOf(BbsBussEnums.IDLE_SECOND.value()).equals(objType) || String.valueOf(BbsBussEnums.IDLE_LENT.value()).equals(objType)
                        || String.valueOf(BbsBussEnums.GIFT.value()).equals(objType) || String.valueOf(BbsBussEnums.SMALBUS.value()).equals(objType)) //闲置 赠品 小便民
                {
                    businessTypeValue = IntegralBussEnums.REPLY.value();
                }
            }
        } else if (iRequest.getActionId() == CmsRequestTask.CANCEL_PRAISE_OR_COLLECT_SECOND) //取消收藏
        {
            //取消收藏
            businessTypeValue = IntegralBussEnums.CANCELCOOLECT.value();
        } else if (iRequest.getActionId() == CmsRequestTask.CANCEL_PRAISE_OR_COLLECT_FIRST) //取消点赞
        {
            //取消点赞
            businessTypeValue = IntegralBussEnums.CANCELLIKE.value();
        } else if (iRequest.getActionId() == CmsRequestTask.UPDATE_GOODS_IDLE_STATUS) //更新状态
        {
            Object params = iRequest.getRequestData();
            if (params instanceof Map) {
                Map<String, String> reqParams = (Map) params;
                String status = reqParams.get("status");
                // Only status "3" is reported as a deletion; any other status leaves the value
                // empty.
                if (status != null && !TextUtils.isEmpty(status) && "3".equals(status)) //删除
                {
                    businessTypeValue = IntegralBussEnums.FORNUMISDELETED.value();
                }
            }
        } else if (iRequest.getActionId() == CmsRequestTask.DELETE_JOIN_HISTORY) //删除参与记录
        {
            businessTypeValue = IntegralBussEnums.FORNUMISDELETED.value();
        } else if (iRequest.getActionId() == CmsRequestTask.DELETE_BBS_COMMENT) //删除跟帖
        {
            businessTypeValue = IntegralBussEnums.REPLYISDELETED.value();
        } else if (iRequest.getActionId() == CmsRequestTask.SAVE_QUIZ) //发布话题
        {
            Object params = iRequest.getRequestData();
            if (params instanceof Map) {
                Map<String, String> reqParams = (Map) params;
                String objType = reqParams.get("objType");
                // An ACTIVITY objType counts as a topic; any other objType, including a missing
                // one, counts as a request for help.
                if (String.valueOf(BbsBussEnums.ACTIVITY.value()).equals(objType)) //活动帖
                {
                    businessTypeValue = IntegralBussEnums.TOPIC.value();
                } else {
                    businessTypeValue = IntegralBussEnums.POSTFORHELP.value();
                }
            }
        } else if (iRequest.getActionId() == ActivityApiRequest.offLineApply || iRequest.getActionId() == ActivityApiRequest.userLottery || iRequest.getActionId() == ActivityApiRequest.sign) //参与活动
        {
            businessTypeValue = IntegralBussEnums.PARTICIPATEACTIVITY.value();
        }
        UpdateGrowthIntegralUtil updateIntegralUtil = ModuleRouter.getUpdateGrowthIntegralUtil();
        // If no module has registered the growth utility, nothing is reported.
        if (updateIntegralUtil != null) {
            updateIntegralUtil.updateGrowthIntegral(view.getActivity(), businessTypeValue, tag, eventSource);
        }
    }

    @Override
    public void onFailure(IRequest iRequest, IResponse iResponse) {
        // A result code of 0 is required as well as a login. The report is sent before the
        // parent's failure handling runs.
        if (iResponse.getResultCode() == 0 && LoginState.isLoggedIn()) {
            reportIntegral(iRequest);
        }
        super.onFailure(iRequest, iResponse);
    }

    /**
     * Leaves eventSource null.
     */
    public IntegralReportPresenter(BaseView view, String tag) {
        this.view = view;
        this.tag = tag;
    }

    /**
     * The tag and the event source are both forwarded with every report.
     */
    public IntegralReportPresenter(BaseView view, String tag, String eventSource) {
        this.view = view;
        this.eventSource = eventSource;
        this.tag = tag;
    }
}
