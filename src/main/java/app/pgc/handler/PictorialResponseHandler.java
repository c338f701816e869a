/*
 * Turns pictorial API replies into model objects and hands them back through
 * response.setResultData. onResponseSuccess picks a parser by the PictorialApiRequest action id,
 * and each parser reads response.getNetOriginalData() as a JSONObject. The quiz-type branch also
 * stores its "data" text in BottomMenuCache under "20006/<isPgcType>". ACTION_EXTRA later rebuilds
 * that key and parses the cached text with the same parseQuizTypes, so a live quiz-type fetch must
 * come first. Missing JSON keys fall back to fixed defaults rather than failing.
 */
package app.pgc.handler;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.pgc.api.PictorialApiRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.mp.dynamicui.menu.BottomMenuCache;
import com.welvaza.mp.social.module.pgc.enums.PgcModeEnums;
import com.welvaza.mp.social.module.pgc.model.PGCV2Model;
import com.welvaza.mp.social.module.pgc.model.PictorialInfo;
import com.welvaza.mp.social.module.pgc.model.PictorialListInfo;
import com.welvaza.mp.social.module.pgc.model.PictorialMoreViewItemInfo;
import com.welvaza.mp.social.module.pgc.model.PraiseListVo;
import com.welvaza.mp.social.module.pgc.model.PraiseVo;
import com.welvaza.mp.social.module.pgc.model.QuizTypeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PictorialResponseHandler extends BaseApiRequestHandler {

    /**
     * 解析点赞列表
     *
     * @param response
     */
    private void parsePraiseList(IResponse response) {
        // Parsing runs only for result code 0. For other codes, and when "data" is absent, result
        // data is left as it was.
        if (response.getResultCode() == 0) {
            JSONObject dat = (JSONObject) response.getNetOriginalData();
            JSONObject jObj = dat.optJSONObject("data");
            if (null == jObj) {
                return;
            }
            PraiseListVo result = new PraiseListVo();
            JSONArray likeItArr = jObj.optJSONArray("likeIt");
            // A missing or empty "likeIt" array still yields an empty list, not null.
            List<PraiseVo> likeIt = new ArrayList<>();
            if (null != likeItArr && likeItArr.length() > 0) {
                for (int i = 0; i < likeItArr.length(); i++) {
                    JSONObject likeItJo = likeItArr.optJSONObject(i);
                    PraiseVo likeItObj = new PraiseVo();
                    // The server's "id" becomes userId and "icon" becomes ico; missing keys give 0
                    // and "".
                    likeItObj.userId = likeItJo.optInt("id", 0);
                    likeItObj.ico = likeItJo.optString("icon", "");
                    likeIt.add(likeItObj);
                }
            }
            result.likeIt = likeIt;
            // The count is kept as a string and defaults to "0" when the key is absent.
            result.likeItCount = jObj.optString("likeItCount", "0");
            response.setResultData(result);
        }
    }

    /**
     * Returns the instance that BaseRequest.getInstance holds for this class, cast to this type,
     * while locked on the class. Presenters pass it to processNetAction.
     */
    public synchronized static PictorialResponseHandler getInstance() {
        PictorialResponseHandler instance = (PictorialResponseHandler) BaseRequest.getInstance(PictorialResponseHandler.class);
        return instance;
    }

    /**
     * 图片列表
     *
     * @param response
     */
    private void parsePictorialList(IResponse response) {
        // Shared by the list, alternate-list and talk-list actions. Precondition: the reply holds
        // a "data" object, because its page fields are read directly.
        if (response.getResultCode() == 0) {
            JSONObject jObj = (JSONObject) response.getNetOriginalData();
            JSONObject data = jObj.optJSONObject("data");
            PictorialListInfo pictorialListInfo = new PictorialListInfo();
            // Paging fields default to 0; for example, a reply without "totalPage" gives totalPage
            // 0.
            pictorialListInfo.pageNo = data.optInt("pageNo", 0);
            pictorialListInfo.pageSize = data.optInt("pageSize", 0);
            pictorialListInfo.totalPage = data.optInt("totalPage", 0);
            JSONArray pictorialList = data.optJSONArray("pictorialList");
            List<PictorialInfo> pictorialInfoList = new ArrayList<>();
            if (null != pictorialList && pictorialList.length() > 0) {
                for (int i = 0; i < pictorialList.length(); i++) {
                    // Each element is cast to JSONObject, and keys it lacks fall back to the
                    // defaults given. The one-argument optInt and optString calls fall back to 0
                    // and "".
                    JSONObject bbsTopicObj = (JSONObject) pictorialList.opt(i);
                    PictorialInfo pictorialInfo = new PictorialInfo();
                    pictorialInfo.browseTotal = bbsTopicObj.optInt("browseTotal", 0);
                    pictorialInfo.commentTotal = bbsTopicObj.optInt("commentTotal", 0);
                    pictorialInfo.pictorialDesc = bbsTopicObj.optString("pictorialDesc", "");
                    pictorialInfo.pictorialId = bbsTopicObj.optInt("pictorialId", 0);
                    pictorialInfo.pictorialTitle = bbsTopicObj.optString("pictorialTitle", "");
                    pictorialInfo.pictorialUrl = bbsTopicObj.optString("pictorialUrl", "");
                    pictorialInfo.type = bbsTopicObj.optString("type", "");
                    pictorialInfo.quizTypeTitle = bbsTopicObj.optString("quizTypeTitle", "");
                    pictorialInfo.quizTypeId = bbsTopicObj.optInt("quizTypeId", 0);
                    // isRecommend, createTime, lineTime and activityStatus are strings that
                    // default to "0", not to "".
                    pictorialInfo.isRecommend = bbsTopicObj.optString("isRecommend", "0");
                    pictorialInfo.isPraise = bbsTopicObj.optInt("isPraise", 0);
                    pictorialInfo.praiseTotal = bbsTopicObj.optInt("praiseTotal", 0);
                    pictorialInfo.newPictorialPic = bbsTopicObj.optString("newPictorialPic", "");
                    pictorialInfo.createTime = bbsTopicObj.optString("createTime", "0");
                    pictorialInfo.author = bbsTopicObj.optString("author", "");
                    pictorialInfo.source = bbsTopicObj.optString("source", "");
                    pictorialInfo.linkMode = bbsTopicObj.optString("linkMode", "");
                    pictorialInfo.linkModules = bbsTopicObj.optString("linkModules", "");
                    pictorialInfo.linkDetail = bbsTopicObj.optString("linkDetail", "");
                    pictorialInfo.lab = bbsTopicObj.optString("lab", "");
                    pictorialInfo.pictorialStyle = bbsTopicObj.optInt("pictorialStyle");
                    pictorialInfo.img = bbsTopicObj.optString("img", "");
                    pictorialInfo.labDesc = bbsTopicObj.optString("labDesc", "");
                    pictorialInfo.url = bbsTopicObj.optString("url", "");
                    pictorialInfo.isShade = bbsTopicObj.optString("isShade");
                    pictorialInfo.status = bbsTopicObj.optString("status");
                    pictorialInfo.lineTime = bbsTopicObj.optString("lineTime", "0");
                    pictorialInfo.activityStatus = bbsTopicObj.optString("activityStatus", "0");
                    pictorialInfoList.add(pictorialInfo);
                }
            }
            // The list is set even when empty, so callers still get the paging values with zero
            // items.
            pictorialListInfo.pictorialInfoList = pictorialInfoList;
            response.setResultData(pictorialListInfo);
        }
    }


    /**
     * Serves ACTION_EXTRA from cache by rebuilding the "20006/<isPgcType>" key that the quiz-type
     * branch writes. It parses the stored "data" text with parseQuizTypes, so a quiz-type request
     * for the same isPgcType must already have succeeded.
     */
    private void deliverResponse(IRequest request, IResponse response) {

        try {
            // Request data must be a HashMap. A missing isPgcType is appended as "null", giving
            // the key "20006/null".
            HashMap<String, String> req = (HashMap) request.getRequestData();
            String isPgcType = req.get("isPgcType");
            StringBuilder pageKey = new StringBuilder("20006");
            pageKey.append("/").append(isPgcType);

            String pageOrigin = BottomMenuCache.getInstance().getPageOrigin(pageKey.toString());

            JSONObject obj = new JSONObject(pageOrigin);

            List<QuizTypeInfo> infoList = parseQuizTypes(obj);
            response.setResultData(infoList);
            // The result code is forced to 0 only after parsing succeeds. On JSONException it
            // keeps its previous value and no result data is set.
            response.setResultCode(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return PictorialApiRequest.class;
    }


    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        // Each parser checks the result code itself, except the quiz-type branch, which tests it
        // in its own condition. A non-zero quiz-type code matches no branch, so nothing is parsed.
        int actionId = request.getActionId();


        if (actionId == PictorialApiRequest.ACTION_PICTORIAL_LIST
                || actionId == PictorialApiRequest.ACTION_PICTORIAL_LIST_ALT
                || actionId == PictorialApiRequest.ACTION_TALK_LIST) {
            parsePictorialList(response);
        }
        //图片详情
        else if (actionId == PictorialApiRequest.ACTION_PICTORIAL_DETAIL) {
            parsePictorialDetail(response);
        }

        //查询频道
        else if (PictorialApiRequest.ACTION_CHANNEL_QUERY == actionId) {
            parsePgcData(response);
        }

        // 大家正在浏览
        else if (actionId == PictorialApiRequest.ACTION_MORE_VIEW) {
            parseMoreView(response);
        } else if (actionId == PictorialApiRequest.ACTION_QUIZ_TYPE_LIST && response.getResultCode() == 0) {

            // Only a zero result code reaches here; the reply must carry a "data" object.
            JSONObject obj = (JSONObject) response.getNetOriginalData();

            JSONObject data = obj.optJSONObject("data");

            // This same "data" object is saved as text below, so the cached copy keeps the
            // "quizTypeList" shape that parseQuizTypes reads back in deliverResponse.
            List<QuizTypeInfo> quizTypeInfos = parseQuizTypes(data);

            StringBuilder pageKey = new StringBuilder("20006");

            HashMap<String, String> req = (HashMap) request.getRequestData();
            String isPgcType = req.get("isPgcType");

            // The key is "20006/" plus isPgcType; for example, isPgcType "2" gives "20006/2".
            // deliverResponse must build the identical key to find this entry.
            pageKey.append("/").append(isPgcType);

            // The text is saved before the result is set, and ACTION_EXTRA reads it back later
            // through getPageOrigin.
            BottomMenuCache.getInstance().savePageOrigin(pageKey.toString(), data.toString());
            response.setResultData(quizTypeInfos);
        }

        // 从缓存读取答题类型
        else if (actionId == PictorialApiRequest.ACTION_EXTRA) {
             // No network URL exists for this id, so the reply is built entirely from
             // BottomMenuCache.
             deliverResponse(request,response);
        }
        else if (actionId == PictorialApiRequest.ACTION_LIKE_IT) {
            parsePraiseList(response);
        }
    }

    /**
     * 解析答题类型列表
     */
    private List<QuizTypeInfo> parseQuizTypes(JSONObject data) {

        // Returns an empty list when "quizTypeList" is missing or empty. Both live replies and
        // cached JSON text pass through here.
        JSONArray quizTypeList = data.optJSONArray("quizTypeList");
        List<QuizTypeInfo> quizTypeInfos = new ArrayList<>();

        if (null != quizTypeList && quizTypeList.length() > 0) {
            for (int j = 0; j < quizTypeList.length(); j++) {
                JSONObject quizTypeObj = (JSONObject) quizTypeList.opt(j);
                QuizTypeInfo quizTypeInfo = new QuizTypeInfo();
                // The one-argument optInt yields 0 when "id" is missing.
                quizTypeInfo.id = quizTypeObj.optInt("id");
                quizTypeInfo.url = quizTypeObj.optString("url", "");
                quizTypeInfo.quizDesc = quizTypeObj.optString("quizDesc", "");
                quizTypeInfos.add(quizTypeInfo);
            }
        }
        return quizTypeInfos;
    }

    /**
     * 图片详情
     *
     * @param response
     */
    private void parsePictorialDetail(IResponse response) {
        // Stops without setting result data when "data" or "pictorial" is missing. It also stops
        // when "pictorial" is not an object: has() passes for a JSON null, and optJSONObject then
        // returns null.
        if (response.getResultCode() == 0) {
            JSONObject dat = (JSONObject) response.getNetOriginalData();
            JSONObject data = dat.optJSONObject("data");
            if (null == data) {
                return;
            }
            if (!data.has("pictorial")) {
                return;
            }
            JSONObject pictorial = data.optJSONObject("pictorial");
            if (pictorial == null) {
                return;
            }
            PictorialInfo pictorialInfo = new PictorialInfo();
            pictorialInfo.browseTotal = pictorial.optInt("browseTotal", 0);
            pictorialInfo.commentTotal = pictorial.optInt("commentTotal", 0);
            pictorialInfo.pictorialDesc = pictorial.optString("pictorialDesc", "");
            pictorialInfo.pictorialId = pictorial.optInt("pictorialId", 0);
            pictorialInfo.pictorialTitle = pictorial.optString("pictorialTitle", "");
            pictorialInfo.pictorialUrl = pictorial.optString("pictorialUrl", "");
            pictorialInfo.quizTypeId = pictorial.optInt("quizTypeId", 0);
            pictorialInfo.type = pictorial.optString("type", "");
            pictorialInfo.isRecommend = pictorial.optString("isRecommend", "0");
            pictorialInfo.isPraise = pictorial.optInt("isPraise", 0);
            // Detail parsing adds fields that list parsing skips: isCollect, prizeContent,
            // pictorialContent, the channel icon, id and name, likeItTotal and advIdent. It skips
            // createTime and url.
            pictorialInfo.isCollect = pictorial.optInt("isCollect", 0);
            pictorialInfo.praiseTotal = pictorial.optInt("praiseTotal", 0);
            pictorialInfo.newPictorialPic = pictorial.optString("newPictorialPic", "");
            pictorialInfo.author = pictorial.optString("author", "");
            pictorialInfo.source = pictorial.optString("source", "");
            pictorialInfo.linkMode = pictorial.optString("linkMode", "");
            pictorialInfo.linkModules = pictorial.optString("linkModules", "");
            pictorialInfo.linkDetail = pictorial.optString("linkDetail", "");
            pictorialInfo.lab = pictorial.optString("lab", "");
            pictorialInfo.pictorialStyle = pictorial.optInt("pictorialStyle");
            pictorialInfo.img = pictorial.optString("img", "");
            pictorialInfo.labDesc = pictorial.optString("labDesc", "");
            pictorialInfo.prizeContent = pictorial.optString("prizeContent", "");
            pictorialInfo.pictorialContent = pictorial.optString("pictorialContent", "");
            pictorialInfo.isShade = pictorial.optString("isShade");
            pictorialInfo.status = pictorial.optString("status");
            pictorialInfo.lineTime = pictorial.optString("lineTime", "0");
            pictorialInfo.activityStatus = pictorial.optString("activityStatus", "0");
            pictorialInfo.channelIcon = pictorial.optString("channelIcon", "");
            pictorialInfo.channelId = pictorial.optString("channelId", "");
            pictorialInfo.channelName = pictorial.optString("channelName", "");
            pictorialInfo.likeItTotal = pictorial.optInt("likeItTotal", 0);// likeItTotal 点赞人数
            pictorialInfo.advIdent = pictorial.optInt("advIdent", 0);// 是否需要三方拼接广告，1为是
            response.setResultData(pictorialInfo);
        }
    }

    /**
     * 查询频道
     *
     * @param response
     */
    private void parsePgcData(IResponse response) {
        // Parsing is left to PGCV2Model.fromJson, and only its DataBean is returned;
        // ChannelQuizPresenter's channel query receives this.
        if (response.getResultCode() == 0) {
            PGCV2Model pgcv2model = PGCV2Model.fromJson((JSONObject) response.getNetOriginalData());
            PGCV2Model.DataBean dataBean = pgcv2model.getData();
            response.setResultData(dataBean);
        }
    }


    /**
     * 大家正在浏览
     *
     * @param response
     */
    private void parseMoreView(IResponse response) {
        if (response.getResultCode() == 0) {
            JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
            // Reads "data" and then "moreView" in one chain. A missing "moreView" array yields an
            // empty list, while "data" must be present.
            JSONArray moreViewJsArr = jsonObject.optJSONObject("data").optJSONArray("moreView");
            List<PictorialMoreViewItemInfo> data = new ArrayList<>();
            if (null != moreViewJsArr && moreViewJsArr.length() > 0) {
                for (int i = 0; i < moreViewJsArr.length(); i++) {
                    JSONObject itemObj = moreViewJsArr.optJSONObject(i);
                    PictorialMoreViewItemInfo itemInfo = new PictorialMoreViewItemInfo();
                    itemInfo.title = itemObj.optString("title", "");
                    itemInfo.channelName = itemObj.optString("channelName", "");
                    // Counts stay strings here and default to "", unlike the integer counts in
                    // PictorialInfo.
                    itemInfo.likeItTotal = itemObj.optString("likeItTotal", "");
                    itemInfo.commentTotal = itemObj.optString("commentTotal", "");
                    itemInfo.pic = itemObj.optString("pic", "");
                    itemInfo.objId = itemObj.optString("objId", "");
                    itemInfo.objType = itemObj.optString("objType", "");
                    // Every item gets the SMALL_ONE_PIC style, whatever the server sends.
                    itemInfo.styleType = PgcModeEnums.SMALL_ONE_PIC.value();
                    data.add(itemInfo);
                }
            }
            // The list is set as result data even when it is empty.
            response.setResultData(data);
        }
    }

}
