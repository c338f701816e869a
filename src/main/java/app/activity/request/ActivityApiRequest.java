/*
 * Maps activity, comment, quiz and task operations to server endpoints. Each operation id is taken
 * from the inherited nextId() when the class initializes, in declaration order. prepare then
 * matches the id it is given and sets a relative path. act-api endpoints are sent as multipart
 * with a JSON Content-Type header. The quiz, receiveTask and behavior endpoints are sent as forms.
 * The remaining endpoints set only a path.
 */
package app.activity.request;

import app.core.http.BaseRequest2;

import com.framework.net.Headers;

/**
 * 活动相关网络请求
 */
public class ActivityApiRequest extends BaseRequest2 {

    /** 查询活动**/
    public static final int queryActivityById= nextId();

    /** 查询活动评论**/
    public static final int myComments= nextId();

    /** 查询线下报名人数**/
    public static final int queryOffLinePerCountById= nextId();

    /** 报名**/
    public static final int offLineApply = nextId();

    /**签到**/
    public static final int querySignById = nextId();

    /**签到**/
    public static final int sign = nextId();


    /**查询活动列表**/
    public static final int queryActivitys = nextId();

    /**查询抽奖**/
    public static final int queryLotteryById = nextId();

    /**抽奖**/
    public static final int userLottery = nextId();

    /**查询邀请好友**/
    public static final int queryInvitation = nextId();

    /**检查评论**/
    public static final int checkComment = nextId();

    /**是否显示签到**/
    public static final int isSignShow = nextId();

    /**查询分享动作**/
    public static final int queryBehaviorInfo = nextId();

    /**分享后分享奖**/
    public static final int browseSharePraise = nextId();

    /**检查活动**/
    public static final int checkActivity = nextId();

    /**问卷调查**/
    public static final int quizAnswList = nextId();

    /**任务中心加载**/
    public static final int queryTaskList = nextId();

    /**任务中心加载(第二次)**/
    public static final int queryTaskListSecond = nextId();

    /**任务中心介绍**/
    public static final int queryTaskDetail = nextId();

    /**任务中心接受任务**/
    public static final int receiveTask = nextId();

    /**
     * Hands the operation id and its payload to BaseRequest2; prepare receives an id and data and
     * picks the endpoint from the id.
     */
    public ActivityApiRequest(int optId, Object obj) {
        super(optId, obj);
    }

    @Override
    public void prepare(int optId, Object data) {
        // The header builder is built on every call, but it is attached only in the branches that
        // call setHeaders.
        Headers.Builder builder = new Headers.Builder();
        builder.add("Content-Type", "application/json");
        // Ids are compared by equality, so branch order does not matter. An id that matches no
        // branch leaves the path and encoding unset by this method.
        if (optId == queryActivityById) {
            setRelativeUrl("act-api/activityInfo/queryActivityById")
                    .asMultipart().setHeaders(builder);
        } else if (optId == myComments) {
            // Comment endpoints end in a bare "?" and set neither an encoding nor headers, unlike
            // the act-api branches.
            setRelativeUrl("cms-api/comment/api/myComments?");
        } else if (optId == browseSharePraise) {
            setRelativeUrl("act-api/actvityBehavior/browseSharePraise")
            .asMultipart().setHeaders(builder);
        } else if (optId == queryOffLinePerCountById) {
            setRelativeUrl("act-api/activityInfo/queryOffLinePerCountById")
                    .asMultipart().setHeaders(builder);
        } else if (optId == offLineApply) {
            setRelativeUrl("act-api/actvityBehavior/offLineApply")
                    .asMultipart().setHeaders(builder);
        } else if (optId == querySignById) {
            setRelativeUrl("act-api/activityInfo/querySignById")
                    .asMultipart().setHeaders(builder);
        } else if (optId == sign) {
            setRelativeUrl("act-api/actvityBehavior/sign")
                    .asMultipart().setHeaders(builder);
        } else if (optId == queryActivitys) {
            setRelativeUrl("act-api/activityInfo/queryActivitys")
                    .asMultipart().setHeaders(builder);
        } else if (optId == queryLotteryById) {
            setRelativeUrl("act-api/activityInfo/queryLotteryById")
                    .asMultipart().setHeaders(builder);
        } else if (optId == userLottery) {
            setRelativeUrl("act-api/actvityBehavior/userLottery")
                    .asMultipart().setHeaders(builder);
        }else if (optId == queryInvitation) {
            setRelativeUrl("act-api/activityInfo/queryInvitation")
                    .asMultipart().setHeaders(builder);
        } else if (optId == checkComment) {
            // Same shape as myComments: a path ending in "?" and no multipart or header setup.
            setRelativeUrl("cms-api/comment/api/check?");
        } else if (optId == isSignShow) {
            setRelativeUrl("act-api/activityInfo/isSignShow")
                    .asMultipart().setHeaders(builder);
        } else if (optId == checkActivity) {
            // The path stops at "actId=" with no value; this method does not append an id.
            setRelativeUrl("act-api/activityInfo/check?actId=");
        } else if (optId == quizAnswList) {
            // The quiz endpoint uses form encoding instead of multipart and gets no JSON header.
            setRelativeUrl("cms-api/quiz/quizAnswList").asForm();
        } else if (optId == queryTaskList) {
            // queryTaskList and queryTaskListSecond resolve to the same path with no encoding
            // chosen; only their ids differ.
            setRelativeUrl("cms-api/task/queryTaskList");
        } else if (optId == queryTaskListSecond) {
            setRelativeUrl("cms-api/task/queryTaskList");
        } else if (optId == queryTaskDetail) {
            // The task detail endpoint, like the task list, sets only its path.
            setRelativeUrl("cms-api/task/queryTaskDetail");
        } else if (optId == receiveTask) {
            // Accepting a task is sent as a form.
            setRelativeUrl("cms-api/task/receiveTask").asForm();
        } else if(optId == queryBehaviorInfo){
            // queryBehaviorInfo is declared near the middle of the id list but matched last; it is
            // the only path here without an act-api or cms-api prefix.
            setRelativeUrl("behavior/queryBehaviorInfo").asForm();
        }
    }
}
