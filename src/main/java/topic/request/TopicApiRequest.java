/*
 * Maps the four topic action ids to relative cms-api paths; prepare sets the path for the id the
 * request was built with.
 */
package topic.request;

import app.core.http.BaseRequest2;

public class TopicApiRequest extends BaseRequest2{

	/**
	 * Ids come from nextId in declaration order and are compared by value in prepare and in
	 * TopicResponseHandler.
	 */
	public static final int pictorialDetailType = nextId();	// 画报详情
	public static final int topType = nextId();					// 推荐列表
	public static final int hotTopicType = nextId();				// 热门话题
	public static final int topicListType = nextId();			// 话题列表
	
	public TopicApiRequest(int actionId, Object param) {
		super(actionId, param);
	}

	@Override
	public void prepare(int actionId, Object param) {
		// Any other action id leaves the relative URL unset here.
		if(pictorialDetailType == actionId){
			setRelativeUrl("cms-api/api/v2/queryPictorialDetailById?");
		}else if(hotTopicType == actionId){
			setRelativeUrl("cms-api/api/v2/hotTopic?");
		}else if(topType == actionId){
			setRelativeUrl("cms-api/api/v2/top?");
		}else if(topicListType == actionId){
			setRelativeUrl("cms-api/api/v2/topicList?");
		}
	}

}
