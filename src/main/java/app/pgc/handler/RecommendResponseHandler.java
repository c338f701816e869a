/*
 * Turns daily-hot and home recommendation replies into models and keeps the recommendation list in
 * RecommendCache. onResponseSuccess dispatches on DailyApiRequest ids. The index, manual-refresh
 * and topic-detail replies are parsed by PGCV2Model.fromJson; their recommend items are written to
 * RecommendCache as a JSON array, and the DataBean is returned. ACTION_RESERVED reads the cache
 * back without a network reply, and the topic-id reply yields a list of strings. Each network
 * parser acts only on result code 0.
 */
package app.pgc.handler;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.pgc.api.DailyApiRequest;
import social.share.cache.RecommendCache;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.mp.social.module.pgc.enums.PgcModeEnums;
import com.welvaza.mp.social.module.pgc.model.PGCV2Model;
import com.welvaza.mp.social.module.pgc.model.RecommendBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendResponseHandler extends BaseApiRequestHandler {


	/**
	 * 解析 other 字符串列表
	 * @param response
	 */
	private void parseOtherList(IResponse response){
		// Returns the strings under "data.other". Result data is set only when the array is
		// non-empty, so a missing or empty array leaves it unchanged.
		if (response.getResultCode() == 0){
			JSONObject jObj = (JSONObject) response.getNetOriginalData();
			if (jObj == null){
				/**调用接口失败*/
				return;
			}
			JSONObject data = jObj.optJSONObject("data");
			if (null != data){
				JSONArray jsonArray = data.optJSONArray("other");
				// 200 is only the initial capacity; more elements still fit.
				List<String> searchFeeds = new ArrayList<String>(200);
				if (jsonArray != null && jsonArray.length() >0){
					for( int s = 0, length=jsonArray.length(); s < length; s++)
						searchFeeds.add(jsonArray.optString(s));
					response.setResultData(searchFeeds);
				}
			}
		}
	}
	
	/**
	 * Returns the instance that BaseRequest.getInstance holds for this class, cast to this type,
	 * while locked on the class.
	 */
	public synchronized static RecommendResponseHandler getInstance() {
		RecommendResponseHandler instance = (RecommendResponseHandler) BaseRequest.getInstance(RecommendResponseHandler.class);
		return instance;
	}

	/**
	 * Home index: saves every recommend item through toJson in server order, then returns the
	 * whole DataBean.
	 */
	private void parsePgcV2(IResponse response) {
		if (response.getResultCode() == 0) {
			JSONObject jObj = (JSONObject) response.getNetOriginalData();
			PGCV2Model pgcv2model = PGCV2Model.fromJson(jObj);
			PGCV2Model.DataBean dat = pgcv2model.getData();
			List<RecommendBean> recommend = dat.getRecommend();
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < recommend.size(); i++) {
				jsonArray.put(recommend.get(i).toJson());
			}
			RecommendCache.getInstance().saveRecords(jsonArray);
			response.setResultData(dat);
		}
	}

	/**
	 * Cache read for ACTION_RESERVED. The result code is set to 0 first, so an empty or missing
	 * cache gives success with no result data, and any exception from the cache sets -1.
	 */
	private void deliverResponse(IRequest request, IResponse response) {
		try {
			response.setResultCode(0);
			// The result is a list of lists of RecommendBean, unlike the single DataBean that the
			// network paths return.
			List<List<RecommendBean>> recordLists = RecommendCache.getInstance().getRecommendLists();
			if (recordLists != null && recordLists.size() > 0) {
				response.setResultData(recordLists);
			}
		} catch (Exception e) {
			response.setResultCode(-1);
		}
	}

	@Override
	protected Class<? extends BaseRequest2> getHandlerClass() {
		return DailyApiRequest.class;
	}

	@Override
	protected void onResponseSuccess(IRequest request, IResponse response) {


		int actionId = request.getActionId();

		//获取缓存的推荐
		if (DailyApiRequest.ACTION_RESERVED == actionId) {
			deliverResponse(request, response);
		}
		//获取首页推荐数据
		else if (actionId == DailyApiRequest.ACTION_INDEX) {
			parsePgcV2(response);
		}
		// 每日热点手动刷新
		else if (actionId == DailyApiRequest.ACTION_MANUAL_REFRESH) {
			parseRecommendWithAd(response);
		}
		// 每日热点专题集合
		else if (actionId == DailyApiRequest.ACTION_DAILY_ID) {
			parseOtherList(response);
		}
		// 每日热点专题帖子集合
		else if (actionId == DailyApiRequest.ACTION_DAILY_DETAIL) {
			parsePgcDataSimple(response);
		}

	}

	/**
	 * 每日热点手动刷新
	 *
	 */
	private void parseRecommendWithAd(IResponse response) {
		// When advIdent is "1", an empty RecommendBean styled THRID_AD is inserted as the fourth
		// item, or at the end of a list of three or fewer. For example, five items put the ad at
		// index 3 for six in total, while two items put it at index 2. The ad entry is cached
		// along with the rest.
		if (response.getResultCode() == 0) {
			JSONObject jObj = (JSONObject) response.getNetOriginalData();

			List<RecommendBean> tmpList = new ArrayList<>();

			PGCV2Model pgcv2model = PGCV2Model.fromJson(jObj);

			PGCV2Model.DataBean dat = pgcv2model.getData();

			List<RecommendBean> recommend = dat.getRecommend();

			// An empty recommend list skips ad insertion and leaves dat unchanged; an empty JSON
			// array is then saved to the cache.
			if (recommend.size() > 0) {

				tmpList.addAll(recommend);

				if ("1".equals(PGCV2Model.fromJson(jObj).getData().getAdvIdent())) {//是否需要三方广告

					RecommendBean adBean = new RecommendBean();

					adBean.setPictorialStyle(PgcModeEnums.THRID_AD.value());//第三方广告

					if (tmpList.size() <= 3) {
						tmpList.add(tmpList.size(), adBean);
					} else {
						tmpList.add(3, adBean);
					}

				}

				dat.setRecommend(tmpList);

			}
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < tmpList.size(); i++) {
				jsonArray.put(tmpList.get(i).toJson());
			}
			RecommendCache.getInstance().saveRecords(jsonArray);
			response.setResultData(dat);
		}
	}

	/**
	 * 每日热点专题帖子集合
	 *
	 * @param response
	 */
	private void parsePgcDataSimple(IResponse response) {
		// Same steps as parsePgcV2, applied to the topic-detail reply, and it writes to the same
		// RecommendCache.
		if (response.getResultCode() == 0) {
			JSONObject jObj = (JSONObject) response.getNetOriginalData();
			PGCV2Model pgcv2model = PGCV2Model.fromJson(jObj);
			PGCV2Model.DataBean dat = pgcv2model.getData();
			List<RecommendBean> recommend = dat.getRecommend();
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < recommend.size(); i++) {
				jsonArray.put(recommend.get(i).toJson());
			}
			RecommendCache.getInstance().saveRecords(jsonArray);
			response.setResultData(dat);
		}
	}

}
