/*
 * Parses the JSON bodies of the four comment requests defined in CommentApi into model objects and
 * stores them as each response's result data. onResponseSuccess picks a handler by action id. The
 * list, hot and child handlers share parseParentComments and parseChildComments, so replies
 * embedded in a top-level comment are built by the same code as a standalone reply list. Every
 * handler does nothing unless the result code is 0. The optString and optInt reads turn absent
 * fields into empty strings or 0 rather than failing.
 */
package comment.service;

import app.core.http.BaseRequest2;
import app.core.net.http.BaseRequestHandler;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.common.ViewDataInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.social.base.model.CommentInfo;
import com.welvaza.mp.social.module.ugc.model.ChildComment;
import com.welvaza.mp.social.module.ugc.model.ChildCommentInfo;
import com.welvaza.mp.social.module.ugc.model.ParentComment;
import com.welvaza.mp.social.module.ugc.model.ParentCommentInfo;

import comment.api.CommentApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 社区评论相关的服务
 */
public class CommentService extends BaseApiRequestHandler {
    /**
     * Synchronized accessor that returns the instance BaseRequestHandler keeps for this class.
     */
    public static synchronized CommentService getInstance() {
        return (CommentService) BaseRequestHandler.getInstance(CommentService.class);
    }


    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        // Requests for this handler are built as CommentApi, whose prepare sets the URL for each
        // action id checked below.
        return CommentApi.class;
    }

    @Override
    protected void onResponseSuccess(IRequest message, IResponse response) {
        // Actions other than these four leave the response's result data untouched by this class.
        int action = message.getActionId();
        if (action == CommentApi.queryCommentsAction) {
            handleQueryComments(response);
        } else if (action == CommentApi.hotCommentAction) {
            handleHotComments(response);
        } else if (action == CommentApi.childCommentsAction) {
            handleChildComments(response);
        } else if (action == CommentApi.dictionaryListAction) {
            handleDictionaryList(response);
        }
    }

    /***
     *查询评论的字典列表
     */
    private void handleDictionaryList(IResponse response) {
        // The list is set as result data whenever the code is 0. A body without data, or with an
        // empty or missing resultList, therefore yields an empty list rather than no result.
        if (response.getResultCode() == 0) {
            ArrayList<ViewDataInfo> resultList = new ArrayList<>();
            JSONObject rootResponse = (JSONObject)response.getNetOriginalData();
            if (null != rootResponse && rootResponse.has("data")) {
                JSONObject rootData = rootResponse.optJSONObject("data");
                JSONArray resultListArray = rootData.optJSONArray("resultList");
                if (null != resultListArray && resultListArray.length() > 0) {
                    for (int i = 0; i < resultListArray.length(); i++) {
                        JSONObject resultOb = resultListArray.optJSONObject(i);
                        ViewDataInfo viewDataInfo = new ViewDataInfo();
                        // Each entry maps code to id, name to name and value to desc. For example,
                        // {"code":"a","name":"b","value":"c"} becomes id "a", name "b", desc "c".
                        viewDataInfo.id = resultOb.optString("code", "");
                        viewDataInfo.name = resultOb.optString("name", "");
                        viewDataInfo.desc = resultOb.optString("value", "");
                        resultList.add(viewDataInfo);
                    }
                }
            }
            response.setResultData(resultList);
        }
    }

    /***
     * 处理二级评论列表的请求
     */
    private void handleChildComments(IResponse response) {
        if (response.getResultCode() == 0) {
            JSONObject rootResponse = (JSONObject)response.getNetOriginalData();
            // Unlike the dictionary handler, no result data is set when data is missing. A missing
            // or empty childComments array still gives an empty list.
            if (null != rootResponse && rootResponse.has("data")) {
                JSONObject rootData = rootResponse.optJSONObject("data");
                JSONArray childCommentArray = rootData.optJSONArray("childComments");
                response.setResultData(parseChildComments(childCommentArray));
            }
        }
    }

    /***
     * 处理评论列表的数据解析
     */
    private void handleQueryComments(IResponse response) {
        if (response.getResultCode() == 0) {
            JSONObject rootResponse = (JSONObject)response.getNetOriginalData();
            if (null != rootResponse && rootResponse.has("data")) {
                CommentInfo commentInfo = new CommentInfo();
                JSONObject rootData = rootResponse.optJSONObject("data");
                // Paging fields default to 0 when absent. The comments array under data is parsed
                // into commentList by the shared parser.
                commentInfo.pageNo = rootData.optInt("pageNo");
                commentInfo.pageSize = rootData.optInt("pageSize");
                commentInfo.totalPage = rootData.optInt("totalPage");
                commentInfo.totalSize = rootData.optInt("totalSize");
                commentInfo.commentList = parseParentComments(rootData);
                response.setResultData(commentInfo);
            }
        }
    }

    /***
     * 获取一级评论和二级评论
     */
    private ArrayList<ParentComment> parseParentComments(JSONObject rootData) {
        // One ParentComment is added per array element, even for an element that is not an object.
        // The returned list length therefore equals the array length, and such entries are added
        // without user or comment set. A missing array gives an empty list.
        JSONArray commentsArray = rootData.optJSONArray("comments");
        ArrayList<ParentComment> resultList = new ArrayList<>();
        if (null != commentsArray && commentsArray.length() > 0) {
            for (int i = 0; i < commentsArray.length(); i++) {
                JSONObject commentOb = commentsArray.optJSONObject(i);
                ParentComment parentComment = new ParentComment();
                if (null != commentOb) {
                    if (commentOb.has("user")) {
                        JSONObject userOb = commentOb.optJSONObject("user");
                        UserInfo user = new UserInfo();
                        user.isAuth = userOb.optInt("isAuth");
                        user.icon = userOb.optString("icon", "");
                        user.nickName = userOb.optString("nickName", "");
                        user.sex = userOb.optString("sex", "");
                        user.userId = userOb.optString("userId", "");
                        // Top-level authors also read level, which the reply parser below does
                        // not.
                        user.level = userOb.optString("level", "");
                        parentComment.user = user;
                    }


                    if (commentOb.has("comment")) {
                        JSONObject commentInfoOb = commentOb.optJSONObject("comment");
                        ParentCommentInfo parentCommentInfo = new ParentCommentInfo();
                        parentCommentInfo.content = commentInfoOb.optString("content", "");
                        parentCommentInfo.id = commentInfoOb.optString("id", "");
                        parentCommentInfo.isPraise = commentInfoOb.optString("isPraise", "");
                        parentCommentInfo.objType = commentInfoOb.optString("objType", "");
                        parentCommentInfo.objId = commentInfoOb.optString("objId", "");
                        parentCommentInfo.praiseCount = commentInfoOb.optInt("praiseCount");
                        parentCommentInfo.time = commentInfoOb.optString("time", "");
                        parentCommentInfo.communityName = commentInfoOb.optString("communityName", "");

                        // isOpen is not read from the server; every parsed top-level comment
                        // starts as "0".
                        parentCommentInfo.isOpen = "0";
                        // Replies nested under each comment's childComment array go through the
                        // same parser as the child-comment request, giving an empty list when the
                        // array is absent.
                        JSONArray childCommentarray = commentInfoOb.optJSONArray("childComment");
                        parentCommentInfo.childComment = parseChildComments(childCommentarray);
                        parentComment.comment = parentCommentInfo;
                    }

                }
                resultList.add(parentComment);
            }
        }
        return resultList;
    }

    /***
     * 获取二级评论内容
     */
    private ArrayList<ChildComment> parseChildComments(JSONArray childCommentArray) {
        // As with top-level comments, each array element adds one ChildComment, so non-object
        // elements still occupy a slot with no fields filled.
        ArrayList<ChildComment> childCommentList = new ArrayList<>();
        if (null != childCommentArray && childCommentArray.length() > 0) {
            for (int i = 0; i < childCommentArray.length(); i ++) {
                JSONObject childOb = childCommentArray.optJSONObject(i);
                ChildComment childComment = new ChildComment();
                if (null != childOb) {
                    if (childOb.has("user") ) {
                        JSONObject userOb = childOb.optJSONObject("user");
                        UserInfo userInfo = new UserInfo();
                        userInfo.nickName = userOb.optString("nickName", "");
                        userInfo.sex = userOb.optString("sex", "");
                        userInfo.isAuth = userOb.optInt("isAuth");
                        userInfo.icon = userOb.optString("icon", "");
                        userInfo.userId = userOb.optString("userId", "");
                        childComment.user = userInfo;
                    }
                    if (childOb.has("comment")) {
                        JSONObject commentOb = childOb.optJSONObject("comment");
                        ChildCommentInfo childCommentInfo = new ChildCommentInfo();
                        childCommentInfo.content = commentOb.optString("content", "");
                        childCommentInfo.id = commentOb.optString("id", "");
                        childCommentInfo.time = commentOb.optString("time", "");
                        // The server field sourceCommentId is stored as byReviewId.
                        childCommentInfo.byReviewId = commentOb.optString("sourceCommentId", "");
                        childComment.comment = childCommentInfo;
                    }


                    // reviewUser, when present, is parsed into its own UserInfo kept beside the
                    // reply's author.
                    if (childOb.has("reviewUser")) {
                        JSONObject reviewUserOb = childOb.optJSONObject("reviewUser");
                        UserInfo reviewUser =  new UserInfo();
                        reviewUser.icon = reviewUserOb.optString("icon", "");
                        reviewUser.sex = reviewUserOb.optString("sex", "");
                        reviewUser.isAuth = reviewUserOb.optInt("isAuth");
                        reviewUser.userId = reviewUserOb.optString("userId", "");
                        reviewUser.nickName = reviewUserOb.optString("nickName", "");
                        childComment.reviewUser = reviewUser;
                    }
                }
                childCommentList.add(childComment);
            }
        }
        return childCommentList;
    }



    /***
     * 获取热门评论列表的请求
     */
    private void handleHotComments(IResponse response) {
        // Hot comments reuse the top-level parser on data.comments but read no paging fields, so
        // the result data is the bare list rather than a CommentInfo.
        if (response.getResultCode() == 0) {      //热门评论
            JSONObject rootResponse = (JSONObject)response.getNetOriginalData();
            if (null != rootResponse && rootResponse.has("data")) {

                JSONObject rootData = rootResponse.optJSONObject("data");
                ArrayList<ParentComment> commentList = parseParentComments(rootData);
                response.setResultData(commentList);
            }
        }
    }
}
