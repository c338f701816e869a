/*
 * Turns JSON bodies of CMS content responses into model objects and stores each result on the
 * response through setResultData. onResponseSuccess picks one parser by the request's action id.
 * Most parsers act only when the result code is 0 and the body has a "data" key, and they read
 * fields with opt getters, so absent keys become "", 0 or a stated default. Two action pairs share
 * raw-body storage in BottomMenuCache: the recommend and neighborhood actions save the whole body
 * under a key built from a request parameter, and spareCode and placeholderCode read that body
 * back, parse it with the same helper and set result code 0 themselves. The two neighborhood list
 * parsers drop items whose objType/objId pair appears in the comma-separated string from
 * UninterestedCache.
 */
package app.ugc.response;

import android.util.Log;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.localstore.UninterestedCache;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.dynamicui.menu.BottomMenuCache;
import com.welvaza.mp.social.module.pgc.model.PGCShareModel;
import com.welvaza.mp.social.module.pgc.model.PGCShareModelInfo;
import com.welvaza.mp.social.module.pgc.model.RecomInfo.MoreViewBean;
import com.welvaza.mp.social.module.ugc.model.ChildComment;
import com.welvaza.mp.social.module.ugc.model.ChildCommentInfo;
import com.welvaza.mp.social.module.ugc.model.HelpTypeInfo;
import com.welvaza.mp.social.module.ugc.model.HelpTypeListInfo;
import com.welvaza.mp.social.module.ugc.model.PersonalUgcInfo;
import com.welvaza.mp.social.module.ugc.model.TopLineInfo;
import com.welvaza.mp.social.module.ugc.model.TopicInfo;
import com.welvaza.mp.social.module.ugc.model.TopicItemInfo;
import com.welvaza.mp.social.module.ugc.model.UGCInfo;
import com.welvaza.mp.social.module.ugc.model.UGCItemInfo;
import com.welvaza.mp.social.module.ugc.model.UGCModelInfo;
import com.welvaza.mp.social.module.ugc.model.UgcRecommend;
import com.welvaza.mp.social.module.ugc.model.UgcRecommendListInfo;
import com.welvaza.mp.social.module.ugc.model.UgcTopicComment;
import com.welvaza.mp.social.module.ugc.model.UgcTopicCommentListInfo;

import app.cms.endpoints.CmsApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Responses are parsed in place on the IResponse passed to onResponseSuccess; no parsed state is
 * kept in fields of this class.
 */
public class UgcResponseParser extends BaseApiRequestHandler {

    /**
     * The lock is on the class object, so concurrent callers run this one at a time. The instance
     * comes from BaseRequest.getInstance keyed by this class and is cast back, which throws
     * ClassCastException if that lookup returns another type.
     */
    public static synchronized UgcResponseParser getInstance() {
        return (UgcResponseParser) BaseRequest.getInstance(UgcResponseParser.class);
    }

    @Override
	protected Class<? extends BaseRequest2> getHandlerClass() {
		// The action ids compared in onResponseSuccess are constants of this same CmsApiRequest
		// class.
		return CmsApiRequest.class;
	}

	@Override
	protected void onResponseSuccess(IRequest request, IResponse response) {
		// Each branch compares the id with one CmsApiRequest constant and the first equal constant
		// wins. An id that matches none leaves the response as it arrived.
		int actionId = request.getActionId();
		
		if(CmsApiRequest.neighborhoodMoreV2 == actionId){
		    parseUgcInfo(response);
		}else if(CmsApiRequest.neighborhood == actionId){
		    // Saves the raw body under a per-city key before parsing the top-line list, so
		    // placeholderCode can rebuild the same list later.
		    cacheTopLines(request, response);
		}else if(CmsApiRequest.recommend == actionId){
		    deliverResponse(request,response);
		}else if(CmsApiRequest.forward == actionId){
		    parsePgcShare(response);
		}else if(CmsApiRequest.ugcByUserId == actionId){
		    parsePersonalUgc(response);
		}else if(CmsApiRequest.comments == actionId){
		    parseCommentList(response);
		}else if(CmsApiRequest.recommendFeed == actionId){
		    parseMoreViewList(response);
		}else if(CmsApiRequest.labelList == actionId){
		    parseHelpTypeList(response);
		}else if(CmsApiRequest.topicAppPage == actionId){
		    parseRecommendList(response);
		}else if(CmsApiRequest.recommendPage == actionId){
		    parseTopicCommentList(response);
		}else if(CmsApiRequest.placeholderCode == actionId){
		    // This action and spareCode below do not read the network body. They rebuild their
		    // result from the raw body cached by the neighborhood and recommend actions
		    // respectively.
		    loadCachedTopLines(request,response);
		}else if(CmsApiRequest.spareCode == actionId){
		    deliverResult(request,response);
		}else if(CmsApiRequest.neighborhoodSingle == actionId){
		    // neighborhoodSingle parses one item without the uninterested filter, while
		    // neighborhoodMore and neighborhoodMoreV2 filter their lists.
		    parseUgcItemResponse(response);
		}else if(CmsApiRequest.neighborhoodMore == actionId){
		    parseUgcFiltered(response);
		}else if(CmsApiRequest.userInfo == actionId){
		    parseUserProfile(response);
        }
	}
    
	private void parseUgcItemResponse(IResponse response) {
	    // Any other result code leaves the result data unset, and so does a missing "data" key or
	    // a "data" value that is not an object.
	    if(response.getResultCode() == 0){
	        JSONObject jsonObject = (JSONObject)response.getNetOriginalData();
	        if(jsonObject != null && jsonObject.has("data")){
	            JSONObject jsonObject2 = jsonObject.optJSONObject("data");
	            if(jsonObject2 != null){
	                // The whole data object goes to parseUgcItem as one item, so user, model and
	                // inline comments come out as they do for each element in parseUgcFiltered.
	                response.setResultData(parseUgcItem(jsonObject2));
	            }
	        }
	    }
	}

