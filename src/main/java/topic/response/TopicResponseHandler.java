/*
 * Parses JSON replies for the four topic requests into model objects and stores each one as the
 * response's result data. onResponseSuccess picks a parser by the request's action id. Each parser
 * acts only when the result code is 0, reads the raw JSONObject, and falls back to empty or
 * default values for absent fields. The topic list, hot topics and top recommendation share
 * parseTopicItems for their item arrays, while the pictorial detail builds a TopicDetailInfo with
 * an optional model and hot topic list. getHandlerClass ties this handler to TopicApiRequest.
 */
package topic.response;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.mp.social.module.topic.model.HotTopicInfo;
import com.welvaza.mp.social.module.topic.model.TalkSquareInfo;
import com.welvaza.mp.social.module.topic.model.TalkSquareItemInfo;
import com.welvaza.mp.social.module.topic.model.TopicDetailInfo;
import com.welvaza.mp.social.module.topic.model.TopicDetailModelInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import topic.request.TopicApiRequest;

public class TopicResponseHandler extends BaseApiRequestHandler {

	/**
	 * Returns the shared instance held by BaseRequest.getInstance. The method is synchronized, so
	 * concurrent callers go through it one at a time.
	 */
	public static synchronized TopicResponseHandler getInstance() {
		return BaseRequest.getInstance(TopicResponseHandler.class);
	}

	@Override
	protected Class<? extends BaseRequest2> getHandlerClass() {
		return TopicApiRequest.class;
	}

	@Override
	protected void onResponseSuccess(IRequest request, IResponse response) {
		// An action id not listed here gets no result data set.
		int actionId = request.getActionId();
		if (actionId == TopicApiRequest.pictorialDetailType) {
			parseTopicDetail(response);
		} else if (actionId == TopicApiRequest.hotTopicType) {
			parseHotTopics(response);
		} else if (actionId == TopicApiRequest.topType) {
			parseTopRecommend(response);
		} else if (actionId == TopicApiRequest.topicListType) {
			parseTopicList(response);
		}
	}

	private void parseTopicList(IResponse response) {
		if (response.getResultCode() == 0) {
			JSONObject res = (JSONObject) response.getNetOriginalData();
			TalkSquareInfo info = new TalkSquareInfo();
			// With no data object the result is still a TalkSquareInfo with nothing filled in.
			if (res != null && res.optJSONObject("data") != null) {
				JSONObject data = res.optJSONObject("data");
				info.pageNo = data.optInt("pageNo", 0);
				info.pageSize = data.optInt("pageSize", 0);
				info.totalPage = data.optInt("totalPage", 0);
				info.totalSize = data.optInt("totalSize", 0);
				// Items for this request are read from the topicList array.
				info.mList = parseTopicItems(data.optJSONArray("topicList"));
			}
			response.setResultData(info);
		}
	}

	private void parseTopRecommend(IResponse response) {
		if (response.getResultCode() == 0) {
			JSONObject res = (JSONObject) response.getNetOriginalData();
			ArrayList list = new ArrayList();
			if (res != null && res.optJSONObject("data") != null) {
				JSONObject data = res.optJSONObject("data");
				// Items come from the topic array; with no data object the result is an empty
				// list.
				list = parseTopicItems(data.optJSONArray("topic"));
			}
			response.setResultData(list);
		}
	}

	private void parseHotTopics(IResponse response) {
		if (response.getResultCode() == 0) {
			JSONObject res = (JSONObject) response.getNetOriginalData();
			TalkSquareInfo info = new TalkSquareInfo();
			if (res != null && res.optJSONObject("data") != null) {
				JSONObject data = res.optJSONObject("data");
				info.pageNo = data.optInt("pageNo", 0);
				info.pageSize = data.optInt("pageSize", 0);
				info.totalPage = data.optInt("totalPage", 0);
				info.totalSize = data.optInt("totalSize", 0);
				// Same paging fields as the topic list, but the items are read from the topic
				// array.
				info.mList = parseTopicItems(data.optJSONArray("topic"));
			}
			response.setResultData(info);
		}
	}

	private void parseTopicDetail(IResponse response) {
		if (response.getResultCode() == 0) {
			JSONObject res = (JSONObject) response.getNetOriginalData();
			// Unlike the other parsers, no result data is set when the data key is absent. A data
			// value that is not an object gives an empty TopicDetailInfo.
			if (res != null && res.has("data")) {
				JSONObject data = res.optJSONObject("data");
				TopicDetailInfo info = new TopicDetailInfo();
				if (data != null) {
					if (data.has("model")) {
						JSONObject model = data.optJSONObject("model");
						TopicDetailModelInfo modelInfo = new TopicDetailModelInfo();
						modelInfo.content = model.optString("content", "");
						modelInfo.id = model.optString("id", "");
						modelInfo.objType = model.optString("objType", "");
						JSONArray array = model.optJSONArray("picture");
						// Pictures keep array order, and a missing or empty array gives an empty
						// list.
						ArrayList<String> pictures = new ArrayList<String>();
						if (array != null && array.length() > 0) {
							for (int i = 0; i < array.length(); i++) {
								pictures.add(array.optString(i));
							}
						}
						modelInfo.picture = pictures;
						modelInfo.title = model.optString("title", "");
						modelInfo.tag = model.optString("tag", "");
						modelInfo.objId = model.optString("objId", "");
						modelInfo.quizTypeId = model.optString("quizTypeId", "");
						// pgcType defaults to 1 when absent, as in parseTopicItems.
						modelInfo.pgcType = model.optInt("pgcType", 1);
						info.model = modelInfo;
					}

					if (data.has("hotTopic")) {
						JSONArray array = data.optJSONArray("hotTopic");
						ArrayList<HotTopicInfo> hotTopics = new ArrayList<HotTopicInfo>();
						if (array != null && array.length() > 0) {
							for (int i = 0; i < array.length(); i++) {
								JSONObject item = array.optJSONObject(i);
								HotTopicInfo hotTopicInfo = new HotTopicInfo();
								hotTopicInfo.id = item.optString("id", "");
								hotTopicInfo.title = item.optString("title", "");
								hotTopics.add(hotTopicInfo);
							}
						}
						info.hotTopic = hotTopics;
					}
				}
				response.setResultData(info);
			}
		}
	}

	/**
	 * Builds one TalkSquareItemInfo per array element, in order; a null or empty array gives an
	 * empty list. String fields default to empty text, pgcType defaults to 1 and isParticipation
	 * defaults to 0.
	 */
	private ArrayList<TalkSquareItemInfo> parseTopicItems(JSONArray array) {
		ArrayList<TalkSquareItemInfo> mList = new ArrayList<TalkSquareItemInfo>();
		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				TalkSquareItemInfo lf = new TalkSquareItemInfo();
				lf.banner = item.optString("banner", "");
				lf.title = item.optString("title", "");
				lf.objId = item.optString("objId", "");
				lf.objType = item.optString("objType", "");
				lf.label = item.optString("label", "");
				lf.pgcType = item.optInt("pgcType", 1);
				lf.isParticipation = item.optString("isParticipation", "0");
				lf.quizTypeId = item.optString("quizTypeId", "");

				mList.add(lf);
			}
		}
		return mList;
	}


}
