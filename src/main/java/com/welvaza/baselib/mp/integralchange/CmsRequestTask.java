/*
 * Request task that turns an integer request id into a relative endpoint and a body encoding. The
 * constructor passes the id and a parameter object to the base request, and prepare compares its
 * id against each constant in turn to choose the URL. Most endpoints use form encoding,
 * BROWSE_SHARE_PRAISE uses multipart, and three branches set no encoding here.
 */
package com.welvaza.baselib.mp.integralchange;

import app.core.http.BaseRequest2;

public class CmsRequestTask extends BaseRequest2 {

	/**
	 * Each id comes from nextId() during class initialization; prepare tells ids apart only with
	 * ==, so if two ever held the same value the earlier branch in prepare would take both.
	 */
	public static final int FIND_PICTORIAL_QUIZ_LIST = nextId();
	public static final int QUIZ_DETAIL = nextId();
	public static final int COMMENT_SAVE = nextId();
	/**
	 * PRAISE_SAVE_FIRST, _SECOND and _THIRD map to the same endpoint in prepare and differ only in
	 * id value; the two CANCEL_PRAISE_OR_COLLECT ids work the same way.
	 */
	public static final int PRAISE_SAVE_FIRST = nextId();
	public static final int SAVE_QUIZ_ANSWER = nextId();
	public static final int FIND_ME_QUIZ_LIST = nextId();
	public static final int PRAISE_SAVE_SECOND = nextId();
	public static final int FIND_QUIZ_LIST_BY_TYPE = nextId();
	public static final int PUBLISH_SCOPE_LIST = nextId();
	public static final int SAVE_QUIZ = nextId();
	public static final int PRAISE_SAVE_THIRD = nextId();
	public static final int QUIZ_TYPE_DETAIL = nextId();
	public static final int SHARED_LIST = nextId();
	public static final int CANCEL_PRAISE_OR_COLLECT_FIRST = nextId();
	public static final int CANCEL_PRAISE_OR_COLLECT_SECOND = nextId();
	public static final int SUBMIT_GOODS_IDLE = nextId();
	public static final int UPDATE_GOODS_IDLE_STATUS = nextId();
	public static final int DELETE_JOIN_HISTORY = nextId();
	public static final int DELETE_BBS_COMMENT = nextId();
	public static final int BROWSE_SHARE_PRAISE = nextId();//批量获取分享/是否收藏、点赞
	public static final int COMMENT_API_SAVE = nextId(); //评论公共接口
	public static final int TELRONO_INSERT = nextId(); //顺风车


	/**
	 * Sets no URL itself; the endpoint is picked in prepare from an id of the same kind.
	 */
	public CmsRequestTask(int id, Object param) {
		super(id, param);
	}

	@Override
	public void prepare(int id, Object param) {
		if (id == FIND_PICTORIAL_QUIZ_LIST) {
			setRelativeUrl("cms-api/quiz/findPictorialQuizList").asForm();
		} else if (id == QUIZ_DETAIL) {
			setRelativeUrl("cms-api/quiz/quizDetail").asForm();
		} else if (id == COMMENT_SAVE) {
			setRelativeUrl("cms-api/comment/save").asForm();
		} else if (id == PRAISE_SAVE_FIRST) {
			setRelativeUrl("cms-api/praiseAttent/save").asForm();
		} else if (id == SAVE_QUIZ_ANSWER) {
			setRelativeUrl("cms-api/quiz/saveQuizAnswer").asForm();
		} else if (id == FIND_ME_QUIZ_LIST) {
			setRelativeUrl("cms-api/quiz/findMeQuizList").asForm();
		} else if (id == PRAISE_SAVE_SECOND) {
			setRelativeUrl("cms-api/praiseAttent/save").asForm();
		} else if (id == FIND_QUIZ_LIST_BY_TYPE) {
			setRelativeUrl("cms-api/quiz/findQuizListByQuizType").asForm();
		} else if (id == PUBLISH_SCOPE_LIST) {
			setRelativeUrl("cms-api/publishScope/list").asForm();
		} else if (id == SAVE_QUIZ) {
			setRelativeUrl("cms-api/quiz/saveQuiz").asForm();
		} else if (id == PRAISE_SAVE_THIRD) {
			setRelativeUrl("cms-api/praiseAttent/save").asForm();
		} else if (id == QUIZ_TYPE_DETAIL) {
			setRelativeUrl("cms-api/quiz/quizTypeDetail").asForm();
		} else if (id == SHARED_LIST) {
			// Unlike its neighbours, this request is not switched to form encoding, so it keeps
			// whatever encoding the base request uses by default.
			setRelativeUrl("shared/getSharedLists.json");
		} else if (id == CANCEL_PRAISE_OR_COLLECT_FIRST) {
			setRelativeUrl("cms-api/praiseAttent/cancelPraiseOrCollect").asForm();
		} else if (id == CANCEL_PRAISE_OR_COLLECT_SECOND) {
			setRelativeUrl("cms-api/praiseAttent/cancelPraiseOrCollect").asForm();
		} else if (id == SUBMIT_GOODS_IDLE) {
			setRelativeUrl("uhomecp-app/ecomm/goodsIdel/submitGoodsIdel.json").asForm();
		} else if (id == UPDATE_GOODS_IDLE_STATUS) {
			setRelativeUrl("uhomecp-app/ecomm/goodsIdel/updateStatus.json").asForm();
		} else if(id == DELETE_JOIN_HISTORY){
			// This path and the next end in a literal '?' and, like SHARED_LIST, are not switched
			// to form encoding.
			setRelativeUrl("cms-api/bbs/deleteJoinHistory?");
		} else if(id == DELETE_BBS_COMMENT){
			setRelativeUrl("cms-api/bbs/deleteComment?");
		} else if (id == BROWSE_SHARE_PRAISE) {
			// The only multipart request in this task.
			setRelativeUrl("act-api/actvityBehavior/browseSharePraise").asMultipart();
		} else if(id == COMMENT_API_SAVE){
			setRelativeUrl("cms-api/comment/api/save").asForm();
		} else if(id == TELRONO_INSERT) {
			setRelativeUrl("uhomecp-app/telrono/insert.json").asForm();
		}
	}

}
