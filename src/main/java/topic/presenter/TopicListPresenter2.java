/*
 * Requests the paged topic list. The map and callback go to processNetAction with
 * TopicResponseHandler and the topicListType id, and the result is parsed into a TalkSquareInfo.
 */
package topic.presenter;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import topic.request.TopicApiRequest;
import topic.response.TopicResponseHandler;

import java.util.Map;

public class TopicListPresenter2 extends RequestManager {

	/**
	 * 话题列表
	 */
	public void loadTopicList(Map<String, String> param, TypedResponseCallback callback) {
		processNetAction(TopicResponseHandler.getInstance(), TopicApiRequest.topicListType, param, callback);
	}
}
