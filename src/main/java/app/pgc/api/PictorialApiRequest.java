/*
 * Maps each pictorial, talk, channel, quiz and like action id to a relative CMS URL before
 * sending. PictorialResponseHandler names this class as its handler class and parses every reply.
 */
package app.pgc.api;

import app.core.http.BaseRequest2;

public class PictorialApiRequest extends BaseRequest2 {

    /**
     * 图片列表
     */
    public static final int ACTION_PICTORIAL_LIST = BaseRequest2.nextId();
    /**
     * Reaches the same path as ACTION_PICTORIAL_LIST and is parsed the same way by the handler, so
     * the two differ only in their id.
     */
    public static final int ACTION_PICTORIAL_LIST_ALT = BaseRequest2.nextId();
    public static final int ACTION_TALK_LIST = BaseRequest2.nextId();
    /**
     * 图片详情
     */
    public static final int ACTION_PICTORIAL_DETAIL = BaseRequest2.nextId();
    public static final int ACTION_CHANNEL_QUERY = BaseRequest2.nextId();// 查询频道
    public static final int ACTION_MORE_VIEW = BaseRequest2.nextId();
    public static final int ACTION_QUIZ_TYPE_LIST = BaseRequest2.nextId();
    /**
     * prepare has no branch for this id, so no URL is set. PictorialResponseHandler answers it
     * from BottomMenuCache instead.
     */
    public static final int ACTION_EXTRA = BaseRequest2.nextId();
    /**
     * 点赞列表
     */
    public static final int ACTION_LIKE_IT = BaseRequest2.nextId();


    public PictorialApiRequest(int actionId, Object data) {
        super(actionId, data);
    }

    @Override
    public void prepare(int actionId, Object data) {
        // 图片列表
        if (actionId == ACTION_PICTORIAL_LIST) {
            // Only the list, alternate list, talk-list and quiz-type paths also call asForm() on
            // the value that setRelativeUrl returns.
            setRelativeUrl("cms-api/pictorial/list").asForm();
        }
        // 图集详情
        else if (actionId == ACTION_PICTORIAL_DETAIL) {
            setRelativeUrl("cms-api/pictorial/detail.json");
        }
        // 图片列表
        else if (actionId == ACTION_PICTORIAL_LIST_ALT) {
            setRelativeUrl("cms-api/pictorial/list").asForm();
        }
        // talkList 列表
        else if (actionId == ACTION_TALK_LIST) {
            setRelativeUrl("cms-api/pictorial/talkList").asForm();
        }
        // 大家正在浏览
        else if (actionId == ACTION_MORE_VIEW) {
            setRelativeUrl("cms-api/api/v2/moreView?");
        }
        // 查询频道
        else if (actionId == ACTION_CHANNEL_QUERY) {
            setRelativeUrl("cms-api/channel/channelQuery?");
        }
        // 答题类型接口
        else if (actionId == ACTION_QUIZ_TYPE_LIST) {
            setRelativeUrl("cms-api/quiz/quizTypeList").asForm();
        }
        // 点赞详情
        else if (actionId == ACTION_LIKE_IT) {
            setRelativeUrl("cms-api/api/v2/likeIt?");
        }
    }

}
