/*
 * Turns JSON replies to prize and activity requests into model objects attached to the response.
 * onResponseSuccess picks a parser by the request's action id. Each parser reads the "data" object
 * of the raw JSON and stores its result with setResultData. getHandlerClass names ActivityRequest
 * as the source of the action ids, and the instance is fetched through BaseRequest.getInstance.
 */
package app.prize.request;

import app.activity.request2.ActivityRequest;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.common.OrderInfo;
import com.welvaza.baselib.bean.common.StatusCode;
import com.welvaza.baselib.bean.integral.ShareRedPacketInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PrizeRequestManager extends BaseApiRequestHandler {

    public static synchronized PrizeRequestManager getInstance() {
        return (PrizeRequestManager) BaseRequest.getInstance(PrizeRequestManager.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return ActivityRequest.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        int action = request.getActionId();
        // Both check-activity ids share one parser. Action ids not listed here get no result data.
        if (action == ActivityRequest.TYPE_CHECK_ACTIVITY || action == ActivityRequest.TYPE_CHECK_ACTIVITY_ALT) {
            parseForwardInfo(response);
        } else if (action == ActivityRequest.TYPE_START_BY_DOOR) {
            parsePrizeTypeResult(response);
        } else if (action == ActivityRequest.TYPE_UNPACK_WIN) {
            parsePrizeInfo(response);
        } else if(action == ActivityRequest.TYPE_CHECK_SHARE_RECORD){
            parseShareRedPacket(response);
        }
    }

    private void parseShareRedPacket(IResponse response) {
        // The result is set only when the result code is 0 and "data" is an object. Otherwise the
        // response carries no result data.
        ShareRedPacketInfo info = new ShareRedPacketInfo();
        if(response.getResultCode() == 0){
            JSONObject dataObj = ((JSONObject)response.getNetOriginalData()).optJSONObject("data");
            if(dataObj != null){
                // Missing text fields become "" and missing numbers become 0. The nickname call
                // has no explicit default, but org.json's optString also gives "" for it.
                info.tel = dataObj.optString("tel","");
                info.userId = dataObj.optInt("userId", 0);
                info.userIcon = dataObj.optString("userIcon","");
                info.award = dataObj.optString("award","");
                info.prizeType = dataObj.optInt("prizeType",0);
                info.registerCommunity = dataObj.optInt("registerCommunity",0);
                info.winFlag = dataObj.optInt("winFlag",0);
                info.nickname = dataObj.optString("nickname");
                response.setResultData(info);
            }
        }
    }

    private void parsePrizeInfo(IResponse response) {
        if (response.getResultCode() == 0) {
            JSONObject prizeObj = ((JSONObject) response.getNetOriginalData()).optJSONObject("data");
            if (prizeObj != null) {
                // Prize fields are stored in general-purpose OrderInfo fields: prizeType goes to
                // quantity, avdFlag to status, brandLogo to orderNo, brandName to payTime,
                // prizeName to payType, price to amount, avdUrl to title, prizeIcon to imageUrl
                // and forwardUrl to remark. Readers must use this mapping, and a missing price
                // gives NaN.
                OrderInfo order = new OrderInfo();
                String prizeSid = prizeObj.optString("prizeSid");
                order.quantity = prizeObj.optInt("prizeType");
                order.status = prizeObj.optInt("avdFlag");
                order.orderNo = prizeObj.optString("brandLogo");
                order.payTime = prizeObj.optString("brandName");
                order.payType = prizeObj.optString("prizeName");
                order.amount = prizeObj.optDouble("price");
                order.title = prizeObj.optString("avdUrl");
                order.imageUrl = prizeObj.optString("prizeIcon");
                order.remark = prizeObj.optString("forwardUrl");
                response.setResultData(order);
            }
        }
    }

    private void parseForwardInfo(IResponse response) {
        if (response.getResultCode() == 0) {
            JSONObject forwardObj = ((JSONObject) response.getNetOriginalData()).optJSONObject("data");
            if (forwardObj != null) {
            StatusCode code = new StatusCode();
            // forwardType is stored as the code and forwardUrl as the label.
            code.code = forwardObj.optString("forwardType");
            code.label = forwardObj.optString("forwardUrl");

            response.setResultData(code);
            }
        }
    }

    /**
     * Unlike the other parsers, this one ignores the existing result code and takes the code and
     * message from the JSON body itself.
     */
    private void parsePrizeTypeResult(IResponse response) {
        try {
            // getInt and getString throw when "code" or "message" is missing or cannot be
            // converted. Both are read before any data is set, so on that path the result code
            // becomes 4003 and no result data is attached.
            int code = ((JSONObject) response.getNetOriginalData()).getInt("code");
            String msg = ((JSONObject) response.getNetOriginalData()).getString("message");

            JSONObject dataObj = ((JSONObject) response.getNetOriginalData()).optJSONObject("data");
            if (dataObj != null) {
                // optInt gives 0 when prizeType is missing or not numeric.
                int prizeType = dataObj.optInt("prizeType");
                response.setResultData(prizeType);
            }

            // These are set after the data, so the JSON's own code and message replace what the
            // response held before.
            response.setResultCode(code);
            response.setResultDesc(msg);
        } catch (JSONException e) {
            response.setResultCode(4003);
        }
    }
}
