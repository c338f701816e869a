/*
 * Loads the recommended topics and the hot topics through TopicResponseHandler. It turns them into
 * a topic item list and a paged TalkSquareInfo.
 */
package topic.presenter;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import topic.request.TopicApiRequest;
import topic.response.TopicResponseHandler;

import java.util.Map;

public class TopicRecommendPresenter extends RequestManager {
	/**
	 * 推荐列表
	 */
	public void loadTopRecommend(TypedResponseCallback callback) {
		// The top request takes no parameters, so null is passed.
		processNetAction(TopicResponseHandler.getInstance(), TopicApiRequest.topType, null, callback);
	}

	/**
	 * 热门话题
	 */
	public void loadHotTopics(Map<String, String> param, TypedResponseCallback callback) {
		processNetAction(TopicResponseHandler.getInstance(), TopicApiRequest.hotTopicType, param, callback);
	}
}
