/*
 * Turns replies to ConveniencePurchaseActions requests into NewGroupBuyBean objects stored on the
 * response. onResponseSuccess sends the list action to parseListResponse, which builds beans
 * through parseGroupBuy and saves the list's refresh and scroll times into the convenience slots
 * of RefreshTimeCache. The detail action goes to parseDetailResponse. Both parsers act only on
 * result code 0 with a data field, and a JSONException becomes result code 4003. The handler is a
 * lazily created singleton.
 */
package shop.groupbuy.data;

import app.core.crash.Logger;
import app.localstore.RefreshTimeCache;
import app.core.http.BaseRequest2;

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

import shop.purchase.action.ConveniencePurchaseActions;

public class GroupBuyListManager extends BaseApiRequestHandler {

    /**
     * 最新团购
     */
    private void parseListResponse(IResponse netResponse) throws JSONException {
        JSONObject json = (JSONObject) netResponse.getNetOriginalData();
        if (netResponse.getResultCode() == 0 && json.has("data")) {
            List<NewGroupBuyBean> result = new ArrayList<NewGroupBuyBean>();
            // data is read as a string and reparsed, as in the group-buy list path.
            JSONObject jsonObj = new JSONObject(json.getString("data"));
            // get throws when result is missing, unlike opt, so a reply without it ends as result
            // code 4003 and no timestamps are saved.
            JSONArray array = (JSONArray) jsonObj.get("result");
            for (int i = 0; i < array.length(); i++) {
                NewGroupBuyBean groupBuy = new NewGroupBuyBean();
                groupBuy = parseGroupBuy((JSONObject) array.get(i));
                result.add(groupBuy);
            }
            // 删除组
            if (jsonObj.has("deleteIds")) {
                parseStringList(jsonObj.getJSONArray("deleteIds"));
            }
            // An empty result array leaves the response's result data unset instead of storing an
            // empty list.
            if (result.size() > 0)
                netResponse.setResultData(result);
            // Two separate tries, so a missing requestTime is logged and does not block saving
            // moreTime; empty strings never overwrite the cache.
            try {
                String requestTime = jsonObj.getString("requestTime");
                if (requestTime != null && !requestTime.equals("")) {
                    RefreshTimeCache.getInstance().setNewConvenRefreshTime(requestTime);
                }
            } catch (Exception e) {
                Logger.log("tag", "requestTime"
                        + RefreshTimeCache.getInstance().getNewConvenRefreshTime());
            }
            try {
                String moreTime = jsonObj.getString("moreTime");
                if (moreTime != null && !moreTime.equals("")) {
                    RefreshTimeCache.getInstance().setNewConvenScrollTime(moreTime);
                }
            } catch (Exception e) {
                Logger.log("tag", "moreTime"
                        + RefreshTimeCache.getInstance().getNewConvenScrollTime());
            }
        }
    }

    /**
     * Collects the array's entries as strings, in order.
     */
    private List<String> parseStringList(JSONArray jsonArray) {
        List<String> deletebuys = new ArrayList<String>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                deletebuys.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            // 保留已解析的部分
        }
        return deletebuys;
    }

    private void handleDeleteResponse(IResponse netResponse) throws JSONException {

    }

    /**
     * Builds a list-row bean; unlike the group-buy summary parser, it ignores gbType and reads
     * classId.
     */
    private NewGroupBuyBean parseGroupBuy(JSONObject json) throws JSONException {
        NewGroupBuyBean result = new NewGroupBuyBean();
        if (json.has("gbId"))
            result.ID = json.getInt("gbId");
        if (json.has("gbName"))
            result.name = json.getString("gbName");
        // The fixed type 2 makes the list adapter show the group-buy title and the start/end
        // countdown for every row from this list.
        result.type=2;
        if (json.has("classId"))
            result.classId = json.getString("classId");
        // When mainImage is absent, pic becomes a one-element array holding an empty string, so
        // pic is not null.
        if (json.has("mainImage"))
            result.pic = json.getString("mainImage").split(",");
        else
            result.pic = new String[] {
                "",
            };
        // Exactly one Specification carrying the row's prices and sales count.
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
        if (json.has("seq"))
            result.sequence = json.getInt("seq");
        return result;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse netResponse) {
        int actionid = request.getActionId();
        try {
            // The ids are compared to ConveniencePurchaseActions fields, the class named by
            // getHandlerClass.
            if (actionid == ConveniencePurchaseActions.listAction) {
                parseListResponse(netResponse);
            } else if (actionid == ConveniencePurchaseActions.detailAction) {
                parseDetailResponse(netResponse);
            } else if (actionid == ConveniencePurchaseActions.commonAction) {
                handleDeleteResponse(netResponse);
            }
        } catch (JSONException e) {
            netResponse.setResultCode(4003);
        }
    }

    /**
     * 解析便利团购详情
     */
    private void parseDetailResponse(IResponse netResponse) throws JSONException {
        JSONObject json = (JSONObject) netResponse.getNetOriginalData();
        if (netResponse.getResultCode() == 0 && json.has("data")) {
            JSONObject jsonObj = new JSONObject(json.getString("data"));
            // Reads the same pricing fields as GroupBuyDetailManager.parseGroupBuy but no trader,
            // rule, memo, ruleNum, buType or saleNum keys, and data here is read as a string and
            // reparsed.
            NewGroupBuyBean result = new NewGroupBuyBean();

            if (jsonObj.has("gbId"))
                result.ID = jsonObj.getInt("gbId");
            if (jsonObj.has("gbName"))
                result.name = jsonObj.getString("gbName");

            if (jsonObj.has("startDate"))
                result.startTime = jsonObj.getString("startDate");
            if (jsonObj.has("endDate"))
                result.endTime = jsonObj.getString("endDate");
            if (jsonObj.has("mainImage"))
                result.pic = jsonObj.getString("mainImage").split(",");
            if (jsonObj.has("attachedImages")) {
                String picUrls[] = jsonObj.getString("attachedImages").split(",");
                if (picUrls != null && picUrls.length > 0)
                    result.detailPic = Arrays.asList(picUrls);
            }
            if (jsonObj.has("purchasePricings")) {
                JSONArray suit = jsonObj.getJSONArray("purchasePricings");
                result.specifications = new ArrayList<Specification>();
                // One Specification per purchasePricings entry; stocks, saleNums and maximum go to
                // stock, saledNum and quantityPerUser.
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

            // The bean is stored even when most keys are absent, leaving those fields at their
            // defaults.
            netResponse.setResultData(result);
        }
    }

    /**
     * Creates the instance lazily under synchronized, so concurrent first calls share one
     * instance.
     */
    public static synchronized GroupBuyListManager getInstance() {
        if (instance == null)
            instance = new GroupBuyListManager();
        return instance;
    }

    /**
     * Holds the single instance, created on the first getInstance call.
     */
    private static GroupBuyListManager instance = null;

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return ConveniencePurchaseActions.class;
    }

}
