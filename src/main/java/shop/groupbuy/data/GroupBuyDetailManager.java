/*
 * Turns server replies to GroupBuyActions requests into NewGroupBuyBean objects and stores them on
 * the response as its result data. onResponseSuccess routes by action id. The three list actions
 * go through handleListResponse, which builds summary beans with parseSimpleGroupBuy and records
 * the list's refresh and scroll timestamps in RefreshTimeCache. The detail action goes through
 * handleDetailResponse and the fuller parseGroupBuy. Nothing is stored unless the result code is 0
 * and the body has a data field, and a JSONException during parsing becomes result code 4003.
 */
package shop.groupbuy.data;

import app.core.crash.Logger;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.localstore.RefreshTimeCache;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.others.module.groupbuy.model.NewGroupBuyBean;
import com.welvaza.others.module.groupbuy.model.Specification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shop.purchase.action.GroupBuyActions;

public class GroupBuyDetailManager extends BaseApiRequestHandler {

    private void handleListResponse(IResponse netResponse) throws JSONException {
        JSONObject json = (JSONObject) netResponse.getNetOriginalData();
        if (netResponse.getResultCode() == 0 && json.has("data")) {
            List<NewGroupBuyBean> result = null;
            // data is read as a string and parsed again, so it may arrive as JSON text.
            JSONObject jsonObj = new JSONObject(json.getString("data"));
            // opt returns null for a missing result key instead of throwing.
            JSONArray array = (JSONArray) jsonObj.opt("result");
            // A missing or empty result array leaves result null, so the response then carries
            // null rather than an empty list.
            if (array != null && array.length() > 0) {
                result = new ArrayList<NewGroupBuyBean>();
                for (int i = 0; i < array.length(); i++) {
                    NewGroupBuyBean groupBuy = new NewGroupBuyBean();
                    groupBuy = parseSimpleGroupBuy((JSONObject) array.get(i));
                    result.add(groupBuy);
                }
            }
            netResponse.setResultData(result);
            // Timestamps are saved after the list is stored, even when the list is null.
            saveTimestamps(jsonObj);
        }
    }

    /**
     * 更新模块刷新时间
     */
    private void saveTimestamps(JSONObject jsonObj) {
        // Each timestamp has its own try, so a missing requestTime does not stop moreTime from
        // being saved; getString throws on a missing key, and the catch only logs the value
        // already cached.
        try {
            String requestTime = jsonObj.getString("requestTime");
            // An empty value never overwrites the cached time.
            if (requestTime != null && !requestTime.equals("")) {
                RefreshTimeCache.getInstance().setNewGroupbuyRefreshTime(requestTime);
            }
        } catch (Exception e) {
            Logger.log("tag", "requestTime"
                    + RefreshTimeCache.getInstance().getNewGroupbuyRefreshTime());
        }
        try {
            String moreTime = jsonObj.getString("moreTime");
            if (moreTime != null && !moreTime.equals("")) {
                RefreshTimeCache.getInstance().setNewGroupbuyScrollTime(moreTime);
            }
        } catch (Exception e) {
            Logger.log("tag", "moreTime"
                    + RefreshTimeCache.getInstance().getNewGroupbuyScrollTime());
        }
    }

