/*
 * Turns JSON replies from the flea-market goods API into model objects that callers get back as
 * the response's result data. Presenters send requests through the shared instance with an action
 * id from IdleApiActions. When a call succeeds, onResponseSuccess checks the server result code
 * and branches on that id. It parses some replies inline and hands others to parseIdleVo,
 * parseDictionaryList or parseMarketList. Only the market list branch uses the uninterested cache,
 * dropping goods whose key appears there. Absent fields mostly fall back to empty strings or 0
 * rather than null.
 */
package idle.goods.model;

import app.localstore.UninterestedCache;
import idle.market.api.IdleApiActions;
import app.biz.social.idle.util.share.IdleShareUtil;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.social.base.model.AddTypeDialogInfo;
import com.welvaza.mp.social.base.model.ItemCommentInfo;
import com.welvaza.mp.social.module.idle.model.IdleGoodsTypeVo;
import com.welvaza.mp.social.module.idle.model.IdleRentUnit;
import com.welvaza.mp.social.module.idle.model.IdleTypeInfo;
import com.welvaza.mp.social.module.idle.model.IdleVo;
import com.welvaza.mp.social.module.idle.model.IdleVoListInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 跳蚤商品
 */

public class IdleGoodsModel extends BaseApiRequestHandler {

    /**
     * Static and synchronized, so calls from different threads run one at a time. It returns
     * whatever the inherited getInstance(Class) gives for this class, and every presenter in this
     * package fetches the handler this way before each request.
     */
    public static synchronized IdleGoodsModel getInstance() {
        IdleGoodsModel instance = getInstance(IdleGoodsModel.class);
        return instance;
    }


    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        // Names IdleApiActions as the request type for this handler; its prepare method maps each
        // action id handled below to a relative URL.
        return IdleApiActions.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        // Only result code 0 is parsed. Any other code leaves the result data untouched, and so
        // does an action id that no branch below matches.
        if (response.getResultCode() == 0) {

            //根据 request.getActionId() 的类型 做数据相应的数据转换
            JSONObject obj = (JSONObject) response.getNetOriginalData();
            // Read once per response; the cached value is a single string that the market list
            // branch searches with contains.
            final String uninterestedList = UninterestedCache.getInstance().getUninterestedList();
            int i, size;
            // Each branch sets a differently typed result: a list info object, a single IdleVo, or
            // a list of IdleRentUnit, IdleGoodsTypeVo, AddTypeDialogInfo or IdleTypeInfo. A
            // callback must therefore know which action it sent.
            if (request.getActionId() == IdleApiActions.marketListAction) {

                JSONObject data = obj.optJSONObject("data");
                IdleVoListInfo info = new IdleVoListInfo();

                // pageNo falls back to 1 when absent, while the other paging counters fall back to
                // 0.
                info.pageNo = data.optInt("pageNo", 1);
                info.pageLimit = data.optInt("pageLimit", 0);
                info.totalPage = data.optInt("totalPage", 0);
                info.totalSize = data.optInt("totalSize", 0);

                JSONArray arr = data.optJSONArray("goodList");
                List<IdleVo> idleAvoList = new ArrayList<>();
                int size1;
                // A missing or empty goodList still yields an empty list rather than null, so
                // info.idleList can be iterated directly.
                if (arr != null && (size1 = arr.length()) > 0) {
                    IdleVo idleGoodsTypeVo;
                    for (i = 0; i < size1; i++) {
                        JSONObject item = (JSONObject) arr.opt(i);
                        idleGoodsTypeVo = parseIdleVo(item);
                        // An item is skipped when the cached string contains a key made of its
                        // mapped type, a slash, its goodsId and a trailing comma. For goodsId 42
                        // the key ends in "/42,", so the comma stops a cached entry for 420 from
                        // matching.
                        if (!uninterestedList.contains(IdleShareUtil.toBbsBussType(idleGoodsTypeVo.type) + "/" + idleGoodsTypeVo.goodsId + ",")) {
                            idleAvoList.add(idleGoodsTypeVo);
                        }
                    }
                }
                info.idleList = idleAvoList;
                response.setResultData(info);
            } else if (request.getActionId() == IdleApiActions.idleGoodsAction) {//跳蚤商品
                // Fills the same fields as parseIdleVo but inline, and it does not read the
                // comment array, so comment is left unset for this action.
                JSONObject data = obj.optJSONObject("data");
                IdleVo idleGoodsVo = new IdleVo();
                idleGoodsVo.goodsId = data.optInt("goodsId");
                idleGoodsVo.title = data.optString("title", "");
                idleGoodsVo.type = data.optString("type", "");
                idleGoodsVo.img = data.optString("img", "");
                idleGoodsVo.exp = data.optString("exp", "");
                // optInt without a fallback gives 0 when the key is missing or not numeric; the
                // same holds for the count, userId and isLike fields below.
                idleGoodsVo.status = data.optInt("status");
                idleGoodsVo.userName = data.optString("userName", "");
                idleGoodsVo.userIcon = data.optString("userIcon", "");
                idleGoodsVo.isAuth = data.optString("isAuth", "");
                idleGoodsVo.communityName = data.optString("communityName", "");
                idleGoodsVo.createTime = data.optString("createTime", "");
                idleGoodsVo.marketPrice = data.optString("marketPrice", "");
                idleGoodsVo.salePrice = data.optString("salePrice", "");
                idleGoodsVo.rent = data.optString("rent", "");
                idleGoodsVo.rentUnit = data.optString("rentUnit", "");
                idleGoodsVo.unitName = data.optString("unitName", "");
                idleGoodsVo.deposit = data.optString("deposit", "");
                idleGoodsVo.depositSign = data.optString("depositSign", "");
                idleGoodsVo.cityName = data.optString("cityName", "");
                idleGoodsVo.attenCount = data.optInt("attenCount");
                idleGoodsVo.commentCount = data.optInt("commentCount");
                idleGoodsVo.userId = data.optInt("userId");

                idleGoodsVo.isLike = data.optInt("isLike");
                idleGoodsVo.classId = data.optString("classId", "");
                idleGoodsVo.className = data.optString("className", "");
                idleGoodsVo.changeCode = data.optString("changeCode", "");
                idleGoodsVo.changeStatus = data.optString("changeStatus", "");
                idleGoodsVo.updateTime = data.optString("updateTime", "");

                idleGoodsVo.sex = data.optString("sex", "");


                response.setResultData(idleGoodsVo);

            } else if (request.getActionId() == IdleApiActions.dictionaryInfoAction) {
                // Hits the same endpoint as dictionaryInfoQueryAction but builds IdleRentUnit
                // rows. Unlike that branch, it always sets a result, which is an empty list when
                // result is absent.
                JSONObject data = obj.optJSONObject("data");
                JSONArray arr = data.optJSONArray("result");
                // A missing result array gives size 0, so the loop does not run.
                size = (arr != null) ? arr.length() : 0;
                List<IdleRentUnit> idleRentUnits = new ArrayList<>();
                for (i = 0; i < size; i++) {
                    JSONObject item = arr.optJSONObject(i);
                    IdleRentUnit idleRentUnit = new IdleRentUnit();
                    idleRentUnit.dictionaryId = item.optInt("dictionaryId");
                    idleRentUnit.name = item.optString("name", "");
                    idleRentUnit.value = item.optString("value", "");
                    idleRentUnits.add(idleRentUnit);
                }
                response.setResultData(idleRentUnits);
            } else if (request.getActionId() == IdleApiActions.classifyAction) {

                List<IdleGoodsTypeVo> idleGoodsTypeList = new ArrayList<>();
                // Here data is itself the array of categories, not an object that wraps one.
                JSONArray arr = obj.optJSONArray("data");
                for (i = 0; i < arr.length(); i++) {
                    JSONObject jsonObject = arr.optJSONObject(i);
                    IdleGoodsTypeVo idleGoodsTypeVo = new IdleGoodsTypeVo();

                    idleGoodsTypeVo.typeName = jsonObject.optString("typeName", "");

                    idleGoodsTypeVo.typeId = jsonObject.optString("typeId", "");
                    idleGoodsTypeVo.parentId = jsonObject.optString("parentId", "");
                    idleGoodsTypeVo.seq = jsonObject.optString("seq", "");
                    idleGoodsTypeVo.memo = jsonObject.optString("memo", "");
                    idleGoodsTypeList.add(idleGoodsTypeVo);
                }
                response.setResultData(idleGoodsTypeList);

            } else if (request.getActionId() == IdleApiActions.dictionaryInfoQueryAction) {
                parseDictionaryList(request, obj, response);
            } else if (request.getActionId() == IdleApiActions.marketTypeListAction) {
                parseMarketList(request, obj, response);
            } else if (request.getActionId() == IdleApiActions.marketSingleAction) {
                JSONObject data = obj.optJSONObject("data");
                // A reply without a data object sets no result. Otherwise the item is parsed with
                // parseIdleVo, comments included.
                if (null != data) {
                    response.setResultData(parseIdleVo(data));
                }
            }

        }
    }


    /**
     * Builds AddTypeDialogInfo rows from data.result. Result data is set only when that array
     * exists and has at least one element, so an empty dictionary leaves the response without a
     * result.
     */
    private void parseDictionaryList(IRequest request, JSONObject obj, IResponse response) {
        List<AddTypeDialogInfo> retList;
        AddTypeDialogInfo bbsTypeInfo;
        if (obj != null && obj.has("data")) {
            JSONArray resultObj;
            int size = 0, i;
            JSONObject dataObj, itemObj;
            dataObj = obj.optJSONObject("data");
            if (null != dataObj && dataObj.has("result")) {
                resultObj = dataObj.optJSONArray("result");
                if (null != resultObj && (size = resultObj.length()) > 0) {
                    retList = new ArrayList<>();
                    for (i = 0; i < size; i++) {
                        bbsTypeInfo = new AddTypeDialogInfo();
                        itemObj = resultObj.optJSONObject(i);
                        bbsTypeInfo.dictionaryId = itemObj.optInt("dictionaryId", 0);


                        // dicId uses optInt without a fallback, which resolves to 0 when missing,
                        // the same as the explicit 0 on dictionaryId.
                        bbsTypeInfo.dicId = itemObj.optInt("dicId");
                        bbsTypeInfo.code = itemObj.optString("code", "");
                        bbsTypeInfo.name = itemObj.optString("name", "");
                        bbsTypeInfo.value = itemObj.optString("value", "");
                        bbsTypeInfo.orderNo = itemObj.optInt("orderNo", 0);
                        bbsTypeInfo.type = itemObj.optString("type", "");
                        bbsTypeInfo.status = itemObj.optString("status", "");
                        bbsTypeInfo.remark = itemObj.optString("remark", "");
                        bbsTypeInfo.createTime = itemObj.optString("createTime", "");
                        bbsTypeInfo.updateTime = itemObj.optString("updateTime", "");


                        retList.add(bbsTypeInfo);
                    }
                    response.setResultData(retList);

                }
            }
        }
    }

    /**
     * Maps one goods JSON object to an IdleVo and is shared by the market list and single-item
     * branches. Unlike the detail branch, it also reads the optional comment array.
     */
    private IdleVo parseIdleVo(JSONObject data) {
        IdleVo idleGoodsVo = new IdleVo();
        idleGoodsVo.goodsId = data.optInt("goodsId");
        idleGoodsVo.title = data.optString("title", "");
        idleGoodsVo.type = data.optString("type", "");
        idleGoodsVo.img = data.optString("img", "");
        idleGoodsVo.exp = data.optString("exp", "");
        idleGoodsVo.status = data.optInt("status");
        idleGoodsVo.userName = data.optString("userName", "");
        idleGoodsVo.userIcon = data.optString("userIcon", "");
        idleGoodsVo.isAuth = data.optString("isAuth", "");
        idleGoodsVo.communityName = data.optString("communityName", "");
        idleGoodsVo.createTime = data.optString("createTime", "");
        idleGoodsVo.marketPrice = data.optString("marketPrice", "");
        idleGoodsVo.salePrice = data.optString("salePrice", "");
        idleGoodsVo.rent = data.optString("rent", "");
        idleGoodsVo.rentUnit = data.optString("rentUnit", "");
        idleGoodsVo.unitName = data.optString("unitName", "");
        idleGoodsVo.deposit = data.optString("deposit", "");
        idleGoodsVo.depositSign = data.optString("depositSign", "");
        idleGoodsVo.cityName = data.optString("cityName", "");
        idleGoodsVo.attenCount = data.optInt("attenCount");
        idleGoodsVo.commentCount = data.optInt("commentCount");
        idleGoodsVo.userId = data.optInt("userId");
        idleGoodsVo.isLike = data.optInt("isLike");
        idleGoodsVo.changeCode = data.optString("changeCode", "");
        idleGoodsVo.changeStatus = data.optString("changeStatus", "");
        idleGoodsVo.updateTime = data.optString("updateTime", "");
        idleGoodsVo.sex = data.optString("sex", "");
        idleGoodsVo.classId = data.optString("classId", "");
        idleGoodsVo.className = data.optString("className", "");
        int commentsSize = 0, j, i;
        if (data.has("comment")) {
            JSONArray commentArr = data.optJSONArray("comment");

            // With no comment key, or with an empty or non-array value, comment stays unset.
            if (commentArr != null && (commentsSize = commentArr.length()) > 0) {//获取评论
                for (i = 0; i < commentsSize; i++) {
                    // The list stored in comment ends up with one ItemCommentInfo per array
                    // element, in array order. An element without a user object keeps its user
                    // unset.
                    ArrayList comments = new ArrayList<>();
                    for (j = 0; j < commentArr.length(); j++) {
                        JSONObject commentObj = commentArr.optJSONObject(j);
                        ItemCommentInfo commentItem = new ItemCommentInfo();
                        commentItem.content = commentObj.optString("content", "");
                        if (commentObj.has("user")) {
                            JSONObject itemUser = commentObj.optJSONObject("user");
                            UserInfo userInfo = new UserInfo();
                            userInfo.userId = itemUser.optString("userId", "");
                            userInfo.sex = itemUser.optString("sex", "");
                            userInfo.nickName = itemUser.optString("nickName", "");
                            userInfo.icon = itemUser.optString("icon", "");
                            userInfo.isAuth = itemUser.optInt("isAuth");
                            commentItem.user = userInfo;
                        }
                        comments.add(commentItem);
                    }
                    idleGoodsVo.comment = comments;
                }
            }

        }

        return idleGoodsVo;
    }

    /**
     * Builds the market tab list: a leading entry named 全部 with an empty marketId, then one
     * IdleTypeInfo per marketList element. Three markets in the reply give four entries, while an
     * absent or empty marketList sets no result at all.
     */
    private void parseMarketList(IRequest request, JSONObject obj, IResponse response) {
        if (response.getResultCode() == 0 && obj != null && obj.has("data")) {
            JSONArray marketListArr;
            int size;
            List<IdleTypeInfo> marketObjs;
            marketListArr = obj.optJSONObject("data").optJSONArray("marketList");
            if (marketListArr != null && (size = marketListArr.length()) > 0) {
                marketObjs = new ArrayList<>();
                IdleTypeInfo allInfo = new IdleTypeInfo();
                allInfo.marketId = "";
                allInfo.marketName = "全部";
                marketObjs.add(allInfo);
                for (int i = 0; i < size; i++) {
                    JSONObject marketObj = marketListArr.optJSONObject(i);
                    IdleTypeInfo marketInfo = new IdleTypeInfo();
                    marketInfo.marketId = marketObj.optString("marketId", "");
                    marketInfo.marketName = marketObj.optString("marketName", "");
                    marketObjs.add(marketInfo);
                }
                response.setResultData(marketObjs);
            }
        }
    }
}
