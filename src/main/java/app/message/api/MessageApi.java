/*
 * Declares action ids for mail, chat, message sync, token and tag requests, and maps six of them
 * to relative URLs in prepare. Static initializers run in textual order, so the ids follow
 * declaration order regardless of where the constructor sits. chatListCode and messageSyncCode get
 * no URL here; ChatProcessor fills the messageSync result from the local MessageDao.
 */
package app.message.api;

import app.core.http.BaseRequest2;

/**
 * 我的消息API  所有
 */
public class MessageApi extends BaseRequest2 {

	public final static int mailListCode = nextId();

	public MessageApi(int taskId, Object requestData) {
		super(taskId, requestData);
	}

	/**
	 * 邮件详情
	 */
	public final static int mailDetailCode = nextId();

	/**
	 * 刷新邮件列表
	 */
	public final static int refreshMailCode = nextId();

	public final static int chatListCode = nextId();

	public final static int messageSyncCode = nextId();

	/**
	 * 私信聊天
	 * */
	public final static int privateChatCode = nextId();

 	/**
	 *提交用户Token
	 */
	public final static int submitTokenCode = nextId();

	/**
	 * 获取服务标签
	 */
	public final static int chatTagsCode = nextId();

	@Override
	public void prepare(int taskId, Object requestData) {
		// Token submission and private chat are sent as multipart requests; the other mapped ids
		// only set a URL.
		if (taskId == submitTokenCode) {
			setRelativeUrl("cms-api/user/submitToken").asMultipart();
		} else if (taskId == privateChatCode) {
			setRelativeUrl("cms-api/message/privateChat").asMultipart();
		} else if (taskId == chatTagsCode) {
			setRelativeUrl("bms-api/bms/message/api/getCTags?");
		} else if (taskId == MessageApi.mailListCode) {
			setRelativeUrl("uhomecp-app/userInfo/findMailList.json?communityId=");
		} else if (taskId == MessageApi.mailDetailCode) {
			setRelativeUrl("uhomecp-app/userInfo/userMailDetail.json?userId=");
		} else if (taskId == MessageApi.refreshMailCode) {
			// Any id not matched above, including chatListCode and messageSyncCode, leaves the
			// relative URL unset.
			setRelativeUrl("uhomecp-app/userInfo/refreshMailList.json?issueTime=");
		}
	}
}
