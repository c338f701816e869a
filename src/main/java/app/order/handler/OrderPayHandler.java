/*
 * Parses successful order-payment responses for OrderPayRequest actions and stores the parsed
 * value as the response's result data. onResponseSuccess branches on the request's action id. The
 * pay-method action gets its data.methods array turned into a list of OrderPayMethodInfo, and the
 * service-pay action gets the non-empty data.payInfo string. Any other action, such as
 * UNDERLINE_PAY_ACTION, gets no result data set here.
 */
package app.order.handler;

import android.text.TextUtils;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.order.request.OrderPayRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.mp.must.pay.model.OrderPayMethodInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderPayHandler extends BaseApiRequestHandler {

    public static OrderPayHandler getInstance() {
        return (OrderPayHandler) BaseRequest.getInstance(OrderPayHandler.class);
    }

    private void deliverResponse(IRequest request, IResponse response) {
        // Only result code 0 is parsed; otherwise, and when data is absent or not an object, or
        // methods is missing or empty, setResultData is not called and the result data is left
        // untouched.
        if (response.getResultCode() == 0) {
            JSONObject jsonObject = (JSONObject) response.getNetOriginalData();

            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                return;
            }

            JSONArray methods = data.optJSONArray("methods");
            if (methods != null && methods.length() > 0) {
                ArrayList<OrderPayMethodInfo> infos = new ArrayList<>();
                for (int i = 0; i < methods.length(); i++) {
                    JSONObject item = methods.optJSONObject(i);
                    // Entries that are not objects come back null from optJSONObject and are
                    // skipped, so methods [obj, 5, obj] yields two infos; each missing field
                    // becomes an empty string.
                    if (item != null){
                        OrderPayMethodInfo info = new OrderPayMethodInfo();
                        info.alaisName = item.optString("alaisName", "");
                        info.payMethod = item.optString("payMethod", "");
                        info.code = item.optString("code", "");
                        info.name = item.optString("name", "");
                        info.iconUrl = item.optString("iconUrl", "");
                        infos.add(info);
                    }
                }
                response.setResultData(infos);
            }
        }
    }

    private void deliverResult(IRequest request, IResponse response) {
        int resultCode = response.getResultCode();
        if (resultCode == 0) {
            JSONObject jsonObject = (JSONObject) response.getNetOriginalData();

            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                return;
            }

            // A payInfo of "" leaves the result data unset, while a non-string value is stored in
            // its string form, so a number 12 becomes "12".
            if (data.has("payInfo")){
                if (!TextUtils.isEmpty(data.optString("payInfo"))) {
                    response.setResultData(data.optString("payInfo"));
                }
            }
        }
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return OrderPayRequest.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        int requestAction = request.getActionId();
        // These ids are the static nextId values declared in OrderPayRequest, the class that
        // getHandlerClass returns.
        if (requestAction == OrderPayRequest.PAY_METHOD_ACTION) {
            deliverResponse(request, response);
        } else if (requestAction == OrderPayRequest.SERVICE_PAY_ACTION) {
            deliverResult(request,response);
        }
    }
}