    /**
     * Builds the full detail bean; each field is set only when its key is present, so absent keys
     * keep the bean's defaults.
     */
    private NewGroupBuyBean parseGroupBuy(JSONObject json) throws JSONException {
        NewGroupBuyBean result = new NewGroupBuyBean();
        if (json.has("gbId"))
            result.ID = json.getInt("gbId");
        if (json.has("gbName"))
            result.name = json.getString("gbName");
        if (json.has("startDate"))
            result.startTime = json.getString("startDate");
        if (json.has("endDate"))
            result.endTime = json.getString("endDate");
        if (json.has("memo"))
            result.description = json.getString("memo");
        if (json.has("mainImage"))
            result.pic = json.getString("mainImage").split(",");
        if (json.has("ruleNum"))
            result.ruleNum = json.getString("ruleNum");
        if (json.has("attachedImages")) {
            String picUrls[] = json.getString("attachedImages").split(",");
            if (picUrls != null && picUrls.length > 0)
                result.detailPic = Arrays.asList(picUrls);
        }
        if (json.has("purchasePricings")) {
            // One Specification per purchasePricings entry, in server order; the server names
            // stocks, saleNums and maximum map to stock, saledNum and quantityPerUser.
            JSONArray suit = json.getJSONArray("purchasePricings");
            // An existing but empty array still gives an empty, non-null list.
            result.specifications = new ArrayList<Specification>();
            for (int i = 0; i < suit.length(); i++) {
                JSONObject suitObj = (JSONObject) suit.get(i);
                Specification spe = new Specification();
                if (suitObj.has("specId"))
                    spe.specId = suitObj.getInt("specId");
                if (suitObj.has("specName"))
                    spe.specName = suitObj.getString("specName");
                if (suitObj.has("salePrice"))
                    spe.salePrice = suitObj.getString("salePrice");
                if (suitObj.has("marketPrice"))
                    spe.marketPrice = suitObj.getString("marketPrice");
                if (suitObj.has("stocks"))
                    spe.stock = suitObj.getInt("stocks");
                if (suitObj.has("saleNums"))
                    spe.saledNum = suitObj.getInt("saleNums");
                if (suitObj.has("maximum"))
                    spe.quantityPerUser = suitObj.getInt("maximum");
                result.specifications.add(spe);
            }
        }

        // trader and rule are nested objects; getJSONObject throws if either holds a non-object,
        // which ends in result code 4003.
        if (json.has("trader")) {// 商家信息
            JSONObject traderObj = json.getJSONObject("trader");
            if (traderObj.has("traderId"))
                result.traderID = traderObj.getInt("traderId");
            if (traderObj.has("nickName"))
                result.traderName = traderObj.getString("nickName");
            if (traderObj.has("tel"))
                result.traderTel = traderObj.getString("tel");
        }
        if (json.has("rule")) {// 团购规则
            JSONObject ruleObj = json.getJSONObject("rule");
            if (ruleObj.has("rules"))
                result.groupCondition = ruleObj.getString("rules");
            if (ruleObj.has("deliveryTime"))
                result.deliveryTime = ruleObj.getString("deliveryTime");
            if (ruleObj.has("deliveryType"))
                result.deliveryType = ruleObj.getString("deliveryType");
            if (ruleObj.has("address"))
                result.address = ruleObj.getString("address");
        }
        if (json.has("buType")) {
            // optInt with default 0 means a non-numeric buType or saleNum gives 0 instead of
            // throwing.
            result.buType = json.optInt("buType",0);
        }
        if (json.has("saleNum")) {
            result.saleNum = json.optInt("saleNum",0);
        }
        return result;
    }

    /**
     * Builds a list-row summary bean with a single Specification holding the row's prices and
     * sales count, plus the dates the adapter's countdown parses.
     */
    private NewGroupBuyBean parseSimpleGroupBuy(JSONObject json) throws JSONException {
        NewGroupBuyBean result = new NewGroupBuyBean();
        if (json.has("gbId"))
            result.ID = json.getInt("gbId");
        if (json.has("gbName"))
            result.name = json.getString("gbName");

        // Without gbType the item counts as type 1, which the list adapter shows with the
        // convenience title and no time.
        result.type = json.has("gbType") ? json.getInt("gbType") : 1; // 默认便利团购
        if (json.has("mainImage"))
            result.pic = json.getString("mainImage").split(",");
        // The list holds exactly this one Specification, even if none of the price keys are
        // present.
        result.specifications = new ArrayList<Specification>();
        Specification spe = new Specification();
        if (json.has("marketPrice"))
            spe.marketPrice = json.getString("marketPrice");
        if (json.has("salePrice"))
            spe.salePrice = json.getString("salePrice");
        if (json.has("saleNums"))
            spe.saledNum = json.getInt("saleNums");
        result.specifications.add(spe);
        if (json.has("startDate"))
            result.startTime = json.getString("startDate");
        if (json.has("endDate"))
            result.endTime = json.getString("endDate");
        // oprDate and seq are read only by this summary parser; parseGroupBuy does not read them.
        if (json.has("oprDate"))
            result.updateTime = json.getString("oprDate");
        if (json.has("seq"))
            result.sequence = json.getInt("seq");
        return result;
    }

    /**
     * 团购详情
     */
    private void handleDetailResponse(IResponse netResponse) throws JSONException {
        JSONObject json = (JSONObject) netResponse.getNetOriginalData();
        if (netResponse.getResultCode() == 0 && json.has("data")) {
            // Unlike the list path, data must be a JSON object here; a string value makes
            // getJSONObject throw.
            netResponse.setResultData(parseGroupBuy(json.getJSONObject("data")));
        }
    }

    public static synchronized GroupBuyDetailManager getInstance() {
        // Synchronized, so concurrent first calls go through BaseRequest.getInstance one at a
        // time.
        return BaseRequest.getInstance(GroupBuyDetailManager.class);
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse netResponse) {
        try {
            int actionid = request.getActionId();
            // List, paged-list and search replies share one format and one parser.
            if (actionid == GroupBuyActions.listAction || actionid == GroupBuyActions.pagedListAction
                    || actionid == GroupBuyActions.searchListAction) {// 最新团购、分页最新团购、搜索团购
                handleListResponse(netResponse);
            } else if (actionid == GroupBuyActions.detailAction) {// 团购详情
                // Other ids, such as recommendListAction, leave the response untouched.
                handleDetailResponse(netResponse);
            }
        } catch (JSONException e) {
            netResponse.setResultCode(4003);
        }
    }

	@Override
	protected Class<? extends BaseRequest2> getHandlerClass() {
		// Ties this handler to GroupBuyActions, whose ids the dispatch above compares against.
		return GroupBuyActions.class;
	}
}
