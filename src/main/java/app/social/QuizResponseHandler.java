/*
 * Turns successful quiz, goods-idle and share-praise API responses into typed result data or
 * app-wide UGC events, choosing the work by the request's action id. onResponseSuccess is the
 * single dispatch point: it takes the raw JSONObject's data field and hands it to one of the
 * private parsers, which store their outcome through response.setResultData, while the
 * goods-status and join-history branches post events through postUgcEvent instead. Quiz lists are
 * filtered against the string held by UninterestedCache, so entries named there are dropped before
 * the list reaches the caller.
 */
package app.social;

import android.text.TextUtils;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.localstore.UninterestedCache;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.social.QuizDetailInfo;
import com.welvaza.baselib.bean.social.QuizLabel;
import com.welvaza.baselib.bean.social.QuizListResponse;
import com.welvaza.baselib.bean.social.QuizPlaceholder;
import com.welvaza.baselib.mp.integralchange.CmsRequestTask;
import com.welvaza.baselib.utils.EventDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizResponseHandler extends BaseApiRequestHandler {

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response)  {
        // Any non-zero result code skips all parsing, leaving the response's result data as it
        // was.
        if (response.getResultCode() == 0) {
            JSONObject js = (JSONObject) response.getNetOriginalData();
            // data is null when the field is missing or not an object; some branches below check
            // for that and then set no result.
            JSONObject data = js.optJSONObject("data");
            int actionId = request.getActionId();
            if (actionId == CmsRequestTask.FIND_PICTORIAL_QUIZ_LIST) {
                if (data != null) {
                    parseQuizList(response, data);
                }
            } else if (actionId == CmsRequestTask.SUBMIT_GOODS_IDLE) {
                if (data != null) {
                    response.setResultData(data.optInt("goodId"));
                }
            } else if (actionId == CmsRequestTask.BROWSE_SHARE_PRAISE) {
                parseLikeCount(response);
            } else if (actionId == CmsRequestTask.UPDATE_GOODS_IDLE_STATUS) {
                // The request data must be the HashMap<String, String> of submitted params and the
                // other data the label name, or these casts throw ClassCastException.
                HashMap<String, String> params = (HashMap<String, String>) request.getRequestData();
                String labelName = (String) request.getOtherData();
                String goodsId = params.get("goodsId");
                String goodsStatus = params.get("status");
                // Without both a label name and a goods id no event is posted, even though the
                // request succeeded.
                if (TextUtils.isEmpty(labelName) || TextUtils.isEmpty(goodsId)) {
                } else {
                    // Status "3" posts ugc_delete_success and "2" posts ugc_sellout_success; any
                    // other status posts nothing.
                    if ("3".equals(goodsStatus)) {
                        postUgcEvent("ugc_delete_success", labelName, goodsId);
                    } else if ("2".equals(goodsStatus)) {
                        postUgcEvent("ugc_sellout_success", labelName, goodsId);
                    }
                }
            } else if (actionId == CmsRequestTask.DELETE_JOIN_HISTORY) {
                // Here the request's own objType and objId params double as the event's label name
                // and label id.
                HashMap<String, String> params = (HashMap<String, String>) request.getRequestData();
                String labelName = params.get("objType");
                String labelId = params.get("objId");
                if (TextUtils.isEmpty(labelName) || TextUtils.isEmpty(labelId)) {

                } else {
                    postUgcEvent("ugc_delete_success", labelName, labelId);
                }
            } else if (actionId == CmsRequestTask.SAVE_QUIZ) {
                if (data != null) {
                    response.setResultData(data.optInt("quizId"));
                }
            } else if (actionId == CmsRequestTask.QUIZ_DETAIL) {
                parseQuizDetail(response, data);
            } else if (actionId == CmsRequestTask.SAVE_QUIZ_ANSWER) {
                response.setResultData(data.optInt("quizAnswerId"));
            } else if (actionId == CmsRequestTask.PUBLISH_SCOPE_LIST) {
                parsePublishScopes(response, data);
            }
        }
    }

    /**
     * Builds one QuizDetailInfo from the nested quizDto object; if quizDto is absent no result
     * data is set at all. Missing strings become "" and missing ints 0, except pgcType, which
     * falls back to 1. Several JSON keys differ from the field names: ico fills joinUserIco,
     * userName fills joinUserName, contact fills contacts and contactTel fills tel.
     */
    private void parseQuizDetail(IResponse response, JSONObject object) {
        QuizDetailInfo quizDetailInfo = new QuizDetailInfo();
        JSONObject quizDto = object.optJSONObject("quizDto");
        if (quizDto != null) {
            quizDetailInfo.quizId = quizDto.optInt("quizId");
            quizDetailInfo.browseTotal = quizDto.optInt("browseTotal");
            quizDetailInfo.praiseTotal = quizDto.optInt("praiseTotal");
            quizDetailInfo.linkTitle = quizDto.optString("linkTitle", "");
            quizDetailInfo.linkUrl = quizDto.optString("linkUrl", "");
            quizDetailInfo.quizContent = quizDto.optString("quizContent", "");
            quizDetailInfo.quizTypeDesc = quizDto.optString("quizTypeDesc", "");
            quizDetailInfo.quizTypeId = quizDto.optInt("quizTypeId");
            quizDetailInfo.commentTotal = quizDto.optInt("commentTotal");
            quizDetailInfo.joinUserIco = quizDto.optString("ico", "");
            quizDetailInfo.joinUserName = quizDto.optString("userName", "");
            quizDetailInfo.objId = quizDto.optString("objId", "");
            quizDetailInfo.objType = quizDto.optString("objType", "");
            quizDetailInfo.communityName = quizDto.optString("communityName", "");
            quizDetailInfo.createTime = quizDto.optString("createTime");
            quizDetailInfo.quizPic = quizDto.optString("quizPic");
            quizDetailInfo.isAuth = quizDto.optInt("isAuth");
            quizDetailInfo.isParise = quizDto.optInt("isParise");
            quizDetailInfo.userId = quizDto.optString("userId");
            quizDetailInfo.sex = quizDto.optString("sex", "");
            quizDetailInfo.pgcType = quizDto.optInt("pgcType", 1);
            quizDetailInfo.isBroadCast = quizDto.optInt("isBroadCast");
            quizDetailInfo.contacts = quizDto.optString("contact", "");
            quizDetailInfo.tel = quizDto.optString("contactTel", "");
            quizDetailInfo.labelName = quizDto.optString("labelName", "");
            quizDetailInfo.labelId = quizDto.optString("labelId", "");
            response.setResultData(quizDetailInfo);
        }
    }

    /**
     * Always sets a list as the result, one QuizPlaceholder per publishScopeList entry, or an
     * empty list when the array is missing or empty.
     */
    private void parsePublishScopes(IResponse response, JSONObject data) {
        JSONArray jsonArray = data.optJSONArray("publishScopeList");
        List<QuizPlaceholder> placeholderList = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = (JSONObject) jsonArray.opt(i);
                QuizPlaceholder placeholder = new QuizPlaceholder();
                object.optInt("id");
                object.optString("scopeDesc", "");
                object.optString("scopeType", "");
                placeholderList.add(placeholder);
            }
        }
        response.setResultData(placeholderList);
    }

    /**
     * Builds a QuizListResponse from one page of results: pageNo becomes pageIndex and totalPage
     * becomes totalCount, both defaulting to 0, and quizList holds only the entries not named in
     * the uninterested cache.
     */
    private void parseQuizList(IResponse response, JSONObject data) {
        // Read once per parse so every entry in this page is filtered against the same cache
        // contents.
        String uninterestedCache = UninterestedCache
                .getInstance()
                .getUninterestedList();

        QuizListResponse quizListResponse = new QuizListResponse();
        quizListResponse.pageIndex = data.optInt("pageNo", 0);
        data.optInt("pageSize", 0);
        quizListResponse.totalCount = data.optInt("totalPage", 0);
        data.optInt("totalSize", 0);
        JSONArray jsonArray = data.optJSONArray("pictQuizList");
        List<QuizDetailInfo> quizDetailInfoList = new ArrayList<>();
        // A missing or empty pictQuizList still yields an empty list rather than null.
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is expected to be a JSON object, since it is cast to
                // JSONObject before its fields are read.
                JSONObject object = (JSONObject) jsonArray.opt(i);
                QuizDetailInfo quizDetailInfo = new QuizDetailInfo();
                quizDetailInfo.joinUserIco = object.optString("ico", "");
                quizDetailInfo.joinUserName = object.optString("userName", "");
                quizDetailInfo.quizContent = object.optString("quizContent", "");
                quizDetailInfo.quizId = object.optInt("quizId");
                quizDetailInfo.createTime = object.optString("createTime");
                quizDetailInfo.linkTitle = object.optString("linkTilte");
                quizDetailInfo.linkUrl = object.optString("linkUrl");
                quizDetailInfo.communityName = object.optString("communityName");
                quizDetailInfo.objId = object.optString("objId");
                quizDetailInfo.objType = object.optString("objType");
                quizDetailInfo.browseTotal = object.optInt("browseTotal");
                quizDetailInfo.commentTotal = object.optInt("commentTotal");
                quizDetailInfo.praiseTotal = object.optInt("praiseTotal");
                quizDetailInfo.isAuth = object.optInt("isAuth");
                quizDetailInfo.isParise = object.optInt("isParise");
                quizDetailInfo.quizPic = object.optString("quizPic");
                quizDetailInfo.userId = object.optString("userId");
                quizDetailInfo.sex = object.optString("sex", "");
                // The filter key is type, slash, id and a trailing comma, matching the cache's
                // comma-separated entries; for objType "quiz" and quizId 12 it is "quiz/12,".
                String filterValue = quizDetailInfo.objType + "/" + quizDetailInfo.quizId + ",";
                // Prefixing a comma to both sides makes only whole entries match. Worked example:
                // cache "pgcquiz/12,quiz/7," becomes ",pgcquiz/12,quiz/7,", which does not contain
                // ",quiz/12,", so quiz 12 is kept, while a cache holding "quiz/12," drops it. The
                // trailing comma likewise stops "quiz/12," from matching "quiz/123,".
                if (!("," + uninterestedCache).contains("," + filterValue)) {
                    quizDetailInfoList.add(quizDetailInfo);
                }
            }
        }
        quizListResponse.quizList = quizDetailInfoList;
        response.setResultData(quizListResponse);
    }

    /**
     * Reads the raw body again rather than the data passed to onResponseSuccess; likeCount is
     * taken as text, so a numeric 5 becomes the String "5" in the result data.
     */
    private void parseLikeCount(IResponse response) {
        JSONObject jsonObject = ((JSONObject) response.getNetOriginalData());
        if (jsonObject.has("data") && response.getResultCode() == 0) {
            JSONObject datas = jsonObject.optJSONObject("data");
            String likeCount = datas.optString("likeCount");
            response.setResultData(likeCount);
        }
    }

    /**
     * 发送 ugc 变更事件
     * @param status 事件名
     * @param labelName 对象类型
     * @param labelId 对象 id
     */
    private void postUgcEvent(String status, String labelName, String labelId) {
        // The label carries the object id and type under the names labelId and labelName, and
        // EventDispatcher sends it under the event name given in status.
        QuizLabel label =  new QuizLabel();
        label.labelId = labelId;
        label.labelName = labelName;
        EventDispatcher.dispatchEvent(status, label);
    }

    /**
     * Synchronized static accessor that casts whatever BaseRequest.getInstance returns for this
     * class.
     */
    public static synchronized QuizResponseHandler getInstance() {
        return (QuizResponseHandler) BaseRequest.getInstance(QuizResponseHandler.class);
    }

    /**
     * Binds this handler to CmsRequestTask, whose action ids onResponseSuccess compares against.
     */
    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return CmsRequestTask.class;
    }
}
