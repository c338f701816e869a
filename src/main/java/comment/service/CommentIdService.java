/*
 * Response handler for the comment-save request. It builds its requests as CmsRequestTask, and
 * after a successful CmsRequestTask.COMMENT_SAVE response it replaces the result data with the new
 * comment's numeric id taken from data.commentId. Responses for other actions are left unchanged.
 */
package comment.service;

import app.core.http.BaseRequest2;
import app.core.net.http.BaseRequestHandler;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.mp.integralchange.CmsRequestTask;

import org.json.JSONObject;

/**
 * @Description: 评论ID的提交请求
 */
public class CommentIdService extends BaseApiRequestHandler {
    /**
     * Synchronized accessor that returns the instance BaseRequestHandler keeps for this class.
     */
    public static synchronized CommentIdService getInstance() {
        return (CommentIdService) BaseRequestHandler.getInstance(CommentIdService.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return CmsRequestTask.class;
    }

    @Override
    protected void onResponseSuccess(IRequest message, IResponse response) {
        int action = message.getActionId();
        if (action == CmsRequestTask.COMMENT_SAVE ) {
            handleCommentId(response);
        }
    }

    /***
     * 处理评论后提交到服务器后获取数据的处理
     */
    private void handleCommentId(IResponse response) {
        if (response.getResultCode() == 0) {
            JSONObject rootObject = (JSONObject) response.getNetOriginalData();
            JSONObject dataOb = rootObject.optJSONObject("data");
            // optInt yields 0 when commentId is absent or cannot be read as a number, so callers
            // receive 0 rather than an error.
            int commentId = dataOb.optInt("commentId");
            response.setResultData(commentId);
        }
    }
}