	/**
	 * @des 查看该用户的所有UGC动态
	 * */
	private void parsePersonalUgc(IResponse response) {
	    // Only result code 0 is parsed, and the page counters below fall back to 0 when absent.
	    if(response.getResultCode() == 0){
            JSONObject jsonObject = (JSONObject)response.getNetOriginalData();
            if(jsonObject != null && jsonObject.has("data")){
                PersonalUgcInfo ugcInfo = new PersonalUgcInfo();
                JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                ugcInfo.pageNo = jsonObject2.optInt("pageNo",0);
                ugcInfo.pageSize = jsonObject2.optInt("pageSize",0);
                ugcInfo.totalPage = jsonObject2.optInt("totalPage",0);
                ugcInfo.totalSize = jsonObject2.optInt("totalSize",0);
                ArrayList<UGCModelInfo> modelInfos = new ArrayList<>();
                // A missing or empty "ugcList" still yields an empty list, so ugcList is set to a
                // non-null list whenever "data" is present.
                JSONArray jsonArray = jsonObject2.optJSONArray("ugcList");
                if(jsonArray != null && jsonArray.length() > 0){
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject3 = jsonArray.optJSONObject(i);
                        UGCModelInfo modelInfo = new UGCModelInfo();
                        modelInfo.commentCount = jsonObject3.optString("commentCount","");
                        modelInfo.communityName = jsonObject3.optString("communityName","");
                        modelInfo.content = jsonObject3.optString("content","");
                        modelInfo.isChange = jsonObject3.optString("isChange","");
                        modelInfo.isPraise = jsonObject3.optString("isPraise","");
                        modelInfo.isShare = jsonObject3.optString("isShare","");
                        modelInfo.objType = jsonObject3.optString("objType","");
                        modelInfo.praiseCount = jsonObject3.optInt("praiseCount");
                        modelInfo.shareId = jsonObject3.optString("shareId","");
                        modelInfo.shareTitle = jsonObject3.optString("shareTitle","");
                        modelInfo.time = jsonObject3.optLong("time", 0l);
                        modelInfo.title = jsonObject3.optString("title","");
                        modelInfo.objId = jsonObject3.optString("objId","");
                        // This endpoint's items are read under "operatorType", "marketPrice" and
                        // "deposit", while parseUgcItem and parseUgcInfo read "operationType",
                        // "markerPrice" and "desposit" for the same model fields.
                        modelInfo.operationType = jsonObject3.optString("operatorType","");
                        modelInfo.markerPrice = jsonObject3.optString("marketPrice","");
    					modelInfo.rent = jsonObject3.optString("rent", "");
    					modelInfo.desposit = jsonObject3.optString("deposit", "");
    					modelInfo.unitName = jsonObject3.optString("unitName", "");
    					modelInfo.marketType = jsonObject3.optString("marketType", "");
    					modelInfo.salePrice = jsonObject3.optString("salePrice","");
    					modelInfo.sharePicture = jsonObject3.optString("sharePicture","");
    					modelInfo.marketStatus = jsonObject3.optString("marketStatus","");
    					// isBroadCast and praiseCount use optInt with no default, so a missing key
    					// gives 0.
    					modelInfo.isBroadCast = jsonObject3.optInt("isBroadCast"); //是否广播
    					modelInfo.contacts = jsonObject3.optString("contacts","");
                        modelInfo.tel = jsonObject3.optString("tel","");
                        modelInfo.labelId = jsonObject3.optString("labelId", "");
                        modelInfo.labelName = jsonObject3.optString("labelName", "");
                        // pgcType falls back to 1 rather than 0 when the key is absent, as it does
                        // in parseUgcInfo and parseTopicInfo.
                        modelInfo.pgcType = jsonObject3.optInt("pgcType",1);
                        modelInfo.channelName = jsonObject3.optString("channelName","");
                        modelInfo.channelId = jsonObject3.optString("channelId","");
    					// Each array entry is stored as its string form. A missing or empty
    					// "picture" array gives an empty list rather than null.
    					JSONArray picUrls = jsonObject3.optJSONArray("picture");
    					ArrayList<String> pictures = new ArrayList<>();
    					if(null != picUrls && picUrls.length() > 0){
    						for (int j = 0; j < picUrls.length(); j++) {
    						    pictures.add(picUrls.optString(j));
    						}
    					}
    					modelInfo.picture = pictures;
    					modelInfos.add(modelInfo);
                    }
                }
                ugcInfo.ugcList = modelInfos;
                // One PersonalUgcInfo object carries both the page counters and the item list, so
                // callers read the paging from the result data.
                response.setResultData(ugcInfo);
            }
        }
	}

	/**
	 * @des 解析推荐话题，同时缓存当前的页面数据
	 * */
	private void deliverResponse(IRequest request, IResponse response) {
	    // A non-zero result code leaves the response untouched and caches nothing.
	    if(response.getResultCode() == 0){
	        JSONObject jsonObject = (JSONObject)response.getNetOriginalData();
            
            // The request data must be a HashMap whose "pageLimit" value is a String, or the casts
            // throw ClassCastException. For pageLimit "10" the key is "20005/10"; a missing value
            // gives "20005/null" by string concatenation.
            String pageId = "20005/" + (String)((HashMap<?,?>)request.getRequestData()).get("pageLimit");
            // The raw body is stored only when it has "data", so this page cache holds only
            // bodies that the replay can parse.
            
            if(jsonObject.has("data")){
                // The body is saved before parsing and as the complete JSON text, so deliverResult
                // later parses the same input, including keys this parser ignores.
                BottomMenuCache.getInstance().savePageOrigin(pageId, jsonObject.toString());
                // Sharing parseTopicInfo with deliverResult gives the network and cached paths the
                // same TopicInfo shape.
                TopicInfo result = parseTopicInfo(jsonObject);
                response.setResultData(result);
            }
        }
	}
	
	/**
     * 读取缓存的页面数据并解析推荐话题
     * */
    private void deliverResult(IRequest request, IResponse response) {
        try {
            // The key must be built exactly as in deliverResponse, so the same pageLimit value
            // reaches the same cached body.
            String pageId = "20005/" + (String)((HashMap<?,?>)request.getRequestData()).get("pageLimit");
            String pageOrigin = BottomMenuCache.getInstance().getPageOrigin(pageId);
            // A cached string that is not valid JSON throws JSONException here. The catch below
            // then leaves both result data and result code as they were.
            JSONObject jsonObject = new JSONObject(pageOrigin);
            TopicInfo result = parseTopicInfo(jsonObject);
            response.setResultData(result);
            // Result code 0 is set only after parsing succeeded, so this path reports success only
            // when it has built a result.
            response.setResultCode(0);
        } catch (JSONException e) {
            // The failure is only printed; no error value is stored on the response.
            e.printStackTrace();
        }
    }

	/**
	 * @des 只缓存了输入的城市id的数据
	 * */
    private void cacheTopLines(IRequest request, IResponse response) {
	    // Non-zero result codes skip both caching and parsing.
	    if(response.getResultCode() == 0){
            JSONObject jsonObject = (JSONObject)response.getNetOriginalData();

            if(jsonObject != null && jsonObject.has("data")){
                // Key format "20004/" plus the cityId request value must match loadCachedTopLines.
                // For cityId "5" the key is "20004/5". As with the recommend cache, the body is
                // stored only when it has "data", so only one entry per city id is kept and each
                // save replaces it.
                String pageId = "20004/" + (String)((HashMap<?,?>)request.getRequestData()).get("cityId");
                // The body is saved before parsing, as complete JSON text, so loadCachedTopLines
                // rebuilds the list from the same input.
                BottomMenuCache.getInstance().savePageOrigin(pageId, jsonObject.toString());
                ArrayList<TopLineInfo> result = parseTopLines(jsonObject);
                response.setResultData(result);
            }
        }
	}
	
	/**
	 * @des 加载缓存的头条数据
	 * */
	private void loadCachedTopLines(IRequest request, IResponse response) {
	    try {
	        // The request data must be a HashMap with a String "cityId". The "20004/" prefix must
	        // match the key built in cacheTopLines, or the lookup reaches a different entry.
	        String pageId = "20004/" + (String)((HashMap<?,?>)request.getRequestData()).get("cityId");
	        String pageOrigin = BottomMenuCache.getInstance().getPageOrigin(pageId);
	        // Invalid cached JSON throws JSONException, which the catch below handles by leaving
	        // the response unchanged.
	        JSONObject jsonObject = new JSONObject(pageOrigin);
	        ArrayList<TopLineInfo> result = parseTopLines(jsonObject);
	        response.setResultData(result);
	        // Success is reported only after a list was built from the cached body.
	        response.setResultCode(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
	 * @des 解析头条数据
	 * */
	private ArrayList<TopLineInfo> parseTopLines(JSONObject jsonObject) {
	    // cacheTopLines checks for "data" before both saving and calling this, so the body it
	    // caches has a "data" key.
	    JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("neighborhood");
        ArrayList<TopLineInfo> topLineInfos = new ArrayList<>();
        // A missing or empty "neighborhood" array gives an empty list.
        if(jsonArray != null && jsonArray.length() > 0){
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObject3 = jsonArray.optJSONObject(j);
                TopLineInfo topLineInfo = new TopLineInfo();
                topLineInfo.objId = jsonObject3.optString("objId","");
                topLineInfo.picture = jsonObject3.optString("picture","");
                topLineInfo.tag = jsonObject3.optString("tag","");
                topLineInfo.title = jsonObject3.optString("title","");
                topLineInfo.objType = jsonObject3.optString("objType","");
                // operationType is read here as an int defaulting to 0, unlike the string
                // operationType of the UGC models.
                topLineInfo.operationType = jsonObject3.optInt("operationType",0);
                topLineInfos.add(topLineInfo);
            }
        }
        return topLineInfos;
	}
	
	/**
	 * @des 解析邻里圈数据，过滤掉被举报的内容
	 * */
	private void parseUgcFiltered(IResponse response) {
	    // Only result code 0 is parsed.
	    if(response.getResultCode() == 0){
            JSONObject jsonObject = (JSONObject)response.getNetOriginalData();
            // The uninterested list is read once per response, so every item of the page is
            // checked against the same string.
            String uninterestedList = UninterestedCache.getInstance().getUninterestedList();
            if(jsonObject != null && jsonObject.has("data")){
                JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                UGCInfo ugcInfo = new UGCInfo();
                ugcInfo.tips = jsonObject2.optString("tips","");
                ugcInfo.pageNo = jsonObject2.optInt("pageNo");
                ugcInfo.pageSize = jsonObject2.optInt("pageSize");
                ugcInfo.totalPage = jsonObject2.optInt("totalPage");
                ugcInfo.totalSize = jsonObject2.optInt("totalSize");
                JSONArray jsonArray = jsonObject2.optJSONArray("neighborhood");
                ArrayList<UGCItemInfo> neighborInfos = new ArrayList<>();
                if(jsonArray != null && jsonArray.length() > 0){
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject3 = jsonArray.optJSONObject(j);
                        // A null array element becomes a bare UGCItemInfo built without a model,
                        // and the filter below drops items whose model is null.
                        UGCItemInfo itemInfo = jsonObject3 != null ? parseUgcItem(jsonObject3) : new UGCItemInfo();
                        // Logs the whole list once for every item in the array.
                        Log.e("SEGI", "被举报的数据 = " + uninterestedList);
                        // The list is prefixed with a comma and searched for ",objType/objId,".
                        // Example: "3/100,5/7," becomes ",3/100,5/7,", and an item with objType
                        // "5" and objId "7" forms ",5/7,", which is found, so the item is skipped.
                        // An entry matches only if the stored list has a comma after it.
                        if(itemInfo.model != null && !("," + uninterestedList).contains("," + itemInfo.model.objType + "/" + itemInfo.model.objId + ",")){
                            neighborInfos.add(itemInfo);
                        }
                    }
                }
                // Assigned even when every item was filtered out, so neighborhood is then an empty
                // list rather than null.
                ugcInfo.neighborhood = neighborInfos;
                response.setResultData(ugcInfo);
            }
        }
	}

	/**
	 * @des 邻里圈更多数据
	 * */
	private void parseUgcInfo(IResponse response) {
        // Unlike parseUgcFiltered, this parses items inline with extra model fields (communityId,
        // classId, className, contacts, tel, pgcType, channel fields and cName). It also reads
        // richer comments, the "more" count, the new-data flag and an optional recommended topic.
        if(response.getResultCode() == 0){
            JSONObject jsonObject = (JSONObject)response.getNetOriginalData();
            String uninterestedList = UninterestedCache.getInstance().getUninterestedList();
            if(jsonObject != null && jsonObject.has("data")){
                JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                UGCInfo parent = new UGCInfo();
                parent.tips = jsonObject2.optString("tips","");
                parent.pageNo = jsonObject2.optInt("pageNo");
                parent.pageSize = jsonObject2.optInt("pageSize");
                parent.totalPage = jsonObject2.optInt("totalPage");
                parent.totalSize = jsonObject2.optInt("totalSize");
                // optString without a default returns "" when "isNewDate" is absent.
                parent.isHasNewDate = jsonObject2.optString("isNewDate");
                if(jsonObject2.has("reComments")){ //推荐给你的话题
                    parent.ugcRecommend = new UgcRecommend();
                    // The recommended topic is kept on the parent and is also inserted into the
                    // item list after filtering.
                    JSONObject recommends = jsonObject2.optJSONObject("reComments");
                    parent.ugcRecommend.topicId = recommends.optInt("topicId");
                    parent.ugcRecommend.holidayName = recommends.optString("holidayName");
                    parent.ugcRecommend.onlineTime = recommends.optLong("onlineTime");
                    parent.ugcRecommend.topicName = recommends.optString("topicName");
                    parent.ugcRecommend.createTime = recommends.optLong("createTime");
                    parent.ugcRecommend.relevanceNum = recommends.optInt("relevanceNum");
                    parent.ugcRecommend.status = recommends.optInt("status");
                    parent.ugcRecommend.type = recommends.optInt("type");
                    parent.ugcRecommend.userId = recommends.optInt("userId");
                    parent.ugcRecommend.userName = recommends.optString("userName");
                }
                JSONArray jsonArray = jsonObject2.optJSONArray("neighborhood");
                ArrayList<UGCItemInfo> neighborInfos = new ArrayList<>();
                if(jsonArray != null && jsonArray.length() > 0){
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject3 = jsonArray.optJSONObject(j);
                        // A null element leaves this item without a model, so the filter below
                        // drops it.
                        UGCItemInfo itemInfo = new UGCItemInfo();
                        if (jsonObject3 != null) {
                            if (jsonObject3.has("user")) {
                                JSONObject jsonObject4 = jsonObject3.optJSONObject("user");
                                UserInfo userInfo = new UserInfo();
                                userInfo.icon = jsonObject4.optString("icon", "");
                                userInfo.isAuth = jsonObject4.optInt("isAuth");
                                userInfo.nickName = jsonObject4.optString("nickName", "");
                                userInfo.sex = jsonObject4.optString("sex", "");
                                userInfo.userId = jsonObject4.optString("userId", "");
                                // The level image address is taken from the "level" key, as in
                                // parseUgcItem.
                                userInfo.levelUrl = jsonObject4.optString("level", "");
                                itemInfo.user = userInfo;
                            }
                            if (jsonObject3.has("model")) {
                                JSONObject jsonObject5 = jsonObject3.optJSONObject("model");
                                UGCModelInfo modelInfo = new UGCModelInfo();
                                modelInfo.commentCount = jsonObject5.optString("commentCount", "");
                                modelInfo.communityName = jsonObject5.optString("communityName", "");
                                modelInfo.communityId = jsonObject5.optString("communityId","");
                                modelInfo.content = jsonObject5.optString("content", "");
                                modelInfo.id = jsonObject5.optString("id", "");
                                modelInfo.isChange = jsonObject5.optString("isChange", "");
                                modelInfo.isPraise = jsonObject5.optString("isPraise", "");
                                modelInfo.isShare = jsonObject5.optString("isShare", "");
                                modelInfo.objType = jsonObject5.optString("objType", "");
                                modelInfo.praiseCount = jsonObject5.optInt("praiseCount");
                                modelInfo.price = jsonObject5.optString("price", "");
                                modelInfo.shareId = jsonObject5.optString("shareId", "");
                                modelInfo.shareTitle = jsonObject5.optString("shareTitle", "");
                                modelInfo.time = jsonObject5.optLong("time", 0l);
                                modelInfo.title = jsonObject5.optString("title", "");
                                modelInfo.objId = jsonObject5.optString("objId", "");
                                modelInfo.operationType = jsonObject5.optString("operationType", "");
                                modelInfo.browseCount = jsonObject5.optString("browseCount", "");
                                modelInfo.markerPrice = jsonObject5.optString("markerPrice", "");
                                modelInfo.rent = jsonObject5.optString("rent", "");
                                modelInfo.desposit = jsonObject5.optString("desposit", "");
                                modelInfo.unitName = jsonObject5.optString("unitName", "");
                                modelInfo.marketType = jsonObject5.optString("marketType", "");
                                modelInfo.salePrice = jsonObject5.optString("salePrice", "");
                                modelInfo.shareContent = jsonObject5.optString("shareContent", "");
                                modelInfo.sharePicture = jsonObject5.optString("sharePicture", "");
                                modelInfo.marketStatus = jsonObject5.optString("marketStatus", "");
                                modelInfo.classId = jsonObject5.optString("classId","");
                                modelInfo.className = jsonObject5.optString("className","");
                                modelInfo.isBroadCast = jsonObject5.optInt("isBroadCast"); //是否广播
                                modelInfo.contacts = jsonObject5.optString("contacts","");
                                modelInfo.tel = jsonObject5.optString("tel","");
                                modelInfo.labelId = jsonObject5.optString("labelId", "");
                                modelInfo.labelName = jsonObject5.optString("labelName", "");
                                modelInfo.pgcType = jsonObject5.optInt("pgcType",1);
                                modelInfo.channelName = jsonObject5.optString("channelName","");
                                modelInfo.channelId = jsonObject5.optString("channelId","");
                                modelInfo.cName = jsonObject5.optString("cName","");
                                // Picture entries are copied as strings, and a missing array gives
                                // an empty list.
                                JSONArray jsonArray3 = jsonObject5.optJSONArray("picture");
                                ArrayList<String> pictures = new ArrayList<>();
                                if (jsonArray3 != null && jsonArray3.length() > 0) {
                                    for (int k = 0; k < jsonArray3.length(); k++) {
                                        pictures.add(jsonArray3.optString(k));
                                    }
                                }
                                modelInfo.picture = pictures;
                                itemInfo.model = modelInfo;
                            }
                            if (jsonObject3.has("comment")) {
                                // parseChildComments reads user, comment and reviewUser for each
                                // entry. parseUgcItem keeps only the content and the user for
                                // inline comments.
                                itemInfo.comment = parseChildComments(jsonObject3.optJSONArray("comment"));
                            }
                            // "more" defaults to 0 when absent.
                            itemInfo.more = jsonObject3.optInt("more", 0);
                        }
                        // 跳过被举报的内容（按 objType/objId 比对）
                        if (itemInfo.model != null && !("," + uninterestedList).contains("," + itemInfo.model.objType + "/" + itemInfo.model.objId + ",")) {
							// Kept items stay in the order of the response array.
							neighborInfos.add(itemInfo);
						}
                    }
                    
                    // 推荐话题插入到列表第二位
                    if(neighborInfos.size() > 0 && parent.ugcRecommend != null){
                        // The recommend entry is inserted after filtering, so the filter never
                        // sees it. It carries only ugcRecommend and no model. Kept items [A, B]
                        // become [A, R, B], and [A] becomes [A, R]. The size check keeps add(1,
                        // ...) from running on an empty list, where it would throw
                        // IndexOutOfBoundsException.
                        UGCItemInfo itemInfo = new UGCItemInfo();
                        itemInfo.ugcRecommend = parent.ugcRecommend;
                        neighborInfos.add(1, itemInfo);
                    }
                }
                // A missing or empty array gives an empty list and no recommend entry.
                parent.neighborhood = neighborInfos;
                response.setResultData(parent);
            }
        }
    }
	
	/**
	 * @des 查询到的帮忙列表存放地点
	 * */
	private void parseHelpTypeList(IResponse response) {
	    // Only result code 0 with a "data" key produces a result.
	    if(response.getResultCode() == 0){
            JSONObject jsonObject = (JSONObject)response.getNetOriginalData();
            if(jsonObject != null && jsonObject.has("data")){
                HelpTypeListInfo result = new HelpTypeListInfo();
                JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                JSONArray jsonArray = jsonObject2.optJSONArray("askForHelp");
                if(jsonArray != null && jsonArray.length() > 0){
                    // A missing or empty array leaves the matching list unassigned, at whatever
                    // value HelpTypeListInfo starts with.
                    result.askForHelp = parseHelpTypes(jsonArray);
                }
                // The same local variable is reused for the second array.
                jsonArray = jsonObject2.optJSONArray("provideHelp");
                if(jsonArray != null && jsonArray.length() > 0){
                    result.provideHelp = parseHelpTypes(jsonArray);
                }
                response.setResultData(result);
            }
        }
    }
	
	/**
	 * @des 将查询到的帮忙类型解析出来放到数组里面
	 * */
	private ArrayList<HelpTypeInfo> parseHelpTypes(JSONArray jsonArray) {
        // Callers pass only non-null, non-empty arrays. Each element yields one HelpTypeInfo, with
        // "" for missing labels.
        ArrayList<HelpTypeInfo> helpTypeInfos = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject3 = jsonArray.optJSONObject(i);
            HelpTypeInfo helpTypeInfo = new HelpTypeInfo();
            helpTypeInfo.labelId = jsonObject3.optString("labelId","");
            helpTypeInfo.labelName = jsonObject3.optString("labelName","");
            helpTypeInfos.add(helpTypeInfo);
        }
        return helpTypeInfos;
    }

	/**
	 * @des 解析推荐话题列表
	 * */
	private void parseRecommendList(IResponse response) {
	    // Only result code 0 with "data" is parsed, and both "paginator" and "topicList" are
	    // optional.
	    if(response.getResultCode() == 0){
            JSONObject jsonObject = (JSONObject)response.getNetOriginalData();
            if(jsonObject != null && jsonObject.has("data")){
                JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                UgcRecommendListInfo listInfo = new UgcRecommendListInfo();
                if(jsonObject2.has("paginator")){
                    JSONObject paginator = jsonObject2.optJSONObject("paginator");
                    // These counters stay at the listInfo defaults when "paginator" is absent.
                    listInfo.pageLimit = paginator.optInt("pageLimit");
                    listInfo.pageNo = paginator.optInt("pageNo");
                    listInfo.totalCount = paginator.optInt("totalCount");
                    listInfo.totalPages = paginator.optInt("totalPages");
                }
                if(jsonObject2.has("topicList")){
                    JSONArray jsonArray = jsonObject2.optJSONArray("topicList");
                    ArrayList<UgcRecommend> recommends = new ArrayList<>();
                    if(jsonArray != null && jsonArray.length() > 0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject3 = jsonArray.optJSONObject(i);
                            UgcRecommend recommend = new UgcRecommend();
                            // The opt getters without explicit defaults give 0 for numbers and ""
                            // for strings when a key is missing.
                            recommend.onlineTime = jsonObject3.optLong("onlineTime");
                            recommend.topicId = jsonObject3.optInt("topicId");
                            recommend.holidayName = jsonObject3.optString("holidayName");
                            recommend.relevanceNum = jsonObject3.optInt("relevanceNum");
                            recommend.topicName = jsonObject3.optString("topicName");
                            recommends.add(recommend);
                        }
                    }
                    // A present but empty "topicList" yields an empty list; an absent one leaves
                    // the field unassigned.
                    listInfo.ugcRecommendArrayList = recommends;
                }
                response.setResultData(listInfo);
            }
        }
    }

	/**
	 * @des 解析话题下的评论列表
	 * */
	private void parseTopicCommentList(IResponse response) {
	    // Same shape as parseRecommendList, with an optional paginator and an optional
	    // "relevanceList".
	    if(response.getResultCode() == 0){
            JSONObject jsonObject = (JSONObject)response.getNetOriginalData();
            if(jsonObject != null && jsonObject.has("data")){
                JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                UgcTopicCommentListInfo listInfo = new UgcTopicCommentListInfo();
                if(jsonObject2.has("paginator")){
                    JSONObject paginator = jsonObject2.optJSONObject("paginator");
                    listInfo.pageLimit = paginator.optInt("pageLimit");
                    listInfo.pageNo = paginator.optInt("pageNo");
                    listInfo.totalCount = paginator.optInt("totalCount");
                    listInfo.totalPages = paginator.optInt("totalPages");
                }
                if(jsonObject2.has("relevanceList")){
                    JSONArray jsonArray = jsonObject2.optJSONArray("relevanceList");
                    ArrayList<UgcTopicComment> topicComments = new ArrayList<>();
                    if(jsonArray != null && jsonArray.length() > 0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject3 = jsonArray.optJSONObject(i);
                            UgcTopicComment topicComment = new UgcTopicComment();
                            // The ids are read as ints here, so missing or non-numeric values
                            // become 0.
                            topicComment.recommendId = jsonObject3.optInt("recommendId");
                            topicComment.commentTime = jsonObject3.optLong("commentTime");
                            topicComment.creator = jsonObject3.optString("creator");
                            topicComment.image = jsonObject3.optString("image");
                            topicComment.commentContent = jsonObject3.optString("commentContent");
                            topicComment.objTitle = jsonObject3.optString("objTitle");
                            topicComment.communityId = jsonObject3.optInt("communityId");
                            topicComment.communityName = jsonObject3.optString("communityName");
                            topicComment.userId = jsonObject3.optInt("userId");
                            topicComment.objId = jsonObject3.optInt("objId");
                            topicComment.objType = jsonObject3.optInt("objType");
                            // Only recommendImage has an explicit "" default, but the other
                            // optString calls also give "" when a key is missing.
                            topicComment.recommendImage = jsonObject3.optString("recommendImage", "");
                            topicComments.add(topicComment);
                        }
                    }
                    listInfo.ugcTopicCommentArrayList = topicComments;
                }
                response.setResultData(listInfo);
            }
        }
    }

	/**
	 * @des 解析用户资料
	 * */
	private void parseUserProfile(IResponse response) {
	    // Only result code 0 with "data" is parsed.
	    if(response.getResultCode() == 0){
            JSONObject jsonObject = (JSONObject)response.getNetOriginalData();
            if(jsonObject != null && jsonObject.has("data")){
                JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                UserInfo userInfo = new UserInfo();
                userInfo.userId = jsonObject2.optString("userId","");
                userInfo.desc = jsonObject2.optString("desc","");
                // This endpoint uses other key names than the list parsers: icon comes from "ico",
                // nickName from "nickname" and isAuth from "authType".
                userInfo.icon = jsonObject2.optString("ico","");
                userInfo.nickName = jsonObject2.optString("nickname","");
                // levelUrl and level come from separate keys here, while the list parsers put the
                // "level" value into levelUrl.
                userInfo.levelUrl = jsonObject2.optString("levelUrl","");
                userInfo.level = jsonObject2.optString("level","");
                userInfo.isAuth = jsonObject2.optInt("authType");
                userInfo.profileFinishFlag = jsonObject2.optString("profileFinishFlag","");
                userInfo.communityName = jsonObject2.optString("communityName","");
                userInfo.sex = jsonObject2.optString("sex","");
                userInfo.cityId = jsonObject2.optString("cityId","");
                userInfo.city = jsonObject2.optString("city","");
                userInfo.jobCommunity = jsonObject2.optString("jobCommunity","");
                response.setResultData(userInfo);
            }
        }
    }

	/**
	 * @des UGC查询到的评论内容放到地方
	 * */
	private void parseCommentList(IResponse response) {
	    // With result code 0 the result data is always set, to an empty list when "data" is
	    // absent.
	    if(response.getResultCode() == 0){
            JSONObject jsonObject = (JSONObject)response.getNetOriginalData();
            ArrayList<ChildComment> childComments = new ArrayList();
            if(jsonObject != null && jsonObject.has("data")){
                JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                JSONArray jsonArray = jsonObject2.optJSONArray("comments");
                // parseChildComments accepts a null array and then returns an empty list.
                childComments = parseChildComments(jsonArray);
            }
            response.setResultData(childComments);
        }
    }
	
	/**
	 * 放置pgc分享的数据
	 * */
	private void parsePgcShare(IResponse response) {
	    // Only result code 0 with "data" is parsed.
	    if(response.getResultCode() == 0){
            JSONObject jsonObject = (JSONObject)response.getNetOriginalData();
            if(jsonObject != null && jsonObject.has("data")){
                JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                PGCShareModelInfo modelInfos = new PGCShareModelInfo();
                // If "data" is not an object, an empty PGCShareModelInfo is still stored as the
                // result.
                if(jsonObject2 != null){
                    if(jsonObject2.has("user")){
                        JSONObject jsonObject3 = jsonObject2.optJSONObject("user");
                        UserInfo userInfo = new UserInfo();
                        userInfo.nickName = jsonObject3.optString("nickName","");
                        userInfo.userId = jsonObject3.optString("userId","");
                        userInfo.isAuth = jsonObject3.optInt("isAuth");
                        userInfo.sex = jsonObject3.optString("sex","");
                        userInfo.icon = jsonObject3.optString("icon","");
                        modelInfos.user = userInfo;
                    }
                    if(jsonObject2.has("model")){
                        JSONObject jsonObject4 = jsonObject2.optJSONObject("model");
                        if(jsonObject4 != null){
                            PGCShareModel shareModel = new PGCShareModel();
                            shareModel.communityName = jsonObject4.optString("communityName","");
                            // isPraise is an int defaulting to 0 here, while the UGC models keep
                            // it as a string; time is also a string here.
                            shareModel.isPraise = jsonObject4.optInt("isPraise",0);
                            shareModel.praiseCount = jsonObject4.optInt("praiseCount",0);
                            shareModel.shareTitle = jsonObject4.optString("shareTitle","");
                            shareModel.time = jsonObject4.optString("time","");
                            shareModel.shareContent = jsonObject4.optString("shareContent","");
                            shareModel.shareId = jsonObject4.optString("shareId","");
                            shareModel.sharePicture = jsonObject4.optString("sharePicture","");
                            shareModel.objId = jsonObject4.optString("objId","");
                            shareModel.objType = jsonObject4.optString("objType","");
                            shareModel.channelId = jsonObject4.optString("channelId","");
                            shareModel.channelName = jsonObject4.optString("channelName","");
                            modelInfos.model = shareModel;
                        }
                    }
                }
                response.setResultData(modelInfos);
            }
        }
    }
	
	/**
	 * Returns a new list, empty for a null or empty array, with one ChildComment for each array
	 * position.
	 */
	private ArrayList<ChildComment> parseChildComments(JSONArray jsonArray){
	    ArrayList<ChildComment> childComments = new ArrayList<>();
	    if(jsonArray != null && jsonArray.length() > 0){
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject4 = jsonArray.optJSONObject(i);
                ChildComment childComment = new ChildComment();
                // A null element still adds an empty ChildComment, so positions in the list match
                // positions in the array.
                if(jsonObject4 != null){
                    if(jsonObject4.has("user")){
                        JSONObject jsonObject5 = jsonObject4.optJSONObject("user");
                        UserInfo userInfo = new UserInfo();
                        userInfo.nickName = jsonObject5.optString("nickName","");
                        userInfo.sex = jsonObject5.optString("sex","");
                        userInfo.isAuth = jsonObject5.optInt("isAuth");
                        userInfo.icon = jsonObject5.optString("icon","");
                        userInfo.userId = jsonObject5.optString("userId","");
                        childComment.user = userInfo;
                    }
                    if(jsonObject4.has("comment")){
                        JSONObject jsonObject6 = jsonObject4.optJSONObject("comment");
                        ChildCommentInfo childCommentInfo = new ChildCommentInfo();
                        childCommentInfo.content = jsonObject6.optString("content","");
                        childCommentInfo.id = jsonObject6.optString("id","");
                        childCommentInfo.time = jsonObject6.optString("time","");
                        // byReviewId is filled from the "sourceCommentId" key.
                        childCommentInfo.byReviewId = jsonObject6.optString("sourceCommentId","");
                        childComment.comment = childCommentInfo;
                    }
                    // reviewUser is parsed with the same five fields as user but stored in its own
                    // field.
                    if(jsonObject4.has("reviewUser")){
                        JSONObject jsonObject5 = jsonObject4.optJSONObject("reviewUser");
                        UserInfo userInfo = new UserInfo();
                        userInfo.icon = jsonObject5.optString("icon","");
                        userInfo.sex = jsonObject5.optString("sex","");
                        userInfo.isAuth = jsonObject5.optInt("isAuth");
                        userInfo.userId = jsonObject5.optString("userId","");
                        userInfo.nickName = jsonObject5.optString("nickName","");
                        childComment.reviewUser = userInfo;
                    }
                }
                childComments.add(childComment);
            }
        }
	    return childComments;
	}
	
	/**
     * @des 将UGC的内容解析成对象
     * */
	private UGCItemInfo parseUgcItem(JSONObject jsonObject3) {
	    // Each part is set only when its key is present; otherwise user, model or comment keep
	    // their UGCItemInfo defaults. parseUgcFiltered drops any item whose model is null.
	    UGCItemInfo itemInfo = new UGCItemInfo();

        if(jsonObject3.has("user")){
            JSONObject jsonObject4 = jsonObject3.optJSONObject("user");
            UserInfo userInfo = new UserInfo();
            userInfo.icon = jsonObject4.optString("icon","");
            userInfo.isAuth = jsonObject4.optInt("isAuth");
            userInfo.nickName = jsonObject4.optString("nickName","");
            userInfo.sex = jsonObject4.optString("sex","");
            userInfo.userId = jsonObject4.optString("userId","");
            // levelUrl is filled from the "level" key, as in parseUgcInfo.
            userInfo.levelUrl = jsonObject4.optString("level","");
            itemInfo.user = userInfo;
        }
        if(jsonObject3.has("model")){
            JSONObject jsonObject5 = jsonObject3.optJSONObject("model");
            UGCModelInfo modelInfo = new UGCModelInfo();
            modelInfo.commentCount = jsonObject5.optString("commentCount","");
            modelInfo.communityName = jsonObject5.optString("communityName","");
            modelInfo.content = jsonObject5.optString("content","");
            modelInfo.id = jsonObject5.optString("id","");
            modelInfo.isChange = jsonObject5.optString("isChange","");
            modelInfo.isPraise = jsonObject5.optString("isPraise","");
            modelInfo.isShare = jsonObject5.optString("isShare","");
            modelInfo.objType = jsonObject5.optString("objType","");
            modelInfo.praiseCount = jsonObject5.optInt("praiseCount");
            modelInfo.price = jsonObject5.optString("price","");
            modelInfo.shareId = jsonObject5.optString("shareId","");
            modelInfo.shareTitle = jsonObject5.optString("shareTitle","");
            // optLong without a default gives 0 when "time" is absent.
            modelInfo.time = jsonObject5.optLong("time");
            modelInfo.title = jsonObject5.optString("title","");
            modelInfo.objId = jsonObject5.optString("objId","");
            modelInfo.operationType = jsonObject5.optString("operationType","");
            modelInfo.browseCount = jsonObject5.optString("browseCount","");
            modelInfo.markerPrice = jsonObject5.optString("markerPrice","");
            modelInfo.rent = jsonObject5.optString("rent","");
            modelInfo.desposit = jsonObject5.optString("desposit","");
            modelInfo.unitName = jsonObject5.optString("unitName","");
            modelInfo.marketType = jsonObject5.optString("marketType","");
            modelInfo.salePrice = jsonObject5.optString("salePrice","");
            modelInfo.shareContent = jsonObject5.optString("shareContent","");
            modelInfo.sharePicture = jsonObject5.optString("sharePicture","");
            modelInfo.marketStatus = jsonObject5.optString("marketStatus","");
            modelInfo.labelId = jsonObject5.optString("labelId", "");
            modelInfo.labelName = jsonObject5.optString("labelName", "");
            modelInfo.isBroadCast = jsonObject5.optInt("isBroadCast"); //是否广播
            // Same picture copying as the other parsers: the string form of each entry, or an
            // empty list when the array is absent.
            JSONArray jsonArray3 = jsonObject5.optJSONArray("picture");
            ArrayList<String> pictures = new ArrayList<>();
            if(jsonArray3 != null && jsonArray3.length() > 0){
                for (int k = 0; k < jsonArray3.length(); k++) {
                    pictures.add(jsonArray3.optString(k));
                }
            }
            modelInfo.picture = pictures;
            itemInfo.model = modelInfo;
        }

        // Inline comments here keep only the content and the commenting user; no comment id, time
        // or reviewUser is read.
        if(jsonObject3.has("comment")){
            JSONArray jsonArray3 = jsonObject3.optJSONArray("comment");
            ArrayList<ChildComment> childComments = new ArrayList<>();
            if(jsonArray3 != null && jsonArray3.length() > 0){
                for (int k = 0; k < jsonArray3.length(); k++) {
                    JSONObject jsonObject4 = jsonArray3.optJSONObject(k);
                    ChildComment childComment = new ChildComment();
                    ChildCommentInfo commentInfo = new ChildCommentInfo();
                    commentInfo.content = jsonObject4.optString("content","");
                    childComment.comment = commentInfo;
                    if(jsonObject4.has("user")){
                        JSONObject jsonObject5 = jsonObject4.optJSONObject("user");
                        UserInfo userInfo = new UserInfo();
                        userInfo.userId = jsonObject5.optString("userId","");
                        userInfo.sex = jsonObject5.optString("sex","");
                        userInfo.nickName = jsonObject5.optString("nickName","");
                        userInfo.icon = jsonObject5.optString("icon","");
                        userInfo.isAuth = jsonObject5.optInt("isAuth");
                        childComment.user = userInfo;
                    }
                    childComments.add(childComment);
                }
            }
            // comment is assigned, possibly as an empty list, only when the "comment" key exists.
            itemInfo.comment = childComments;
        }
        return itemInfo;
	}

	/**
	 * @des 查看了解更多
	 * */
	private void parseMoreViewList(IResponse response) {
	    // With result code 0 the result data is always set, to an empty list when "data" is
	    // absent.
	    if(response.getResultCode() == 0){
            JSONObject jsonObject = (JSONObject)response.getNetOriginalData();
            List<MoreViewBean> moreViewBeans = new ArrayList<>();
            if(jsonObject != null && jsonObject.has("data")){
                JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                JSONArray jsonArray = jsonObject2.optJSONArray("moreView");
                // parseMoreViewBeans accepts a null array and then returns an empty list.
                moreViewBeans = parseMoreViewBeans(jsonArray);
            }
            response.setResultData(moreViewBeans);
        }
    }

	/**
	 * @des 解析pgc的数据
	 * */
	private TopicInfo parseTopicInfo(JSONObject jsonObject) {
		// deliverResponse checks for "data" before both saving and calling this, so the bodies it
		// passes and caches have the key.
		JSONObject jsonObject2 = jsonObject.optJSONObject("data");
        TopicInfo topicInfo = new TopicInfo();
        // Page counters default to 0 when absent.
        topicInfo.pageNo = jsonObject2.optInt("pageNo");
        topicInfo.pageSize = jsonObject2.optInt("pageSize");
        topicInfo.totalPage = jsonObject2.optInt("totalPage");
        topicInfo.totalSize = jsonObject2.optInt("totalSize");
        JSONArray jsonArray = jsonObject2.optJSONArray("recommend");
        ArrayList<TopicItemInfo> itemInfos = new ArrayList<>();
        // A missing or empty "recommend" array gives an empty list.
        if(jsonArray != null && jsonArray.length() > 0){
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObject3 = jsonArray.optJSONObject(j);
                TopicItemInfo itemInfo = new TopicItemInfo();
                itemInfo.title = jsonObject3.optString("title","");
                itemInfo.tag = jsonObject3.optString("tag","");
                itemInfo.picture = jsonObject3.optString("picture","");
                itemInfo.objType = jsonObject3.optString("objType","");
                itemInfo.browseCount = jsonObject3.optString("browseCount","");
                itemInfo.content = jsonObject3.optString("content","");
                itemInfo.id = jsonObject3.optString("id","");
                itemInfo.objId = jsonObject3.optString("objId","");
                itemInfo.banner = jsonObject3.optString("banner","");
                itemInfo.label = jsonObject3.optString("label","");
                // pgcType defaults to 1 when absent.
                itemInfo.pgcType = jsonObject3.optInt("pgcType",1);
                itemInfos.add(itemInfo);
            }
        }
        topicInfo.list = itemInfos;
        return topicInfo;
	}
	
	/**
	 * 解析了解更多的内容
	 * */
	private List<MoreViewBean> parseMoreViewBeans(JSONArray jsonArray) {
	    // Returns a new list, empty for a null or empty array.
	    List<MoreViewBean> moreViewBeans = new ArrayList<>();
	    if(jsonArray != null && jsonArray.length() > 0){
	       for (int j = 0; j < jsonArray.length(); j++) {
        	   JSONObject jsonObject3 = jsonArray.optJSONObject(j);
               MoreViewBean moreViewBean = new MoreViewBean();
               moreViewBean.title = jsonObject3.optString("title");
               moreViewBean.channelName = jsonObject3.optString("channelName");
               moreViewBean.likeItTotal = jsonObject3.optInt("likeItTotal");
               moreViewBean.commentTotal = jsonObject3.optInt("commentTotal");
               moreViewBean.pic = jsonObject3.optString("pic");
               // objId and objType are ints here, so missing or non-numeric values become 0,
               // unlike the string ids of the UGC models.
               moreViewBean.objId = jsonObject3.optInt("objId");
               moreViewBean.objType = jsonObject3.optInt("objType");
               moreViewBeans.add(moreViewBean);
        }
	    }
		return moreViewBeans;
	}

}
