/*
 * Request definition for the comment endpoints. Each action constant is taken from nextId() when
 * the class loads, and prepare turns the action passed in into a relative URL under cms-api.
 * CommentService uses these same ids to pick its response parser.
 */
package comment.api;

import app.core.http.BaseRequest2;

/**
 * @Description: 和评价相关的Api
 */
public class CommentApi extends BaseRequest2 {
    /***
     * 查询某个动态的评论列表
     */
    public static final int queryCommentsAction = nextId();
    /***
     * 热门评论-评论列表
     */
    public static final int hotCommentAction = nextId();
    /***
     * 查询某个一级评论的二级评论列表
     */
    public static final int childCommentsAction = nextId();
    /***
     * 查询评论的字典列表接口
     */
    public static final int dictionaryListAction = nextId();
    public CommentApi(int action, Object params) {
        super(action, params);
    }

    @Override
    public void prepare(int action, Object param) {
        // An action matching none of the four leaves the relative URL unchanged by this method.
        if (action == hotCommentAction) {
            setRelativeUrl("cms-api/api/v2/hotComment?");
        } else if (childCommentsAction == action) {
            setRelativeUrl("cms-api/api/v2/childComments?");
        } else if (dictionaryListAction == action){
            setRelativeUrl("cms-api/dictionaryList?");
        } else if (queryCommentsAction == action) {
            setRelativeUrl("cms-api/bbs/queryComments?");
        }
    }
}
